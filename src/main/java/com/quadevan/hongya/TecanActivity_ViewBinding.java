/*
 * Butter Knife binding for TecanActivity. The constructor finds lvTypeList, title and
 * refreshLayout in the source view and sends clicks on btn_title_left to myClick through a
 * debouncing listener. unbind nulls those fields and removes the listener, so the activity must
 * not touch those views afterwards.
 */
package com.quadevan.hongya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yu.base.BaseTitleBar;

public class TecanActivity_ViewBinding<T extends TecanActivity> implements Unbinder {
  protected T target;

  private View viewBtnTitleLeft;

  @UiThread
  public TecanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvTypeList = Utils.findRequiredViewAsType(source, R.id.lv_type_list, "field 'lvTypeList'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The button is kept in viewBtnTitleLeft only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    viewBtnTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvTypeList = null;
    target.title = null;
    target.refreshLayout = null;

    viewBtnTitleLeft.setOnClickListener(null);
    viewBtnTitleLeft = null;

    this.target = null;
  }
}
