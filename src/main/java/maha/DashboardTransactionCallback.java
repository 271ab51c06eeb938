/*
 * Handles the dashboard's service-status reply before a transaction screen opens, reading only the
 * first element of the list. It stores the returned BC id in AppConfig, then reports the requested
 * service as unavailable if its flag is "false". Otherwise a status code of "001" routes by bank.
 * The reply must mark a bank and the bankName passed in must match the activity's name for that
 * bank; then account status "A" opens the mobile verification screen for the requested service and
 * "P" shows a pending notice. Status "K" hands the original request back to
 * DashboardActivity.retryStatusCheck with the dialog still open.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.aeps.MobileVerActivity;
import org.egram.aepslib.aeps.MobileVerifyActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardTransactionCallback implements Callback<ArrayList<DashboardResponse>> {
    public final DashboardActivity dashboardActivity;
    /**
     * activityName selects which service flag is checked and is forwarded as TransactionType to
     * the next screen; bankName is compared against the activity's bank names to pick a branch.
     */
    public final String activityName, bankName;
    /**
     * Kept only so a retry can resend the same request.
     */
    public final String requestData, requestKey;
    /**
     * Dismissed on every path except the "K" retry branch, which hands it to retryStatusCheck
     * still showing.
     */
    public final Dialog progressDialog;

    public DashboardTransactionCallback(DashboardActivity dashboardActivity, String activityName, Dialog progressDialog, String bankName, String requestData, String requestKey) {
        this.dashboardActivity = dashboardActivity;
        this.activityName = activityName;
        this.progressDialog = progressDialog;
        this.bankName = bankName;
        this.requestData = requestData;
        this.requestKey = requestKey;
    }

    @Override
    public void onResponse(Call<ArrayList<DashboardResponse>> call, Response<ArrayList<DashboardResponse>> response) {
        if(response.code() == 200) {
            try {
                // Runs for every 200 reply before any flag check, so AppConfig holds the id even
                // when the service is then refused; a null BC id throws here and goes straight to
                // the catch.
                if (response.body().get(0).getBcId().equals(""))
                    AppConfig.getInstance().setBcId("");
                else
                    AppConfig.getInstance().setBcId("" + response.body().get(0).getBcId());
                // message holds the service label for the unavailable notice; isActive becomes
                // true only when the requested service's flag is "false".
                String message = "";
                boolean isActive = false;
                // Only the four plain activity names are checked here. Example:
                // "KotakCashWithdrawActivity" with its cash flag "false" skips this block, then in
                // its bank branch fails the "true" test and gets the not-available message
                // instead.
                if (activityName.equalsIgnoreCase("CashWithdrawActivity") && response.body().get(0).getCashWithdrawFlag().equalsIgnoreCase("false")) {
                    message = "Cash Withdraw";
                    isActive = true;
                } else if (activityName.equalsIgnoreCase("CashDepositActivity") && response.body().get(0).getCashDepositFlag().equalsIgnoreCase("false")) {
                    message = "Cash Deposit";
                    isActive = true;
                } else if (activityName.equalsIgnoreCase("BalanceInquiryActivity") && response.body().get(0).getBalanceInquiryFlag().equalsIgnoreCase("false")) {
                    message = "Balance Inquiry";
                    isActive = true;
                } else if (activityName.equalsIgnoreCase("MiniStatementActivity") && response.body().get(0).getMiniStatementFlag().equalsIgnoreCase("false")) {
                    message = "Mini Statement";
                    isActive = true;
                }
                if (!isActive) {
                    // The null test covers only the status code; a null status, flag or bankName
                    // further on still throws and is handled by the catch.
                    if (response.body().get(0).getStatusCode() != null && response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                        progressDialog.dismiss();
                        // The three bank branches are tried in order and the first match wins;
                        // each needs the reply's bank marker and a case-insensitive match between
                        // bankName and that bank's name from the activity.
                        if (response.body().get(0).isDefaultBank() && bankName.equalsIgnoreCase(DashboardActivity.getDefaultBankName(dashboardActivity))) {
                            // In this branch status "A" opens MobileVerActivity for a plain
                            // activity name whose flag is "true"; if no name matches, nothing
                            // further is shown here.
                            if (response.body().get(0).getStatus().equalsIgnoreCase("A")) {
                                if (activityName.equalsIgnoreCase("CashWithdrawActivity") && response.body().get(0).getCashWithdrawFlag().equalsIgnoreCase("true")) {
                                    // The next screen learns which service to run from the
                                    // TransactionType extra, and FLAG_ACTIVITY_FORWARD_RESULT
                                    // passes it any result request made of the dashboard.
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("CashDepositActivity") && response.body().get(0).getCashDepositFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("BalanceInquiryActivity") && response.body().get(0).getBalanceInquiryFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("MiniStatementActivity") && response.body().get(0).getMiniStatementFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                }
                            } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                                // The pending text is prefixed with the BC id that was just stored
                                // in AppConfig.
                                dashboardActivity.showStatusDialog("Pending!", AppConfig.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!", "aeps");
                            }
                        } else if (response.body().get(0).isIciciBank() && bankName.equalsIgnoreCase(DashboardActivity.getIciciBankName(dashboardActivity))) {
                            if (response.body().get(0).getStatus().equalsIgnoreCase("A")) {
                                if (activityName.equalsIgnoreCase("IciciCashWithdrawActivity") && response.body().get(0).getCashWithdrawFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("IciciCashDepositActivity") && response.body().get(0).getCashDepositFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("IciciBalanceInquiryActivity") && response.body().get(0).getBalanceInquiryFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("IciciMiniStatementActivity") && response.body().get(0).getMiniStatementFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else
                                    new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Sorry, This service is not available right now!", MessageType.ERROR);
                            } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                                dashboardActivity.showStatusDialog("Pending!", AppConfig.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!", "aeps");
                            }
                        } else if (response.body().get(0).isKotakBank() && bankName.equalsIgnoreCase(DashboardActivity.getKotakBankName(dashboardActivity))) {
                            if (response.body().get(0).getStatus().equalsIgnoreCase("A")) {
                                if (activityName.equalsIgnoreCase("KotakCashWithdrawActivity") && response.body().get(0).getCashWithdrawFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("KotakCashDepositActivity") && response.body().get(0).getCashDepositFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("KotakBalanceInquiryActivity") && response.body().get(0).getBalanceInquiryFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("KotakMiniStatementActivity") && response.body().get(0).getMiniStatementFlag().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new MessageDialog().applyTransition(dashboardActivity);
                                } else
                                    new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Sorry, This service is not available right now!", MessageType.ERROR);
                            } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                                dashboardActivity.showStatusDialog("Pending!", AppConfig.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!", "aeps");
                            }
                        } else
                            new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Sorry, This service is not available right now!", MessageType.ERROR);
                    } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                        progressDialog.dismiss();
                        dashboardActivity.showStatusDialog("Pending!", AppConfig.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!", "aeps");
                    } else if(response.body().get(0).getStatus().equalsIgnoreCase("K")) {
                        // The saved request data and key are reused and the dialog is passed on
                        // undismissed, with true as the last argument.
                        DashboardActivity.retryStatusCheck(dashboardActivity, activityName, requestData, requestKey,progressDialog,true);
                    } else {
                        // Any other account status, with a code other than "001", ends in a server
                        // error.
                        progressDialog.dismiss();
                        new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Server Error.Please try again later", MessageType.ERROR);
                    }
                } else {
                    progressDialog.dismiss();
                    // Example: "CashDepositActivity" with its cash deposit flag "false" shows
                    // "Cash Deposit is currently unavailable!".
                    dashboardActivity.showStatusDialog("Sorry!", "" + message + " is currently unavailable!", "");
                }
            } catch (Exception e) {
                // Null or missing fields anywhere in the reply land here, so the dialog is
                // dismissed before the generic error is shown.
                progressDialog.dismiss();
                e.printStackTrace();
                Log.e("exception", "" + e);
                new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Something went wrong.Please try again later.", MessageType.ERROR);
            }
        } else {
            // Any non-200 HTTP code, such as 500, lands here without the body being read.
            new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Server Error.Please try again later", MessageType.ERROR);
            progressDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<DashboardResponse>> call, Throwable t) {
        // Transport failures and failures converting the reply arrive here; no retry is attempted.
        progressDialog.dismiss();
        new MessageDialog().show(DashboardActivity.getRootLayout(dashboardActivity), "Connection Problem.Please try again later.", MessageType.ERROR);
    }
}
