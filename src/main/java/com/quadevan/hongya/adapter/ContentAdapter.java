/*
 * Binds each HomeInfoBean.Recommend to a row layout through CommonAdapter: the cover image goes to
 * img_pic and the title goes to tv_title.
 */
package com.quadevan.hongya.adapter;

import android.content.Context;

import com.quadevan.hongya.R;
import com.quadevan.hongya.bean.HomeInfoBean;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;

import java.util.List;

public class ContentAdapter extends CommonAdapter<HomeInfoBean.Recommend> {
    public ContentAdapter(Context context, List<HomeInfoBean.Recommend> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, HomeInfoBean.Recommend s) {
        // The image address is the server base followed by the item's relative cover path.
        holder.setImageByUrl(R.id.img_pic,"http://203.0.113.10:8088/travel_hy/"+s.getCover());
        holder.setText(R.id.tv_title,s.getTitle());
    }
}
