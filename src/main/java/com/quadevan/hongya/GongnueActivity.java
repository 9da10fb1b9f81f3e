/*
 * Shows a paged list of articles for the typeId given in the launch extras, with a header that
 * holds an auto-scrolling banner of the answer's top items and an info text. initData attaches the
 * header and adapter, then getListInfo fetches page 1; pull-to-refresh and load-more change
 * pageIndex and fetch again. Each HTTP callback becomes a Message to handler, which parses the
 * JSON and appends to or replaces datas, sets the banner from topList and fills the info text.
 * Taps on the banner or on a row open DetailsActivity with "form" set to "gn" and the item's id.
 */
package com.quadevan.hongya;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/****
 * 	洪雅攻略
 *
 */
public class GongnueActivity extends BaseActivity {

	@BindView(R.id.title)
	BaseTitleBar title;
	@BindView(R.id.lv_lygongnue_list)
	ListView lvLygongnueList;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
    /**
     * Header views, inflated in findViewByLayout; initData relies on them already being set when
     * it attaches the header and sets up the banner.
     */
    private View view;
    MZBannerView banerView;
    private TextView tv_info;

	/**
	 * Sent as the "typeId" query parameter; it stays empty when the launch extras carry none.
	 */
	private String typeId = "";
	/**
	 * 1-based number of the page requested next: refresh sets it to 1, load-more adds 1, and a
	 * failed answer recomputes it from the rows held.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	/**
	 * isRefresh makes the next successful answer replace the rows instead of appending to them.
	 * isNonum is set once a page comes back with fewer than pageSize items, and then load-more
	 * only closes its indicator.
	 */
	private boolean isRefresh;
	private boolean isNonum;

	/**
	 * Replaced by each successful answer's top list; the banner pages and banner taps both read
	 * it.
	 */
	private List<HongyaListBean.ListData> topList = new ArrayList<>();
	/**
	 * The same list object is handed to the adapter, so rows are changed here and then shown
	 * through adapter.refreshData.
	 */
	private List<HongyaListBean.ListData> datas = new ArrayList<>();
	private GongnueAdapter adapter;
	
	@Override
	public int findViewByLayout() {
		// Inflated with no parent because it is later added to the ListView as a header view.
		view = getLayoutInflater().inflate(R.layout.layout_gongnue_top,null);
		banerView = view.findViewById(R.id.baner_view);
        tv_info = view.findViewById(R.id.tv_info);
		return R.layout.activity_layout_gongnue;
	}

