package com.melvevia.murpayapp.Util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.melvevia.murpayapp.R;

/** The app's message dialogs. */
public class CustomAlertDialog {
    public interface DialogCallBack {
        void onPositiveClick();

        void onNegativeClick();
    }

    private final Activity mActivity;

    public CustomAlertDialog(Activity activity) {
        mActivity = activity;
    }

    /** A device check failed: the message is shown and OK closes the screen. */
    public void showSimErrorDialog(String msg) {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.attention)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> mActivity.finish())
                .show();
    }

    public void showVpnEnableDialog() {
        showSimErrorDialog(mActivity.getString(R.string.vpn_error_msg));
    }

    /** Asks to confirm msg: the positive button reads title; cancelable adds a Cancel button. */
    public void WarningWithCallBack(String msg, String title, boolean cancelable, DialogCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.attention)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(title, (dialog, which) -> callBack.onPositiveClick());
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.onNegativeClick());
        }
        builder.show();
    }

    /** A transfer the bank has taken but not yet settled: its details, then Report or Close. */
    public void DmtPendingDialog(String msg, boolean isPayout, String detailText, DialogCallBack callBack) {
        new AlertDialog.Builder(mActivity)
                .setTitle(isPayout ? "Fund Settlement" : "Money Transfer")
                .setMessage(msg + "\n\n" + detailText)
                .setCancelable(false)
                .setPositiveButton("Report", (dialog, which) -> callBack.onPositiveClick())
                .setNegativeButton("Close", (dialog, which) -> callBack.onNegativeClick())
                .show();
    }
}
