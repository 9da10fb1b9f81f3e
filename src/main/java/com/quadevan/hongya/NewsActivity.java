/*
 * Shows two tabs in a pager, a news list fragment and an activities fragment, with a
 * MagicIndicator tab bar above them. The constructor fills the tab titles, and initData, after the
 * base setup, builds the fragments, the pager adapter and the tab bar in initPageNavigator. Titles
 * and fragments are matched by index, so the title at position 0 labels NewsFragment and the one
 * at 1 labels ActivityFragment.
 */
package com.quadevan.hongya;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadevan.hongya.adapter.CommonPageAdapter;
import com.quadevan.hongya.fragment.ActivityFragment;
import com.quadevan.hongya.fragment.NewsFragment;
import com.yu.base.BaseFragmentActivity;
import com.yu.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

//资讯
public class NewsActivity extends BaseFragmentActivity {
    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPagerCompat viewpager;
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    /**
     * Tab titles, whose order must match frags, since getCount and getTitleView read this list
     * while the pager shows frags in the same positions.
     */
    private List<String> data=new ArrayList<>();
    private List<Fragment> frags=new ArrayList<>();

    /**
     * Titles are filled at construction, before initData runs, so the tab bar finds both entries.
     */
    public NewsActivity(){
        data.add("相关新闻");
        data.add("最新活动");
    }


    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_news;
    }

    @Override
    public void initData() {
        super.initData();
        setImmerseLayout(layoutTitle);
        setSwipeBackEnable(false);
        initPageNavigator();
    }
    /**
     * 初始化navigator
     */
    private void initPageNavigator(){
        // Fragments are appended on each call; initData calls this once, so the pager gets two
        // pages.
        frags.add(new NewsFragment());
        frags.add(new ActivityFragment());
        CommonPageAdapter vpadapter=new CommonPageAdapter(getSupportFragmentManager(),frags);
        viewpager.setAdapter(vpadapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list, not from frags; a null list gives zero
                // tabs.
                return data == null ? 0 : data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_29));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.orange));
                colorTransitionPagerTitleView.setText(data.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the pager to the same index; index is final so
                        // each listener keeps the value of its own title.
                        viewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.orange));
                // MODE_WRAP_CONTENT sizes the orange line to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setBackgroundColor(Color.WHITE);
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and page changes to the indicator, so swiping moves
        // the underline and title colour as well.
        ViewPagerHelper.bind(indicator, viewpager);
    }
    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

    /**
     * Exposes the pager so other code holding this activity can read or change the current tab.
     */
    public ViewPagerCompat getViewpage(){
        return viewpager;
    }
}
