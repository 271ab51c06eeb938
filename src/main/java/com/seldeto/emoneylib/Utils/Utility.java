package com.seldeto.emoneylib.Utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.seldeto.emoneylib.Object.MiniBReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The SDK's shared state and helpers: the cached device id and location fix, the server calls
 * and the result the SDK's screens end with.
 */
public final class Utility {
    public static final Utility INSTANCE = new Utility();

    /** Cached across the SDK's screens; empty or 0 until known. */
    public String deviceId;
    public double getLattitude, getLongitude;

    private Utility() {
    }

    /** An answer of the SDK's server calls; response is the reply object of the call. */
    public interface ApiCallBack {
        void onSucess(Object response);
    }

    public String getDeviceId(Activity activity) {
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    /**
     * Ends the screen with RESULT_OK and TRANS_STATUS, MESSAGE, ERROR_CODE, ERROR_MSG. When the
     * caller shows errors itself (isErrorOutside) it ends at once; otherwise the message is shown
     * here first and the screen ends when it is closed.
     */
    public void setResultData(Activity activity, boolean status, String message, String errorMsg, int errorCode, boolean isErrorOutside) {
        Intent result = new Intent().putExtra("TRANS_STATUS", status).putExtra("MESSAGE", message)
                .putExtra("ERROR_CODE", errorCode).putExtra("ERROR_MSG", errorMsg);
        activity.setResult(Activity.RESULT_OK, result);
        if (isErrorOutside) {
            activity.finish();
        } else {
            new AlertDialog.Builder(activity).setTitle(message).setMessage(errorMsg).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish()).show();
        }
    }

    /** The outlet's SD details, for the outlet's login (user id, PIN, outlet id). */
    public void GetOutletSDKDetail(Activity activity, int userId, String pin, int outletId, int partnerId,
                                   AlertDialog loader, boolean isErrorOutside, ApiCallBack callBack) {
        MiniBReq request = login(userId, pin, outletId, partnerId);
        call(activity, api().getOutletSDKDetail(request), loader, isErrorOutside, callBack);
    }

    /** Registers a withdrawal or deposit with the server before the SDK runs; the reply holds its tid. */
    public void InitiateMiniBank(Activity activity, int userId, String pin, int outletId, int partnerId, String spKey,
                                 String sdkType, String amount, AlertDialog loader, boolean isErrorOutside, ApiCallBack callBack) {
        MiniBReq request = login(userId, pin, outletId, partnerId);
        request.spKey = spKey;
        request.sdkType = sdkType;
        request.amount = amount;
        request.deviceId = deviceId;
        call(activity, api().initiateMiniBank(request), loader, isErrorOutside, callBack);
    }

    /** Closes the transaction tid with the SDK's outcome: status 2 success, 3 failed. */
    public void UpdateMiniBankStatus(Activity activity, String cardNumber, String bankName, AlertDialog loader, String rrn,
                                     int status, String msg, int outletId, String tid, boolean isErrorOutside, ApiCallBack callBack) {
        MiniBReq request = new MiniBReq();
        request.cardNumber = cardNumber;
        request.bankName = bankName;
        request.rrn = rrn;
        request.status = status;
        request.msg = msg;
        request.outletID = outletId;
        request.tid = tid;
        call(activity, api().updateMiniBankStatus(request), loader, isErrorOutside, callBack);
    }

    /** An AePS transaction of the outlet (type 2 withdrawal, 4 balance enquiry, 7 mini statement) for the captured PID block. */
    public void AepsMiniBank(Activity activity, int userId, String pin, int outletId, int partnerId, int type, String aadhaar,
                             String iin, String bankName, String amount, String pidData, AlertDialog loader,
                             boolean isErrorOutside, ApiCallBack callBack) {
        MiniBReq request = login(userId, pin, outletId, partnerId);
        request.type = type;
        request.aadhaar = aadhaar;
        request.iin = iin;
        request.bankName = bankName;
        request.amount = amount;
        request.pidData = pidData;
        request.deviceId = deviceId;
        call(activity, api().aepsMiniBank(request), loader, isErrorOutside, callBack);
    }

    private static MiniBReq login(int userId, String pin, int outletId, int partnerId) {
        MiniBReq request = new MiniBReq();
        request.userID = userId;
        request.pin = pin;
        request.outletID = outletId;
        request.partnerID = partnerId;
        return request;
    }

    private static EndPointInterface api() {
        return ApiClient.getClient().create(EndPointInterface.class);
    }

    /** Answers callBack with the reply; an HTTP error or no answer ends the screen with 202. */
    private <T> void call(Activity activity, Call<T> call, AlertDialog loader, boolean isErrorOutside, ApiCallBack callBack) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                if (response.isSuccessful() && response.body() != null) {
                    callBack.onSucess(response.body());
                } else {
                    setResultData(activity, false, "Server Error", "Server error " + response.code(), 202, isErrorOutside);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (loader != null && loader.isShowing()) {
                    loader.dismiss();
                }
                setResultData(activity, false, "Network Error", String.valueOf(t.getMessage()), 202, isErrorOutside);
            }
        });
    }
}
