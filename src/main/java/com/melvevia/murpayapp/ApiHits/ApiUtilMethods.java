/*
 * Gathers the app's server calls, the answers they store and the dialogs that report their
 * outcome, behind one enum instance. Each call builds its request from the login's session fields,
 * queues it with Retrofit and routes the answer through enqueue, shopCall, fundCall or its own
 * callback. In most of them status 1 reaches the caller, other statuses go to getErrorHandler, an
 * answer without a body goes to apiErrorHandle and a call with no answer goes to apiFailureError.
 * Many successes are kept as Gson JSON in AppPreferences under ApplicationConstant keys, which the
 * get readers parse back. Shared state is the last location, in two static fields, and the
 * password-expired warning with its screen.
 */
package com.melvevia.murpayapp.ApiHits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.melvevia.murpayapp.Api.Object.OperatorList;
import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Request.ChargedAmountRequest;
import com.melvevia.murpayapp.Api.Request.DMTReceiptRequest;
import com.melvevia.murpayapp.Api.Request.DashboardRequest;
import com.melvevia.murpayapp.Api.Request.PincodeAreaRequest;
import com.melvevia.murpayapp.Api.Response.AppGetAMResponse;
import com.melvevia.murpayapp.Api.Response.AppUserListResponse;
import com.melvevia.murpayapp.Api.Request.FilterRequest;
import com.melvevia.murpayapp.Api.Request.FundTransferRequest;
import com.melvevia.murpayapp.Api.Request.ProductListRequest;
import com.melvevia.murpayapp.Api.Response.BalanceResponse;
import com.melvevia.murpayapp.Api.Response.BasicResponse;
import com.melvevia.murpayapp.Api.Response.DMTChargedAmountResponse;
import com.melvevia.murpayapp.Api.Response.DMTReceiptResponse;
import com.melvevia.murpayapp.Api.Response.DataResponse;
import com.melvevia.murpayapp.Api.Response.GetEKYCDetailResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.OnboardingResponse;
import com.melvevia.murpayapp.Api.Response.OpTypeIndustryWiseResponse;
import com.melvevia.murpayapp.Api.Response.OperatorListResponse;
import com.melvevia.murpayapp.Api.Response.WalletTypeResponse;
import com.melvevia.murpayapp.Authentication.ChangePinPassActivity;
import com.melvevia.murpayapp.Authentication.LoginActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomAlertDialog;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.EKYCStepsDialog;
import com.melvevia.murpayapp.Util.GetLocation;
import com.melvevia.murpayapp.Util.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's shared API helpers: stored answers read back from AppPreferences, the server calls
 * several screens make, and the message dialogs.
 */
public enum ApiUtilMethods {
    /**
     * The only instance, so the instance fields below are shared by every screen that goes through
     * ApiUtilMethods.INSTANCE.
     */
    INSTANCE;

    /** The last location fix, set by GetLocation's callbacks; 0 until one arrives. */
    public static double getLatitude, getLongitude;

    /** An API helper's answer, handed on once the call succeeded. */
    public interface ApiCallBack {
        /**
         * Gets the answer body, or a value derived from it, such as GetNotifications' unread count
         * (an Integer) or GetMNPStatus' mobile number (a String); the receiver casts it.
         */
        void onSucess(Object object);
    }

    /** A call's answer in onSucess; onError(1) when the server could not be reached, else 0. */
    public interface ApiResponseCallBack {
        void onSucess(Object object);

        /**
         * Among these helpers, shopCall, GetArealist, UserAchieveTarget and UserDayBook call it;
         * the last three choose 1 by asking isNetworkAvialable when the call fails, not by the
         * kind of failure.
         */
        void onError(int error);
    }

    public interface ApiCallBackTwoMethod {
        void onSucess(Object object);

        void onError(Object object);
    }

    /** Onboarding's answer: ready (onSucess), onboarding still due at PaySprint, or refused. */
    public interface ApiCallBackThreeMethod {
        void onSucess(Object data);

        /**
         * Receives the whole response of a status-2 answer, and only when a callBack was given;
         * without one, status 2 is shown as an error.
         */
        void onBoardingPaysprint(OnboardingResponse response);

        void onError(Object data);
    }

    /** The app logo of the last banner answer. */
    public String appLogoUrl;
    /** The last banner answer that had banners. */
    public AppUserListResponse mBannerDataResponse;
    /** Account opening's active operators by service, filled as each service is opened. */
    public HashMap<Integer, ArrayList<OperatorList>> mAccountOpenOPTypes = new HashMap<>();
    /** The password-expired warning last shown by BalancecheckNew, and the screen it was shown on. */
    private AlertDialog passwordExpiredDialog;
    /**
     * BalancecheckNew compares this by reference with the current Activity; while it is null or
     * another screen, passwordExpiredDialog is not read.
     */
    private Activity passwordExpiredScreen;

    /**
     * Each call returns a new Gson with default settings, the same configuration used to store and
     * read back the answers here.
     */
    public Gson getGson() {
        return new Gson();
    }

