package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.ChangeDeviceRegisterActivity;

/**
 * Opens the Play Store page of the Evolute RD service.
 */
public class ChangeDeviceEvoluteInstallListener implements DialogInterface.OnClickListener {
    public final ChangeDeviceRegisterActivity activity;

    /**
     * Instantiates a new Change device evolute install listener.
     *
     * @param activity the activity
     */
    public ChangeDeviceEvoluteInstallListener(ChangeDeviceRegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Which button was pressed is ignored, so any click opens the store page.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // If no installed app can handle the view intent, startActivity throws; the catch
            // shows a message instead of crashing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evolute.rdservice")));
        } catch (Exception e) {
            new MessageDialog().show(ChangeDeviceRegisterActivity.getParentLayout(activity), "Something went wrong.Please try again later.", ResourceIds.Id);
            e.printStackTrace();
        }
    }
}
