package com.yu.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.hongya.R;
import com.yu.imageload.GlideImageLoadUtils;

/**
 * One row of a CommonAdapter: the inflated item layout, kept as the row's tag, with its views
 * looked up once by id.
 */
public class ViewHolder {
    private final Context context;
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    /**
     * ic_stub shows until the image arrives, and stays when it does not.
     */
    public void setImageByUrl(int viewId, String url) {
        GlideImageLoadUtils.showImageView(context, R.drawable.ic_stub, url, (ImageView) getView(viewId));
    }
}
