package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;

/**
 * Opens the Play Store page of the SCL RD service.
 */
public class KotakBalanceSclInstallListener implements DialogInterface.OnClickListener {
    public final KotakBalanceInquiryActivity activity;

    /**
     * Instantiates a new Kotak balance scl install listener.
     *
     * @param activity the activity
     */
    public KotakBalanceSclInstallListener(KotakBalanceInquiryActivity activity) {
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
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.scl.rdservice")));
        } catch (Exception e) {
            new MessageDialog().show(KotakBalanceInquiryActivity.getParentLayout(activity), "Something went wrong.Please try again later.", ResourceIds.Id);
            e.printStackTrace();
        }
    }
}
