/*
 * Binds a MeiliHongyaActivity to its layout. The constructor fills nine view fields, from the
 * title bar and text rows to the web view, the horizontal list, the banner and the refresh layout.
 * It wires two buttons, the location button and the title bar's back button, to the same myClick.
 * The location button is both a field and a click target, while the back button is only a click
 * target. unbind clears the fields and both listeners in turn and leaves target null.
 */
package com.quadevan.hongya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yu.base.BaseTitleBar;
import com.yu.mzbanner.MZBannerView;
import com.yu.view.HorizontalListView;

public class MeiliHongyaActivity_ViewBinding<T extends MeiliHongyaActivity> implements Unbinder {
  protected T target;

  private View btnLocationView;

  private View btnTitleLeftView;

  @UiThread
  public MeiliHongyaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title bar with id title is stored in a field named toolbar, while the other bindings
    // shown use title.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", BaseTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btn_location is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'myClick'");
    // castView checks that the view found above is a Button before storing it, so the lookup is
    // not repeated.
    target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", Button.class);
    // Kept so unbind can clear this button's listener after the field itself is nulled.
    btnLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.lvTuijianList = Utils.findRequiredViewAsType(source, R.id.lv_tuijian_list, "field 'lvTuijianList'", HorizontalListView.class);
    target.banerView = Utils.findRequiredViewAsType(source, R.id.baner_view, "field 'banerView'", MZBannerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.btnLocation = null;
    target.tvLookNum = null;
    target.tvCreatTime = null;
    target.webView = null;
    target.lvTuijianList = null;
    target.banerView = null;
    target.refreshLayout = null;

    btnLocationView.setOnClickListener(null);
    btnLocationView = null;
    // Both buttons are detached, since each holds a listener that captures the activity.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
