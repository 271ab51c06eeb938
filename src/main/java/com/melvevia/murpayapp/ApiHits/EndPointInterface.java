/*
 * Declares the app's server calls for Retrofit, which generates the implementation when
 * ApiClient.getClient().create(EndPointInterface.class) is called, as FOSAccStmtAndCollActivity
 * does. A caller builds a request object, calls one method to get a Call, then enqueues it. The
 * request object goes out as the POST body to the path under App/, and the reply is parsed into
 * the response type the method names. Groups cover user lookup and wallet transfer, money transfer
 * with sender and beneficiaries, the mini-bank SDK, FASTag issuance, login and dashboard data,
 * shopping, and FOS statement and fund transfer.
 */
package com.melvevia.murpayapp.ApiHits;

import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Request.DashboardRequest;
import com.melvevia.murpayapp.Api.Request.LoginRequest;
import com.melvevia.murpayapp.Api.Request.ChargedAmountRequest;
import com.melvevia.murpayapp.Api.Request.DMTReceiptRequest;
import com.melvevia.murpayapp.Api.Request.FasTagIssuenseRequest;
import com.melvevia.murpayapp.Api.Request.FilterRequest;
import com.melvevia.murpayapp.Api.Request.FundTransferRequest;
import com.melvevia.murpayapp.Api.Request.ProductDetailRequest;
import com.melvevia.murpayapp.Api.Request.ProductListRequest;
import com.melvevia.murpayapp.Api.Request.GetSenderRequest;
import com.melvevia.murpayapp.Api.Request.PincodeAreaRequest;
import com.melvevia.murpayapp.Api.Request.UserDetailByMobRequest;
import com.melvevia.murpayapp.Api.Request.WalletToWalletFTRequest;
import com.melvevia.murpayapp.Api.Response.AppGetAMResponse;
import com.melvevia.murpayapp.Api.Response.AppUserListResponse;
import com.melvevia.murpayapp.Api.Response.BalanceResponse;
import com.melvevia.murpayapp.Api.Response.BasicResponse;
import com.melvevia.murpayapp.Api.Response.AscReportResponse;
import com.melvevia.murpayapp.Api.Response.BalanceResponse;
import com.melvevia.murpayapp.Api.Response.BasicResponse;
import com.melvevia.murpayapp.Api.Response.CartDetailResponse;
import com.melvevia.murpayapp.Api.Response.CreateSenderResponse;
import com.melvevia.murpayapp.Api.Response.DMTChargedAmountResponse;
import com.melvevia.murpayapp.Api.Response.DMTReceiptResponse;
import com.melvevia.murpayapp.Api.Response.FasTagIssuenseResponse;
import com.melvevia.murpayapp.Api.Response.GetEKYCDetailResponse;
import com.melvevia.murpayapp.Api.Response.OperatorListResponse;
import com.melvevia.murpayapp.Api.Response.PincodeAreaResponse;
import com.melvevia.murpayapp.Api.Response.DataResponse;
import com.melvevia.murpayapp.Api.Response.GetEKYCDetailResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.OnboardingResponse;
import com.melvevia.murpayapp.Api.Response.OpTypeIndustryWiseResponse;
import com.melvevia.murpayapp.Api.Response.GetProductResponse;
import com.melvevia.murpayapp.Api.Response.GetTrendingProductsResponse;
import com.melvevia.murpayapp.Api.Response.ProductDetailResponse;
import com.melvevia.murpayapp.Api.Response.ShoppingFilterResponse;
import com.melvevia.murpayapp.Api.Response.ShoppingMenuResponse;
import com.melvevia.murpayapp.Api.Response.UserDetailByMobResponse;
import com.melvevia.murpayapp.Api.Response.WalletTypeResponse;
import com.melvevia.murpayapp.DmtWithPip.SplitAmountsResponse;
import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.Object.MiniBReq;
import com.seldeto.emoneylib.Object.SDRes;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's server calls, each a POST of a JSON request to App/&lt;name&gt;. */
public interface EndPointInterface {

    /**
     * Paths have no leading slash, so Retrofit resolves each one against the base URL of the
     * client that created this interface and keeps any path segments that base URL ends with.
     */
    @POST("App/GetUDetailByMob")
    Call<UserDetailByMobResponse> getUDetailByMob(@Body UserDetailByMobRequest request);

    /**
     * The transfer reply is parsed into the same UserDetailByMobResponse type as the lookup above,
     * so a caller reads its outcome through that type's fields.
     */
    @POST("App/WalletToWalletFT")
    Call<UserDetailByMobResponse> walletToWalletFT(@Body WalletToWalletFTRequest request);

    /**
     * BasicRequest is the most common body here; FOSAccStmtAndCollActivity shows it built from the
     * stored login data, app id, device id, serial number and session values.
     */
    @POST("App/GetBalance")
    Call<BalanceResponse> getBalance(@Body BasicRequest request);

