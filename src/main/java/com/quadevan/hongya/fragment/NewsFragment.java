/*
 * Shows a paged list of related-news articles under a header that holds a horizontal list of the
 * response's top items. getListInfo requests the current pageIndex with the "xgxw" info type and
 * posts the outcome to handler. The handler appends to or replaces datas and refreshes both
 * adapters. The refresh and load-more listeners set isRefresh and pageIndex before each request,
 * and the handler rolls them back on failure. The host must be NewsActivity, because initData
 * casts the activity to get its view pager.
 */
package com.quadevan.hongya.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.hongya.DetailsActivity;
import com.quadevan.hongya.NewsActivity;
import com.quadevan.hongya.R;
import com.quadevan.hongya.bean.HongyaListBean;
import com.yu.base.BaseFrament;
import com.yu.base.CommonAdapter;
import com.yu.base.HttpResult;
import com.yu.base.ViewHolder;
import com.yu.info.Constants;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;
import com.yu.view.HorizontalListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:相关新闻
 */

public class NewsFragment extends BaseFrament {

    @BindView(R.id.lv_news_list)
    ListView lvNewsList;
    /**
     * Horizontal list inside the header, found in findViewByLayout rather than bound by
     * annotation.
     */
    HorizontalListView lvTuijianList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private View view;
    private NewsAdapter adapter;
    private TopListAdapter topAdapter;

    private String typeId = "xwzx";
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * isRefresh makes the next successful page replace datas; isNonum is set when a page comes
     * back short and blocks further load-more requests.
     */
    private boolean isRefresh = false, isNonum = false;
    /**
     * Replaced by each successful response; the horizontal list's click reads it by position, with
     * no header offset.
     */
    private List<HongyaListBean.ListData> topList = new ArrayList<>();
    /**
     * Rows loaded so far; adapter shares this list and is refreshed with it after each page.
     */
    private List<HongyaListBean.ListData> datas = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            stopLoading();
            String message = msg.obj + "";
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadmore(2000);
            // A failed request loaded no page: a failed refresh keeps the old rows, and pageIndex goes
            // back to the last page they hold, so the next load-more asks for the failed page again.
            if (msg.what != Constants.CODE_OK) {
                isRefresh = false;
                // With 60 rows and pageSize 20 this gives (60 + 19) / 20 = 3, so a failed
                // load-more of page 4 is asked for again next time; with no rows it gives 0, and
                // the next load-more asks for page 1.
                pageIndex = (datas.size() + pageSize - 1) / pageSize;
            }
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("相关新闻", message);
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
                        // A parse failure leaves info null; re-posting CODE_ERROR makes the
                        // rollback and the timeout toast run on a second pass through this
                        // handler.
                        if (info == null) {
                            // An answer that is no JSON (an error page, "null") fails like an error.
                            sendEmptyMessage(Constants.CODE_ERROR);
                        } else if ("1".equals(info.getState())) {
                            if (info.getData() != null) {
                                // Old rows are dropped only when a refresh's page arrives, so a
                                // failed refresh leaves them on screen.
                                if (isRefresh) {
                                    datas.clear();
                                    isRefresh = false;
                                    isNonum = false;
                                }
                                // Fewer rows than pageSize marks the last page: 19 of 20 sets
                                // isNonum, while a full 20 lets load-more ask again.
                                if (info.getData().getList().size() < pageSize) {
                                    isNonum = true;
                                }
                                if (info.getData() != null && info.getData().getList().size() > 0) {
                                    datas.addAll(info.getData().getList());
                                }

                                topList = info.getData().getTopList();
                                // Each successful page, load-more included, replaces the
                                // horizontal list's data with the response's top list.
                                topAdapter.refreshData(topList);
                                adapter.refreshData(datas);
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
        // The header is inflated here and kept in fields, so initData can add it to the list.
        view = getLayoutInflater().inflate(R.layout.layout_news_top, null);
        lvTuijianList = view.findViewById(R.id.lv_tuijian_list);
        return R.layout.layout_xguan_new;
    }



    @Override
    public void initData() {
        super.initData();
        // The header is added before setAdapter and takes position 0, so rows start at position 1.
        lvNewsList.addHeaderView(view);
        topAdapter = new TopListAdapter(getActivity(), topList, R.layout.item_layout_topjindian);
        lvTuijianList.setAdapter(topAdapter);
        // Passes the host's view pager to the horizontal list; the cast fails if the host is not
        // NewsActivity.
        lvTuijianList.setViewPager(((NewsActivity)getActivity()).getViewpage());

        adapter = new NewsAdapter(getActivity(), datas, R.layout.item_layout_news);
        lvNewsList.setAdapter(adapter);
        getListInfo();
    }

    @Override
    public void addListener() {
        super.addListener();
        lvTuijianList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("form", "news");
                // There is no header offset here, so position i maps straight to topList[i].
                bundle.putString("id", topList.get(i).getId());
                mystartActivity(DetailsActivity.class, bundle);
            }
        });
        lvNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header, which opens nothing.
                if (i == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("form", "news");
                // The header at position 0 shifts rows by one: i = 1 opens datas.get(0).
                bundle.putString("id", datas.get(i - 1).getId());
                mystartActivity(DetailsActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // datas is cleared only when the handler receives the new first page.
                isRefresh = true;
                pageIndex = 1;
                getListInfo();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short page nothing is requested, and the animation just ends.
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
     * Binds an article row with picture, title, intro, creation text and read count.
     */
    private class NewsAdapter extends CommonAdapter<HongyaListBean.ListData> {

        public NewsAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HongyaListBean.ListData s) {
            holder.setImageByUrl(R.id.iv_gnue_pic, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
            holder.setText(R.id.tv_gnue_name, s.getTitle());
            holder.setText(R.id.tv_gnue_content, s.getIntro());
            // Keeps createTime up to its first space; a value without a space is shown whole.
            holder.setText(R.id.tv_gnue_creat, "创建 " + s.getCreateTime().split(" ")[0]);
            holder.setText(R.id.tv_gnue_looknum, "浏览量 " + s.getReadNum());
        }
    }

    /**
     * Binds a top item in the horizontal list: title, creation text, "人阅读" read count and picture.
     */
    private class TopListAdapter extends CommonAdapter<HongyaListBean.ListData> {

        public TopListAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HongyaListBean.ListData s) {
            holder.setText(R.id.tv_jd_name, s.getTitle());
            holder.setText(R.id.tv_jd_creat, "创建 " + s.getCreateTime().split(" ")[0]);
            holder.setText(R.id.tv_jd_readnum, s.getReadNum() + "人阅读");
            holder.setImageByUrl(R.id.iv_jd_pic, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
        }
    }

    /**
     * Sends the GET for pageIndex with the "xgxw" info type; success carries the body as obj,
     * while error and no-network send only their code.
     */
    private void getListInfo() {
        startLoading();
        final String[] keypass = {"typeId", "pageIndex", "pageSize", "infoType"};
        final String[] valuepass = {typeId, pageIndex + "", pageSize + "", "xgxw"};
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
