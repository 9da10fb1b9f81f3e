/*
 * Connects DetailsActivity's annotated fields to views found by id in the given source view,
 * throwing when a required view is missing or has another type. It also routes clicks on the title
 * bar's left button to myClick through a debouncing listener. unbind reverses this by clearing
 * every bound field and the click listener, then drops the target, so a second unbind throws.
 */
package com.quadevan.hongya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yu.base.BaseTitleBar;
import com.yu.mzbanner.MZBannerView;
import com.yu.view.HorizontalListView;

/**
 * One instance per bound activity; it holds the activity so unbind can clear the same fields it
 * set.
 */
public class DetailsActivity_ViewBinding<T extends DetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View btnTitleLeftView;

  @UiThread
  public DetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the inflated layout to contain this id; the quoted name appears in the
    // exception when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbar'", BaseTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", Button.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'tvLookNum'", TextView.class);
    target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class);
    target.banerView = Utils.findRequiredViewAsType(source, R.id.baner_view, "field 'banerView'", MZBannerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.lvTuijianList = Utils.findRequiredViewAsType(source, R.id.lv_tuijian_list, "field 'lvTuijianList'", HorizontalListView.class);
    target.layoutTjian = Utils.findRequiredViewAsType(source, R.id.layout_tuijian, "field 'layoutTjian'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'layoutContent'", FlowLayout.class);
    target.layoutHongyajingdian = Utils.findRequiredViewAsType(source, R.id.layout_hongyajingdian, "field 'layoutHongyajingdian'", LinearLayout.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'lable'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvinfo = Utils.findRequiredViewAsType(source, R.id.tv_detalis_info, "field 'tvinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    btnTitleLeftView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled.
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
    // A null target doubles as the cleared flag, meaning unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvTitle = null;
    target.btnLocation = null;
    target.tvLookNum = null;
    target.tvCreatTime = null;
    target.banerView = null;
    target.webView = null;
    target.lvTuijianList = null;
    target.layoutTjian = null;
    target.layoutContent = null;
    target.layoutHongyajingdian = null;
    target.lable = null;
    target.refreshLayout = null;
    target.tvinfo = null;

    // Detaching the listener removes the button's reference to the activity through the click
    // callback.
    btnTitleLeftView.setOnClickListener(null);
    btnTitleLeftView = null;

    this.target = null;
  }
}
