/*
 * Builds and runs the app's home screen: a banner carousel, up to five category entry buttons, up
 * to three featured cover images and two content tabs. initData sets up the banner with local
 * placeholder pages and calls getHomeInfo, whose network callbacks each post a message to handler.
 * handleMessage parses the JSON into HttpResult<HomeInfoBean> and, on state "1", passes the data
 * to setUIData, which fills the views and stores the type and blocks lists that myClick indexes
 * into. On the first load setUIData adds the two tab fragments; after that it hands new data to
 * the two registered refresh listeners instead. The fragment fields are shared by initData,
 * setChioceItem, hideFragments and setUIData, and all of them find the fragments by the tags
 * "tab0" and "tab1".
 */
package com.quadevan.hongya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.hongya.bean.HomeInfoBean;
import com.quadevan.hongya.fragment.SpotsFragment;
import com.quadevan.hongya.fragment.VideoFragment;
import com.yu.base.BaseFragmentActivity;
import com.yu.base.BaseTitleBar;
import com.yu.base.HttpResult;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.mzbanner.MZBannerView;
import com.yu.mzbanner.holder.MZHolderCreator;
import com.yu.mzbanner.holder.MZViewHolder;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HongyaMainNewActivity extends BaseFragmentActivity {
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.baner_view)
    MZBannerView banerView;
    @BindView(R.id.sc_main)
    ScrollView scMain;
    @BindView(R.id.btn_hy_meili)
    LinearLayout btnHyMeili;
    @BindView(R.id.btn_hy_jindian)
    LinearLayout btnHyJindian;
    @BindView(R.id.btn_hy_tecan)
    LinearLayout btnHyTecan;
    @BindView(R.id.btn_hy_gongnue)
    LinearLayout btnHyGongnue;
    @BindView(R.id.btn_hy_news)
    LinearLayout btnHyNews;
    @BindView(R.id.ctv_xuanchuan)
    CheckedTextView ctvXuanchuan;
    @BindView(R.id.ctv_jingdian)
    CheckedTextView ctvJingdian;
    @BindView(R.id.iv_mode_1)
    ImageView ivMode1;
    @BindView(R.id.iv_mode_2)
    ImageView ivMode2;
    @BindView(R.id.iv_mode_3)
    ImageView ivMode3;
    @BindView(R.id.iv_gn_1)
    ImageView ivGn1;
    @BindView(R.id.iv_gn_2)
    ImageView ivGn2;
    @BindView(R.id.iv_gn_3)
    ImageView ivGn3;
    @BindView(R.id.iv_gn_4)
    ImageView ivGn4;
    @BindView(R.id.iv_gn_5)
    ImageView ivGn5;
    @BindView(R.id.tv_gn_1)
    TextView tvGn1;
    @BindView(R.id.tv_gn_2)
    TextView tvGn2;
    @BindView(R.id.tv_gn_3)
    TextView tvGn3;
    @BindView(R.id.tv_gn_4)
    TextView tvGn4;
    @BindView(R.id.tv_gn_5)
    TextView tvGn5;
    @BindView(R.id.card)
    CardView card;

    /**
     * Filled with the two tab captions by the instance initializer below, which runs during
     * construction, before any lifecycle method.
     */
    private List<String> data = new ArrayList();
    /**
     * Article categories from the last successful answer. The entry at index i feeds entry button
     * i+1 in setUIData and myClick. The list stays null until the first success, and myClick
     * treats null as "not loaded".
     */
    private List<HomeInfoBean.ArticleType> type;
    /**
     * Featured items from the last successful answer. Index i backs cover image iv_mode_(i+1) both
     * when drawing and when clicking.
     */
    private List<HomeInfoBean.Block> blocks;


    {

        data.add("宣传视频");
        data.add("热门景点");
    }

    @Override
    public int findViewByLayout() {
        return R.layout.activity_hongya_newmain;
    }

    /**
     * Set in initData. setChioceItem, hideFragments and setUIData all use it, so none of them may
     * run before initData.
     */
    private FragmentManager fManager;

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        title.setTitle("洪雅旅游");
        title.setLeftLayoutVisibility(View.INVISIBLE);
        fManager = getSupportFragmentManager();
        // After a recreation the manager has brought the tabs back under their tags; setUIData then
        // refreshes them instead of adding a second pair.
        videoFragment = (VideoFragment) fManager.findFragmentByTag("tab0");
        spotsFragment = (SpotsFragment) fManager.findFragmentByTag("tab1");
        setImmerseLayout(title.layout_title);

        banerView.setDelayedTime(3000);
        banerView.addPageChangeLisnter(null);
        banerView.setBannerPageClickListener(null);
        banerView.setIndicatorVisible(true);
        banerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        banerView.setDuration(1000);
        // The carousel gets local pages at once, so it is not empty while the request runs.
        // setUIData replaces them with the server banner, and the CODE_ERROR branch puts these
        // placeholders back.
        setBanner(initImg());
        // First load. Its result comes back only through handler, never as a return value.
        getHomeInfo();
    }

    @Override
    public void addListener() {
        super.addListener();
        // Pull-to-refresh repeats the full home request. handleMessage closes the refresh header
        // for every kind of answer, so a failed request does not leave it spinning.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHomeInfo();
            }
        });
    }

    /**
     * Returns three identical entries, each being Constants.LOAD_DRA followed by the integer
     * resource id of icon_banner. The banner holder loads these strings the same way it loads
     * server paths.
     */
    private ArrayList<String> initImg() {
        ArrayList<String> mImageUrls = new ArrayList<>();
        String mImageUrl;
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        return mImageUrls;
    }

    /**
     * Replaces all banner pages and restarts autoplay. With more than two pages it then jumps to
     * item 1. For example, the three placeholders give size 3, so the pager opens on its second
     * page. With one or two pages the pager stays on the item the banner chose.
     */
    private void setBanner(List<String> imgs) {
        banerView.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banerView.start();
        if (imgs.size() > 2) {
            banerView.getViewPager().setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner autoplay. This runs after the base class has finished its own teardown.
        banerView.pause();
    }

    @OnClick({R.id.btn_hy_meili, R.id.btn_hy_jindian, R.id.btn_hy_tecan, R.id.btn_hy_gongnue,
            R.id.btn_hy_news, R.id.ctv_xuanchuan, R.id.ctv_jingdian, R.id.iv_mode_1, R.id.iv_mode_2, R.id.iv_mode_3})
    public void myClick(View view) {
        // Entry buttons read type by position, so each one needs setUIData to have stored at least
        // index+1 entries. setUIData hides the buttons beyond the list size. The cover images read
        // blocks the same way. The tabs are first made by setUIData, with their data, so until the
        // home data has loaded no button does anything.
        if (type == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_hy_meili:
                gotoActivity(type.get(0));
                break;
            case R.id.btn_hy_jindian:
                gotoActivity(type.get(1));
                break;
            case R.id.btn_hy_tecan:
                gotoActivity(type.get(2));
                break;
            case R.id.btn_hy_gongnue:
                gotoActivity(type.get(3));
                break;
            case R.id.btn_hy_news:
                gotoActivity(type.get(4));
                break;
            case R.id.ctv_xuanchuan:
                setChioceItem(0);
                break;
            case R.id.ctv_jingdian:
                setChioceItem(1);
                break;
            case R.id.iv_mode_1:
                gotoDetails(blocks.get(0));
                break;
            case R.id.iv_mode_2:
                gotoDetails(blocks.get(1));
                break;
            case R.id.iv_mode_3:
                gotoDetails(blocks.get(2));
                break;
            default:
                break;
        }
    }

    /**
     * One holder per banner page, made by the MZHolderCreator in setBanner. createView builds the
     * page's view once, and onBind loads the page string into it.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            mImageView = view.findViewById(R.id.remote_item_image);
            return view;
        }

        @Override
        public void onBind(Context context, int i, String data) {
            // The test is contains, not startsWith, so any string holding "uploadFile" anywhere
            // gets the server base prepended. For example, "uploadFile/a.jpg" becomes the base
            // followed by "uploadFile/a.jpg". All other strings, such as the initImg entries, are
            // used as they are.
            String s = data;
            // 服务器上传的图片需要拼接服务器地址
            if (data.contains("uploadFile")) {
                s = "http://203.0.113.10:8088/travel_hy/" + data;
            }
            // Loads the image with rounded corners and shows img_banaba until it arrives or if
            // loading fails.
            GlideImageLoadUtils.showImageViewToRound(HongyaMainNewActivity.this, R.drawable.img_banaba, s, mImageView);
        }
    }

    /**
     * 跳转界面
     *
     * @param type
     */
    private void gotoActivity(HomeInfoBean.ArticleType type) {
        // Maps a category id to its list screen. Every case except "mlhy" passes the id under
        // "typeId"; an unknown id does nothing. The id must not be null, because a switch on a
        // null String throws NullPointerException.
        LogUtil.e("type==", type.getId());
        Bundle b = new Bundle();
        b.putString("typeId", type.getId());
        switch (type.getId()) {
            case "mlhy"://魅力洪雅

                mystartActivity(MeiliHongyaActivity.class);
                break;
            case "hyjd"://洪雅景点

                mystartActivity(HongyaJindianActivity.class, b);
                break;
            case "hytc"://洪雅特产

                mystartActivity(TecanActivity.class, b);
                break;
            case "lygl"://旅游攻略

                mystartActivity(GongnueActivity.class, b);
                break;
            case "xwzx"://新闻资讯

                mystartActivity(NewsActivity.class, b);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转详情
     *
     * @param block
     */
    private void gotoDetails(HomeInfoBean.Block block) {
        // Opens one featured article. DetailsActivity receives the article id under "id" and a
        // "form" tag chosen by the block's category: "jd", "fl", "gn" or "news". "mlhy" opens the
        // category screen with no data. Each case has its own braces so it can declare its own
        // Bundle b.
        LogUtil.e("blocktype==", block.getArticleTypeId());
        switch (block.getArticleTypeId()) {
            case "mlhy"://魅力洪雅

                mystartActivity(MeiliHongyaActivity.class);
                break;
            case "hyjd"://洪雅景点
            {
                Bundle b = new Bundle();
                b.putString("form", "jd");
                b.putString("id", block.getArticleId());
                mystartActivity(DetailsActivity.class, b);
            }
            break;
            case "hytc"://洪雅特产
            {
                Bundle b = new Bundle();
                b.putString("form", "fl");
                b.putString("id", block.getArticleId());
                mystartActivity(DetailsActivity.class, b);
            }
            break;
            case "lygl"://旅游攻略
            {
                Bundle b = new Bundle();
                b.putString("form", "gn");
                b.putString("id", block.getArticleId());
                mystartActivity(DetailsActivity.class, b);
            }
            break;
            case "xwzx"://新闻资讯
            {
                Bundle b = new Bundle();
                b.putString("form", "news");
                b.putString("id", block.getArticleId());
                mystartActivity(DetailsActivity.class, b);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Switches the visible tab. It first unchecks both captions and hides every fragment it knows.
     * It then adds the chosen fragment on first use, or shows it if it already exists. For
     * example, index 1 with spotsFragment already present hides video, shows spots and checks
     * ctvJingdian. Any other index leaves both tabs hidden and unchecked.
     */
    public void setChioceItem(int index) {

        ctvXuanchuan.setChecked(false);
        ctvJingdian.setChecked(false);

        FragmentTransaction transaction = fManager.beginTransaction();
        hideFragments(transaction);// 其他界面全部隐藏
        switch (index) {
            case 0:
                // A fragment created here carries no arguments. Only setUIData attaches the video
                // and recommend data when it creates the tabs.
                if (videoFragment == null) {
                    videoFragment = new VideoFragment();
                    transaction.add(R.id.layout_content, videoFragment, "tab0");
                } else {
                    transaction.show(videoFragment);
                }
                ctvXuanchuan.setChecked(true);
                break;
            case 1:
                if (spotsFragment == null) {
                    spotsFragment = new SpotsFragment();
                    transaction.add(R.id.layout_content, spotsFragment, "tab1");
                } else {
                    transaction.show(spotsFragment);
                }
                ctvJingdian.setChecked(true);
                break;
            default:
                break;
        }
        // Unlike commit, this does not throw IllegalStateException after the state has been saved.
        // The price is that the change can be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        // Brings the outer scroll view back to the top, so the newly shown tab starts in view.
        scMain.smoothScrollTo(0, 0);
    }

    /**
     * Null until created by setUIData or setChioceItem, or recovered by tag. The tags "tab0" and
     * "tab1" must match everywhere they are used.
     */
    private VideoFragment videoFragment;
    private SpotsFragment spotsFragment;

    /**
     * 隐藏界面
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        // A field that is still null is looked up by tag instead of being hidden. A fragment found
        // this way is stored, but it is not hidden in this pass; it is only hidden on the next
        // call.
        if (videoFragment != null) {
            transaction.hide(videoFragment);
        } else {
            videoFragment = (VideoFragment) fManager.findFragmentByTag("tab0");
        }

        if (spotsFragment != null) {
            transaction.hide(spotsFragment);
        } else {
            spotsFragment = (SpotsFragment) fManager.findFragmentByTag("tab1");
        }
    }

    /**
     * Time of the last back press, in milliseconds since the epoch. It starts at 0, so the first
     * press always shows the toast.
     */
    private long firstTime = 0;

    /**
     * Back has to be pressed twice within 1000 ms to finish. For example, a press at t and another
     * at t+800 gives 800 <= 1000, so the activity finishes. A second press at t+1500 shows the
     * toast again and restarts the window. Back always returns true, so the default handling
     * cannot also close the screen. All other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - firstTime) <= 1000) {
                finish();
            } else {

                ToastUtils.showToast("再按一次回到桌面", 50);
                firstTime = currentTime;
            }
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. Whatever thread HttpConnectUtil calls back on, handleMessage therefore runs
     * where the views may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator stops and the refresh header closes on every message,
            // including errors and no-network.
            stopLoading();
            // Concatenating with "" turns a null obj into the text "null". That text is not empty,
            // so it reaches Gson, which returns null for it.
            String result = msg.obj + "";
            // Asks SmartRefreshLayout to close the refresh header after a 2000 ms delay.
            refreshLayout.finishRefresh(2000);
            switch (msg.what) {
                case Constants.CODE_OK://成功
                    LogUtil.e("首页", result);
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the full generic type. Without
                        // it, Gson would fill data with a map instead of a HomeInfoBean.
                        Type type = new TypeToken<HttpResult<HomeInfoBean>>() {
                        }.getType();
                        HttpResult<HomeInfoBean> info;
                        try {
                            info = gson.fromJson(result, type);
                        } catch (JsonParseException e) {
                            info = null;
                        }
                        if (info == null) {
                            // An answer that is no JSON (an error page, "null") fails like an error.
                            sendEmptyMessage(Constants.CODE_ERROR);
                        } else if ("1".equals(info.getState())) {
                            setUIData(info.getData());
                        } else {
                            ToastUtils.showToast(info.getMsg(), 100);
                        }
                    }

                    break;
                case Constants.CODE_ERROR://超时
                    // On failure only the banner is reset to the placeholders; categories, blocks
                    // and tabs keep their last values.
                    setBanner(initImg());
                    ToastUtils.showToast("网络连接超时", 100);
                    break;
                case Constants.CODE_NONET://无网络
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fills the screen from one successful answer. Image URLs are built by putting the server base
     * in front of the relative paths from the answer.
     */
    private void setUIData(HomeInfoBean data) {
        setBanner(data.getBanner());
        type = data.getArticleType();
        // The switch is on size minus one. For example, 3 categories select case 2: slots 1 to 3
        // are filled, and the last two buttons are set GONE, which collapses their space. A size
        // of 0 gives -1, and a size of 6 or more gives 5 or more; both fall to default, which
        // hides all five buttons with INVISIBLE and keeps their space.
        switch (type.size() - 1) {
            case 0:
                // ic_stub is shown until the category icon loads or if loading fails.
                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(0).getImg(), ivGn1);
                tvGn1.setText(type.get(0).getName());
                btnHyMeili.setVisibility(View.VISIBLE);
                btnHyJindian.setVisibility(View.GONE);
                btnHyTecan.setVisibility(View.GONE);
                btnHyGongnue.setVisibility(View.GONE);
                btnHyNews.setVisibility(View.GONE);
                break;
            case 1:
                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(0).getImg(), ivGn1);
                tvGn1.setText(type.get(0).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(1).getImg(), ivGn2);
                tvGn2.setText(type.get(1).getName());

                btnHyMeili.setVisibility(View.VISIBLE);
                btnHyJindian.setVisibility(View.VISIBLE);
                btnHyTecan.setVisibility(View.GONE);
                btnHyGongnue.setVisibility(View.GONE);
                btnHyNews.setVisibility(View.GONE);
                break;
            case 2:
                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(0).getImg(), ivGn1);
                tvGn1.setText(type.get(0).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(1).getImg(), ivGn2);
                tvGn2.setText(type.get(1).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(2).getImg(), ivGn3);
                tvGn3.setText(type.get(2).getName());

                btnHyMeili.setVisibility(View.VISIBLE);
                btnHyJindian.setVisibility(View.VISIBLE);
                btnHyTecan.setVisibility(View.VISIBLE);
                btnHyGongnue.setVisibility(View.GONE);
                btnHyNews.setVisibility(View.GONE);
                break;
            case 3:
                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(0).getImg(), ivGn1);
                tvGn1.setText(type.get(0).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(1).getImg(), ivGn2);
                tvGn2.setText(type.get(1).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(2).getImg(), ivGn3);
                tvGn3.setText(type.get(2).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(3).getImg(), ivGn4);
                tvGn4.setText(type.get(3).getName());

                btnHyMeili.setVisibility(View.VISIBLE);
                btnHyJindian.setVisibility(View.VISIBLE);
                btnHyTecan.setVisibility(View.VISIBLE);
                btnHyGongnue.setVisibility(View.VISIBLE);
                btnHyNews.setVisibility(View.GONE);
                break;
            case 4:
                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(0).getImg(), ivGn1);
                tvGn1.setText(type.get(0).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(1).getImg(), ivGn2);
                tvGn2.setText(type.get(1).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(2).getImg(), ivGn3);
                tvGn3.setText(type.get(2).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(3).getImg(), ivGn4);
                tvGn4.setText(type.get(3).getName());

                GlideImageLoadUtils.showImageView(this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + type.get(4).getImg(), ivGn5);
                tvGn5.setText(type.get(4).getName());

                btnHyMeili.setVisibility(View.VISIBLE);
                btnHyJindian.setVisibility(View.VISIBLE);
                btnHyTecan.setVisibility(View.VISIBLE);
                btnHyGongnue.setVisibility(View.VISIBLE);
                btnHyNews.setVisibility(View.VISIBLE);
                break;
            default:
                btnHyMeili.setVisibility(View.INVISIBLE);
                btnHyJindian.setVisibility(View.INVISIBLE);
                btnHyTecan.setVisibility(View.INVISIBLE);
                btnHyGongnue.setVisibility(View.INVISIBLE);
                btnHyNews.setVisibility(View.INVISIBLE);
                break;
        }

        // Uses the same size-minus-one scheme for up to three cover images, with img_mode_1 to
        // img_mode_3 as the loading placeholders. An empty list, or more than three blocks, hides
        // all three images.
        blocks = data.getBlock();
        switch (blocks.size() - 1) {
            case 0:
                ivMode1.setVisibility(View.VISIBLE);
                ivMode2.setVisibility(View.INVISIBLE);
                ivMode3.setVisibility(View.INVISIBLE);

                GlideImageLoadUtils.showImageView(this, R.drawable.img_mode_1, "http://203.0.113.10:8088/travel_hy/" + blocks.get(0).getCover(), ivMode1);

                break;
            case 1:
                ivMode1.setVisibility(View.VISIBLE);
                ivMode2.setVisibility(View.VISIBLE);
                ivMode3.setVisibility(View.INVISIBLE);

                GlideImageLoadUtils.showImageView(this, R.drawable.img_mode_1, "http://203.0.113.10:8088/travel_hy/" + blocks.get(0).getCover(), ivMode1);
                GlideImageLoadUtils.showImageView(this, R.drawable.img_mode_2, "http://203.0.113.10:8088/travel_hy/" + blocks.get(1).getCover(), ivMode2);
                break;
            case 2:
                ivMode1.setVisibility(View.VISIBLE);
                ivMode2.setVisibility(View.VISIBLE);
                ivMode3.setVisibility(View.VISIBLE);

                GlideImageLoadUtils.showImageView(this, R.drawable.img_mode_1, "http://203.0.113.10:8088/travel_hy/" + blocks.get(0).getCover(), ivMode1);
                GlideImageLoadUtils.showImageView(this, R.drawable.img_mode_2, "http://203.0.113.10:8088/travel_hy/" + blocks.get(1).getCover(), ivMode2);
                GlideImageLoadUtils.showImageView(this, R.drawable.img_mode_3, "http://203.0.113.10:8088/travel_hy/" + blocks.get(2).getCover(), ivMode3);
                break;
            default:

                ivMode1.setVisibility(View.INVISIBLE);
                ivMode2.setVisibility(View.INVISIBLE);
                ivMode3.setVisibility(View.INVISIBLE);
                break;
        }

        // Tabs are only created when neither field is set, which in practice means the first load.
        // The cast to Serializable needs the recommend list's runtime class to be Serializable;
        // otherwise it throws ClassCastException.
        if (videoFragment == null && spotsFragment == null) {
            videoFragment = new VideoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("video", data.getVideo());
            videoFragment.setArguments(bundle);

            spotsFragment = new SpotsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("list", (Serializable) data.getRecommend());
            spotsFragment.setArguments(bundle2);

            // The answer can come after the state is saved (app in the background): the tabs are
            // added all the same, and a recreated screen, which then has none, loads them again.
            FragmentTransaction transaction = fManager.beginTransaction();
            // Each tab is added in its own transaction. Both fragments start out visible, so the
            // next call is needed to show only one of them.
            transaction.add(R.id.layout_content, videoFragment, "tab0");
            transaction.commitAllowingStateLoss();

            transaction = fManager.beginTransaction();
            transaction.add(R.id.layout_content, spotsFragment, "tab1");
            transaction.commitAllowingStateLoss();
            // videoFragment is already set at this point, so this takes the show path: spots is
            // hidden, video is shown, and the first caption is checked.
            setChioceItem(0);
        } else {
            // On later loads the new data reaches the tabs only through these callbacks. Nothing
            // is delivered to a listener that has not been registered yet.
            if (listener != null) {
                listener.onRefresh(data.getVideo());
            }
            if (listener2 != null) {
                listener2.onRefresh2(data.getRecommend());
            }
        }

    }

    /**
     * Sends the home request with empty key and value arrays, so it has no query parameters. Each
     * of the three callbacks turns its outcome into a handler message, and handleMessage does all
     * the follow-up work.
     */
    private void getHomeInfo() {
        startLoading();
        String keypass[] = {};
        String valuepass[] = {};
        HttpConnectUtil.sendGet("http://203.0.113.10:8088/travel_hy/homePageApp/getHomePageInfo.app", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // obtainMessage takes a Message from the shared pool with its target already set
                // to handler.
                Message message = handler.obtainMessage();
                message.what = Constants.CODE_OK;
                message.obj = result;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Exception e) {
                Message message = handler.obtainMessage();
                message.what = Constants.CODE_ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void notNet() {
                Message message = handler.obtainMessage();
                message.what = Constants.CODE_NONET;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Only one video listener can be held at a time. The setter replaces any earlier one, and
     * setUIData calls it with the video object on every load after the first.
     */
    OnRefreshUiListener listener;

    // 设置视频数据刷新回调
    public void setOnRefreshUiListener(OnRefreshUiListener l) {
        this.listener = l;
    }

    // 视频数据刷新回调接口
    public interface OnRefreshUiListener {
        /**
         * The data arrives as a plain Object, so the receiver must cast it to the type it expects.
         */
        void onRefresh(Object object);
    }

    /**
     * Only one recommend listener can be held at a time. setUIData passes it the recommend list on
     * every load after the first.
     */
    OnRefreshUiListener2 listener2;

    // 设置推荐数据刷新回调
    public void setOnRefreshUiListener2(OnRefreshUiListener2 l) {
        this.listener2 = l;
    }

    // 推荐数据刷新回调接口
    public interface OnRefreshUiListener2 {
        /**
         * The argument is the recommend list passed as Object; the receiver casts it back.
         */
        void onRefresh2(Object object);
    }
}
