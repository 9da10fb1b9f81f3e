package com.yu.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.hongya.R;

/**
 * The title bar of every screen: layout_title_bar with the back button btn_title_left, which the
 * screens bind with @OnClick, and the title text tv_bar_title.
 */
public class BaseTitleBar extends FrameLayout {
    /**
     * The bar's root, which the screens hand to setImmerseLayout.
     */
    public View layout_title;
    private ImageView btnTitleLeft;
    private TextView tvTitleLeft;
    private TextView tvBarTitle;

    public BaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this);
        layout_title = findViewById(R.id.layout_title);
        btnTitleLeft = findViewById(R.id.btn_title_left);
        tvTitleLeft = findViewById(R.id.tv_title_left);
        tvBarTitle = findViewById(R.id.tv_bar_title);
    }

    public void setTitle(String title) {
        tvBarTitle.setText(title);
    }

    public void setLeftLayoutVisibility(int visibility) {
        btnTitleLeft.setVisibility(visibility);
        // The word 返回 over the back button goes with it.
        tvTitleLeft.setVisibility(visibility);
    }
}
