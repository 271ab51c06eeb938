/*
 * Opens the store listing for the "com.secugen.rdservice" app when the dialog button is pressed on
 * the balance inquiry screen. If launching fails, an error message is shown on that screen
 * instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.BalanceInquiryActivity;

public class BalanceSecugenStoreListener implements DialogInterface.OnClickListener {

    public final BalanceInquiryActivity activity;

    public BalanceSecugenStoreListener(BalanceInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            final String appName = "com.secugen.rdservice";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
        }catch (Exception e){
            // The user stays on the balance inquiry screen, and the stack trace is printed after
            // the message is shown.
            new MessageDialog().show(BalanceInquiryActivity.getRootView(activity),"Something went wrong.Please try again later.",MessageStyle.ERROR);
            e.printStackTrace();
        }
    }
}