    /**
     * Each returned Call can be executed or enqueued only once; to send the same request again a
     * caller needs call.clone() or a fresh call from this method.
     */
    @POST("App/GetOperatorList")
    Call<OperatorListResponse> getOperatorList(@Body BasicRequest request);

    @POST("App/GetPincodeArea")
    Call<PincodeAreaResponse> getPincodeArea(@Body PincodeAreaRequest request);

    @POST("App/GetEKYCDetail")
    Call<GetEKYCDetailResponse> getEKYCDetail(@Body BasicRequest request);

    /**
     * From here through PayOutTransaction the money-transfer calls all send GetSenderRequest; only
     * GetChargedAmount and GetDMTReceipt have their own request types.
     */
    @POST("App/GetSender")
    Call<CreateSenderResponse> GetSender(@Body GetSenderRequest request);

    @POST("App/CreateSender")
    Call<CreateSenderResponse> CreateSender(@Body GetSenderRequest request);

    @POST("App/DoSenderEKYC")
    Call<CreateSenderResponse> doSenderEKYC(@Body GetSenderRequest request);

    /**
     * GetBeneficiaryResponse is in this same package, which is why it needs no import, unlike the
     * other response types.
     */
    @POST("App/GetBeneficiaries")
    Call<GetBeneficiaryResponse> getBeneficiaries(@Body GetSenderRequest request);

    @POST("App/DeleteBeneficiary")
    Call<CreateSenderResponse> deleteBeneficiary(@Body GetSenderRequest request);

    @POST("App/GetChargedAmount")
    Call<DMTChargedAmountResponse> getChargedAmount(@Body ChargedAmountRequest request);

    @POST("App/SplitAmounts")
    Call<SplitAmountsResponse> splitAmounts(@Body GetSenderRequest request);

    @POST("App/SendTransactionOTP")
    Call<CreateSenderResponse> sendTransactionOTP(@Body GetSenderRequest request);

    @POST("App/DMTTransaction")
    Call<CreateSenderResponse> dmtTransaction(@Body GetSenderRequest request);

    @POST("App/PayOutTransaction")
    Call<CreateSenderResponse> payOutTransaction(@Body GetSenderRequest request);

    @POST("App/GetDMTReceipt")
    Call<DMTReceiptResponse> getDMTReceipt(@Body DMTReceiptRequest request);
    // the micro-ATM SDK (com.seldeto.emoneylib): outlet details and the mini-bank transaction
    @POST("App/GetOutletSDKDetail")
    Call<SDRes> getOutletSDKDetail(@Body MiniBReq request);

    /**
     * The mini-bank calls share MiniBReq as body and IMiniBRes as reply; both types are defined in
     * the SDK library, not in this app.
     */
    @POST("App/InitiateMiniBank")
    Call<IMiniBRes> initiateMiniBank(@Body MiniBReq request);

    @POST("App/UpdateMiniBankStatus")
    Call<IMiniBRes> updateMiniBankStatus(@Body MiniBReq request);

    @POST("App/AepsMiniBank")
    Call<IMiniBRes> aepsMiniBank(@Body MiniBReq request);

    // wallet types (HomeDash caches them for the fund-transfer dialogs)
    @POST("App/GetWalletType")
    Call<WalletTypeResponse> GetWalletType(@Body BasicRequest request);
    // FASTag issuance
    @POST("App/GetVehicleList")
    Call<FasTagIssuenseResponse> GetVehicleList(@Body FasTagIssuenseRequest request);

    @POST("App/CheckCustomerExistence")
    Call<FasTagIssuenseResponse> CheckCustomerExistence(@Body FasTagIssuenseRequest request);

    @POST("App/VerifyIssuance")
    Call<FasTagIssuenseResponse> VerifyIssuance(@Body FasTagIssuenseRequest request);

    @POST("App/CustomerOnboarding")
    Call<FasTagIssuenseResponse> CustomerOnboarding(@Body FasTagIssuenseRequest request);

    @POST("App/ManageVRN")
    Call<FasTagIssuenseResponse> ManageVRN(@Body FasTagIssuenseRequest request);

    /**
     * TagVehicelList is the one FASTag call whose body is a plain BasicRequest rather than
     * FasTagIssuenseRequest.
     */
    @POST("App/TagVehicelList")
    Call<FasTagIssuenseResponse> TagVehicelList(@Body BasicRequest request);

    @POST("App/ValidateVRN")
    Call<FasTagIssuenseResponse> ValidateVRN(@Body FasTagIssuenseRequest request);

    /**
     * Every FASTag call replies with FasTagIssuenseResponse, so callers tell outcomes apart by
     * which call they made, not by the reply type.
     */
    @POST("App/TagIssuance")
    Call<FasTagIssuenseResponse> TagIssuance(@Body FasTagIssuenseRequest request);
    // the start and the dashboard (login screen, HomeDashActivity)
    @POST("App/Login")
    Call<LoginResponse> Login(@Body LoginRequest request);

