/*
 * Shows a grid of recommendation items and opens an item's details when it is tapped. The starting
 * list comes from the fragment's "list" argument. Later lists are pushed by the host
 * HongyaMainNewActivity through its refresh listener, which replaces datas and refreshes the
 * adapter. The host must be that activity, because addListener casts to it.
 */
package com.quadevan.hongya.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.quadevan.hongya.DetailsActivity;
import com.quadevan.hongya.HongyaMainNewActivity;
import com.quadevan.hongya.R;
import com.quadevan.hongya.adapter.ContentAdapter;
import com.quadevan.hongya.bean.HomeInfoBean;
import com.yu.base.BaseFrament;
import com.yu.utils.LogUtil;
import com.yu.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class SpotsFragment extends BaseFrament {

    private ContentAdapter adapter =null;
    /**
     * Replaced wholesale by the argument list and by each refresh; click lookups read whichever
     * list is current.
     */
    private List<HomeInfoBean.Recommend> datas = new ArrayList<>();
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    MyGridView gridView;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_girdview;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle  bundle = getArguments();
        // Without arguments no adapter is created, so the grid stays empty and later refreshes
        // only replace datas.
        if(bundle!=null){
             datas =(List<HomeInfoBean.Recommend>) bundle.getSerializable("list");
             adapter = new ContentAdapter(getActivity(), datas, R.layout.item_girdview);
             gridView.setAdapter(adapter);
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("form", "jd");
                // Grid positions map straight to datas, since the grid has no header.
                bundle.putString("id", datas.get(i).getId());
                mystartActivity(DetailsActivity.class, bundle);
            }
        });

        ((HongyaMainNewActivity)getActivity()).setOnRefreshUiListener2(new HongyaMainNewActivity.OnRefreshUiListener2() {
            @Override
            public void onRefresh2(Object obj) {
               // Objects that are not a List are ignored; a List is taken as recommendation items
               // without checking its elements.
               if (obj instanceof List){
                   datas =(List<HomeInfoBean.Recommend>) obj;
                   if (adapter !=null){
                       adapter.refreshData(datas);
                   }
                   LogUtil.e("刷新", datas.size()+"");
               }
            }
        });
    }


}
