/*
 * Receives the Retrofit result of an ICICI balance inquiry, dismisses the given dialog, and then
 * either opens IciciAepsReceiptActivity with the first data record as String extras or shows a
 * message in the inquiry screen's parent layout. Retrofit calls onFailure for transport errors and
 * onResponse for any HTTP reply, and both dismiss the dialog first. The receipt extras combine the
 * server record, the BC id held by AppConfig, the bank and customer names typed on the screen, and
 * extras copied from the activity's own starting intent.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.iciciAeps.IciciAepsReceiptActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the ICICI balance inquiry response and opens the receipt.
 */
public class IciciBalanceInquiryCallback implements Callback<IciciBalanceResponse> {
    /**
     * Inquiry screen whose fields and starting intent feed the receipt, and which is finished once
     * the receipt opens.
     */
    public final IciciBalanceInquiryActivity activity;
    /**
     * Dismissed on every callback path before any message or navigation.
     */
    public final Dialog dialog;

    /**
     * Instantiates a new Icici balance inquiry callback.
     *
     * @param activity the activity
     * @param dialog   the dialog
     */
    public IciciBalanceInquiryCallback(IciciBalanceInquiryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<IciciBalanceResponse> call, Throwable t) {
        this.dialog.dismiss();
        new MessageDialog().show(IciciBalanceInquiryActivity.getParentLayout(activity), "Connection Problem.Please try again later.", ResourceIds.Id);
    }

    @Override
    public void onResponse(Call<IciciBalanceResponse> call, Response<IciciBalanceResponse> response) {
        this.dialog.dismiss();
        // Only HTTP 200 is parsed; any other code, such as 500, gets the generic message without
        // reading the body.
        if (response.code() == 200) {
            // A null body or a null bank status code throws inside this block and ends in the
            // server-error message instead of escaping the callback.
            try {
                // A null or empty data list means no record, so the server's own message text is
                // shown instead.
                if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                    // Bank status 10006: the BC was just activated, the transaction has to be re-initiated
                    if (!response.body().getData().get(0).getBankStatusCode().equalsIgnoreCase("10006")){
                        // Only the first record is used. Each value is prefixed with an empty
                        // string so every extra is a String, and a null getter yields the text
                        // "null".
                        Intent intent=new Intent(IciciBalanceInquiryActivity.getActivityContext(activity), IciciAepsReceiptActivity.class);
                        intent.putExtra("TransactionType","IciciBalanceInquiryActivity");
                        intent.putExtra("StatusCode",""+response.body().getStatusCode());
                        intent.putExtra("BankStatusCode",""+response.body().getData().get(0).getBankStatusCode());
                        intent.putExtra("IIN",""+response.body().getData().get(0).getIin());
                        intent.putExtra("StanNo",""+response.body().getData().get(0).getStanNo());
                        intent.putExtra("RRN",""+response.body().getData().get(0).getRrn());
                        intent.putExtra("TxnStatus",""+response.body().getData().get(0).getTxnStatus());
                        intent.putExtra("Balance",""+response.body().getData().get(0).getBalance());
                        intent.putExtra("customerNo",""+response.body().getData().get(0).getCustno());
                        intent.putExtra("bcCode",""+ AppConfig.getInstance().getBcId());
                        intent.putExtra("bcMobile",""+response.body().getData().get(0).getBcMobile());
                        intent.putExtra("BCLocation",""+response.body().getData().get(0).getBcLocation());
                        intent.putExtra("bcEmail",""+response.body().getData().get(0).getBcEmail());
                        intent.putExtra("dateTime",""+response.body().getData().get(0).getDateTime());
                        intent.putExtra("BCName",""+response.body().getData().get(0).getBcName());
                        intent.putExtra("bankMessage",""+response.body().getData().get(0).getBankMessage());
                        intent.putExtra("TerminalId",""+response.body().getData().get(0).getTerminalId());
                        // Bank and customer names come from what was typed on the screen, not from
                        // the response.
                        intent.putExtra("bankName", ""+ IciciBalanceInquiryActivity.getBankNameField(activity).getText().toString());
                        intent.putExtra("customerName",""+ IciciBalanceInquiryActivity.getCustomerNameField(activity).getText().toString());
                        // Copied from the intent that started this screen, so a missing extra is
                        // passed on as "null".
                        intent.putExtra("IciciPidData",""+activity.getIntent().getStringExtra("IciciPidData"));
                        intent.putExtra("edit_mobile_verify",""+activity.getIntent().getStringExtra("edit_mobile_verify"));
                        // Forwarding the result lets whichever activity started this screen for a
                        // result receive it from the receipt, since this screen finishes right
                        // after.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        activity.startActivity(intent);
                        activity.finish();
                        new MessageDialog().show(activity);
                    }else{
                        // No receipt opens for this status, so the user stays on the screen to
                        // submit again.
                        new MessageDialog().show(IciciBalanceInquiryActivity.getParentLayout(activity), "Re-initiate the transaction BC is now active at bank end!", ResourceIds.Id);

                    }



                } else {
                    new MessageDialog().show(IciciBalanceInquiryActivity.getParentLayout(activity), response.body().getMessage(), ResourceIds.Id);

                }
            } catch (Exception e) {
                new MessageDialog().show(IciciBalanceInquiryActivity.getParentLayout(activity), "Server Error.Please try again later", ResourceIds.Id);
                e.printStackTrace();
            }
        } else {
            new MessageDialog().show(IciciBalanceInquiryActivity.getParentLayout(activity), "Something went wrong.Please try again later.", ResourceIds.Id);
        }
    }

}
