/*
 * Opens the store listing for the "com.secugen.rdservice" app when the dialog button is pressed on
 * the cash withdrawal screen. If the launch throws, an error message is shown on that screen
 * instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.CashWithdrawActivity;

public class CashSecugenStoreListener implements DialogInterface.OnClickListener {

    public final CashWithdrawActivity activity;

    public CashSecugenStoreListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            final String appName = "com.secugen.rdservice";
            // If no installed app can handle this view intent, startActivity throws and the catch
            // below reports it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        } catch (Exception e) {
            new MessageDialog().show(CashWithdrawActivity.getRootView(activity), "Something went wrong.Please try again later.", MessageStyle.ERROR);
            e.printStackTrace();
        }
    }
}
