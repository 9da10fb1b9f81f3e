/*
 * Looks up two views in the fragment's root by id and writes them into the fragment's fields,
 * throwing if either is absent. unbind sets both fields back to null and then drops target, which
 * makes any later unbind throw.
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

/**
 * Binds the news list and its refresh layout; the header's strip is looked up by the fragment.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view at this id must be a ListView or a subclass; any other type fails the cast check.
    target.lvNewsList = Utils.findRequiredViewAsType(source, R.id.lv_news_list, "field 'lvNewsList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvNewsList = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