	@Override
	public void initData() {
		super.initData();
		title.setTitle("");
		setSwipeBackEnable(false);
		setImmerseLayout(title.layout_title);
		// The header is added before setAdapter, so the header takes position 0 and data rows
		// start at position 1.
		lvLygongnueList.addHeaderView(view);
		// 轮播图
		banerView.setDelayedTime(3000);
		banerView.addPageChangeLisnter(null);
		banerView.setIndicatorVisible(false);
		banerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
		banerView.setDuration(1000);
		adapter = new GongnueAdapter(this,datas,R.layout.item_layout_gongnue);
		lvLygongnueList.setAdapter(adapter);
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// A missing "typeId" key leaves the empty default.
			typeId = bundle.getString("typeId","");
		}
		getListInfo();
	}

	@Override
	public void addListener() {
		super.addListener();
		// 轮播图
		banerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
			@Override
			public void onPageClick(View view, int i) {
				Bundle bundle = new Bundle();
				bundle.putString("form","gn");
				// i indexes topList, which holds the same items that setBanner gave the banner as
				// pages.
				bundle.putString("id",topList.get(i).getId());
				mystartActivity(DetailsActivity.class,bundle);
			}
		});
		lvLygongnueList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The header has position 0, so row n maps to datas[n-1]; tapping the first row
				// gives position 1 and opens datas[0], and a tap on the header (position 0) does
				// nothing.
				if(position-1 >= 0){
					Bundle bundle = new Bundle();
					bundle.putString("form","gn");
					bundle.putString("id",datas.get(position-1).getId());
					mystartActivity(DetailsActivity.class,bundle);
				}
			}
		});
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// datas is not cleared here; the old rows stay on screen until the answer arrives
				// and handleMessage clears them.
				isRefresh = true;
				pageIndex = 1;
				getListInfo();
			}
		});
		refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout refreshlayout) {
				// For example, with pageSize 20 a page of 7 items sets isNonum, so later pulls do
				// not ask for another page.
				if(!isNonum){
					pageIndex=pageIndex+1;
					getListInfo();
				}else{
					refreshlayout.finishLoadmore(2000);
				}
			}
		});
	}

	private ArrayList<String> initImg(){
		ArrayList<String> mImageUrls = new ArrayList<>();
		// Each of the three entries is the same local banner drawable id appended to
		// Constants.LOAD_DRA.
		String mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
		mImageUrls.add(mImageUrl);
		mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
		mImageUrls.add(mImageUrl);
		mImageUrl = Constants.LOAD_DRA + R.drawable.icon_banner;
		mImageUrls.add(mImageUrl);
		return mImageUrls;
	}

	// 轮播图
	private void setBanner(List<HongyaListBean.ListData> imgs){
		banerView.setPages(imgs, new MZHolderCreator<BannerViewHolder>() {
			@Override
			public BannerViewHolder createViewHolder() {
				return new BannerViewHolder();
			}
		});
		banerView.start();
        // With three or more pages the banner starts on the second page (index 1); with one or two
        // it stays on the first.
        if(imgs.size()>2){
			banerView.getViewPager().setCurrentItem(1);
		}
    }

	private class BannerViewHolder implements MZViewHolder<HongyaListBean.ListData> {
		private ImageView mImageView;
		private TextView tv_name;
		@Override
		public View createView(Context context) {
			View view = LayoutInflater.from(context).inflate(R.layout.remote_banner_item, null);
			FrameLayout root = view.findViewById(R.id.root);
			mImageView = view.findViewById(R.id.remote_item_image);
			tv_name = view.findViewById(R.id.tv_name);
			// The copied layout params get 5 dp left and right margins and are applied to the root
			// frame, which spaces neighbouring banner pages apart.
			FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(mImageView.getLayoutParams());
			params.leftMargin = DisplayUtil.dip2px(GongnueActivity.this,5);
			params.rightMargin = DisplayUtil.dip2px(GongnueActivity.this,5);
			root.setLayoutParams(params);
			tv_name.setVisibility(View.VISIBLE);
			return view;
		}

		@Override
		public void onBind(Context context, int i, HongyaListBean.ListData s) {
			// 数据绑定
			tv_name.setText(s.getTitle());
            // The image path from the item is appended to the server's base URL, with
            // R.drawable.ic_stub passed in as the placeholder drawable.
            GlideImageLoadUtils.showImageViewToRound(GongnueActivity.this, R.drawable.ic_stub, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg(), mImageView);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		banerView.pause();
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
		// Each call requests one page; the three key and value arrays are matched by index, so
		// typeId, pageIndex and pageSize are sent as three query parameters.
		startLoading();
		String[] keypass = new String[]{"typeId", "pageIndex", "pageSize"};
		String[] valuepass = new String[]{typeId, pageIndex+"", pageSize+""};
		String url = "http://203.0.113.10:8088/travel_hy/articleAppApi/getArticleList.app";
		HttpConnectUtil.sendGet(url, keypass, valuepass, new HttpConnectUtil.HttpCallbackListener() {
			@Override
			public void onSuccess(String result) {
				// The callbacks only post Messages, so list, banner and toast work runs in handler
				// on the main thread, where the activity's field initializer created it.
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

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			stopLoading();
			// Error and no-network messages carry no obj, so message becomes the string "null" for
			// them, but only the CODE_OK branch reads it.
			String message = msg.obj + "";
			refreshLayout.finishRefresh(2000);
			refreshLayout.finishLoadmore(2000);
			// A failed request loaded no page: a failed refresh keeps the old rows, and pageIndex goes
			// back to the last page they hold, so the next load-more asks for the failed page again.
			if (msg.what != Constants.CODE_OK) {
				isRefresh = false;
				// Ceiling division over the rows held: 45 rows with pageSize 20 give (45 + 19) /
				// 20 = 3, so the next load-more asks for page 4 again; with no rows it gives 0,
				// and the next load-more asks for page 1.
				pageIndex = (datas.size() + pageSize - 1) / pageSize;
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
					// The re-posted CODE_ERROR passes through handleMessage again, so the page
					// reset and the timeout toast happen on that second pass.
					if (info == null) {
						// An answer that is no JSON (an error page, "null") fails like an error.
						sendEmptyMessage(Constants.CODE_ERROR);
					} else if ("1".equals(info.getState())) {
						if(info.getData()!=null){
							// Rows are cleared only once a refresh answer arrives, and clearing
							// resets isNonum so load-more works again after a short last page.
							if(isRefresh){
								datas.clear();
								isRefresh=false;
								isNonum=false;
							}
							if(info.getData().getList().size()<pageSize){
								isNonum=true;
							}
							if (info.getData() != null && info.getData().getList().size() > 0) {
								datas.addAll(info.getData().getList());
							}
							// The banner gets the new top list on every successful page, including
							// load-more pages.
							topList=info.getData().getTopList();
                            tv_info.setText(info.getData().getInfo());
							adapter.refreshData(datas);
							setBanner(topList);
						}
					} else {
						// A state other than "1" shows the server's msg and leaves the rows and
						// pageIndex unchanged.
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

	private class GongnueAdapter extends CommonAdapter<HongyaListBean.ListData> {

		public GongnueAdapter(Context context, List<HongyaListBean.ListData> datas, int layoutId) {
			super(context, datas, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, HongyaListBean.ListData s) {
			holder.setImageByUrl(R.id.iv_gnue_pic, "http://203.0.113.10:8088/travel_hy/" + s.getHeadImg());
			holder.setText(R.id.tv_gnue_name, s.getTitle());
			holder.setText(R.id.tv_gnue_content, s.getIntro());
			// Only the part of createTime before its first space is shown after the "创建" label.
			holder.setText(R.id.tv_gnue_creat,"创建 "+s.getCreateTime().split(" ")[0]);
			holder.setText(R.id.tv_gnue_looknum,"浏览量 "+s.getReadNum());
		}
	}
}
