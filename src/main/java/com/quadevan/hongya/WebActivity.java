/*
 * Shows one web page in a full-screen WebView. BaseActivity sets the activity_web layout and binds
 * the fields, then initData blanks the title, pads the title bar below a translucent status bar
 * and loads the URL passed in the intent.
 */
package com.quadevan.hongya;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;

/**
 * 网页：显示传入的链接（extra "context"）
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        super.initData();
        title.setTitle("");
        setSwipeBackEnable(false);
        setImmerseLayout(title.layout_title);
        webView.loadUrl(getIntent().getStringExtra("context"));
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        // Only the back button is bound here, and it goes back like the system back key.
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
