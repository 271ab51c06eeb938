/*
 * Receives the Retrofit result of a Kotak balance inquiry, dismisses the given dialog, and then
 * either opens KotakAepsReceiptActivity with the first data record as String extras or shows a
 * message in the inquiry screen's parent layout. There is no bank status check here: any non-empty
 * data list leads straight to the receipt. The extras combine the server record, the BC id held by
 * AppConfig, the bank name typed on the screen, and values copied from the activity's starting
 * intent.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.kotakAeps.KotakAepsReceiptActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the Kotak balance inquiry response and opens the receipt.
 */
public class KotakBalanceInquiryCallback implements Callback<KotakBalanceResponse> {
    /**
     * Inquiry screen whose fields and starting intent feed the receipt, and which is finished once
     * the receipt opens.
     */
    public final KotakBalanceInquiryActivity activity;
    /**
     * Dismissed first in both onFailure and onResponse.
     */
    public final Dialog dialog;

    /**
     * Instantiates a new Kotak balance inquiry callback.
     *
     * @param activity the activity
     * @param dialog   the dialog
     */
    public KotakBalanceInquiryCallback(KotakBalanceInquiryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<KotakBalanceResponse> call, Throwable t) {
        this.dialog.dismiss();
        new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), "Connection Problem.Please try again later.", ResourceIds.Id);
    }

    @Override
    public void onResponse(Call<KotakBalanceResponse> call, Response<KotakBalanceResponse> response) {
        this.dialog.dismiss();
        // Any code other than 200, such as 404, shows the server-error message without reading the
        // body.
        if (response.code() == 200) {
            // A null body throws inside this block and ends in the generic message rather than
            // escaping the callback.
            try {
                if (response.body().getData() != null && !response.body().getData().isEmpty()){
                    // Only the first record is used. The empty-string prefix makes every extra a
                    // String, and a null getter becomes the text "null".
                    Intent intent=new Intent(KotakBalanceInquiryActivity.getActivityContext(activity), KotakAepsReceiptActivity.class);
                    intent.putExtra("TransactionType","KotakBalanceInquiryActivity");
                    intent.putExtra("StatusCode",""+response.body().getStatusCode());
                    intent.putExtra("BankStatusCode",""+response.body().getData().get(0).getBankStatusCode());
                    intent.putExtra("IIN",""+response.body().getData().get(0).getIin());
                    intent.putExtra("StanNo",""+response.body().getData().get(0).getStanNo());
                    intent.putExtra("RRN",""+response.body().getData().get(0).getRrn());
                    intent.putExtra("TerminalId",""+response.body().getData().get(0).getTerminalId());
                    intent.putExtra("Balance",""+response.body().getData().get(0).getBalance());
                    intent.putExtra("BCName",""+response.body().getData().get(0).getBcName());
                    intent.putExtra("BCLocation",""+response.body().getData().get(0).getBcLocation());
                    intent.putExtra("customerNo",""+response.body().getData().get(0).getCustno());
                    // Taken from the bank name field on the screen, not from the response.
                    intent.putExtra("bankName", ""+ KotakBalanceInquiryActivity.getBankNameField(activity).getText().toString());
                    intent.putExtra("bcCode",""+ AppConfig.getInstance().getBcId());
                    intent.putExtra("bcMobile",""+response.body().getData().get(0).getBcMobile());
                    intent.putExtra("bcEmail",""+response.body().getData().get(0).getBcEmail());
                    intent.putExtra("TxnStatus",""+response.body().getData().get(0).getTxnStatus());
                    intent.putExtra("dateTime",""+response.body().getData().get(0).getDateTime());
                    intent.putExtra("bankMessage",""+response.body().getData().get(0).getBankMessage());
                    // customerName is put twice. Intent.putExtra replaces the value for an
                    // existing key, so the receipt receives the name from the response record
                    // written further down, not this one from the starting intent.
                    intent.putExtra("customerName",""+activity.getIntent().getStringExtra("customerName"));
                    intent.putExtra("UIDAICode",""+response.body().getData().get(0).getUidaiCode());
                    intent.putExtra("IciciPidData",""+activity.getIntent().getStringExtra("IciciPidData"));
                    intent.putExtra("edit_mobile_verify",""+activity.getIntent().getStringExtra("edit_mobile_verify"));
                    intent.putExtra("customerAadharNo",""+response.body().getData().get(0).getCustomerAadharNo());
                    intent.putExtra("customerName",""+response.body().getData().get(0).getCustomerName());
                    intent.putExtra("refId",""+response.body().getData().get(0).getRefId());

                    // Forwarding the result lets the activity that started this screen for a
                    // result receive it from the receipt, since this screen finishes immediately.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                    activity.startActivity(intent);
                    activity.finish();
                    new MessageDialog().show(activity);

                }else{
                    // A null or empty data list shows the server's message text in place of a
                    // receipt.
                    new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), response.body().getMessage(), ResourceIds.Id);

                }

            } catch (Exception e) {
                new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), "Something went wrong.Please try again later.", ResourceIds.Id);
                e.printStackTrace();
            }
        } else {
            new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), "Server Error.Please try again later", ResourceIds.Id);
        }
    }

}
