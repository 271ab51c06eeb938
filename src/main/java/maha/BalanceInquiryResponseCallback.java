/*
 * Retrofit callback for a balance inquiry request. Both outcomes first dismiss the dialog passed
 * in. On an HTTP 200 reply, only the first TransactionResponse in the list is read. Unless its
 * status code is 013, its fields, two values from the inquiry screen's views and two extras from
 * the screen's own intent go to the receipt screen, which replaces the inquiry screen. Code 013,
 * any other HTTP code, a failed call or an unreadable body show an error on the screen's parent
 * layout instead.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.aeps.AepsReceiptActivity;
import org.egram.aepslib.aeps.BalanceInquiryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceInquiryResponseCallback implements Callback<ArrayList<TransactionResponse>> {


    public final BalanceInquiryActivity activity;
    /**
     * Dismissed as the first step of both onResponse and onFailure, before any branching.
     */
    public final Dialog dialog;


    public BalanceInquiryResponseCallback(BalanceInquiryActivity activity,
                                          Dialog dialog) {


        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ArrayList<TransactionResponse>> call, Response<ArrayList<TransactionResponse>> response) {


        dialog.dismiss();
        if (response.code() == 200) {
            try {

                // A null body, an empty list or a null status code throws here and ends in the
                // server-error message of the catch below.
                if (!response.body().get(0).getStatusCode().equalsIgnoreCase("013")) {


                    // Each extra is built as "" + value, so it is stored as a String, and a null
                    // field arrives as the text "null" rather than as a missing extra.
                    Intent i = new Intent(activity, AepsReceiptActivity.class);
                    i.putExtra("TransactionType", "BalanceInquiryActivity");
                    i.putExtra("StatusCode", "" + response.body().get(0).getStatusCode());
                    i.putExtra("StanNo", "" + response.body().get(0).getStanNo());
                    i.putExtra("RRN", "" + response.body().get(0).getRrn());
                    i.putExtra("Message", "" + response.body().get(0).getMessage());
                    i.putExtra("BCName", "" + response.body().get(0).getBcName());
                    i.putExtra("BCLocation", "" + response.body().get(0).getBcLocation());
                    i.putExtra("customerNo", "" + response.body().get(0).getCustomerNo());
                    // Bank and customer names come from the inquiry screen's views, not from the
                    // response.
                    i.putExtra("bankName", "" + BalanceInquiryActivity.getBankNameView(activity).getText().toString());
                    i.putExtra("bcCode", "" + AppConfig.getInstance().getBcId());
                    i.putExtra("bcMobile", "" + response.body().get(0).getBcMobile());
                    i.putExtra("bcEmail", "" + response.body().get(0).getBcEmail());
                    i.putExtra("Remarks", "" + response.body().get(0).getMessage());
                    i.putExtra("dateTime", "" + response.body().get(0).getDateTime());
                    i.putExtra("bankMessage", "" + response.body().get(0).getBankMessage());
                    i.putExtra("customerName", "" + BalanceInquiryActivity.getCustomerNameView(activity).getText().toString());
                    i.putExtra("UIDAICode", "" + response.body().get(0).getUidaiCode());
                    // Passed on from the intent that started the inquiry screen; an absent extra
                    // becomes "null" here too.
                    i.putExtra("pidData", "" + activity.getIntent().getStringExtra("pidData"));
                    i.putExtra("edit_mobile_verify", "" + activity.getIntent().getStringExtra("edit_mobile_verify"));
                    i.putExtra("Balance", "" + response.body().get(0).getBalance());
                    i.putExtra("TxnStatus", "" + response.body().get(0).getTxnStatus());
                    // The receipt screen takes over this screen's result target, so any result it
                    // sets goes to the caller of the inquiry screen, which can then finish.
                    i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    activity.startActivity(i);
                    // Finishing after startActivity removes the inquiry screen from the back
                    // stack, and MessageDialog is told afterwards.
                    activity.finish();
                    new MessageDialog().onActivityFinished(activity);


                } else if (response.body().get(0).getStatusCode().equalsIgnoreCase("013")) {
                    new MessageDialog().showMessage(BalanceInquiryActivity.getParentLayout(activity), response.body().get(0).getMessage(), MessageType.ERROR);


                } else {
                    new MessageDialog().showMessage(BalanceInquiryActivity.getParentLayout(activity), response.body().get(0).getMessage(), MessageType.ERROR);


                }
            } catch (Exception e) {

                new MessageDialog().showMessage(BalanceInquiryActivity.getParentLayout(activity), "Server Error.Please try again later", MessageType.ERROR);
                e.printStackTrace();
            }


        } else {
            // Non-200 replies never read the body.
            new MessageDialog().showMessage(BalanceInquiryActivity.getParentLayout(activity), "Something went wrong.Please try again later.", MessageType.ERROR);


        }
    }

    @Override
    public void onFailure(Call<ArrayList<TransactionResponse>> call, Throwable t) {

        // Retrofit calls this when no HTTP response was obtained, such as a network error.
        dialog.dismiss();
        new MessageDialog().showMessage(BalanceInquiryActivity.getParentLayout(activity), "Connection Problem.Please try again later.", MessageType.ERROR);

    }

}
