package com.yu.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.yu.utils.ScreenUtil;

/**
 * Sets the content from findViewByLayout(), binds views, then runs initView, initData and
 * addListener in that order, as BaseFrament does for fragments. BaseFragmentActivity reuses all of
 * it.
 */
public abstract class BaseActivity extends FragmentActivity {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        setContentView(findViewByLayout());
        // Binding comes before the hooks so the @BindView fields are already set when initView and
        // initData read them.
        ButterKnife.bind(this);
        initView();
        initData();
        addListener();
    }

    public abstract int findViewByLayout();

    public void initView() {
    }

    public void initData() {
    }

    public void addListener() {
    }

    public void startLoading() {
        loadingDialog.startLoading();
    }

    public void stopLoading() {
        loadingDialog.stopLoading();
    }

    protected void mystartActivity(Class<?> cls) {
        mystartActivity(cls, null);
    }

    protected void mystartActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * android 4.4 以上沉浸式效果
     *
     * @param view 标题栏, 下移一个状态栏的高度
     */
    public void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 设置透明状态栏, 内容延伸到状态栏下面
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 给标题栏一个和状态栏一样高的 paddingTop, 避免状态栏与内容重叠
            view.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * The screens have no swipe-back gesture, so there is nothing to turn on or off; every screen
     * passes false.
     */
    public void setSwipeBackEnable(boolean enable) {
    }
}
