/*
 * Handles the server reply to a cash-withdrawal request made from CashWithdrawActivity. Both
 * callbacks first dismiss the progress dialog passed in, so it must be the one shown while the
 * call runs. On HTTP 200 only the first element of the returned list is read. Status "013" shows
 * the server message as an error and the user stays on the screen. Any other status packs the
 * reply fields, plus values taken from the activity's views and launching intent, into extras for
 * AepsReceiptActivity and closes the withdrawal screen. Non-200 replies and transport failures end
 * in fixed error messages.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.AepsReceiptActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashWithdrawResponseCallback implements Callback<ArrayList<CashWithdrawResponse>> {
    /**
     * Activity whose views, intent and lifecycle the reply acts on; it is finished once the
     * receipt screen has been started.
     */
    public final CashWithdrawActivity cashWithdrawActivity;
    public final Dialog progressDialog;

    public CashWithdrawResponseCallback(CashWithdrawActivity cashWithdrawActivity, Dialog progressDialog) {
        this.cashWithdrawActivity = cashWithdrawActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<ArrayList<CashWithdrawResponse>> call, Response<ArrayList<CashWithdrawResponse>> response) {
        // Dismissed before any branch runs, so the dialog closes whether the reply succeeds,
        // carries an error status or throws below.
        progressDialog.dismiss();
        if(response.code() == 200) {
            // A null body, an empty list or a null status code throws inside this try and reaches
            // the server-error message in the catch instead of crashing the callback.
            try {
                // The status is compared ignoring case; on "013" the message is shown and no
                // navigation happens.
                if (response.body().get(0).getStatusCode().equalsIgnoreCase("013"))
                    new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), response.body().get(0).getMessage(), MessageType.ERROR);
                else {
                    if (response.body().get(0).getStatusCode().equalsIgnoreCase("013"))
                        new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), response.body().get(0).getMessage(), MessageType.ERROR);
                    else {
                        // Every extra is a string: prefixing with "" turns a null field into the
                        // text "null" rather than leaving the extra absent, so the receipt screen
                        // always finds each key.
                        Intent intent = new Intent(cashWithdrawActivity, AepsReceiptActivity.class);
                        // Tells the receipt screen which transaction produced it.
                        intent.putExtra("TransactionType", "CashWithdrawActivity");
                        intent.putExtra("StatusCode", "" + response.body().get(0).getStatusCode());
                        intent.putExtra("Message", "" + response.body().get(0).getMessage());
                        intent.putExtra("DateTime", "" + response.body().get(0).getDateTime());
                        intent.putExtra("TerminalId", "" + response.body().get(0).getTerminalId());
                        intent.putExtra("AgentId", "" + response.body().get(0).getAgentId());
                        intent.putExtra("RRN", "" + response.body().get(0).getRrn());
                        intent.putExtra("Stan", "" + response.body().get(0).getStan());
                        intent.putExtra("TxnStatus", "" + response.body().get(0).getTxnStatus());
                        intent.putExtra("TxnAmount", "" + response.body().get(0).getAmount());
                        intent.putExtra("BCName", "" + response.body().get(0).getBcName());
                        intent.putExtra("BCLocation", "" + response.body().get(0).getBcLocation());
                        intent.putExtra("customerNo", "" + response.body().get(0).getCustomerNo());
                        // Bank and customer names are read from the activity's views, not from the
                        // reply, so they show what was on the form at submit time.
                        intent.putExtra("bankName", "" + CashWithdrawActivity.getBankNameView(cashWithdrawActivity).getText().toString());
                        // The BC code comes from the shared AppConfig singleton, which
                        // DashboardTransactionCallback fills from its own reply.
                        intent.putExtra("bcCode", "" + AppConfig.getInstance().getBcId());
                        intent.putExtra("bcMobile", "" + response.body().get(0).getBcMobile());
                        intent.putExtra("bcEmail", "" + response.body().get(0).getBcEmail());
                        intent.putExtra("Remarks", "" + response.body().get(0).getMessage());
                        intent.putExtra("bankMessage", "" + response.body().get(0).getBankMessage());
                        intent.putExtra("customerName", "" + CashWithdrawActivity.getCustomerNameView(cashWithdrawActivity).getText().toString());
                        intent.putExtra("UIDAICode", "" + response.body().get(0).getUidaiCode());
                        // pidData and edit_mobile_verify are copied from the intent that started
                        // this activity; if either is missing it arrives as "null".
                        intent.putExtra("pidData", "" + cashWithdrawActivity.getIntent().getStringExtra("pidData"));
                        intent.putExtra("BalanceDetails", "" + response.body().get(0).getBalanceDetails());
                        intent.putExtra("edit_mobile_verify", "" + cashWithdrawActivity.getIntent().getStringExtra("edit_mobile_verify"));
                        // FLAG_ACTIVITY_FORWARD_RESULT moves any pending result request of this
                        // activity on to the receipt screen, so that screen's result goes back to
                        // whoever started the withdrawal.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        cashWithdrawActivity.startActivity(intent);
                        // finish comes after startActivity, so pressing back on the receipt does
                        // not return to the filled-in withdrawal form.
                        cashWithdrawActivity.finish();
                        new MessageDialog().applyTransition(cashWithdrawActivity);
                    }
                }
            }catch(Exception e) {
                new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), "Server Error.Please try again later", MessageType.ERROR);
                e.printStackTrace();
            }
        } else
            new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity),"Something went wrong.Please try again later.", MessageType.ERROR);
    }

    @Override
    public void onFailure(Call<ArrayList<CashWithdrawResponse>> call, Throwable t) {
        // Transport failures and failures converting the reply arrive here instead of onResponse,
        // and the dialog must still be closed.
        progressDialog.dismiss();
        new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), "Connection Problem.Please try again later.", MessageType.ERROR);
    }
}
