/*
 * Opens the store listing for the "com.evolute.rdservice" app when the dialog button is pressed on
 * the ICICI cash withdrawal screen. If launching fails, an error message is shown there instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciEvoluteStoreListener implements DialogInterface.OnClickListener {

    public final IciciCashWithdrawActivity activity;

    public IciciEvoluteStoreListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            final String appName = "com.evolute.rdservice";
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        } catch (Exception e) {
            // Any exception from building or starting the intent lands here, and the user stays on
            // the withdrawal screen.
            new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity), "Something went wrong.Please try again later.", MessageStyle.ERROR);
            e.printStackTrace();
        }
    }
}
