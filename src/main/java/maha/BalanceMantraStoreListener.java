/*
 * Opens the store listing for the "com.mantra.rdservice" app when the dialog button is pressed on
 * the balance inquiry screen. If the launch throws, an error message is shown on that screen
 * instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.BalanceInquiryActivity;

public class BalanceMantraStoreListener implements DialogInterface.OnClickListener {

    public final BalanceInquiryActivity activity;

    public BalanceMantraStoreListener(BalanceInquiryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            final String appName = "com.mantra.rdservice";
            // The view intent for a web store URL needs an app that can handle it; if none exists,
            // startActivity throws and the catch runs.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
        }catch (Exception e){
            new MessageDialog().show(BalanceInquiryActivity.getRootView(activity),"Something went wrong.Please try again later.",MessageStyle.ERROR);
            e.printStackTrace();
        }
    }
}
