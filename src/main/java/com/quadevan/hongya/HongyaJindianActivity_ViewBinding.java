/*
 * Connects a HongyaJindianActivity to its layout. The title bar, the refresh layout and the grid
 * view go into the activity's fields, and the back button's taps reach myClick through a
 * debouncing listener. Each lookup throws if its id is missing from source, so the layout must
 * hold all four views.
 */
package com.quadevan.hongya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yu.base.BaseTitleBar;
import com.yu.view.GridViewWithHeaderAndFooter;

public class HongyaJindianActivity_ViewBinding<T extends HongyaJindianActivity> implements Unbinder {
  protected T target;

  private View btnTitleLeftView;

  @UiThread
  public HongyaJindianActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gvJindianList = Utils.findRequiredViewAsType(source, R.id.gv_jindian_list, "field 'gvJindianList'", GridViewWithHeaderAndFooter.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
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
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.refreshLayout = null;
    target.gvJindianList = null;

    // Removing the listener takes the anonymous class, which holds the activity as its captured
    // target, off the button.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
