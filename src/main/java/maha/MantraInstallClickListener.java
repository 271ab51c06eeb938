/*
 * Dialog button handler that sends a VIEW intent for an app's Play Store page from
 * KotakBalanceInquiryActivity. A failure to start it is reported on that activity's root layout.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

public class MantraInstallClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Serves both as the context that launches the store page and as the owner of the root layout
     * used for the error.
     */
    public final KotakBalanceInquiryActivity balanceInquiryActivity;

    public MantraInstallClickListener(KotakBalanceInquiryActivity balanceInquiryActivity) {
        this.balanceInquiryActivity = balanceInquiryActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try{
            // When no app can handle the link, startActivity throws ActivityNotFoundException,
            // which the catch below turns into a message.
            balanceInquiryActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
        } catch(Exception e) {
            new MessageDialog().show(KotakBalanceInquiryActivity.getRootLayout(balanceInquiryActivity),"Something went wrong.Please try again later.", MessageType.ERROR);
            e.printStackTrace();
        }
    }
}
