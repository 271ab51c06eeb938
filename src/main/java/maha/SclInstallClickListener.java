/*
 * Dialog button handler that sends a VIEW intent for an app's Play Store page from
 * CashWithdrawActivity. If starting it throws, the error appears on that activity's root layout.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class SclInstallClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Serves both as the context that launches the store page and as the source of the root layout
     * for the error.
     */
    public final CashWithdrawActivity cashWithdrawActivity;

    public SclInstallClickListener(CashWithdrawActivity cashWithdrawActivity) {
        this.cashWithdrawActivity = cashWithdrawActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // ActivityNotFoundException, thrown when nothing can open the link, is caught by the
            // generic catch below.
            cashWithdrawActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
        } catch(Exception e) {
            new MessageDialog().show(CashWithdrawActivity.getRootLayout(cashWithdrawActivity), "Something went wrong.Please try again later.", MessageType.ERROR);
            e.printStackTrace();
        }
    }
}
