package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/** Stand-in for the kongzue dialog library (not served by any registry): a plain Dialog showing a layout. */
public class CustomDialog {
    public boolean isDialogShown;
    private Dialog dialog;

    public interface BindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        CustomDialog cd = new CustomDialog();
        cd.dialog = new Dialog(context);
        cd.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cd.dialog.setOnDismissListener(d -> cd.isDialogShown = false);
        View root = LayoutInflater.from(context).inflate(layoutResId, null);
        if (bindView != null) bindView.onBind(cd, root);
        cd.dialog.setContentView(root);
        cd.dialog.show();
        cd.isDialogShown = true;
        return cd;
    }

    public void setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
    }

    public void doDismiss() {
        dialog.dismiss();
        isDialogShown = false;
    }
}
