/*
 * Binds an ActivityFragment's list view and refresh layout from the fragment's root view and
 * clears them on unbind. There are no click handlers, so unbind has only fields to null before
 * dropping target.
 */
package com.quadevan.hongya.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadevan.hongya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFragment_ViewBinding<T extends ActivityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvActivityList = Utils.findRequiredViewAsType(source, R.id.lv_activity_list, "field 'lvActivityList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvActivityList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
