/*
 * Declares the AePS server's POST paths as a Retrofit interface. Each method sends an AepsRequest
 * as the JSON body and returns a Call that the caller enqueues or executes. Status, balance and
 * withdraw decode into lists. The ICICI and Kotak variants decode into single bank-specific
 * responses. The OTP and report paths share AepsReply.
 */
package org.egram.aepslib.api;

import java.util.ArrayList;

import maha.CashWithdrawResponse;
import maha.DashboardResponse;
import maha.IciciBalanceResponse;
import maha.IciciWithdrawResponse;
import maha.KotakBalanceResponse;
import maha.KotakWithdrawResponse;
import maha.TransactionResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The AePS server's paths.
 */
public interface AepsApi {
    @POST("App/AepsStatus")
    Call<ArrayList<DashboardResponse>> status(@Body AepsRequest request);

    @POST("App/AepsSendOtp")
    Call<AepsReply> sendOtp(@Body AepsRequest request);

    @POST("App/AepsVerifyOtp")
    Call<AepsReply> verifyOtp(@Body AepsRequest request);

    @POST("App/AepsBalance")
    Call<ArrayList<TransactionResponse>> balance(@Body AepsRequest request);

    @POST("App/AepsWithdraw")
    Call<ArrayList<CashWithdrawResponse>> withdraw(@Body AepsRequest request);

    @POST("App/AepsIciciBalance")
    Call<IciciBalanceResponse> iciciBalance(@Body AepsRequest request);

    @POST("App/AepsIciciWithdraw")
    Call<IciciWithdrawResponse> iciciWithdraw(@Body AepsRequest request);

    @POST("App/AepsKotakBalance")
    Call<KotakBalanceResponse> kotakBalance(@Body AepsRequest request);

    /**
     * KotakCashWithdrawActivity.onCaptured calls this with a request that carries the PID data.
     */
    @POST("App/AepsKotakWithdraw")
    Call<KotakWithdrawResponse> kotakWithdraw(@Body AepsRequest request);

    @POST("App/AepsReport")
    Call<AepsReply> report(@Body AepsRequest request);
}
