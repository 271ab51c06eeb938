/*
 * Opens the store listing for the "com.secugen.rdservice" app when the dialog button is pressed on
 * the ICICI cash withdrawal screen. If launching fails, an error message appears there instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciSecugenStoreListener implements DialogInterface.OnClickListener {

    public final IciciCashWithdrawActivity activity;

    public IciciSecugenStoreListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            final String appName = "com.secugen.rdservice";
            // If no app can handle the view intent, startActivity throws and the catch below shows
            // the message.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
        }catch (Exception e){
            new MessageDialog().show(IciciCashWithdrawActivity.getRootView(activity),"Something went wrong.Please try again later.",MessageStyle.ERROR);
            e.printStackTrace();
        }
    }
}
