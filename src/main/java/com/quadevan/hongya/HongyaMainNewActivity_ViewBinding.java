/*
 * Connects the views of HongyaMainNewActivity's layout to its fields and routes their clicks to
 * it, in the ButterKnife binder pattern. The constructor looks up each view by its resource id in
 * source and stores it on target. Ten of them (the five btnHy layouts, the three ivMode images and
 * the two ctv checked texts) also get a debouncing listener that calls target.myClick with the
 * clicked view, so myClick must tell them apart by id. Those ten views are kept in private fields
 * so that unbind can detach their listeners later. unbind nulls every target field, removes the
 * listeners and clears target, so it works only once per binder.
 */
package com.quadevan.hongya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yu.base.BaseTitleBar;
import com.yu.mzbanner.MZBannerView;

public class HongyaMainNewActivity_ViewBinding<T extends HongyaMainNewActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a second call.
     */
    protected T target;

    /**
     * Each of these holds a view that was given a click listener, so unbind can still reach it
     * after target's own fields have been nulled.
     */
    private View btnHyMeiliView;
    private View btnHyJindianView;
    private View btnHyTecanView;
    private View btnHyGongnueView;
    private View btnHyNewsView;
    private View ivMode1View;
    private View ivMode2View;
    private View ivMode3View;
    private View ctvXuanchuanView;
    private View ctvJingdianView;

    @UiThread
    public HongyaMainNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view: it is first found as a plain View, then cast to the
        // field's type, stored for unbind, and given its listener.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
        target.banerView = Utils.findRequiredViewAsType(source, R.id.baner_view, "field 'banerView'", MZBannerView.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed the view.
        view = Utils.findRequiredView(source, R.id.btn_hy_meili, "field 'btnHyMeili' and method 'myClick'");
        target.btnHyMeili = Utils.castView(view, R.id.btn_hy_meili, "field 'btnHyMeili'", LinearLayout.class);
        btnHyMeiliView = view;
        // The ButterKnife debouncing listener ignores further clicks, across all its instances,
        // until a reset posted to the main thread has run, so a quick double tap reaches myClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; all ten listeners call the same target.myClick, which
                // has to switch on the view's id.
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_jindian, "field 'btnHyJindian' and method 'myClick'");
        target.btnHyJindian = Utils.castView(view, R.id.btn_hy_jindian, "field 'btnHyJindian'", LinearLayout.class);
        btnHyJindianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_tecan, "field 'btnHyTecan' and method 'myClick'");
        target.btnHyTecan = Utils.castView(view, R.id.btn_hy_tecan, "field 'btnHyTecan'", LinearLayout.class);
        btnHyTecanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_gongnue, "field 'btnHyGongnue' and method 'myClick'");
        target.btnHyGongnue = Utils.castView(view, R.id.btn_hy_gongnue, "field 'btnHyGongnue'", LinearLayout.class);
        btnHyGongnueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_news, "field 'btnHyNews' and method 'myClick'");
        target.btnHyNews = Utils.castView(view, R.id.btn_hy_news, "field 'btnHyNews'", LinearLayout.class);
        btnHyNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // card and the views after ctvJingdian get no listener, so unbind only nulls their fields.
        target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
        view = Utils.findRequiredView(source, R.id.iv_mode_1, "field 'ivMode1' and method 'myClick'");
        target.ivMode1 = Utils.castView(view, R.id.iv_mode_1, "field 'ivMode1'", ImageView.class);
        ivMode1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mode_2, "field 'ivMode2' and method 'myClick'");
        target.ivMode2 = Utils.castView(view, R.id.iv_mode_2, "field 'ivMode2'", ImageView.class);
        ivMode2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mode_3, "field 'ivMode3' and method 'myClick'");
        target.ivMode3 = Utils.castView(view, R.id.iv_mode_3, "field 'ivMode3'", ImageView.class);
        ivMode3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_xuanchuan, "field 'ctvXuanchuan' and method 'myClick'");
        target.ctvXuanchuan = Utils.castView(view, R.id.ctv_xuanchuan, "field 'ctvXuanchuan'", CheckedTextView.class);
        ctvXuanchuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_jingdian, "field 'ctvJingdian' and method 'myClick'");
        target.ctvJingdian = Utils.castView(view, R.id.ctv_jingdian, "field 'ctvJingdian'", CheckedTextView.class);
        ctvJingdianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call and throws rather than
        // returning null.
        target.scMain = Utils.findRequiredViewAsType(source, R.id.sc_main, "field 'scMain'", ScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivGn1 = Utils.findRequiredViewAsType(source, R.id.iv_gn_1, "field 'ivGn1'", ImageView.class);
        target.tvGn1 = Utils.findRequiredViewAsType(source, R.id.tv_gn_1, "field 'tvGn1'", TextView.class);
        target.ivGn2 = Utils.findRequiredViewAsType(source, R.id.iv_gn_2, "field 'ivGn2'", ImageView.class);
        target.tvGn2 = Utils.findRequiredViewAsType(source, R.id.tv_gn_2, "field 'tvGn2'", TextView.class);
        target.ivGn3 = Utils.findRequiredViewAsType(source, R.id.iv_gn_3, "field 'ivGn3'", ImageView.class);
        target.tvGn3 = Utils.findRequiredViewAsType(source, R.id.tv_gn_3, "field 'tvGn3'", TextView.class);
        target.ivGn4 = Utils.findRequiredViewAsType(source, R.id.iv_gn_4, "field 'ivGn4'", ImageView.class);
        target.tvGn4 = Utils.findRequiredViewAsType(source, R.id.tv_gn_4, "field 'tvGn4'", TextView.class);
        target.ivGn5 = Utils.findRequiredViewAsType(source, R.id.iv_gn_5, "field 'ivGn5'", ImageView.class);
        target.tvGn5 = Utils.findRequiredViewAsType(source, R.id.tv_gn_5, "field 'tvGn5'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the check and all the clearing below work on one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views, and any later use of
        // them on target fails with NullPointerException.
        target.title = null;
        target.banerView = null;
        target.btnHyMeili = null;
        target.btnHyJindian = null;
        target.btnHyTecan = null;
        target.btnHyGongnue = null;
        target.btnHyNews = null;
        target.card = null;
        target.ivMode1 = null;
        target.ivMode2 = null;
        target.ivMode3 = null;
        target.ctvXuanchuan = null;
        target.ctvJingdian = null;
        target.scMain = null;
        target.refreshLayout = null;
        target.ivGn1 = null;
        target.tvGn1 = null;
        target.ivGn2 = null;
        target.tvGn2 = null;
        target.ivGn3 = null;
        target.tvGn3 = null;
        target.ivGn4 = null;
        target.tvGn4 = null;
        target.ivGn5 = null;
        target.tvGn5 = null;

        // Listeners are detached through the saved views, because target's fields are already null
        // here. Each anonymous listener captured target, so removing it also drops the view's path
        // back to the activity.
        btnHyMeiliView.setOnClickListener(null);
        btnHyMeiliView = null;
        btnHyJindianView.setOnClickListener(null);
        btnHyJindianView = null;
        btnHyTecanView.setOnClickListener(null);
        btnHyTecanView = null;
        btnHyGongnueView.setOnClickListener(null);
        btnHyGongnueView = null;
        btnHyNewsView.setOnClickListener(null);
        btnHyNewsView = null;
        ivMode1View.setOnClickListener(null);
        ivMode1View = null;
        ivMode2View.setOnClickListener(null);
        ivMode2View = null;
        ivMode3View.setOnClickListener(null);
        ivMode3View = null;
        ctvXuanchuanView.setOnClickListener(null);
        ctvXuanchuanView = null;
        ctvJingdianView.setOnClickListener(null);
        ctvJingdianView = null;

        // Cleared last, so the binder counts as spent for the check at the top.
        this.target = null;
    }
}
