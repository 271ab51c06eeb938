/*
 * Agent eKYC status comes from one Retrofit call, GetKycDetails. It builds a BasicRequest from the
 * stored login data and the device identifiers, posts it to getEKYCDetail, and gets the answer
 * asynchronously through enqueue. Only a body with status code 1 and non-null data updates the
 * preference and reaches onSucess; every other outcome reaches onError.
 */
package com.melvevia.murpayapp.Util;

import android.app.Activity;

import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Response.GetEKYCDetailResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The agent's own eKYC: asks the server how far it is and keeps the "done" flag in the prefs. */
public class EKYCStepsDialog {
    /**
     * In every shown path onError receives a String: the server's msg, the HTTP status message, or
     * the throwable's message, which can be null.
     */
    public interface ApiCallBackTwoMethod {
        void onSucess(GetEKYCDetailResponse response);

        void onError(Object error);
    }

    private final Activity mActivity;
    private final LoginResponse mLoginResponse;
    private final String deviceId, deviceSerialNum;
    private final AppPreferences mAppPreferences;

    public EKYCStepsDialog(Activity activity, LoginResponse loginResponse, String deviceId, String deviceSerialNum,
                           AppPreferences appPreferences) {
        mActivity = activity;
        mLoginResponse = loginResponse;
        this.deviceId = deviceId;
        this.deviceSerialNum = deviceSerialNum;
        mAppPreferences = appPreferences;
    }

    /** Stores isEKYCComplete from the answer, then hands the answer (or its message) to callBack. */
    public void GetKycDetails(ApiCallBackTwoMethod callBack) {
        LoginResponse.Data login = mLoginResponse.getData();
        ApiClient.getClient().create(EndPointInterface.class).getEKYCDetail(new BasicRequest(login.getUserID(),
                login.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum,
                login.getSessionID(), login.getSession())).enqueue(new Callback<GetEKYCDetailResponse>() {
            @Override
            public void onResponse(Call<GetEKYCDetailResponse> call, Response<GetEKYCDetailResponse> response) {
                GetEKYCDetailResponse body = response.body();
                // A non-2xx response leaves body null in Retrofit, so it falls to the else branch
                // with response.message().
                if (body != null && body.getStatuscode() == 1 && body.getData() != null) {
                    // The preference is written before the callback runs, so a handler that reads
                    // it sees the new value.
                    mAppPreferences.set(ApplicationConstant.INSTANCE.isEKYCComplete, body.getData().isIsEKYCDone());
                    callBack.onSucess(body);
                } else {
                    callBack.onError(body != null ? body.getMsg() : response.message());
                }
            }

            @Override
            public void onFailure(Call<GetEKYCDetailResponse> call, Throwable t) {
                // Reached when no HTTP response arrived, or when the body could not be converted.
                callBack.onError(t.getMessage());
            }
        });
    }
}
