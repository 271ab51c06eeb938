/*
 * Dialog button handler on the balance inquiry screen that opens the Play Store page of a device
 * driver app. If starting the link fails, an error message appears on that screen.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.BalanceInquiryActivity;

public class EvoluteDriverInstallListener implements DialogInterface.OnClickListener {


    public final BalanceInquiryActivity activity;


    public EvoluteDriverInstallListener(BalanceInquiryActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        try {

            // Which button was pressed is not checked; Android resolves the https link to the Play
            // Store app or a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
        } catch (Exception e) {

            // Covers startActivity failures such as no installed app able to view the link.
            new MessageDialog().showMessage(BalanceInquiryActivity.getParentLayout(activity), "Something went wrong.Please try again later.", MessageType.ERROR);
            e.printStackTrace();
        }
    }

}
