package com.melvevia.murpayapp.ApiHits;

import com.melvevia.murpayapp.Api.Request.UserDetailByMobRequest;
import com.melvevia.murpayapp.Api.Request.WalletToWalletFTRequest;
import com.melvevia.murpayapp.Api.Response.UserDetailByMobResponse;
import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.Object.MiniBReq;
import com.seldeto.emoneylib.Object.SDRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's server calls, each a POST of a JSON request to App/&lt;name&gt;. */
public interface EndPointInterface {

    @POST("App/GetUDetailByMob")
    Call<UserDetailByMobResponse> getUDetailByMob(@Body UserDetailByMobRequest request);

    @POST("App/WalletToWalletFT")
    Call<UserDetailByMobResponse> walletToWalletFT(@Body WalletToWalletFTRequest request);

    // the micro-ATM SDK (com.seldeto.emoneylib): outlet details and the mini-bank transaction
    @POST("App/GetOutletSDKDetail")
    Call<SDRes> getOutletSDKDetail(@Body MiniBReq request);

    @POST("App/InitiateMiniBank")
    Call<IMiniBRes> initiateMiniBank(@Body MiniBReq request);

    @POST("App/UpdateMiniBankStatus")
    Call<IMiniBRes> updateMiniBankStatus(@Body MiniBReq request);
}
