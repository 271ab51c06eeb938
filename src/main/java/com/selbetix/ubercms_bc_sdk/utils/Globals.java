/*
 * Static fields through which the SDK's screens pass state: one screen stores a reply or a choice
 * and a later one reads it. Nothing here clears them, so a value stays until it is overwritten or
 * the process ends. Object fields never set read as null.
 */
package com.selbetix.ubercms_bc_sdk.utils;

import com.selbetix.ubercms_bc_sdk.cmsdata.AddResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.AdaniPaymentOtpResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrInfo;
import com.selbetix.ubercms_bc_sdk.cmsdata.IciciQrResponse;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentReqModel;
import com.selbetix.ubercms_bc_sdk.cmsdata.PaymentResponse;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasBillDetailsResponse;
import com.selbetix.ubercms_bc_sdk.data.AdaniResponse;
import com.selbetix.ubercms_bc_sdk.data.CashDepositResponse;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.data.UberCmsValidateResponseModel;

/** What the SDK's screens hand on to each other: the last error and each step's reply. */
public class Globals {
    /**
     * Starts empty rather than null, so it can be shown or compared before any error is stored.
     */
    public static String lastErrMsg = "";
    public static String fingpayTransactionId;
    /**
     * An int, so it reads as 0 until a choice is stored.
     */
    public static int selectedCorporate;
    public static MerchantLoginData merchantLoginData;
    public static UberCmsValidateResponseModel uberCmsValidateResponseModel;
    public static PaymentResponse paymentResponse;
    /** The result Successscreen shows. */
    public static PaymentResponse confirmresponse;
    public static AddResponse addresponse;
    public static AdaniGasBillDetailsResponse adaniGasBillDetailsResponse;
    public static AdaniResponse adaniResponse;
    public static AdaniPaymentOtpResponse adaniPaymentOtpResponse;
    public static CashDepositResponse cashDepositResponse;
    public static PaymentReqModel paymentReqModel;
    public static IciciQrInfo qrInfo;
    public static IciciQrResponse qrResponse;
}
