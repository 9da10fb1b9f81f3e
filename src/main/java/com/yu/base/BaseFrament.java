/*
 * Base fragment that inflates the layout id a subclass returns and binds it with ButterKnife.
 * After binding, it calls the hooks initView, initData and addListener, always in that order. It
 * also reports visibility changes for lazy loading through onFragmentVisibleChange, using the
 * hasCreateView and isFragmentVisible flags that it shares between onCreateView and
 * setUserVisibleHint. The same class offers helpers that start activities, show a loading dialog
 * and make the status bar translucent. All of these helpers use the context captured in onCreate.
 */
package com.yu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.yu.utils.LogUtil;
import com.yu.utils.ScreenUtil;
import com.yu.utils.Wating;

public abstract class BaseFrament extends Fragment {
    /**
     * Set to the host activity in onCreate; it is null before onCreate, so the dialog and intent
     * helpers must not run earlier.
     */
    private Context context;
    private Wating wating = new Wating();
    private LoadingDialog loadingDialog;
    /**
     * Becomes true only once setUserVisibleHint runs while a view exists; onCreateView checks it
     * so it does not repeat a visible callback that has already been delivered.
     */
    private boolean hasCreateView;
    /**
     * Tracks the last reported state, so a hidden callback is sent only after a visible one.
     */
    private boolean isFragmentVisible;
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        loadingDialog = new LoadingDialog(context);
        initVariable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass returns 0 to have no layout; the default Fragment implementation then
        // supplies the view, and the view field stays null.
        if (findViewByLayout()!=0) {
            view = inflater.inflate(findViewByLayout(), null);
            // Binding happens before the hooks, so @BindView fields are non-null inside initView,
            // initData and addListener.
            ButterKnife.bind(this, view);
            initView();
            initData();
            addListener();

            //如果提前调用setUserVisibleHint()在这里视频时onFragmentVisibleChange()
            // 并且必须是在view创建后调用(避免在view创建前复用时手动调用setUserVisibleHint()引起空指针)
            if (!hasCreateView && getUserVisibleHint()) {
                // Example: the hint is set to true before the view exists; setUserVisibleHint
                // returns early and hasCreateView stays false, so the visible callback is
                // delivered here instead.
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
            return view;
        }
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    /**
     * Reset on every onCreate, so a recreated fragment starts with no visibility history.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    @Override
    public View getView(){
        // Returns the view this class inflated, not the one held by the Fragment superclass.
        return view;
    }

    /**
     * 实现Fragment数据的缓加载
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.e("BaseFrament","setUserVisibleHint() -> isVisibleToUser: "+isVisibleToUser);
        // Before the view exists, only the hint is recorded; the callback is delayed until
        // onCreateView.
        if (view == null) {
            return;
        }

        hasCreateView = true;

        if (isVisibleToUser) {
            // A true hint fires on every call, even when the fragment is already marked visible.
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    public void initView() {
    }

    /**
     * Return a layout resource id, or 0 for no layout.
     */
    public abstract int findViewByLayout();

    public void initData() {
    }

    public void addListener() {
    }

    public void startLoading() {
        // Requires onCreate to have run, since the dialog is built there.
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
        intent.setClass(context, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void mystartActivityForResult(Class<?> cls, int requestCode) {
        mystartActivityForResult(cls, null, requestCode);
    }

    protected void mystartActivityForResult(Class<?> cls, Bundle bundle,
                                            int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // Calling the Fragment's own startActivityForResult routes the result back to this
        // fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /*****
     * Intent.ACTION_CALL开启拨号界面，若不加电话号码，则会到拨号界面
     * 加了电话号码后，松开手指后便会拨出相应的号码（或者Intent.ACTION_DIAL)
     *
     * @param action
     * @param uri
     */
    protected void mystartActivity(String action, Uri uri) {
        // An implicit intent; startActivity throws ActivityNotFoundException if no app handles the
        // action and uri.
        Intent intent = new Intent(action, uri);
        startActivity(intent);
    }

    /**********************************          自定义方法        ***************************/
    /**
     * android 4.4 以上沉浸式效果
     *
     * @param view
     */
    public void setImmerseLayout(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            // Assumes the context is an Activity, which holds because onCreate stores
            // getActivity().
            Window window = ((Activity) context).getWindow();
            // 设置透明状态栏,这样才能让 ContentView 向上,这个设置要在 setContentView 之前调用
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 获取系统的状态栏高度
            int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
            // 给 xx_content_ll 设置一个大小和系统状态栏一样高的 paddingTop, 让内容整体下移一个状态栏高度的距离,
            // 避免状态栏与内容重叠
            view.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    //设置透明状态栏
    public void setImmerseLayout() {
        // Sets the same flag as the overload above but adds no padding, so content can sit under
        // the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Fragment状态变化回调
     *
     * @param isVisible
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only logs by default; subclasses override it to load data lazily.
        LogUtil.e("BaseFrament","onFragmentVisibleChange -> isVisible: "+isVisible);
    }
}
