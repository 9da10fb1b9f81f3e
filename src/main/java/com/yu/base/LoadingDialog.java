package com.yu.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

/**
 * The ZLoadingDialog is configured once; startLoading shows a new dialog from it when none is shown.
 */
public class LoadingDialog {
    private Context context;
    private Dialog dialog;
    private ZLoadingDialog zDialog;

    public LoadingDialog(Context context) {
        this.context = context;
        zDialog = initLoading();
    }

    public ZLoadingDialog initLoading() {
        ZLoadingDialog zLoadingDialog = new ZLoadingDialog(context);
        zLoadingDialog
                .setLoadingBuilder(Z_TYPE.STAR_LOADING)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("拼命加载中...");
        return zLoadingDialog;
    }

    public void startLoading() {
        // A dialog still shown for an earlier request is kept, not covered by a second one that
        // stopLoading would then leave behind.
        if (zDialog!=null && (dialog == null || !dialog.isShowing())) {
            dialog = zDialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void stopLoading() {
        // Calling stopLoading before any startLoading does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