    @POST("App/Logout")
    Call<BasicResponse> Logout(@Body BasicRequest request);

    /**
     * Banner, news, achieved target, notifications, popup and company profile all parse into
     * AppUserListResponse, as does the day book below.
     */
    @POST("App/GetAppBanner")
    Call<AppUserListResponse> GetAppBanner(@Body BasicRequest request);

    @POST("App/GetAppNews")
    Call<AppUserListResponse> GetAppNews(@Body BasicRequest request);

    @POST("App/GetActiveServiceIndustryWise")
    Call<OpTypeIndustryWiseResponse> GetActiveServiceIndustryWise(@Body BasicRequest request);

    /**
     * UserDayBook is the first call with DashboardRequest; CallMeUserRequest, ChangePinOrPassword,
     * CallOnboarding and GenerateTokenGI use it too.
     */
    @POST("App/UserDayBook")
    Call<AppUserListResponse> UserDayBook(@Body DashboardRequest request);

    @POST("App/UserAchieveTarget")
    Call<AppUserListResponse> UserAchieveTarget(@Body BasicRequest request);

    @POST("App/GetNotifications")
    Call<AppUserListResponse> GetNotifications(@Body BasicRequest request);

    @POST("App/GetPopupAfterLogin")
    Call<AppUserListResponse> GetPopupAfterLogin(@Body BasicRequest request);

    @POST("App/GetCompanyProfile")
    Call<AppUserListResponse> GetCompanyProfile(@Body BasicRequest request);

    @POST("App/GetAreaList")
    Call<AppGetAMResponse> GetArealist(@Body BasicRequest request);

    @POST("App/GetUserDetail")
    Call<DataResponse> GetUserDetail(@Body BasicRequest request);

    /**
     * Method names and paths differ here: NumberSeriesList posts to GetNumberSeries and
     * CircleZoneList to GetCircleZone.
     */
    @POST("App/GetNumberSeries")
    Call<DataResponse> NumberSeriesList(@Body BasicRequest request);

    @POST("App/GetCircleZone")
    Call<DataResponse> CircleZoneList(@Body BasicRequest request);

    @POST("App/GetFOSList")
    Call<DataResponse> GetFOSList(@Body BasicRequest request);

    @POST("App/GetMNPStatus")
    Call<DataResponse> GetMNPStatus(@Body BasicRequest request);

    @POST("App/CallMeUserRequest")
    Call<BasicResponse> CallMeUserRequest(@Body DashboardRequest request);

    @POST("App/ChangePinOrPassword")
    Call<BasicResponse> ChangePinOrPassword(@Body DashboardRequest request);

    @POST("App/CallOnboarding")
    Call<OnboardingResponse> CallOnboarding(@Body DashboardRequest request);

    @POST("App/GenerateTokenGI")
    Call<DataResponse> GenerateTokenGI(@Body DashboardRequest request);

    // shopping
    @POST("App/GetShoppingMenu")
    Call<ShoppingMenuResponse> GetShoppingMenu(@Body BasicRequest request);

    @POST("App/GetCartDetail")
    Call<CartDetailResponse> GetCartDetail(@Body BasicRequest request);

    @POST("App/GetTrendingProducts")
    Call<GetTrendingProductsResponse> GetTrendingProducts(@Body BasicRequest request);

    @POST("App/GetNewArrivalProducts")
    Call<GetTrendingProductsResponse> GetNewArrivalProducts(@Body BasicRequest request);

    /**
     * GetProductList, GetAllFilters and GetProductDetail each have their own request type, while
     * AddToCart reuses ProductDetailRequest.
     */
    @POST("App/GetProductList")
    Call<GetProductResponse> GetProductList(@Body ProductListRequest request);

    @POST("App/GetAllFilters")
    Call<ShoppingFilterResponse> GetAllFilters(@Body FilterRequest request);

    @POST("App/GetProductDetail")
    Call<ProductDetailResponse> GetProductDetail(@Body ProductDetailRequest request);

    @POST("App/AddToCart")
    Call<BasicResponse> AddToCart(@Body ProductDetailRequest request);

    // FOS account statement and fund transfer
    @POST("App/FOSAccountStatement")
    Call<AscReportResponse> FOSAccountStatement(@Body BasicRequest request);

    @POST("App/GetUserCommissionRate")
    Call<BasicResponse> GetUserCommissionRate(@Body FundTransferRequest request);

    /**
     * GetUserCommissionRate and FundTransfer both send FundTransferRequest and reply with
     * BasicResponse; FOSAccStmtAndCollActivity reloads its statement in onSucessFund, the callback
     * it hands to its adapter.
     */
    @POST("App/FundTransfer")
    Call<BasicResponse> FundTransfer(@Body FundTransferRequest request);
}
