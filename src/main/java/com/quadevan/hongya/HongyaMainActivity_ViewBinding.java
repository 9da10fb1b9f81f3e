/*
 * Connects the views in HongyaMainActivity's layout to its fields and its click handler. The
 * constructor finds each view by id in source, checks its type and stores it on target. For the
 * eight clickable views, it also keeps the view in a field and attaches a listener that forwards
 * to myClick. unbind reverses all of this: it nulls every target field, detaches the eight
 * listeners and clears target, so a second call throws.
 */
package com.quadevan.hongya;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yu.base.BaseTitleBar;
import com.yu.mzbanner.MZBannerView;
import com.yu.view.ViewPagerCompat;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HongyaMainActivity_ViewBinding<T extends HongyaMainActivity> implements Unbinder {
    /**
     * The activity being bound; it is null once unbind has run, which is how unbind detects a
     * repeat call.
     */
    protected T target;
    /**
     * Kept only so that unbind can detach the click listener from each of the eight clickable
     * views.
     */
    private View btnHyMeiliView;
    private View btnHyJindianView;
    private View btnHyTecanView;
    private View btnHyGongnueView;
    private View btnHyNewsView;
    private View ivMode1View;
    private View ivMode2View;
    private View ivMode3View;
    @UiThread
    public HongyaMainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
        target.banerView = Utils.findRequiredViewAsType(source, R.id.baner_view, "field 'banerView'", MZBannerView.class);
        // view is reused for each clickable view in turn, so each one is copied to its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_hy_meili, "field 'btnHyMeili' and method 'myClick'");
        target.btnHyMeili = Utils.castView(view, R.id.btn_hy_meili, "field 'btnHyMeili'", Button.class);
        btnHyMeiliView = view;
        // DebouncingOnClickListener drops further clicks until the main thread's next cycle after
        // one is delivered, so a fast double tap reaches myClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_jindian, "field 'btnHyJindian' and method 'myClick'");
        target.btnHyJindian = Utils.castView(view, R.id.btn_hy_jindian, "field 'btnHyJindian'", Button.class);
        btnHyJindianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_tecan, "field 'btnHyTecan' and method 'myClick'");
        target.btnHyTecan = Utils.castView(view, R.id.btn_hy_tecan, "field 'btnHyTecan'", Button.class);
        btnHyTecanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_gongnue, "field 'btnHyGongnue' and method 'myClick'");
        target.btnHyGongnue = Utils.castView(view, R.id.btn_hy_gongnue, "field 'btnHyGongnue'", Button.class);
        btnHyGongnueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hy_news, "field 'btnHyNews' and method 'myClick'");
        target.btnHyNews = Utils.castView(view, R.id.btn_hy_news, "field 'btnHyNews'", Button.class);
        btnHyNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        // card, indicator, viewpager, layout_appbar and nestedScrollView are bound without a
        // listener, so they have no kept-view field.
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
        target.indicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewpager'", ViewPagerCompat.class);
        target.layout_appbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layout_appbar'", AppBarLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The check comes first, so a second call fails before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.indicator = null;
        target.viewpager = null;
        target.layout_appbar = null;
        target.nestedScrollView = null;

        // Detaching the listeners removes the reference each view holds to target through its
        // listener, and nulling the kept views releases them as well.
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

        // Cleared last; this is what makes the next call fail the check at the top.
        this.target = null;
    }
}
