/*
 * Shows a grid of articles for the typeId given in the launch extras, with a header that holds a
 * horizontal list of the answer's top items. initData wires both adapters and getListInfo fetches
 * page 1; pull-to-refresh resets pageIndex to 1, and load-more moves to the next page until a
 * short page sets isNonum. HTTP callbacks become Messages to handler, which parses the JSON,
 * replaces or extends listDatas, and hands the new top list and the grid rows to their adapters.
 * Tapping either list opens DetailsActivity with "form" set to "jd" and the item's id.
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
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.ToastUtils;
import com.yu.view.GridViewWithHeaderAndFooter;
import com.yu.view.HorizontalListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/****
 * 	洪雅景点
 *
 */
public class HongyaJindianActivity extends BaseActivity {

	@BindView(R.id.title)
	BaseTitleBar title;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.gv_jindian_list)
	GridViewWithHeaderAndFooter gvJindianList;
	/**
	 * Lives inside the header view inflated in findViewByLayout, which is where it is looked up.
	 */
	private HorizontalListView lvTuijianList;
    private View view;

	/**
	 * Same paging state as the list screen: pageIndex is the 1-based page requested next,
	 * isRefresh makes the next answer replace the rows, and isNonum stops load-more after a page
	 * shorter than pageSize.
	 */
	private String typeId = "";
	private int pageIndex = 1;
	private int pageSize = 20;
	private boolean isRefresh;
	private boolean isNonum;

	/**
	 * topList is replaced with a new list by each successful answer, while listDatas is kept and
	 * cleared or extended in place.
	 */
	private List<HongyaListBean.ListData> topList = new ArrayList<>();
	private List<HongyaListBean.ListData> listDatas = new ArrayList<>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			stopLoading();
			String message = msg.obj + "";
			refreshLayout.finishRefresh(2000);
			refreshLayout.finishLoadmore(2000);
			// A failed request loaded no page: a failed refresh keeps the old rows, and pageIndex goes
			// back to the last page they hold, so the next load-more asks for the failed page again.
			if (msg.what != Constants.CODE_OK) {
				isRefresh = false;
				// Example: 30 rows with pageSize 20 give (30 + 19) / 20 = 2, so the failed page 3
				// is requested again on the next load-more.
				pageIndex = (listDatas.size() + pageSize - 1) / pageSize;
			}
			switch (msg.what) {
				case Constants.CODE_OK:
					LogUtil.e("洪雅景点", message);
					if (!TextUtils.isEmpty(message)) {
						Gson gson = new Gson();
						Type type = new TypeToken<HttpResult<HongyaListBean>>(){}.getType();
						HttpResult<HongyaListBean> info;
						try {
							info = gson.fromJson(message, type);
						} catch (JsonParseException e) {
							info = null;
						}
						// A CODE_ERROR posted from here comes back through handleMessage, where it
						// resets paging and shows the timeout toast.
						if (info == null) {
							// An answer that is no JSON (an error page, "null") fails like an error.
							sendEmptyMessage(Constants.CODE_ERROR);
						} else if ("1".equals(info.getState())) {
							if(info.getData()!=null){
								if(isRefresh){
									listDatas.clear();
									isRefresh=false;
									isNonum=false;
								}
								// A page shorter than pageSize, such as 12 of 20 items, marks the
								// end; after that only a refresh clears isNonum.
								if(info.getData().getList().size()<pageSize){
									isNonum=true;
								}
								if (info.getData() != null && info.getData().getList().size() > 0) {
									listDatas.addAll(info.getData().getList());
								}
								topList=info.getData().getTopList();
                                // topList now refers to a new list, so the adapter is given it
                                // here instead of the list it was built with.
                                topAdapter.refreshData(topList);
								listDataAdapter.refreshData(listDatas);
							}
						} else {
							// The server's msg is shown when state is not "1"; the rows and paging
							// are left as they were.
							ToastUtils.showToast(info.getMsg(),100);
						}
					}
					break;
				case Constants.CODE_ERROR:
					ToastUtils.showToast("网络连接超时",100);
					break;
				case Constants.CODE_NONET:
					ToastUtils.showToast("世界最远的距离就是没有网",100);
					break;
			}
		}
	};
	private TopListAdapter topAdapter;
	private ListDataAdapter listDataAdapter;

	@Override
	public int findViewByLayout() {
		// The header is inflated with no parent because the grid adds it as a header view in
		// initData.
		view = getLayoutInflater().inflate(R.layout.layout_jindian_top,null);
		lvTuijianList = view.findViewById(R.id.lv_tuijian_list);
        return R.layout.activity_layout_hongyajindian;
    }

	@Override
	public void initData() {
		super.initData();
		title.setTitle("洪雅景点");
		setSwipeBackEnable(false);
		setImmerseLayout(title.layout_title);
		// The header is added before either adapter is set on the grid.
		gvJindianList.addHeaderView(view);
		topAdapter = new TopListAdapter(this, topList, R.layout.item_layout_topjindian);
		lvTuijianList.setAdapter(topAdapter);
		listDataAdapter = new ListDataAdapter(this, topList, R.layout.item_girdview);
		gvJindianList.setAdapter(listDataAdapter);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// Without a "typeId" extra the request sends an empty typeId.
			typeId = bundle.getString("typeId","");
		}
        getListInfo();
    }

	@Override
	public void addListener() {
		super.addListener();
		lvTuijianList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("form","jd");
				// The horizontal list is not part of the grid, so its position indexes topList
				// directly.
				bundle.putString("id",topList.get(position).getId());
				mystartActivity(DetailsActivity.class,bundle);
			}
		});
		gvJindianList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				bundle.putString("form","jd");
				bundle.putString("id",listDatas.get(position).getId());
				mystartActivity(DetailsActivity.class,bundle);
			}
		});
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// listDatas keeps its rows until the refresh answer arrives and handleMessage
				// clears them.
				isRefresh = true;
				pageIndex = 1;
				getListInfo();
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// Once isNonum is set, pulling only closes the load-more indicator and no request
				// is sent.
				if(!isNonum){
					pageIndex=pageIndex+1;
					getListInfo();
				}else{
					refreshlayout.finishLoadmore(2000);
				}
			}
		});
    }

	@OnClick({R.id.btn_title_left})
	public void myClick(View view) {
		switch (view.getId()) {
			case R.id.btn_title_left:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	/**
	 * 获取列表
	 */
	private void getListInfo() {
		// The key and value arrays are matched by index; pageIndex and pageSize are sent as
		// decimal strings.
		startLoading();
		String[] keypass = new String[]{"typeId", "pageIndex", "pageSize"};
		String[] valuepass = new String[]{typeId, pageIndex+"", pageSize+""};
		String url = "http://203.0.113.10:8088/travel_hy/articleAppApi/getArticleList.app";
		HttpConnectUtil.sendGet(url, keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
			@Override
			public void onSuccess(String result) {
				// Posting to handler moves the parsing and the adapter updates onto the main
				// thread, where handler was created with the activity.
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

	private class TopListAdapter extends CommonAdapter<HongyaListBean.ListData> {

		public TopListAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, HongyaListBean.ListData s) {
			holder.setText(R.id.tv_jd_name,s.getTitle());
			// Only the text of createTime before its first space is shown after the "创建" label.
			holder.setText(R.id.tv_jd_creat,"创建 " +s.getCreateTime().split(" ")[0]);
			holder.setText(R.id.tv_jd_readnum,s.getReadNum() + "人阅读");
			holder.setImageByUrl(R.id.iv_jd_pic,"http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
		}
	}

	private class ListDataAdapter extends CommonAdapter<HongyaListBean.ListData> {

		public ListDataAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, HongyaListBean.ListData s) {
			// Each cell's image URL is the server base path followed by the item's headImg value.
			holder.setImageByUrl(R.id.img_pic, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
			holder.setText(R.id.tv_title, s.getTitle());
		}
	}

}
