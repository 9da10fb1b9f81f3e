/*
 * Shows one type's articles as a paged list whose header holds a horizontal strip of top items and
 * an info text. getListInfo sends a GET with typeId, pageIndex and pageSize, and its callbacks
 * post a Message to handler, which parses the JSON into HttpResult<HongyaListBean> and updates
 * both adapters on the handler's thread. Pull-to-refresh resets pageIndex to 1 and sets isRefresh
 * so that the next good answer replaces the rows. Load-more raises pageIndex until a short page
 * sets isNonum. Tapping a row in either list opens DetailsActivity with that row's id.
 */
package com.quadevan.hongya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.hongya.bean.HongyaListBean;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.base.CommonAdapter;
import com.yu.base.HttpResult;
import com.yu.base.ViewHolder;
import com.yu.info.Constants;
import com.yu.utils.DisplayUtil;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;
import com.yu.view.HorizontalListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TecanActivity extends BaseActivity {

    @BindView(R.id.lv_type_list)
    ListView lvTypeList;
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as the typeId query value; it stays empty when the launching intent carries no extras
     * or no "typeId".
     */
    private String typeId="";
    HorizontalListView lvTuijianList;
    private TextView tv_info;
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True from a pull-to-refresh until its answer is handled, so that answer clears listDatas
     * before adding its rows.
     */
    private boolean isRefresh;//是否刷新
    /**
     * Set when a page returns fewer than pageSize rows; while it is set, load-more sends no
     * request. Only a successful refresh clears it.
     */
    private boolean isNonum;
    /**
     * Header layout, kept so that initData can add it to lvTypeList.
     */
    private View view;
    private List<HongyaListBean.ListData> topList = new ArrayList<>();
    private List<HongyaListBean.ListData> listDatas = new ArrayList<>();
    private TopListAdapter topAdapter;
    private ListDataAdapter listDataAdapter;

    @Override
    public int findViewByLayout() {
        // Inflated with no parent, so it is attached only when initData adds it as the list
        // header; lvTuijianList and tv_info live inside it.
        view = getLayoutInflater().inflate(R.layout.layout_tecan_top, null);
        lvTuijianList = view.findViewById(R.id.lv_tuijian_list);
        tv_info = view.findViewById(R.id.tv_info);
        return R.layout.activity_layout_tecan;
    }

    @Override
    public void initData() {
        super.initData();
        title.setTitle("");
        setSwipeBackEnable(false);
        setImmerseLayout(title.layout_title);
        topAdapter = new TopListAdapter(this, topList, R.layout.item_layout_tuijian);
        lvTuijianList.setAdapter(topAdapter);
        // The header goes in before setAdapter, which older Android versions require; it also
        // shifts every lvTypeList position by one.
        lvTypeList.addHeaderView(view);
        listDataAdapter = new ListDataAdapter(this, listDatas, R.layout.item_layout_type);
        lvTypeList.setAdapter(listDataAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            typeId = bundle.getString("typeId", "");
        }
        // The first load runs with pageIndex 1 and isRefresh false; listDatas starts empty, so
        // appending is enough.
        getListInfo();
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        lvTuijianList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("form","fl");
                // The horizontal strip has no header, so the position indexes topList directly.
                bundle.putString("id",topList.get(i).getId());
                mystartActivity(DetailsActivity.class,bundle);
            }
        });

        lvTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if(i-1>=0){
                    Bundle bundle = new Bundle();
                    bundle.putString("form","fl");
                    bundle.putString("id",listDatas.get(i-1).getId());
                    mystartActivity(DetailsActivity.class,bundle);
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The old rows stay on screen until the answer arrives; they are cleared in
                // handleMessage, not here.
                isRefresh = true;
                pageIndex = 1;
                getListInfo();
            }

        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // After a short page the layout only ends its load-more state, with no request and
                // no page change.
                if (!isNonum) {
                    pageIndex += 1;
                    getListInfo();
                } else {
                    refreshlayout.finishLoadmore(2000);
                }
            }

        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopLoading();
            // Concatenation turns a null obj into the text "null", which isEmpty does not catch
            // but Gson parses to null.
            String message = "" + msg.obj;
            refreshLayout.finishRefresh(2000);
            refreshLayout.finishLoadmore(2000);
            // A failed request loaded no page: a failed refresh keeps the old rows, and pageIndex goes
            // back to the last page they hold, so the next load-more asks for the failed page again.
            if (msg.what != Constants.CODE_OK) {
                isRefresh = false;
                // Example: 40 rows and pageSize 20 give (40 + 19) / 20 = 2, so a failed page 3 is
                // asked for again. With no rows the result is 0, and the next load-more asks for
                // page 1.
                pageIndex = (listDatas.size() + pageSize - 1) / pageSize;
            }
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("洪雅景点", message);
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
                        if (info == null) {
                            // An answer that is no JSON (an error page, "null") fails like an error.
                            sendEmptyMessage(Constants.CODE_ERROR);
                        } else if ("1".equals(info.getState())) {
                            if (info.getData() != null) {
                                // Rows are cleared only once a refresh answer succeeds, and
                                // isNonum is reset so that load-more works again on the new list.
                                if (isRefresh) {
                                    listDatas.clear();
                                    isRefresh = false;
                                    isNonum = false;
                                }
                                // Example: a page of 7 rows with pageSize 20 marks the end. A full
                                // page of 20 leaves load-more on, even if the next page turns out
                                // empty.
                                if (info.getData().getList().size() < pageSize) {
                                    isNonum = true;
                                }
                                if (info.getData() != null && info.getData().getList().size() > 0) {
                                    listDatas.addAll(info.getData().getList());
                                }
                                // Each answer replaces topList, so the strip shows the latest
                                // answer's top items rather than an accumulation.
                                topList=info.getData().getTopList();
                                topAdapter.refreshData(topList);
                                listDataAdapter.refreshData(listDatas);
                                tv_info.setText(info.getData().getInfo());
                            }
                        } else {
                            // A state other than "1" shows the server's msg text and leaves both
                            // lists unchanged.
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
            }

        }
    };

    private void getListInfo() {
        startLoading();
        // Keys and values are paired by index, so both arrays must keep the same order.
        String[] keypass = new String[]{"typeId", "pageIndex", "pageSize"};
        String[] valuepass = new String[]{typeId, "" + pageIndex, "" + pageSize};
        HttpConnectUtil.sendGet("http://203.0.113.10:8088/travel_hy/articleAppApi/getArticleList.app", keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // Each callback only posts a message; all parsing and view changes happen in
                // handleMessage.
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

    private class TopListAdapter extends CommonAdapter<HongyaListBean.ListData> {

        public TopListAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HongyaListBean.ListData s) {
            // The image address is the server base followed by the item's relative headImg path.
            holder.setImageByUrl(R.id.iv_pic, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
            holder.setText(R.id.tv_name, s.getTitle());

        }
    }

    private class ListDataAdapter extends CommonAdapter<HongyaListBean.ListData> {

        public ListDataAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HongyaListBean.ListData s) {
            FrameLayout root = (FrameLayout) holder.getView(R.id.layout_root);
            holder.setImageByUrl(R.id.iv_pic,"http://203.0.113.10:8088/travel_hy/"+s.getHeadImg());
            holder.setText(R.id.tv_name,s.getTitle());
            // Each bind copies the root's current size into new LinearLayout params and sets 15 dp
            // side margins, converted to pixels by DisplayUtil.dip2px.
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(root.getLayoutParams());
            params.leftMargin= DisplayUtil.dip2px(TecanActivity.this,15);
            params.rightMargin= DisplayUtil.dip2px(TecanActivity.this,15);
            root.setLayoutParams(params);
        }
    }
}
