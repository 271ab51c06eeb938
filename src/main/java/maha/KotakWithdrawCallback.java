/*
 * Handles Retrofit's reply to a Kotak cash withdrawal request started from
 * KotakCashWithdrawActivity. Both callbacks first dismiss the dialog they were given. On HTTP 200
 * with at least one data record, it copies the first record into a receipt intent, including UIDAI
 * code, customer Aadhaar number and reference id. It starts KotakAepsReceiptActivity and finishes
 * the withdrawal screen. Unlike the ICICI flow, no bank status code is checked before the receipt
 * opens. The other outcomes show an error message and leave the user on the withdrawal screen.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import org.egram.aepslib.aeps.kotakAeps.KotakAepsReceiptActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KotakWithdrawCallback implements Callback<KotakWithdrawResponse> {

    public final KotakCashWithdrawActivity activity;
    /**
     * Dismissed first in both callbacks, so it never stays open after the call ends.
     */
    public final Dialog dialog;

    public KotakWithdrawCallback(KotakCashWithdrawActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call<KotakWithdrawResponse> call, Throwable t) {
        dialog.dismiss();
        // Retrofit calls this only for transport problems such as no connection or a timeout. HTTP
        // error statuses reach onResponse.
        new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Connection Problem.Please try again later.",MessageStyle.ERROR);
    }

    @Override
    public void onResponse(Call<KotakWithdrawResponse> call, Response<KotakWithdrawResponse> response) {
        dialog.dismiss();
        // Only exactly 200 counts as success. Other codes, including other 2xx values, reach the
        // "Server Error" message at the else branch.
        if (response.code() == 200) {

            try {
                // Only the first record is read. A null or empty list shows the server's message.
                // A null body throws and is reported by the catch.
                if(response.body().getData()!=null&&!response.body().getData().isEmpty()) {

                    // Values are prefixed with "", so a null field arrives at the receipt as the
                    // text "null" rather than as a missing extra.
                    Intent intent = new Intent(KotakCashWithdrawActivity.getContext(activity), KotakAepsReceiptActivity.class);
                    intent.putExtra("TransactionType", "KotakCashWithdrawActivity");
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
                    // The bank name comes from the withdrawal screen's field, not from the
                    // response.
                    intent.putExtra("bankName", "" + KotakCashWithdrawActivity.getBankNameField(activity).getText().toString());
                    intent.putExtra("bcCode", "" + AppConfig.getInstance().getBcId());
                    intent.putExtra("bcMobile", "" + response.body().getData().get(0).getBcMobile());
                    intent.putExtra("bcEmail", "" + response.body().getData().get(0).getBcEmail());
                    intent.putExtra("Remarks", "" + response.body().getMessage());
                    intent.putExtra("bankMessage", "" + response.body().getData().get(0).getBankMessage());
                    intent.putExtra("customerName", "" + activity.getIntent().getStringExtra("customerName"));
                    intent.putExtra("UIDAICode", "" + response.body().getData().get(0).getUidaiCode());
                    intent.putExtra("IciciPidData", "" + activity.getIntent().getStringExtra("IciciPidData"));
                    intent.putExtra("BalanceDetails", "" + response.body().getData().get(0).getBalanceDetails());
                    intent.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                    intent.putExtra("customerName", "" + response.body().getData().get(0).getCustomerName());
                    intent.putExtra("customerAadharNo", "" + response.body().getData().get(0).getCustomerAadharNo());
                    intent.putExtra("refId", "" + response.body().getData().get(0).getRefId());
                    // With this flag, a result set by the receipt activity is delivered to whoever
                    // started the withdrawal screen for a result. That allows finishing this
                    // screen next.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(intent);
                    activity.finish();
                    new MessageDialog().showSuccess(activity);
                }else{
                    new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),response.body().getMessage(),MessageStyle.ERROR);
                }
            }catch (Exception e){
                // Any exception while reading the body or building the intent lands here, and the
                // user stays on the withdrawal screen.
                new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Something went wrong.Please try again later.",MessageStyle.ERROR);
                e.printStackTrace();
            }
        }else {
            new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Server Error.Please try again later",MessageStyle.ERROR);
        }
    }
}
