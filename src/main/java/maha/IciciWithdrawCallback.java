/*
 * Handles Retrofit's reply to an ICICI cash withdrawal request started from
 * IciciCashWithdrawActivity. Both callbacks first dismiss the dialog they were given. On HTTP 200
 * with at least one data record, it copies the first record's fields, two screen fields and two
 * extras of the launching intent into a receipt intent. It then starts IciciAepsReceiptActivity
 * and finishes the withdrawal screen. The other outcomes show an error message on the withdrawal
 * screen and leave the user there.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.iciciAeps.IciciAepsReceiptActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IciciWithdrawCallback implements Callback<IciciWithdrawResponse> {

    public final IciciCashWithdrawActivity activity;
    /**
     * Dismissed at the start of both onFailure and onResponse, so it closes whether the call fails
     * or returns.
     */
    public final Dialog dialog;

    public IciciWithdrawCallback(IciciCashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<IciciWithdrawResponse> call, Throwable t) {
        // Retrofit calls this for transport problems such as no connection or a timeout. HTTP
        // error statuses go to onResponse instead.
        dialog.dismiss();
        new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity),"Connection Problem.Please try again later.",MessageStyle.ERROR);
    }

    @Override
    public void onResponse(Call<IciciWithdrawResponse> call, Response<IciciWithdrawResponse> response) {
        dialog.dismiss();
        // Only exactly 200 counts as success. Any other code, including other 2xx values, reaches
        // the generic message in the else branch.
        if (response.code() == 200) {

            // A null body or a null bank status code would throw NullPointerException here; the
            // catch reports either one as a server error.
            try {
                // Only the first record is ever read. If the list is null or empty, the server's
                // own message is shown instead.
                if(response.body().getData()!=null&&!response.body().getData().isEmpty()) {

                    // bank status 10006: BC has just been activated at the bank, transaction must be retried
                    if(!response.body().getData().get(0).getBankStatusCode().equalsIgnoreCase("10006")) {

                        // Each extra is built as "" + value, so a null field reaches the receipt
                        // as the text "null". For example, a null getRrn() gives RRN = "null".
                        Intent intent = new Intent(IciciCashWithdrawActivity.getContext(activity), IciciAepsReceiptActivity.class);
                        intent.putExtra("TransactionType", "IciciCashWithdrawActivity");
                        intent.putExtra("StatusCode", "" + response.body().getStatusCode());
                        intent.putExtra("BankStatusCode", "" + response.body().getData().get(0).getBankStatusCode());
                        intent.putExtra("Message", "" + response.body().getMessage());
                        intent.putExtra("DateTime", "" + response.body().getData().get(0).getDateTime());
                        intent.putExtra("TerminalId", "" + response.body().getData().get(0).getTerminalId());
                        intent.putExtra("RRN", "" + response.body().getData().get(0).getRrn());
                        intent.putExtra("Stan", "" + response.body().getData().get(0).getStan());
                        intent.putExtra("TxnStatus", "" + response.body().getData().get(0).getTxnStatus());
                        intent.putExtra("TxnAmount", "" + response.body().getData().get(0).getTxnAmount());
                        intent.putExtra("BCName", "" + response.body().getData().get(0).getBcName());
                        intent.putExtra("BCLocation", "" + response.body().getData().get(0).getBcLocation());
                        intent.putExtra("customerNo", "" + response.body().getData().get(0).getCustno());
                        // Bank and customer names come from the withdrawal screen's input fields,
                        // not from the response.
                        intent.putExtra("bankName", "" + IciciCashWithdrawActivity.getBankNameField(activity).getText().toString());
                        intent.putExtra("bcCode", "" + AppConfig.getInstance().getBcId());
                        intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcMobile());
                        intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcEmail());
                        intent.putExtra("Remarks", "" + response.body().getMessage());
                        intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankMessage());
                        intent.putExtra("customerName", "" + IciciCashWithdrawActivity.getNameField(activity).getText().toString());
                        // Taken from the intent that started the withdrawal screen and passed
                        // through unchanged. A missing extra becomes "null".
                        intent.putExtra("IciciPidData", "" + activity.getIntent().getStringExtra("IciciPidData"));
                        intent.putExtra("BalanceDetails", "" + response.body().getData().get(0).getBalanceDetails());
                        intent.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                        // With this flag, a result set by the receipt activity goes to whoever
                        // started the withdrawal screen for a result. That lets this screen finish
                        // right away.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        activity.startActivity(intent);
                        activity.finish();
                        new MessageDialog().showSuccess(activity);
                    }else{
                        // Nothing is launched, so the user can submit the same form again.
                        new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity), "Re-initiate the transaction BC is now active at bank end!", MessageStyle.ERROR);
                    }
                }else{
                    new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity), response.body().getMessage(), MessageStyle.ERROR);
                }
            }catch (Exception e){
                new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity), "Server Error.Please try again later", MessageStyle.ERROR);
                e.printStackTrace();
            }
        }else {
            new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity),"Something went wrong.Please try again later.",MessageStyle.ERROR);
        }
    }
}