    /** The balances stored by the last Balancecheck, or null. */
    public BalanceResponse getBalanceResponse(AppPreferences appPreferences) {
        // Gson returns null for a null string, so callers must check the result before use.
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.balancePref), BalanceResponse.class);
    }

    /** The operators stored by the last OperatorList, or null. */
    public OperatorListResponse getOperatorListResponse(AppPreferences appPreferences) {
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.operatorListPref), OperatorListResponse.class);
    }

    /**
     * True only for an active network that reports itself connected; with none,
     * getActiveNetworkInfo gives null and this returns false. A true result does not mean the
     * server answers.
     */
    public boolean isNetworkAvialable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Fills the session fields every request shares: the login's user id, login type, session id
     * and session, the app's APP_ID, both device ids and the fixed version "1.2". login and its
     * getData() must be non-null, or a NullPointerException is thrown before anything is queued.
     */
    private BasicRequest basicRequest(LoginResponse login, String deviceId, String deviceSerialNum) {
        return new BasicRequest(login.getData().getUserID(), login.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,
                deviceId, "", "1.2", deviceSerialNum, login.getData().getSessionID(), login.getData().getSession());
    }

    /**
     * Accepts a null loader and one that was never shown, so every callback can call it without
     * knowing how the caller started.
     */
    private void dismiss(CustomLoader loader) {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Fetches the agent's balances, stores them under balancePref and hands them to callBack. When
     * the server forces an eKYC the agent has not done, the eKYC state is asked again as well.
     */
    public void Balancecheck(Activity context, CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                             AppPreferences appPreferences, EKYCStepsDialog ekycStepsDialog, ApiCallBack callBack) {
        // showError is true, so enqueue shows any failure here; the failure handler is empty, so
        // callBack is called only after a status-1 answer.
        enqueue(context, api().getBalance(basicRequest(login, deviceId, deviceSerialNum)), loader, true, body -> {
            // Stored before the eKYC check and before callBack, so getBalanceResponse already
            // returns this answer inside callBack.
            appPreferences.set(ApplicationConstant.INSTANCE.balancePref, new Gson().toJson(body));
            // The eKYC details are asked for only when the server forces eKYC, a dialog was given
            // and isEKYCComplete is not set. Both result methods are empty, so callBack is
            // answered at once without waiting for them.
            if (body.isEKYCForced() && ekycStepsDialog != null
                    && !appPreferences.getBoolean(ApplicationConstant.INSTANCE.isEKYCComplete)) {
                ekycStepsDialog.GetKycDetails(new EKYCStepsDialog.ApiCallBackTwoMethod() {
                    @Override
                    public void onSucess(GetEKYCDetailResponse response) {
                    }

                    @Override
                    public void onError(Object error) {
                    }
                });
            }
            answer(callBack, body);
        }, status -> {
        });
    }

    /** OperatorList for the login stored in the prefs. */
    public void OperatorList(Activity context, CustomLoader loader, String deviceId, String deviceSerialNum,
                             AppPreferences appPreferences, ApiCallBack callBack) {
        // The login is read from the prefs on every call; with none stored, getLoginResponse can
        // give null, which the next overload cannot use.
        OperatorList(context, loader, deviceId, deviceSerialNum, appPreferences, getLoginResponse(appPreferences), callBack);
    }

    /** Fetches the operators of every op type, stores them under operatorListPref and hands them to callBack. */
    public void OperatorList(Activity context, CustomLoader loader, String deviceId, String deviceSerialNum,
                             AppPreferences appPreferences, LoginResponse login, ApiCallBack callBack) {
        enqueue(context, api().getOperatorList(basicRequest(login, deviceId, deviceSerialNum)), loader, true, body -> {
            // The whole answer is stored, so getOperatorListResponse can give screens the
            // operators later without a new call.
            appPreferences.set(ApplicationConstant.INSTANCE.operatorListPref, new Gson().toJson(body));
            answer(callBack, body);
        }, status -> {
        });
    }

    /** Fetches the areas of pincode and hands them to callBack. The caller shows the loader. */
    public void PincodeArea(Activity context, String pincode, CustomLoader loader, LoginResponse login, String deviceId,
                            String deviceSerialNum, ApiCallBack callBack) {
        // Unlike most helpers here, callBack::onSucess is passed straight in, so callBack must be
        // non-null; loader is only dismissed, never shown.
        LoginResponse.Data data = login.getData();
        enqueue(context, api().getPincodeArea(new PincodeAreaRequest(pincode, data.getUserID(), data.getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, data.getSessionID(), data.getSession())),
                loader, true, callBack::onSucess, status -> {
                });
    }

    /** Asks the charge on amount; chargeView, when given, shows it. The caller shows the loader. */
    public void GetChargedAmountWithPipe(Activity context, String senderNo, String oid, String amount, String refID,
                                         CustomLoader loader, TextView chargeView, LoginResponse login, String deviceId,
                                         String deviceSerialNum, AppPreferences appPreferences, ApiCallBack callBack) {
        LoginResponse.Data data = login.getData();
        // Uses its own callback instead of enqueue so that a failed status can hand
        // getErrorHandler a retry that reruns this whole method with the same arguments.
        ApiClient.getClient().create(EndPointInterface.class).getChargedAmount(new ChargedAmountRequest(senderNo, oid, amount,
                refID, data.getUserID(), data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2",
                deviceSerialNum, data.getSessionID(), data.getSession())).enqueue(new Callback<DMTChargedAmountResponse>() {
            @Override
            public void onResponse(Call<DMTChargedAmountResponse> call, Response<DMTChargedAmountResponse> response) {
                dismiss(loader);
                DMTChargedAmountResponse body = response.body();
                if (body == null) {
                    apiErrorHandle(context, response.code(), response.message());
                } else if (body.getStatuscode() != 1) {
                    // The retry runs only when the message names both latitude and longitude and
                    // the agent then finds a location; any other failure just shows the message.
                    getErrorHandler(context, body.isVersionValid(), true, body.getMsg(), null, loader,
                            () -> GetChargedAmountWithPipe(context, senderNo, oid, amount, refID, loader, chargeView, login,
                                    deviceId, deviceSerialNum, appPreferences, callBack));
                } else {
                    // chargeView may be null, in which case the charge reaches only callBack; the
                    // amount is turned into text and formatted with the rupee sign by Utility.
                    if (chargeView != null) {
                        chargeView.setText(Utility.INSTANCE.formatedAmountWithRupees(body.getChargedAmount() + ""));
                    }
                    // callBack is called without a null check, so it must be given.
                    callBack.onSucess(body);
                }
            }

            @Override
            public void onFailure(Call<DMTChargedAmountResponse> call, Throwable t) {
                dismiss(loader);
                apiFailureError(context, t);
            }
        });
    }

    /** Fetches the receipt of the transfer groupID and shows each of its pieces. */
    public void GetDMTReceipt(Activity context, String groupID, String status, LoginResponse login, String deviceId,
                              String deviceSerialNum, CustomLoader loader, AppPreferences appPreferences) {
        LoginResponse.Data data = login.getData();
        ApiClient.getClient().create(EndPointInterface.class).getDMTReceipt(new DMTReceiptRequest(groupID, status,
                data.getUserID(), data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2",
                deviceSerialNum, data.getSessionID(), data.getSession())).enqueue(new Callback<DMTReceiptResponse>() {
            @Override
            public void onResponse(Call<DMTReceiptResponse> call, Response<DMTReceiptResponse> response) {
                dismiss(loader);
                DMTReceiptResponse body = response.body();
                if (body == null) {
                    apiErrorHandle(context, response.code(), response.message());
                } else if (body.getStatuscode() != 1 || body.getData() == null || body.getData().isEmpty()) {
                    // Also reached by a status-1 answer with a null or empty piece list. No retry
                    // is passed, so a location message is shown here as a plain error.
                    getErrorHandler(context, body.isVersionValid(), true, body.getMsg(), null, loader, null);
                } else {
                    // Beneficiary name, account, bank and channel come from the first piece only;
                    // each piece then adds its transaction id, amount, charge and status. Two
                    // pieces give the header followed by two blocks, each after a blank line.
                    DMTReceiptResponse.Piece first = body.getData().get(0);
                    StringBuilder text = new StringBuilder("Name : " + first.getBeneName() + "\nA/C Number : "
                            + first.getAccountNo() + "\nBank : " + first.getBank() + "\nMode : " + first.getChannel());
                    for (DMTReceiptResponse.Piece piece : body.getData()) {
                        text.append("\n\nTxn. Id : ").append(piece.getTransactionID())
                                .append("\nAmount : ").append(Utility.INSTANCE.formatedAmountWithRupees(piece.getAmount() + ""))
                                .append("\nCharge : ").append(Utility.INSTANCE.formatedAmountWithRupees(piece.getCharge() + ""))
                                .append("\nStatus : ").append(piece.getStatus());
                    }
                    showMessage(context, "Receipt", text.toString());
                }
            }

            @Override
            public void onFailure(Call<DMTReceiptResponse> call, Throwable t) {
                dismiss(loader);
                apiFailureError(context, t);
            }
        });
    }

    /** The wallet types stored by the last WalletType call, or null. */
    public WalletTypeResponse getWalletTypeResponse(AppPreferences appPreferences) {
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.walletType), WalletTypeResponse.class);
    }

    /**
     * Fetches the company's wallet types and stores them under walletType, with isWalletTypeSet, for
     * the fund-transfer dialogs; callBack, when given, gets them too. A background call: failures
     * are left silent and the next dashboard refresh asks again.
     */
    public void WalletType(Activity context, LoginResponse login, AppPreferences appPreferences, ApiCallBack callBack) {
        // The device ids are read from the prefs instead of being passed in, and no loader or
        // message is involved.
        ApiClient.getClient().create(EndPointInterface.class).GetWalletType(basicRequest(login, getDeviceId(appPreferences),
                getSerialNumber(appPreferences))).enqueue(new Callback<WalletTypeResponse>() {
            @Override
            public void onResponse(Call<WalletTypeResponse> call, Response<WalletTypeResponse> response) {
                WalletTypeResponse body = response.body();
                // A missing body or a status other than 1 is dropped silently, and the stored
                // types and flag keep their old values.
                if (body != null && body.getStatuscode() == 1) {
                    appPreferences.set(ApplicationConstant.INSTANCE.walletType, new Gson().toJson(body));
                    // Set only after the JSON is written, so once this makes the flag true,
                    // walletType already holds this answer.
                    appPreferences.set(ApplicationConstant.INSTANCE.isWalletTypeSet, true);
                    if (callBack != null) {
                        // callBack is optional here.
                        callBack.onSucess(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<WalletTypeResponse> call, Throwable t) {
            }
        });
    }

    /** Whether fund transfers use the server's flat commission rate for each user. */
    public boolean isFlatCommission(AppPreferences appPreferences) {
        return appPreferences.getBoolean(ApplicationConstant.INSTANCE.isFlatCommissionPref);
    }

    /** Fetches the commission rate of userID and hands the BasicResponse (getCommRate) to callBack. */
    public void GeUserCommissionRate(Activity context, int userID, CustomLoader loader, String deviceId, String deviceSerialNum,
                                     LoginResponse login, ApiCallBack callBack) {
        // Reuses FundTransferRequest with only userID and the session fields filled, the transfer
        // fields left false, empty or zero. Passing no dialog means a success shows no message and
        // goes straight to callBack.
        LoginResponse.Data data = login.getData();
        fundCall(context, ApiClient.getClient().create(EndPointInterface.class).GetUserCommissionRate(new FundTransferRequest(false,
                "", 0, false, userID, "", 0, "", data.getUserID(), data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,
                deviceId, "", "1.2", deviceSerialNum, data.getSessionID(), data.getSession())), loader, null, callBack);
    }

    /**
     * Moves amount between the agent and userID in wallet walletType (oType true: debit the user);
     * a success closes dialog, shows the server's message and calls callBack.
     */
    public void fundTransferApi(Activity context, boolean isMarkCredit, String pin, int requestID, boolean oType, int userID,
                                String remark, int walletType, String amount, String outletName, AlertDialog dialog,
                                CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                                ApiCallBack callBack) {
        LoginResponse.Data data = login.getData();
        // The transfer fields come first, in FundTransferRequest's order, followed by the same
        // session fields basicRequest uses.
        fundCall(context, ApiClient.getClient().create(EndPointInterface.class).FundTransfer(new FundTransferRequest(isMarkCredit, pin,
                requestID, oType, userID, remark, walletType, amount, data.getUserID(), data.getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, data.getSessionID(), data.getSession())),
                loader, dialog, callBack);
    }

    /**
     * Unlike enqueue and shopCall, this shows the loader itself when it is not already showing,
     * and both callbacks dismiss it again.
     */
    private void fundCall(Activity context, Call<BasicResponse> call, CustomLoader loader, AlertDialog dialog, ApiCallBack callBack) {
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
        call.enqueue(new Callback<BasicResponse>() {
            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                dismiss(loader);
                BasicResponse body = response.body();
                if (body == null) {
                    apiErrorHandle(context, response.code(), response.message());
                } else if (body.getStatuscode() != 1) {
                    getErrorHandler(context, body.isVersionValid(), true, body.getMsg(), null, loader, null);
                } else {
                    // The success message is tied to dialog: with one, the dialog closes and the
                    // server's message is shown; without one, as in GeUserCommissionRate, only
                    // callBack learns of the success.
                    if (dialog != null) {
                        dialog.dismiss();
                        Successful(context, body.getMsg());
                    }
                    // callBack has no null check here and must be given.
                    callBack.onSucess(body);
                }
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
                dismiss(loader);
                apiFailureError(context, t);
            }
        });
    }

    /** Glide options of shopping images: a plain placeholder while loading and where none is given. */
    public RequestOptions getRequestOption() {
        return new RequestOptions().placeholder(R.drawable.shop_placeholder).error(R.drawable.shop_placeholder)
                .fallback(R.drawable.shop_placeholder);
    }

    public void getCartDetails(Activity context, CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                               ApiResponseCallBack callBack) {
        // The shopping calls never show the loader themselves; the screens show it before calling,
        // and shopCall dismisses it.
        shopCall(context, ApiClient.getClient().create(EndPointInterface.class).GetCartDetail(basicRequest(login, deviceId,
                deviceSerialNum)), loader, callBack);
    }

    public void getTrendingProductList(Activity context, CustomLoader loader, LoginResponse login, String deviceId,
                                       String deviceSerialNum, ApiResponseCallBack callBack) {
        shopCall(context, ApiClient.getClient().create(EndPointInterface.class).GetTrendingProducts(basicRequest(login, deviceId,
                deviceSerialNum)), loader, callBack);
    }

    public void getNewArrivalProductList(Activity context, CustomLoader loader, LoginResponse login, String deviceId,
                                         String deviceSerialNum, ApiResponseCallBack callBack) {
        shopCall(context, ApiClient.getClient().create(EndPointInterface.class).GetNewArrivalProducts(basicRequest(login, deviceId,
                deviceSerialNum)), loader, callBack);
    }

    /** Products of a category (0 leaves a level open), of the brands (CSV) and filter options given. */
    public void getProductList(Activity context, int catId, int subCatId1, int subCatId2, String brandIds, ArrayList<String> filterList,
                               CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                               ApiResponseCallBack callBack) {
        LoginResponse.Data data = login.getData();
        shopCall(context, ApiClient.getClient().create(EndPointInterface.class).GetProductList(new ProductListRequest(catId, subCatId1,
                subCatId2, brandIds, filterList, data.getUserID(), data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId,
                "", "1.2", deviceSerialNum, data.getSessionID(), data.getSession())), loader, callBack);
    }

    public void GetAllFiltersList(Activity context, String cid, String sid, String s2id, CustomLoader loader, String deviceId,
                                  String deviceSerialNum, LoginResponse login, ApiResponseCallBack callBack) {
        LoginResponse.Data data = login.getData();
        // The category ids travel as strings here, while getProductList sends them as ints.
        shopCall(context, ApiClient.getClient().create(EndPointInterface.class).GetAllFilters(new FilterRequest(cid, sid, s2id,
                data.getUserID(), data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum,
                data.getSessionID(), data.getSession())), loader, callBack);
    }

    /**
     * A shopping call's answer goes to callBack: onSucess with the body, onError(1) when the server
     * could not be reached (the screens show their no-network view), onError(0) after the message
     * of any other failure.
     */
    private <T extends BasicResponse> void shopCall(Activity context, Call<T> call, CustomLoader loader, ApiResponseCallBack callBack) {
        // Never shows loader; the caller must have shown it. Every outcome ends in exactly one
        // callBack method, so a screen can always leave its waiting state.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismiss(loader);
                T body = response.body();
                if (body == null) {
                    apiErrorHandle(context, response.code(), response.message());
                    // The error is shown before onError(0), so the screen gets the code after the
                    // agent has already seen the message.
                    callBack.onError(0);
                } else if (body.getStatuscode() != 1) {
                    // No retry is given, so a location message is a plain error; an outdated app
                    // still gets the version dialog.
                    getErrorHandler(context, body.isVersionValid(), true, body.getMsg(), null, loader, null);
                    callBack.onError(0);
                } else {
                    callBack.onSucess(body);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                dismiss(loader);
                // Retrofit reports transport failures such as no connection or a timeout as
                // IOException; these get onError(1) and no message. Other throwables, such as a
                // body that could not be parsed, show their message and get onError(0).
                if (t instanceof IOException) {
                    callBack.onError(1);
                } else {
                    apiFailureError(context, t);
                    callBack.onError(0);
                }
            }
        });
    }

    /**
     * A call's failed status: an outdated app gets the version dialog; a message about the
     * missing location offers to find it and then runs retry; anything else is shown if showError.
     */
    public void getErrorHandler(Activity context, boolean isVersionValid, boolean showError, String msg, GetLocation getLocation,
                                CustomLoader loader, Runnable retry) {
        // The loader is dismissed first in every branch, so a caller's loader never stays up
        // behind the dialog shown here.
        dismiss(loader);
        // A null message becomes empty only for matching; the dialogs still receive msg itself.
        String lower = msg == null ? "" : msg.toLowerCase();
        // An outdated app gets the version dialog even when showError is false, so silent
        // background calls can still show it.
        if (!isVersionValid) {
            versionDialog(context);
        } else if (retry != null && (lower.contains("latitude") || lower.contains("lattitude")) && lower.contains("longitude")) {
            ErrorWithDoubleBtnCallBack(context, "Location", msg, "Find Location", "Cancel", true, new CustomAlertDialog.DialogCallBack() {
                @Override
                public void onPositiveClick() {
                    (getLocation != null ? getLocation : new GetLocation(context, loader)).startLocationUpdates((lat, lon) -> {
                        // The location goes into the shared static fields, which GenerateTokenGI
                        // later sends as request values.
                        getLatitude = lat;
                        getLongitude = lon;
                        if (loader != null) {
                            // The loader was dismissed at the top of this method, so it is shown
                            // again while retry's call is under way.
                            loader.show();
                        }
                        retry.run();
                    });
                }

                @Override
                public void onNegativeClick() {
                }
            });
        } else if (showError) {
            // Reached when neither the version case nor the location case applied; with showError
            // false the message is dropped.
            Error(context, msg);
        }
    }

    public void versionDialog(Activity context) {
        showMessage(context, context.getString(R.string.attention), context.getString(R.string.version_error_msg));
    }

    public void NetworkError(Activity context) {
        showMessage(context, context.getString(R.string.error), context.getString(R.string.network_error));
    }

    public void ErrorWithTitle(Activity context, String title, String msg) {
        showMessage(context, title, msg);
    }

    public void ErrorWithDoubleBtnCallBack(Activity context, String title, String msg, String positive, String negative,
                                           boolean cancelable, CustomAlertDialog.DialogCallBack callBack) {
        // Both buttons call callBack, and the dialog then closes; with cancelable true, back
        // closes it without calling either method, so callBack must be non-null but may never hear
        // back.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> callBack.onPositiveClick())
                .setNegativeButton(negative, (dialog, which) -> callBack.onNegativeClick())
                .show();
    }

    /** A success whose OK also closes the screen the work was done on. */
    public void Successfulok(String msg, Activity context) {
        // Not cancelable, so the only way out is OK, which finishes context.
        new AlertDialog.Builder(context)
                .setTitle(R.string.success)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> context.finish())
                .show();
    }

    public AppPreferences getAppPreferences(Context context) {
        // A new AppPreferences is built on each call; nothing is cached here.
        return new AppPreferences(context);
    }

    public LoginResponse getLoginResponse(AppPreferences appPreferences) {
        // Gson returns null for a null string, so a missing login gives null here, and the helpers
        // that take it call getData() on it.
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.LoginPref), LoginResponse.class);
    }

    public String getDeviceId(AppPreferences appPreferences) {
        return appPreferences.getString(ApplicationConstant.INSTANCE.DeviceIdPref);
    }

    public String getSerialNumber(AppPreferences appPreferences) {
        return appPreferences.getString(ApplicationConstant.INSTANCE.DeviceSerialNumberPref);
    }

    // ---- the dashboard's stored answers and calls (HomeDashActivity and the login screen) ----

    public AppUserListResponse getNewsData(AppPreferences appPreferences) {
        // Parses what NewsApi stored under newsDataPref.
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.newsDataPref), AppUserListResponse.class);
    }

    public AppUserListResponse getBannerData(AppPreferences appPreferences) {
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.bannerDataPref), AppUserListResponse.class);
    }

    public AppUserListResponse getCompanyProfile(AppPreferences appPreferences) {
        // Parses what GetCompanyProfile stored under contactUsPref.
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.contactUsPref), AppUserListResponse.class);
    }

    public OpTypeIndustryWiseResponse getActiveServiceIndustryWise(AppPreferences appPreferences) {
        // Parses what GetActiveServiceIndustryWise stored under activeServiceIndustryWisePref.
        return new Gson().fromJson(appPreferences.getString(ApplicationConstant.INSTANCE.activeServiceIndustryWisePref),
                OpTypeIndustryWiseResponse.class);
    }

    /** The device id the login screen stored; it stands for the IMEI apps may no longer read. */
    public String getIMEI(Context context, AppPreferences appPreferences) {
        // context is not used; the value is the same as getDeviceId's.
        return getDeviceId(appPreferences);
    }

    public void versionOldDialog(Activity context) {
        // Shows the same dialog as versionDialog.
        versionDialog(context);
    }

    /**
     * Queues call. An answer with status 1 goes to onOk; any other dismisses loader, shows its
     * message when showError and goes to onFail with its status (-1 when no answer came).
     */
    private <T extends BasicResponse> void enqueue(Activity context, Call<T> call, CustomLoader loader, boolean showError,
                                                   Consumer<T> onOk, IntConsumer onFail) {
        // Does not show the loader; GetMNPStatus, GetCallMeUserReq and ChangePinPassword show it
        // themselves before calling. Every outcome ends in exactly one of onOk and onFail.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                dismiss(loader);
                T body = response.body();
                // A missing body, whether from an HTTP error or an empty answer, gives -1, the
                // same as a call with no answer, so onFail cannot tell them apart.
                if (body == null) {
                    if (showError) {
                        apiErrorHandle(context, response.code(), response.message());
                    }
                    onFail.accept(-1);
                } else if (body.getStatuscode() != 1) {
                    // No retry is passed, so location messages are plain errors, and the version
                    // dialog shows even with showError false. onFail then gets the server's own
                    // status, so a status of 2 arrives as 2.
                    getErrorHandler(context, body.isVersionValid(), showError, body.getMsg(), null, loader, null);
                    onFail.accept(body.getStatuscode());
                } else {
                    onOk.accept(body);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                dismiss(loader);
                if (showError) {
                    apiFailureError(context, t);
                }
                onFail.accept(-1);
            }
        });
    }

    /**
     * Creates the endpoint service from ApiClient's Retrofit client on each call.
     */
    private EndPointInterface api() {
        return ApiClient.getClient().create(EndPointInterface.class);
    }

    /**
     * Skips a null callBack, so callers of the helpers that use it may pass none.
     */
    private static void answer(ApiCallBack callBack, Object data) {
        if (callBack != null) {
            callBack.onSucess(data);
        }
    }

    /**
     * Balancecheck for the dashboard: when the answer says the password has expired, the agent is
     * sent to change it (ChangePinPassActivity, for requestCode) before going on. The warning
     * shows once while one is showing on this screen.
     */
    public void BalancecheckNew(Activity context, CustomLoader loader, CustomAlertDialog customAlertDialog, int requestCode,
                                String deviceId, String deviceSerialNum, AppPreferences appPreferences, LoginResponse login,
                                TextToSpeech tts, EKYCStepsDialog ekycStepsDialog, ApiCallBack callBack) {
        // Wraps callBack: the expiry check runs inside Balancecheck's success callback, so it sees
        // only status-1 answers already stored under balancePref.
        Balancecheck(context, loader, login, deviceId, deviceSerialNum, appPreferences, ekycStepsDialog, data -> {
            // On the first expiry passwordExpiredScreen is null, so the test ends before the
            // still-null passwordExpiredDialog is read. Later the warning shows again on another
            // screen, or on this one once the previous warning has closed.
            if (((BalanceResponse) data).isPasswordExpired() && (passwordExpiredScreen != context || !passwordExpiredDialog.isShowing())) {
                passwordExpiredScreen = context;
                // customAlertDialog is used when given, otherwise a new one for this screen; the
                // returned dialog is kept for the check above.
                passwordExpiredDialog = (customAlertDialog != null ? customAlertDialog : new CustomAlertDialog(context)).WarningWithCallBack(
                        context.getString(R.string.hd_password_expired), context.getString(R.string.hd_change_password), false,
                        new CustomAlertDialog.DialogCallBack() {
                            @Override
                            public void onPositiveClick() {
                                // Started for a result with requestCode, so the calling screen's
                                // onActivityResult can tell when the change is done.
                                context.startActivityForResult(new Intent(context, ChangePinPassActivity.class), requestCode);
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        });
            }
            // callBack gets the balances at once, whether or not the warning is up; it does not
            // wait for the agent's choice.
            answer(callBack, data);
        });
    }

    /** Shows the server's message for this agent after a fresh login, if it has one. */
    public void GetPopupAfterLogin(Activity context, String deviceId, String deviceSerialNum, LoginResponse login) {
        // No loader and showError false, so failures stay silent, though an outdated app still
        // gets the version dialog through getErrorHandler.
        enqueue(context, api().GetPopupAfterLogin(basicRequest(login, deviceId, deviceSerialNum)), null, false, body -> {
            // Shown only when a popup with a non-empty message came; its title may be null.
            if (body.getPopup() != null && body.getPopup().getMessage() != null && !body.getPopup().getMessage().isEmpty()) {
                showMessage(context, body.getPopup().getTitle(), body.getPopup().getMessage());
            }
        }, status -> {
        });
    }

    /** Fetches the news, stores it under newsDataPref and shows it in newsTv, or hides newsCard. */
    public void NewsApi(Activity context, boolean showError, TextView newsTv, View newsCard, LoginResponse login, String deviceId,
                        String deviceSerialNum, AppPreferences appPreferences) {
        // newsTv and newsCard must be given; a failed call leaves the card as it was.
        enqueue(context, api().GetAppNews(basicRequest(login, deviceId, deviceSerialNum)), null, showError, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.newsDataPref, new Gson().toJson(body));
            if (body.getNewsContent() != null && body.getNewsContent().getNewsDetail() != null
                    && !body.getNewsContent().getNewsDetail().isEmpty()) {
                // The news text is HTML and is rendered through Html.fromHtml.
                newsTv.setText(Html.fromHtml(body.getNewsContent().getNewsDetail()));
                newsCard.setVisibility(View.VISIBLE);
            } else {
                newsCard.setVisibility(View.GONE);
            }
        }, status -> {
        });
    }

    /** Stores the agent's notifications under notificationListPref and answers how many are unread. */
    public void GetNotifications(Activity context, LoginResponse login, AppPreferences appPreferences, String deviceId,
                                 String deviceSerialNum, ApiCallBack callBack) {
        // A silent call: no loader, no message on failure, and callBack is not called then.
        enqueue(context, api().GetNotifications(basicRequest(login, deviceId, deviceSerialNum)), null, false, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.notificationListPref, new Gson().toJson(body));
            int unread = 0;
            if (body.getNotifications() != null) {
                for (AppUserListResponse.Notification notification : body.getNotifications()) {
                    // Counts unseen notifications: of three with one seen, unread ends at 2, and a
                    // null list gives 0.
                    unread += notification.isSeen() ? 0 : 1;
                }
            }
            // answer passes the count as an Integer, not the response.
            answer(callBack, unread);
        }, status -> {
        });
    }

    /** The areas of an area-master login, stored under areaListPref. */
    public void GetArealist(Activity context, CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                            AppPreferences appPreferences, ApiResponseCallBack callBack) {
        // Passing a loader turns on messages: with one, failures are shown; without one, the
        // refresh is silent. Any failure then calls onError, with 1 when isNetworkAvialable finds
        // no network at that moment, else 0.
        enqueue(context, api().GetArealist(basicRequest(login, deviceId, deviceSerialNum)), loader, loader != null, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.areaListPref, new Gson().toJson(body));
            callBack.onSucess(body);
        }, status -> callBack.onError(isNetworkAvialable(context) ? 0 : 1));
    }

    /** The company's profile (contact numbers), stored under contactUsPref. */
    public void GetCompanyProfile(Activity context, CustomLoader loader, LoginResponse login, String deviceId,
                                  String deviceSerialNum, AppPreferences appPreferences, ApiCallBack callBack) {
        // With no loader the call is silent, and callBack is not called on failure.
        enqueue(context, api().GetCompanyProfile(basicRequest(login, deviceId, deviceSerialNum)), loader, loader != null, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.contactUsPref, new Gson().toJson(body));
            answer(callBack, body);
        }, status -> {
        });
    }

    /** The agent's profile, stored under UserDetailPref for the profile screens. */
    public void getUserDetail(Activity context, CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                              AppPreferences appPreferences, ApiCallBack callBack) {
        enqueue(context, api().GetUserDetail(basicRequest(login, deviceId, deviceSerialNum)), loader, loader != null, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.UserDetailPref, new Gson().toJson(body));
            answer(callBack, body);
        }, status -> {
        });
    }

    /**
     * The mobile number series (prefix to operator and circle) the recharge screens look numbers up
     * in, stored under numberSeriesListPref; refreshIcon, when given, stops turning once answered.
     */
    public void NumberSeriesList(Activity context, ImageView refreshIcon, String deviceId, String deviceSerialNum,
                                 AppPreferences appPreferences, ApiCallBack callBack) {
        // Reads the login from the prefs rather than taking it as an argument, and runs silently
        // without a loader.
        enqueue(context, api().NumberSeriesList(basicRequest(getLoginResponse(appPreferences), deviceId, deviceSerialNum)), null,
                false, body -> {
                    appPreferences.set(ApplicationConstant.INSTANCE.numberSeriesListPref, new Gson().toJson(body));
                    // The icon's animation is cleared both here and in the failure handler, so it
                    // stops either way.
                    if (refreshIcon != null) {
                        refreshIcon.clearAnimation();
                    }
                    answer(callBack, body);
                }, status -> {
                    if (refreshIcon != null) {
                        refreshIcon.clearAnimation();
                    }
                });
    }

    /** The telecom circles and their zones, stored under circleZoneListPref. */
    public void CircleZoneList(Activity context, String deviceId, String deviceSerialNum, AppPreferences appPreferences,
                               ApiCallBack callBack) {
        // Silent call with the stored login; a failure leaves the stored zones as they were.
        enqueue(context, api().CircleZoneList(basicRequest(getLoginResponse(appPreferences), deviceId, deviceSerialNum)), null,
                false, body -> {
                    appPreferences.set(ApplicationConstant.INSTANCE.circleZoneListPref, new Gson().toJson(body));
                    answer(callBack, body);
                }, status -> {
                });
    }

    /** The agent's sales targets, stored under totalTargetDataPref. */
    public void UserAchieveTarget(Activity context, boolean showError, CustomLoader loader, LoginResponse login,
                                  AppPreferences appPreferences, String deviceId, String deviceSerialNum,
                                  ApiResponseCallBack callBack) {
        // showError is the caller's choice here rather than tied to loader; failures map to
        // onError as in GetArealist.
        enqueue(context, api().UserAchieveTarget(basicRequest(login, deviceId, deviceSerialNum)), loader, showError, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.totalTargetDataPref, new Gson().toJson(body));
            callBack.onSucess(body);
        }, status -> callBack.onError(isNetworkAvialable(context) ? 0 : 1));
    }

    /** The day book from fromDate to toDate ("dd MMM yyyy"), stored under dayBookDataPref. */
    public void UserDayBook(Activity context, String mobileNo, String fromDate, String toDate, CustomLoader loader,
                            LoginResponse login, AppPreferences appPreferences, String deviceId, String deviceSerialNum,
                            ApiResponseCallBack callBack) {
        // DashboardRequest is built on basicRequest's session fields and adds the mobile number
        // and the two dates as given.
        enqueue(context, api().UserDayBook(new DashboardRequest(basicRequest(login, deviceId, deviceSerialNum)).mobile(mobileNo)
                .dates(fromDate, toDate)), loader, loader != null, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.dayBookDataPref, new Gson().toJson(body));
            callBack.onSucess(body);
        }, status -> callBack.onError(isNetworkAvialable(context) ? 0 : 1));
    }

    /** The services active for the agent, stored under activeServiceIndustryWisePref. */
    public void GetActiveServiceIndustryWise(Activity context, LoginResponse login, String deviceId, String deviceSerialNum,
                                             AppPreferences appPreferences, ApiCallBack callBack) {
        // Failures are shown (showError true), and callBack still hears of them as onSucess with
        // null, so receivers must check for null.
        enqueue(context, api().GetActiveServiceIndustryWise(basicRequest(login, deviceId, deviceSerialNum)), null, true, body -> {
            appPreferences.set(ApplicationConstant.INSTANCE.activeServiceIndustryWisePref, new Gson().toJson(body));
            answer(callBack, body);
        }, status -> answer(callBack, null));
    }

    /** Asks the insurance partner's token for service opTypeId and opens its page with it. */
    public void GenerateTokenGI(Activity context, int opTypeId, CustomLoader loader, LoginResponse login,
                                AppPreferences appPreferences, String deviceId, String deviceSerialNum) {
        // The location goes as text from the shared static fields; before any location has arrived
        // they are 0 and are sent as "0.0". The answer's data must be a JSON object with a string
        // redirectURL, which is opened with an ACTION_VIEW intent.
        enqueue(context, api().GenerateTokenGI(new DashboardRequest(basicRequest(login, deviceId, deviceSerialNum))
                .service(opTypeId, "" + getLatitude, "" + getLongitude)), loader, true, body ->
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(body.getData().getAsJsonObject().get("redirectURL").getAsString()))), status -> {
        });
    }

    /**
     * The agent's onboarding for service opTypeId at the given location. A ready onboarding goes to
     * callBack's onSucess (or, with no callBack, its message is shown); status 2 means the outlet
     * must first onboard at PaySprint (onBoardingPaysprint); a refusal shows its message.
     */
    public void CallOnboarding(Activity context, int type, boolean isFromOtp, FragmentManager fragmentManager, int opTypeId,
                               String oid, String otpRefId, String otp, boolean isPan, boolean isBiometric, boolean showError,
                               Object pidData, Object bioAuthType, Object dialog, CustomLoader loader, LoginResponse login,
                               AppPreferences appPreferences, String deviceId, String deviceSerialNum, String latitude,
                               String longitude, ApiCallBackThreeMethod callBack) {
        // Uses its own callback because statuses 1 and 2 lead to different outcomes; opTypeId,
        // latitude and longitude join the session fields in the request.
        api().CallOnboarding(new DashboardRequest(basicRequest(login, deviceId, deviceSerialNum)).service(opTypeId, latitude,
                longitude)).enqueue(new Callback<OnboardingResponse>() {
            @Override
            public void onResponse(Call<OnboardingResponse> call, Response<OnboardingResponse> response) {
                dismiss(loader);
                OnboardingResponse body = response.body();
                // Branch order matters: status 1 goes to callBack when there is one, else its
                // message is shown as a success. Status 2 needs a callBack; without one it falls
                // to the last branch and is shown as an error when showError is true.
                if (body == null) {
                    apiErrorHandle(context, response.code(), response.message());
                } else if (body.getStatuscode() == 1 && callBack != null) {
                    callBack.onSucess(body);
                } else if (body.getStatuscode() == 1) {
                    Successful(context, body.getMsg());
                } else if (body.getStatuscode() == 2 && callBack != null) {
                    callBack.onBoardingPaysprint(body);
                } else {
                    // No retry is passed, so a location message is a plain error; callBack then
                    // gets the whole response.
                    getErrorHandler(context, body.isVersionValid(), showError, body.getMsg(), null, loader, null);
                    if (callBack != null) {
                        callBack.onError(body);
                    }
                }
            }

            @Override
            public void onFailure(Call<OnboardingResponse> call, Throwable t) {
                dismiss(loader);
                apiFailureError(context, t);
                if (callBack != null) {
                    // When the call gets no answer, onError receives the Throwable, while a
                    // refusal hands it the response, so receivers must check the type.
                    callBack.onError(t);
                }
            }
        });
    }

    /** Shows the agent's MNP registration status and answers its registered mobile number. */
    public void GetMNPStatus(Activity context, CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                             ApiCallBack callBack) {
        // Shown here because enqueue never shows the loader.
        if (loader != null) {
            loader.show();
        }
        enqueue(context, api().GetMNPStatus(basicRequest(login, deviceId, deviceSerialNum)), loader, true, body -> {
            showMessage(context, "MNP", body.getMsg());
            // The server's message is shown first; data must be a JSON object with a string
            // mobileNo, which callBack receives.
            answer(callBack, body.getData().getAsJsonObject().get("mobileNo").getAsString());
        }, status -> {
        });
    }

    /** Asks the company to call the agent back on mobileNo. */
    public void GetCallMeUserReq(Activity context, String mobileNo, CustomLoader loader, String deviceId, String deviceSerialNum,
                                 LoginResponse login) {
        if (loader != null) {
            loader.show();
        }
        // A success shows the server's message; enqueue shows any failure.
        enqueue(context, api().CallMeUserRequest(new DashboardRequest(basicRequest(login, deviceId, deviceSerialNum))
                .mobile(mobileNo)), loader, true, body -> Successful(context, body.getMsg()), status -> {
        });
    }

    /**
     * Asks the old and new PIN (isPin) or password, the fields filled with the given values, and
     * changes it.
     */
    public void ChangePinPassword(Activity context, boolean isPin, String oldPassword, String newPassword,
                                  String confirmPassword, CustomLoader loader, LoginResponse login) {
        // what names the secret in the title and the hints.
        String what = isPin ? "PIN" : "Password";
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        // Three fields in the order old, new, confirm; hints, values and the request all use this
        // same order.
        EditText[] inputs = new EditText[3];
        String[] hints = {"Old " + what, "New " + what, "Confirm " + what};
        String[] values = {oldPassword, newPassword, confirmPassword};
        for (int i = 0; i < 3; i++) {
            inputs[i] = new EditText(context);
            inputs[i].setHint(hints[i]);
            inputs[i].setText(values[i]);
            // PIN fields take masked digits, and password fields take masked text.
            inputs[i].setInputType(isPin ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            fields.addView(inputs[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle("Change " + what)
                .setView(fields)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // The loader shows when OK is pressed; the dialog itself closes on the click.
                    if (loader != null) {
                        loader.show();
                    }
                    // The device ids come from the prefs, and the texts are read when OK is
                    // pressed, so the agent's edits replace the starting values.
                    enqueue(context, api().ChangePinOrPassword(new DashboardRequest(basicRequest(login,
                            getDeviceId(getAppPreferences(context)), getSerialNumber(getAppPreferences(context))))
                            .password(isPin, inputs[0].getText().toString(), inputs[1].getText().toString(),
                                    inputs[2].getText().toString())), loader, true, body -> Successful(context, body.getMsg()),
                            status -> {
                            });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Ends the session at the server, forgets the login and goes back to the login screen. */
    public void Logout(Activity context, CustomLoader loader, LoginResponse login, String deviceId, String deviceSerialNum,
                       AppPreferences appPreferences) {
        // Both outcomes end in loggedOut, so the agent is logged out on the device even when the
        // server call fails; showError is false, so failures stay silent.
        enqueue(context, api().Logout(basicRequest(login, deviceId, deviceSerialNum)), loader, false, body -> loggedOut(context,
                appPreferences), status -> loggedOut(context, appPreferences));
    }

    private void loggedOut(Activity context, AppPreferences appPreferences) {
        // Clears the stored preferences before LoginActivity starts.
        appPreferences.clear();
        // NEW_TASK with CLEAR_TASK removes every screen of the task and leaves LoginActivity as
        // its only one, so back cannot return to a logged-in screen.
        context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        context.finish();
    }

    public void Error(Activity context, String msg) {
        showMessage(context, R.string.error, msg);
    }

    public void Successful(Activity context, String msg) {
        showMessage(context, R.string.success, msg);
    }

    /** Work the server has taken but not finished (a pending request). */
    public void Processing(Activity context, String msg) {
        showMessage(context, R.string.processing, msg);
    }

    /** Glide options of an image: the placeholder shows until it is drawn, or when it can't be. */
    public RequestOptions getRequestOption_With_Placeholder() {
        return new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder);
    }

    /** An HTTP error status from the server. */
    public void apiErrorHandle(Activity context, int code, String msg) {
        // R.string.server_error is formatted with the HTTP code and the server's message, in that
        // order.
        Error(context, context.getString(R.string.server_error, code, msg));
    }

    /** The request never got an answer: no network, or the server could not be reached. */
    public void apiFailureError(Activity context, Throwable t) {
        // IOException covers no connection and timeouts, which get the generic network message;
        // any other throwable shows its own message through String.valueOf, or the text "null"
        // when it has none.
        if (t instanceof IOException) {
            Error(context, context.getString(R.string.network_error));
        } else {
            Error(context, String.valueOf(t.getMessage()));
        }
    }

    private void showMessage(Activity context, int title, String msg) {
        showMessage(context, context.getString(title), msg);
    }

    /**
     * OK has no listener and only closes the dialog, which back can also close.
     */
    private void showMessage(Activity context, String title, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
