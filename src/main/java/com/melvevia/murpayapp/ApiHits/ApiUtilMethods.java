package com.melvevia.murpayapp.ApiHits;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;

import java.io.IOException;

/**
 * The app's shared API helpers: stored answers read back from AppPreferences, the server calls
 * several screens make, and the message dialogs.
 */
public enum ApiUtilMethods {
    INSTANCE;

    /** The last location fix, set by GetLocation's callbacks; 0 until one arrives. */
    public static double getLatitude, getLongitude;

    public AppPreferences getAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    public LoginResponse getLoginResponse(AppPreferences appPreferences) {
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.LoginPref), LoginResponse.class);
    }

    public String getDeviceId(AppPreferences appPreferences) {
        return appPreferences.getString(ApplicationConstant.INSTANCE.DeviceIdPref);
    }

    public String getSerialNumber(AppPreferences appPreferences) {
        return appPreferences.getString(ApplicationConstant.INSTANCE.DeviceSerialNumberPref);
    }

    public void Error(Activity context, String msg) {
        showMessage(context, R.string.error, msg);
    }

    public void Successful(Activity context, String msg) {
        showMessage(context, R.string.success, msg);
    }

    /** An HTTP error status from the server. */
    public void apiErrorHandle(Activity context, int code, String msg) {
        Error(context, context.getString(R.string.server_error, code, msg));
    }

    /** The request never got an answer: no network, or the server could not be reached. */
    public void apiFailureError(Activity context, Throwable t) {
        if (t instanceof IOException) {
            Error(context, context.getString(R.string.network_error));
        } else {
            Error(context, String.valueOf(t.getMessage()));
        }
    }

    private void showMessage(Activity context, int title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
