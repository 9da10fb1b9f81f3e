/*
 * Shows one article's detail page for several content kinds, chosen by the "form" extra (fl, gn,
 * news, jd), and opens itself again for recommended items. initData lays out the screen for the
 * form. When extras exist, it starts getMlihyInfo, which fetches the article by the "id" extra.
 * The network callbacks post messages to the handler, which parses the JSON into
 * HttpResult<DetailsinfoBean> and, on state "1", calls setUIData to fill title, counters, WebView
 * body, banner and recommendations before applying the per-form visibility rules again. The datas
 * list is shared by the adapter and the item click listener, and pull-to-refresh repeats the same
 * fetch.
 */
package com.quadevan.hongya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.hongya.bean.DetailsinfoBean;
import com.quadevan.hongya.bean.HomeInfoBean;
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

/**
 * 美丽洪雅、景点、特产、攻略与新闻共用的详情页面，
 * 按传入的 form 切换显示内容
 */

public class DetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    BaseTitleBar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //右上角标签
    @BindView(R.id.btn_location)
    Button btnLocation;
    //浏览次数
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;
    //创建时间
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.baner_view)
    MZBannerView banerView;
    @BindView(R.id.webView)
    WebView webView;
    //推荐列表
    @BindView(R.id.lv_tuijian_list)
    HorizontalListView lvTuijianList;
    //推荐区域
    @BindView(R.id.layout_tuijian)
    LinearLayout layoutTjian;
    //洪雅景点列表
    @BindView(R.id.flow_layout)
    FlowLayout layoutContent;
    @BindView(R.id.layout_hongyajingdian)
    LinearLayout layoutHongyajingdian;
    @BindView(R.id.tv_lable)
    TextView lable;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //特产简介
    @BindView(R.id.tv_detalis_info)
    TextView tvinfo;
    /**
     * Created in initData before the first fetch starts; setUIData pushes new recommendations into
     * it through refreshData.
     */
    private TuijianAdapter adapter;
    private String[] address = {"柳江古镇", "瓦屋山国家森林公园", "眉半山七里坪温泉", "玉屏山"};

    /**
     * Renders each recommendation as its title plus a cover image, loaded from the server base
     * path joined with the cover's relative path.
     */
    private class TuijianAdapter extends CommonAdapter<HomeInfoBean.Recommend> {
        public TuijianAdapter(Context context, List<HomeInfoBean.Recommend> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HomeInfoBean.Recommend s) {
            holder.setImageByUrl(R.id.iv_pic, "http://203.0.113.10:8088/travel_hy/" + s.getCover());
            holder.setText(R.id.tv_name, s.getTitle());
        }
    }

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_meilihongya;
    }

    /**
     * Backs both the adapter and the item click listener; setUIData replaces this reference and
     * hands the same list to the adapter, so a clicked position indexes the list the adapter last
     * received.
     */
    private List<HomeInfoBean.Recommend> datas = new ArrayList<>();
    /**
     * Article id sent as the only query parameter; read again from the intent before each fetch.
     */
    private String id = "";

    @Override
    public void initData() {
        super.initData();
        toolbar.setTitle("");
        setSwipeBackEnable(false);
        setImmerseLayout(toolbar.layout_title);
        // The banner is configured once here; its pages come later from setBanner, either article
        // images or the placeholders used after an error.
        banerView.setDelayedTime(3000);
        banerView.addPageChangeLisnter(null);
        banerView.setBannerPageClickListener(null);
        banerView.setIndicatorVisible(false);
        banerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        banerView.setDuration(1000);
        adapter = new TuijianAdapter(this, datas, R.layout.item_layout_tuijian);
        lvTuijianList.setAdapter(adapter);
        // Loads an empty wrapped page first so the WebView has its settings applied before the
        // article body arrives in setUIData.
        initWebView("");
        Bundle bundle = getIntent().getExtras();
        // Form-specific layout shown before any data arrives; setUIData applies similar rules per
        // form once the article is loaded, so a change to one branch usually needs the matching
        // branch there too.
        if (bundle != null) {
            String form = bundle.getString("form");
            if ("fl".equals(form)) {

                tvCreatTime.setVisibility(View.INVISIBLE);
                tvTitle.setText("洪雅必购特产");
                tvinfo.setText("吃了让你流连忘返");
                btnLocation.setVisibility(View.INVISIBLE);
                layoutTjian.setVisibility(View.GONE);

            } else if ("gn".equals(form)) {
                btnLocation.setVisibility(View.GONE);
                layoutHongyajingdian.setVisibility(View.VISIBLE);


            } else if ("news".equals(form)) {
                btnLocation.setVisibility(View.INVISIBLE);
                banerView.setVisibility(View.GONE);
                layoutTjian.setVisibility(View.GONE);
                tvCreatTime.setText("创建 2018-02-21 by 示例用户");
            } else if ("jd".equals(form)) {
                btnLocation.setVisibility(View.INVISIBLE);
                tvTitle.setText("七里坪风景区");

            }
        }
        // The fetch runs only when extras exist; without them the page keeps its static texts and
        // no loading indicator is started.
        if (getIntent().getExtras() != null) {
            id = getIntent().getStringExtra("id");
            getMlihyInfo();
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webUrl) {
                if (webUrl.contains("http")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("context", webUrl);
                    mystartActivity(WebActivity.class, bundle);
                }
                return true;
            }
        });
        lvTuijianList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the item's type id to a destination: mlhy opens the list screen without an
                // id, while hyjd, hytc, lygl and xwzx open a new DetailsActivity with form jd, fl,
                // gn or news plus the item id; any other type does nothing.
                switch (datas.get(position).getTypeId()) {
                    //美丽洪雅
                    case "mlhy":
                        mystartActivity(MeiliHongyaActivity.class);
                        break;
                    //景点详情
                    case "hyjd":
                        Bundle bundle = new Bundle();
                        bundle.putString("form", "jd");
                        bundle.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, bundle);
                        break;
                    //必购特产详细
                    case "hytc":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("form", "fl");
                        bundle2.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, bundle2);
                        break;
                    //游览攻略
                    case "lygl":
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("form", "gn");
                        bundle3.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, bundle3);
                        break;
                    //新闻资讯
                    case "xwzx":
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("form", "news");
                        bundle4.putString("id", datas.get(position).getId());
                        mystartActivity(DetailsActivity.class, bundle4);
                        break;
                }


            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh repeats the initial fetch; the handler ends the refresh
                // animation on every reply.
                if (getIntent().getExtras() != null) {
                    id = getIntent().getStringExtra("id");
                    getMlihyInfo();
                }
            }
        });
    }

    /**
     * 景区内容动态变化添加
     */
    private void setContent(List<String> address) {
        // Clears earlier entries so a refresh does not append a second copy of the route.
        layoutContent.removeAllViews();
        // Each name adds three views to the flow layout: an orange numbered circle, the name, and
        // an arrow. Three names give nine views, numbered 1 to 3, with the third arrow hidden so
        // the route has no trailing arrow.
        for (int i = 0; i < address.size(); i++) {
            TextView num = new TextView(this);
            TextView name = new TextView(this);
            ImageView jiantou = new ImageView(this);
            num.setBackgroundResource(R.drawable.circle_button_bg_orange_2dp);
            num.setWidth(DisplayUtil.dip2px(this, 18));
            num.setHeight(DisplayUtil.dip2px(this, 18));
            num.setGravity(Gravity.CENTER);
            num.setTextColor(Color.WHITE);
            num.setTextSize(12);
            // Concatenating with an empty string turns the 1-based index into text; passing the
            // int directly to setText would be read as a string resource id.
            num.setText("" + (i + 1));
            layoutContent.addView(num);
            // name
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DisplayUtil.dip2px(this, 5);
            params.gravity = Gravity.CENTER_VERTICAL;
            name.setTextColor(getResources().getColor(R.color.black_29));
            name.setText(address.get(i));
            layoutContent.addView(name, params);
            // jiantou
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            params2.leftMargin = DisplayUtil.dip2px(this, 15);
            params2.rightMargin = DisplayUtil.dip2px(this, 15);
            params2.topMargin = DisplayUtil.dip2px(this, 5);
            params2.gravity = Gravity.CENTER_VERTICAL;

            jiantou.setImageResource(R.drawable.icon_jiantou);
            layoutContent.addView(jiantou, params2);
            if ((i + 1) == address.size()) {
                jiantou.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 初始化默认广告图片
     */

    private ArrayList<String> initImg() {
        // Three identical local-drawable entries built from Constants.LOAD_DRA and the banner
        // resource id; the handler uses them as fallback banner pages when the request fails.
        ArrayList<String> mImageUrls = new ArrayList<>();
        String mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
        mImageUrls.add(mImageUrl);
        return mImageUrls;
    }

    private void setBanner(List<String> mImageUrls) {
        // Replaces all banner pages, then starts autoplay.
        banerView.setPages(mImageUrls, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banerView.start();
        // With more than two pages the pager is moved to item 1 after starting; with one or two
        // pages it stays where setPages left it.
        if (mImageUrls.size() > 2)
            banerView.getViewPager().setCurrentItem(1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops banner autoplay once the activity is being destroyed.
        banerView.pause();
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        // Only the title bar's left button is bound to this method, and it acts like the system
        // back key.
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;


        }

    }

    private void initWebView(String str) {
        // The WebView's vertical scrollbar and zoom are turned off.
        webView.setScrollContainer(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webParentSettings = webView.getSettings();
        webParentSettings.setDefaultTextEncodingName("UTF-8");
        webParentSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webParentSettings.setLoadWithOverviewMode(true);
        webParentSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webParentSettings.setBuiltInZoomControls(false);
        webParentSettings.setSupportZoom(false);
        // The wrapped body is loaded as UTF-8 HTML with a fixed base URL, against which relative
        // links and images in the content resolve.
        webView.loadDataWithBaseURL("http://www.baidu.com", getHtmlData(str), "text/html", "UTF-8", "");
    }

    /***
     * 包装content，限制其中图片的宽度以适配屏幕
     */
    private String getHtmlData(String bodyHTML) {
        // For a body "<p>hi</p>" the result is "<html><head>…</head><body
        // style=…><p>hi</p></body></html>"; the viewport meta tag and the img rule keep images
        // within the screen width.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body style=\"margin: 0; padding: 0\">" + bodyHTML + "</body></html>";
    }





    private void setUIData(DetailsinfoBean data) {

        DetailsinfoBean.Article article = data.getArticle();

        Spanned splooknum = Html.fromHtml("<font size='28' color='#292929'>" + article.getReadNum() + "</font> 人阅读");
        // Keeps only the text before the first space of the creation time.
        Spanned spcreat = Html.fromHtml("创建 <font size='28' color='#292929'>" + article.getCreateTime().split(" ")[0] + "</font>");
        tvLookNum.setText(splooknum);
        tvCreatTime.setText(spcreat);
        tvTitle.setText(article.getTitle());
        // Reloads the WebView with the article body and reapplies its settings.
        initWebView(article.getContent());
        datas = data.getRecommend();
        adapter.refreshData(datas);
        // imgPaths is a comma-separated list, so "a.jpg,b.jpg" yields two banner pages; when it is
        // empty the banner keeps the pages it already had.
        if (!TextUtils.isEmpty(article.getImgPaths())) {
            String[] imgs = article.getImgPaths().split(",");
            setBanner(Arrays.asList(imgs));
        }
        // Defaults are reset first, then each form overrides them. fl swaps the date for the intro
        // text and hides the recommendations; gn fills the numbered spot route; news hides the
        // banner and recommendations and adds the toponymy field after the date; jd only hides the
        // location button.
        tvCreatTime.setVisibility(View.VISIBLE);
        tvinfo.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String form = bundle.getString("form");
            if ("fl".equals(form)) {

                tvCreatTime.setVisibility(View.INVISIBLE);
                tvinfo.setVisibility(View.VISIBLE);
                tvinfo.setText(article.getIntro());
                btnLocation.setVisibility(View.INVISIBLE);
                layoutTjian.setVisibility(View.GONE);

            } else if ("gn".equals(form)) {

                setContent(data.getSpotList());
                btnLocation.setVisibility(View.INVISIBLE);
                layoutHongyajingdian.setVisibility(View.VISIBLE);


            } else if ("news".equals(form)) {
                btnLocation.setVisibility(View.INVISIBLE);
                banerView.setVisibility(View.GONE);
                layoutTjian.setVisibility(View.GONE);
                tvCreatTime.setText("创建 " + article.getCreateTime().split(" ")[0] + " by " + article.getToponymy());
            } else if ("jd".equals(form)) {
                btnLocation.setVisibility(View.INVISIBLE);

            }
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply stops the loading indicator started in getMlihyInfo and ends a
            // pull-to-refresh after a 2000 ms delay.
            stopLoading();
            // Concatenating with an empty string turns a null obj, as sent for error and
            // no-network messages, into the text "null" instead of throwing.
            String result = "" + msg.obj;
            refreshLayout.finishRefresh(2000);
            switch (msg.what) {
                case Constants.CODE_OK://数据返回
                    LogUtil.e("魅力洪雅", result);
                    // An empty body only clears the loading and refresh state; the page content
                    // stays as it was.
                    if (!TextUtils.isEmpty(result)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HttpResult<DetailsinfoBean>>() {
                        }.getType();
                        HttpResult<DetailsinfoBean> info;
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
                        } else
                            ToastUtils.showToast(info.getMsg(), 100);
                    }
                    break;
                case Constants.CODE_NONET://没有网络
                    ToastUtils.showToast("世界最远的距离就是没有网", 100);
                    break;
                case Constants.CODE_ERROR:
                    // After a failure the banner falls back to the three placeholder pages from
                    // initImg.
                    setBanner(initImg());
                    ToastUtils.showToast("网络连接超时", 100);
                    break;
            }

        }
    };
    /**
     * Banner page holder: createView inflates one item view and keeps its image view, which onBind
     * then fills, so createView must run first for each holder.
     */
    private class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            FrameLayout root = view.findViewById(R.id.root);
            mImageView = view.findViewById(R.id.remote_item_image);
            // Margins of 5 dp on each side are applied to the root, using a copy of the image
            // view's layout params as the starting point.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mImageView.getLayoutParams());
            params.leftMargin = DisplayUtil.dip2px(DetailsActivity.this, 5);
            params.rightMargin = DisplayUtil.dip2px(DetailsActivity.this, 5);
            root.setLayoutParams(params);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // Server image paths (uploadFile) are server-relative, the same as the recommendation
            // covers; the local placeholders from initImg are used as they are. ic_stub is shown
            // while an image loads.
            String imageUrl = data.contains("uploadFile") ? "http://203.0.113.10:8088/travel_hy/" + data : data;
            GlideImageLoadUtils.showImageViewToRound(DetailsActivity.this, R.drawable.ic_stub, imageUrl, mImageView);
        }
    }

    /**
     * Sends a GET whose single parameter is id set to the current id field. Each of the three
     * callbacks becomes a message for the handler: CODE_OK carries the response body, while
     * CODE_ERROR and CODE_NONET carry none.
     */
    private void getMlihyInfo() {
        startLoading();
        String[] keypass = {"id"};
        String[] valuepass = {id};
        HttpConnectUtil.sendGet("http://203.0.113.10:8088/travel_hy/articleAppApi/getArticleInfo.app",keypass, valuepass,new HttpConnectUtil.HttpCallbackListener(){

            @Override
            public void onSuccess(String result) {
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
