/*
 * Opens the store listing for the "com.scl.rdservice" app when the dialog button is pressed on the
 * Kotak cash withdrawal screen. If launching fails, an error message is shown there instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;

public class KotakSclStoreListener implements DialogInterface.OnClickListener {

    public final KotakCashWithdrawActivity activity;

    public KotakSclStoreListener(KotakCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            final String appName = "com.scl.rdservice";
            // If no installed app can handle this view intent, startActivity throws and the catch
            // below reports it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
        }catch (Exception e){
            new MessageDialog().show(KotakCashWithdrawActivity.getRootView(activity),"Something went wrong.Please try again later.",MessageStyle.ERROR);
            e.printStackTrace();
        }
    }
}
