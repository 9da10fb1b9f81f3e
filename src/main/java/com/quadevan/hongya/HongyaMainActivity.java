/*
 * Builds a tourism home screen with a rotating image banner, a row of buttons and three image
 * tiles that open other activities, and a two-page pager with a tab strip under a collapsing app
 * bar. initData sets up the banner, then calls setBanner and initPageNavigator, which fills frags
 * and ties the pager to the tab indicator. addListener registers a page listener. When page 0 is
 * selected, the listener expands the app bar and locks it through forbidAppBarScroll; any other
 * page unlocks it. forbidAppBarScroll keeps the lock state in a field and sets or clears a drag
 * callback on the bar's behavior, waiting for the first layout pass if the bar is not yet laid
 * out.
 */
package com.quadevan.hongya;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadevan.hongya.adapter.CommonPageAdapter;
import com.quadevan.hongya.fragment.SpotsFragment;
import com.quadevan.hongya.fragment.VideoFragment;
import com.yu.base.BaseFragmentActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.mzbanner.MZBannerView;
import com.yu.mzbanner.holder.MZHolderCreator;
import com.yu.mzbanner.holder.MZViewHolder;
import com.yu.utils.DisplayUtil;
import com.yu.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class HongyaMainActivity extends BaseFragmentActivity {
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.baner_view)
    MZBannerView banerView;
    @BindView(R.id.btn_hy_meili)
    Button btnHyMeili;
    @BindView(R.id.btn_hy_jindian)
    Button btnHyJindian;
    @BindView(R.id.btn_hy_tecan)
    Button btnHyTecan;
    @BindView(R.id.btn_hy_gongnue)
    Button btnHyGongnue;
    @BindView(R.id.btn_hy_news)
    Button btnHyNews;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.iv_mode_1)
    ImageView ivMode1;
    @BindView(R.id.iv_mode_2)
    ImageView ivMode2;
    @BindView(R.id.iv_mode_3)
    ImageView ivMode3;
    @BindView(R.id.id_stickynavlayout_indicator)
    MagicIndicator indicator;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPagerCompat viewpager;
    @BindView(R.id.layout_appbar)
    AppBarLayout layout_appbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * The last lock state applied by forbidAppBarScroll; it starts false, so a first request to
     * unlock does nothing.
     */
    private boolean forbidAppBarScroll;
    /**
     * Pages for the pager, indexed the same way as the titles in data; initPageNavigator appends
     * to this list.
     */
    private List<Fragment> frags = new ArrayList<>();
    /**
     * Tab titles, read by position in getTitleView; the tab count comes from this list while the
     * page count comes from frags, so the two must keep the same length and order.
     */
    private List<String> data = new ArrayList<>();

    {
        data.add("宣传视频");
        data.add("热门景点");
    }

    @Override
    public int findViewByLayout() {
        return R.layout.activity_hongya_main;
    }

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        title.setTitle("洪雅旅游");
        title.setLeftLayoutVisibility(View.INVISIBLE);
        setImmerseLayout(title.layout_title);
        banerView.setDelayedTime(3000);
        banerView.addPageChangeLisnter(null);
        banerView.setBannerPageClickListener(null);
        banerView.setIndicatorVisible(true);
        banerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        banerView.setDuration(1000);
        setBanner(initImg());
        initPageNavigator();
    }

    @Override
    public void addListener() {
        super.addListener();
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    layout_appbar.setExpanded(true);
                    forbidAppBarScroll(true);
                    nestedScrollView.setNestedScrollingEnabled(false);
                } else {
                    forbidAppBarScroll(false);
                    nestedScrollView.setNestedScrollingEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewpager.addOnPageChangeListener(pageChangeListener);
        // The pager raises no page-selected event for the page it starts on, so that page's state
        // is set here.
        pageChangeListener.onPageSelected(viewpager.getCurrentItem());
    }

    /**
     * Makes one banner page: createView inflates the item layout and keeps its image view, and
     * onBind later loads the page's url into that same view, so onBind depends on createView
     * having run first on this holder.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            mImageView = view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String url) {
            GlideImageLoadUtils.showImageViewToRound(HongyaMainActivity.this, R.drawable.ic_stub, url, mImageView);
        }
    }

    /**
     * Returns three entries, each the LOAD_DRA prefix followed by the icon_banner resource id
     * written out as decimal digits by string concatenation, so all three banner pages show the
     * same drawable.
     */
    private ArrayList<String> initImg() {
        ArrayList<String> mImageUrls = new ArrayList<>();
        String mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        return mImageUrls;
    }

    /**
     * Hands the list to the banner with a factory that makes a new BannerViewHolder on every call,
     * then starts autoplay.
     */
    private void setBanner(List<String> imgs) {
        banerView.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banerView.start();
        // With more than two images, the inner pager is moved to item 1 after starting; initImg
        // supplies three, so this branch runs. With two or fewer, the pager stays where setPages
        // left it.
        if (imgs.size() > 2) {
            banerView.getViewPager().setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's autoplay as the activity is destroyed.
        banerView.pause();
    }

    /**
     * The page order here matches data: VideoFragment is at 0 and SpotsFragment at 1, and
     * onPageSelected treats position 0 as the page that locks the app bar.
     */
    private void initPageNavigator() {
        frags.add(new VideoFragment());
        frags.add(new SpotsFragment());
        CommonPageAdapter vpadapter = new CommonPageAdapter(getSupportFragmentManager(), frags);
        viewpager.setAdapter(vpadapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(data.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.gray_6f));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(DisplayUtil.sp2px(HongyaMainActivity.this, 13.0F));
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(R.dimen.dp_27);
                float borderWidth = UIUtil.dip2px(context, 1);
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight - UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(getResources().getColor(R.color.orange));
                return indicator;
            }
        });
        // The navigator is attached first and then bound to the pager, so the tab highlight
        // follows both swipes and programmatic page changes.
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
    }

    @OnClick({R.id.btn_hy_meili, R.id.btn_hy_jindian, R.id.btn_hy_tecan, R.id.btn_hy_gongnue, R.id.btn_hy_news, R.id.iv_mode_1, R.id.iv_mode_2, R.id.iv_mode_3})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hy_meili:
                mystartActivity(MeiliHongyaActivity.class);
                break;
            case R.id.btn_hy_jindian:
                mystartActivity(HongyaJindianActivity.class);
                break;
            case R.id.btn_hy_tecan:
                mystartActivity(TecanActivity.class);
                break;
            case R.id.btn_hy_gongnue:
                mystartActivity(GongnueActivity.class);
                break;
            case R.id.btn_hy_news:
                mystartActivity(NewsActivity.class);
                break;
            case R.id.iv_mode_1: {
                Bundle bundle = new Bundle();
                bundle.putString("form", "jd");
                mystartActivity(DetailsActivity.class, bundle);
                break;
            }
            case R.id.iv_mode_2: {
                Bundle bundle = new Bundle();
                bundle.putString("form", "jd");
                mystartActivity(DetailsActivity.class, bundle);
                break;
            }
            case R.id.iv_mode_3: {
                Bundle bundle = new Bundle();
                bundle.putString("form", "jd");
                mystartActivity(DetailsActivity.class, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 禁止拖动
     *
     * @param forbid
     */
    private void forbidAppBarScroll(boolean forbid) {

        // Acts only when the request differs from the stored state, so repeated calls with the
        // same value install nothing more. The flag changes at once, even when the callback itself
        // is set later.
        if (forbid != forbidAppBarScroll) {

            if (forbid) {
                forbidAppBarScroll = true;
                // Once the bar is laid out, the callback is set right away; because canDrag
                // returns false, touches on the bar itself cannot drag it.
                if (ViewCompat.isLaidOut(layout_appbar)) {
                    setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
                } else {
                    // Before the first layout, the change waits for a global layout pass. The
                    // listener removes itself first so it runs only once, and uses the older
                    // removal method below API 16, where removeOnGlobalLayoutListener does not
                    // exist.
                    layout_appbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                layout_appbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                layout_appbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            setAppBarDragCallback(new AppBarLayout.Behavior.DragCallback() {
                                @Override
                                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                    return false;
                                }
                            });
                        }
                    });
                }
            } else {
                forbidAppBarScroll = false;
                // Unlocking passes a null callback, which returns the behavior to its default
                // dragging; as above, it waits for layout if the bar has not been laid out yet.
                if (ViewCompat.isLaidOut(layout_appbar)) {
                    setAppBarDragCallback(null);
                } else {
                    layout_appbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                layout_appbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                layout_appbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            setAppBarDragCallback(null);
                        }
                    });
                }
            }
        }
    }

    private void setAppBarDragCallback(AppBarLayout.Behavior.DragCallback dragCallback) {
        // Requires layout_appbar to be a direct child of a CoordinatorLayout with an
        // AppBarLayout.Behavior; otherwise a cast fails, and a behavior not yet set would make the
        // last call throw a NullPointerException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout_appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(dragCallback);
    }
}
