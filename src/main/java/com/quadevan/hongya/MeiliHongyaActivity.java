/*
 * Shows one article screen. It fetches the article over HTTP, then fills a title, a read count, a
 * creation date, an image carousel, an HTML body in a WebView and a horizontal list of
 * recommendations. initData sets up the carousel and the list adapter and starts the first fetch,
 * and pull-to-refresh repeats it. Each network callback only posts a Message with a result code to
 * the handler. handleMessage parses the JSON and calls setUIData, or falls back to the built-in
 * carousel pictures and a toast. The field datas is shared by setUIData and the item click
 * listener, which maps each recommendation's type code to a detail screen.
 */
package com.quadevan.hongya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.quadevan.hongya.bean.MeilihyBean;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.base.CommonAdapter;
import com.yu.base.HttpResult;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.mzbanner.MZBannerView;
import com.yu.mzbanner.holder.MZHolderCreator;
import com.yu.mzbanner.holder.MZViewHolder;
import com.yu.utils.DisplayUtil;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;
import com.yu.view.HorizontalListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//魅力洪雅
public class MeiliHongyaActivity extends BaseActivity {
    @BindView(R.id.title)
    BaseTitleBar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_location)
    Button btnLocation;
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.lv_tuijian_list)
    HorizontalListView lvTuijianList;
    @BindView(R.id.baner_view)
    MZBannerView banerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty so the adapter can be built in initData before any data arrives; setUIData
     * replaces it with the server's list, and the click listener reads positions from whatever
     * list the field holds at that moment.
     */
    private List<HomeInfoBean.Recommend> datas = new ArrayList<>();
    private TuijianAdapter adapter;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            // Every reply, whether good, bad or no network, ends the loading state begun in
            // getMlihyInfo.
            stopLoading();
            // Concatenation turns a null obj, which error and no-net messages carry, into text
            // instead of throwing.
            String message = msg.obj + "";
            // Closes the pull-to-refresh header after a 2000 ms delay, whatever the reply code.
            refreshLayout.finishRefresh(2000);
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("魅力洪雅", message);
                    // An empty body is ignored: loading stops, but the screen and carousel keep
                    // what they already show.
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HttpResult<MeilihyBean>>() {
                        }.getType();
                        HttpResult<MeilihyBean> info;
                        try {
                            info = gson.fromJson(message, type);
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
                case Constants.CODE_ERROR:
                    // Replaces the carousel with the three local pictures from initImg, so a
                    // failed load or an unparsable reply still shows pages.
                    setBanner(initImg());
                    ToastUtils.showToast("网络连接超时", 100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 对UI进行填充
     *
     * @param meilihyBean
     */
    private void setUIData(MeilihyBean meilihyBean) {
        Spanned splooknum = Html.fromHtml("<font size='28' color='#292929'>" + meilihyBean.getArticleInfo().getReadNum() + "</font> 人阅读");
        // Keeps only the text before the first space of the creation time, so a value like "day
        // time" shows just "day"; a value with no space is shown whole.
        Spanned spcreat = Html.fromHtml("创建 <font size='28' color='#292929'>" + meilihyBean.getArticleInfo().getCreateTime().split(" ")[0] + "</font>");
        tvLookNum.setText(splooknum);
        tvCreatTime.setText(spcreat);
        tvTitle.setText(meilihyBean.getArticleInfo().getTitle());
        // With no image paths the carousel is not touched and keeps its earlier pages; otherwise
        // each comma-separated path becomes one page, so "a.jpg,b.jpg" gives two pages.
        if (!TextUtils.isEmpty(meilihyBean.getArticleInfo().getImgPaths())) {
            String[] imgs = meilihyBean.getArticleInfo().getImgPaths().split(",");
            setBanner(Arrays.asList(imgs));
        }
        initWebView(meilihyBean.getArticleInfo().getContent());
        // The field is reassigned, and not only the adapter refreshed, because the item click
        // listener looks items up in datas by position.
        datas = meilihyBean.getRecommend();
        adapter.refreshData(datas);
    }

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_meilihongya;
    }

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        setImmerseLayout(toolbar.layout_title);
        toolbar.setTitle("");
        // Pages advance every 3000 ms, and each slide animates over the 1000 ms set by setDuration
        // below.
        banerView.setDelayedTime(3000);//设置轮播时间
        banerView.addPageChangeLisnter(null);
        banerView.setBannerPageClickListener(null);
        banerView.setIndicatorVisible(false);//设置指示器不可见
        banerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        banerView.setDuration(1000);//viewpager的过渡时间
        // The adapter must exist before getMlihyInfo runs, since a successful reply calls
        // adapter.refreshData from setUIData.
        adapter = new TuijianAdapter(this, datas, R.layout.item_layout_tuijian);
        lvTuijianList.setAdapter(adapter);
        getMlihyInfo();
    }

    @Override
    public void addListener() {
        super.addListener();
        lvTuijianList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each known type code opens DetailsActivity with the item id and a "form" value
                // naming the kind of detail; "mlhy" opens this same screen again with no extras,
                // and an unknown code does nothing.
                switch (datas.get(position).getTypeId()) {
                    case "xwzx":
                        Bundle newsBundle = new Bundle();
                        newsBundle.putString("form", "news");
                        newsBundle.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, newsBundle);
                        break;
                    case "lygl":
                        Bundle lyglBundle = new Bundle();
                        lyglBundle.putString("form", "gn");
                        lyglBundle.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, lyglBundle);
                        break;
                    case "hyjd":
                        Bundle hyjdBundle = new Bundle();
                        hyjdBundle.putString("form", "jd");
                        hyjdBundle.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, hyjdBundle);
                        break;
                    case "mlhy":
                        mystartActivity(MeiliHongyaActivity.class);
                        break;
                    case "hytc":
                        Bundle jdBundle = new Bundle();
                        jdBundle.putString("form", "fl");
                        jdBundle.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, jdBundle);
                        break;
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps the WebView from navigating by itself: links
                // whose text contains "http" open in WebActivity under the "context" key, and all
                // others are dropped.
                if (url.contains("http")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("context", url);
                    mystartActivity(WebActivity.class, bundle);
                }
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull refetches the whole article; the handler closes the refresh once any
                // reply arrives.
                getMlihyInfo();
            }
        });
    }

    /**
     * Builds the fallback carousel list: three identical entries pointing at a bundled drawable
     * through the Constants.LOAD_DRA prefix. They contain no "uploadFile", so
     * BannerViewHolder.onBind passes them on unchanged.
     */
    private ArrayList<String> initImg() {
        // 图片url地址
        ArrayList<String> mImageUrls = new ArrayList<>();//banner
        String mImageUrl = Constants.LOAD_DRA + R.drawable.img_tj;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.img_tj;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.img_tj;
        mImageUrls.add(mImageUrl);
        return mImageUrls;
    }

    /**
     * 设置图片轮播
     *
     * @param imgs
     */
    private void setBanner(List<String> imgs) {
        banerView.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banerView.start();
        // Only lists of three or more pages move the pager to index 1, the second page, after
        // start; with one or two pages it stays where setPages left it.
        if (imgs.size() > 2) {
            banerView.getViewPager().setCurrentItem(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the carousel's automatic paging once the screen is destroyed.
        banerView.pause();
    }

    @OnClick({R.id.btn_title_left, R.id.btn_location})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_location:
                mystartActivity(MapActivity.class);
                break;
        }
    }

    /**
     * 设置推荐列表的适配器
     */
    private class TuijianAdapter extends CommonAdapter<HomeInfoBean.Recommend> {
        public TuijianAdapter(Context context, List<HomeInfoBean.Recommend> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HomeInfoBean.Recommend recommend) {
            // The cover is a server-relative path, so it is joined to the fixed server base before
            // loading.
            holder.setImageByUrl(R.id.iv_pic, "http://203.0.113.10:8088/travel_hy/" + recommend.getCover());
            holder.setText(R.id.tv_name, recommend.getTitle());
        }
    }

    /**
     * 轮播viewpager的adapter
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            FrameLayout root = view.findViewById(R.id.root);
            mImageView = view.findViewById(R.id.remote_item_image);
            // The root frame gets layout params copied from the image's params, plus 5 dp side
            // margins converted to pixels, which leaves a gap between neighbouring carousel pages.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mImageView.getLayoutParams());
            params.leftMargin = DisplayUtil.dip2px(MeiliHongyaActivity.this, 5);
            params.rightMargin = DisplayUtil.dip2px(MeiliHongyaActivity.this, 5);
            root.setLayoutParams(params);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            String imageUrl = "";
            // Values containing "uploadFile" are treated as server-relative and get the server
            // base; anything else, such as initImg's entries, is loaded as given, with ic_stub as
            // the placeholder.
            if (data.contains("uploadFile")) {
                imageUrl = "http://203.0.113.10:8088/travel_hy/" + data;
            } else {
                imageUrl = data;
            }
            GlideImageLoadUtils.showImageViewToRound(MeiliHongyaActivity.this, R.drawable.ic_stub, imageUrl, mImageView);
        }
    }

    /**
     * 用webview加载html内容
     *
     * @param bodyHTML
     */
    private void initWebView(String bodyHTML) {
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Wide viewport plus overview mode scale the page to the screen width; with zoom turned
        // off below, the reader cannot pinch the article.
        settings.setUseWideViewPort(true);//关键点
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // Relative links and images in the body resolve against the given base URL; the body is
        // passed as UTF-8 HTML and the history URL is empty.
        webView.loadDataWithBaseURL("http://www.baidu.com", getHtmlData(bodyHTML), "text/html", "UTF-8", "");
    }

    /**
     * 将html的body插在合适的位置
     *
     * @param bodyHTML
     * @return
     */
    private String getHtmlData(String bodyHTML) {
        // The viewport meta fixes the width to the device and blocks user scaling, and the img
        // rule shrinks wide pictures to the page width while keeping their aspect ratio; the zero
        // body margin and padding let text reach the WebView edges.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body style=\"margin: 0; padding: 0\">" + bodyHTML + "</body></html>";
    }


    /**
     * 获取魅力洪雅信息
     *
     */
    private void getMlihyInfo() {
        // Starts the loading state that handleMessage ends; the empty key and value arrays mean
        // the GET carries no parameters.
        startLoading();
        String[] keypass=new String[]{};
        String[] valuepass=new String[]{};
        HttpConnectUtil.sendGet("http://203.0.113.10:8088/travel_hy/articleAppApi/getMlhyInfo.app", keypass,valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // Each callback only posts a code, plus the raw body on success, so parsing and
                // view changes run in handleMessage.
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_OK;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void notNet() {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_NONET;
                handler.sendMessage(msg);
            }
        });
    }
}
