/*
 * Dialog button handler on the change-device registration screen that opens the Play Store page of
 * a fingerprint RD service app. If no app can open the link, the error is shown on that screen
 * instead.
 */
package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;

public class ChangeDeviceSecugenInstallListener implements  DialogInterface.OnClickListener {


    public final ChangeDeviceRegisterActivity activity;


    public ChangeDeviceSecugenInstallListener(ChangeDeviceRegisterActivity activity) {


        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        try {

            // The pressed button index is ignored; ACTION_VIEW with an https link lets Android
            // pick the Play Store app or a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.secugen.rdservice")));
        } catch (Exception e) {

            // Reached when startActivity throws, for example ActivityNotFoundException when
            // nothing can handle the link.
            new MessageDialog().showMessage(ChangeDeviceRegisterActivity.getParentLayout(activity), "Something went wrong.Please try again later.", MessageType.ERROR);
            e.printStackTrace();
        }
    }

}
