/*
 * Shows a paged list of articles fetched from a server, with a header whose banner carousel shows
 * the response's top items. getListInfo sends a GET for the current pageIndex, and its callbacks
 * post the outcome to handler. The handler parses it, appends to or replaces datas, and rebuilds
 * the banner from topList. The refresh and load-more listeners set isRefresh and pageIndex before
 * each request, and the handler resets them on failure, so those fields are shared by both sides.
 * findViewByLayout must run before initData, because initData adds the header view that
 * findViewByLayout inflates.
 */
package com.quadevan.hongya.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.hongya.DetailsActivity;
import com.quadevan.hongya.R;
import com.quadevan.hongya.bean.HongyaListBean;
import com.yu.base.BaseFrament;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:最新活动
 */

public class ActivityFragment extends BaseFrament {
    @BindView(R.id.lv_activity_list)
    ListView lvActivityList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Banner inside the header view; it is found in findViewByLayout, not bound by annotation.
     */
    MZBannerView banerView;
    private View view;
    private ActivityAdapter adapter;

    private String typeId = "xwzx";
    /**
     * 1-based page number sent with each request; load-more raises it before sending, and the
     * handler lowers it again when a request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * isRefresh makes the pending response replace datas rather than extend it; isNonum is set
     * once a page comes back short and stops further load-more requests.
     */
    private boolean isRefresh = false, isNonum = false;
    /**
     * Replaced by the top list of each successful response; the banner click reads it by page
     * position.
     */
    private List<HongyaListBean.ListData> topList = new ArrayList<>();
    /**
     * All rows loaded so far, in page order; the adapter is built on this same list and is
     * refreshed with it after each page.
     */
    private List<HongyaListBean.ListData> datas = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            stopLoading();
            // Failure messages carry no obj, so message becomes the text "null" for them; only the
            // CODE_OK branch reads it.
            String message = msg.obj + "";
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadmore(2000);
            // A failed request loaded no page: a failed refresh keeps the old rows, and pageIndex goes
            // back to the last page they hold, so the next load-more asks for the failed page again.
            if (msg.what != Constants.CODE_OK) {
                isRefresh = false;
                // Worked number: with 40 rows and pageSize 20, (40 + 19) / 20 gives 2, so the next
                // load-more asks for page 3 again; with no rows it gives 0, so the next load-more
                // asks for page 1.
                pageIndex = (datas.size() + pageSize - 1) / pageSize;
            }
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("最新活动", message);
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HttpResult<HongyaListBean>>() {
                        }.getType();
                        HttpResult<HongyaListBean> info;
                        try {
                            info = gson.fromJson(message, type);
                        } catch (JsonParseException e) {
                            info = null;
                        }
                        // The message is re-posted to this same handler, so the rollback above and
                        // the timeout toast run on that second pass.
                        if (info == null) {
                            // An answer that is no JSON (an error page, "null") fails like an error.
                            sendEmptyMessage(Constants.CODE_ERROR);
                        } else if ("1".equals(info.getState())) {
                            if (info.getData() != null) {
                                // Rows are cleared only once a refresh's page has arrived, so the
                                // old list stays visible while the refresh runs.
                                if (isRefresh) {
                                    datas.clear();
                                    isRefresh = false;
                                    isNonum = false;
                                }
                                // A page shorter than pageSize is taken as the last one: with
                                // pageSize 20, a page of 12 rows sets isNonum, while a full 20
                                // leaves it off so one more request follows.
                                if (info.getData().getList().size() < pageSize) {
                                    isNonum = true;
                                }
                                if (info.getData() != null && info.getData().getList().size() > 0) {
                                    datas.addAll(info.getData().getList());
                                }

                                topList = info.getData().getTopList();
                                adapter.refreshData(datas);
                                // The banner is rebuilt from the top list on every successful
                                // page, load-more pages included.
                                setBanner(topList);
                            }
                        } else {
                            ToastUtils.showToast(info.getMsg(), 100);
                        }
                    }

                    break;
                case Constants.CODE_ERROR:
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

    @Override
    public int findViewByLayout() {
        // Inflated with no parent and kept in fields, together with its banner, for initData to
        // attach.
        view = getLayoutInflater().inflate(R.layout.layout_activity_top, null);
        banerView = view.findViewById(R.id.baner_view);
        return R.layout.layout_new_activity;
    }

    @Override
    public void initData() {
        super.initData();
        // Added before setAdapter, as older ListView versions require for header views; the header
        // then takes position 0 and shifts every row down by one.
        lvActivityList.addHeaderView(view);
        // The auto-turn delay is 3000 and the page animation length is 1000; the indicator is
        // hidden, so its right alignment only matters if it is shown.
        banerView.setDelayedTime(3000);
        banerView.setIndicatorVisible(false);
        banerView.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT);
        banerView.setDuration(1000);

        adapter = new ActivityAdapter(getActivity(), datas, R.layout.item_layout_news);
        lvActivityList.setAdapter(adapter);
        getListInfo();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void addListener() {
        super.addListener();
        banerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("form", "news");
                // Position indexes topList as last replaced, which is the list the banner pages
                // were built from.
                bundle.putString("id", topList.get(position).getId());
                mystartActivity(DetailsActivity.class, bundle);
            }
        });
        lvActivityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header, which opens nothing.
                if (i == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("form", "news");
                // Row i maps to datas[i - 1] because of the header: tapping the first row gives i
                // = 1 and opens datas.get(0).
                bundle.putString("id", datas.get(i - 1).getId());
                mystartActivity(DetailsActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // datas is not cleared here; the handler clears it when the page-1 response
                // arrives, or keeps it if the request fails.
                isRefresh = true;
                pageIndex = 1;
                getListInfo();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short page no request is sent, and the load-more animation is just
                // ended.
                if (!isNonum) {
                    pageIndex++;
                    getListInfo();
                } else {
                    refreshlayout.finishLoadmore(2000);
                }
            }
        });
    }

    /**
     * Builds three entries that all point at the same local drawable, each written as
     * Constants.LOAD_DRA followed by the resource id.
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
     * Replaces the banner pages with imgs, using one BannerViewHolder per page, and starts the
     * carousel.
     */
    private void setBanner(List<HongyaListBean.ListData> imgs) {
        banerView.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banerView.start();
        // With three or more pages the view pager moves to item 1; with two or fewer it stays
        // where setPages left it.
        if (imgs.size() > 2) {
            banerView.getViewPager().setCurrentItem(1);
        }
    }

    /**
     * Page view for one top item: an image with 5 dp side margins and its title shown
     * left-aligned.
     */
    private class BannerViewHolder implements MZViewHolder<HongyaListBean.ListData> {
        private ImageView mImageView;
        private TextView tv_name;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
            FrameLayout root = view.findViewById(R.id.root);
            mImageView = view.findViewById(R.id.remote_item_image);
            tv_name = view.findViewById(R.id.tv_name);
            // The margins go on a copy of the image's layout params, which is applied to the root,
            // so the image's own params stay unchanged.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mImageView.getLayoutParams());
            params.leftMargin = DisplayUtil.dip2px(getActivity(), 5);
            params.rightMargin = DisplayUtil.dip2px(getActivity(), 5);
            root.setLayoutParams(params);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setGravity(Gravity.LEFT);
            return view;
        }

        @Override
        public void onBind(Context context, int i, HongyaListBean.ListData data) {
            // 数据绑定
            tv_name.setText(data.getTitle());
            // The image path is the server address plus headImg, loaded rounded, with ic_stub as
            // the placeholder.
            GlideImageLoadUtils.showImageViewToRound(getActivity(), R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + data.getHeadImg(), mImageView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's automatic paging once the fragment is destroyed.
        banerView.pause();
    }

    /**
     * Binds one article row: picture, title, intro, creation text and read count.
     */
    private class ActivityAdapter extends CommonAdapter<HongyaListBean.ListData> {

        public ActivityAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HongyaListBean.ListData s) {
            holder.setImageByUrl(R.id.iv_gnue_pic, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
            holder.setText(R.id.tv_gnue_name, s.getTitle());
            holder.setText(R.id.tv_gnue_content, s.getIntro());
            // Only the part of createTime before its first space is shown; a value with no space
            // is shown whole.
            holder.setText(R.id.tv_gnue_creat, "创建 " + s.getCreateTime().split(" ")[0]);
            holder.setText(R.id.tv_gnue_looknum, "浏览量 " + s.getReadNum());
        }
    }

    /**
     * Requests pageIndex with the "zxhd" info type; each of the three callback outcomes reaches
     * handler as a message with its code, and the loading indicator started here is stopped there.
     */
    private void getListInfo() {
        startLoading();
        final String[] keypass = {"typeId", "pageIndex", "pageSize", "infoType"};
        // The values are read now, so a pageIndex change after this call does not alter the
        // request in flight.
        final String[] valuepass = {typeId, pageIndex + "", pageSize + "", "zxhd"};
        HttpConnectUtil.sendGet("http://203.0.113.10:8088/travel_hy/articleAppApi/getArticleList.app", keypass, valuepass,
                new HttpConnectUtil.HttpCallbackListener() {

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
                }
        );
    }
}
