package com.melvevia.murpayapp.Util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.melvevia.murpayapp.R;

/** The app's message dialogs. */
public class CustomAlertDialog {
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
}
