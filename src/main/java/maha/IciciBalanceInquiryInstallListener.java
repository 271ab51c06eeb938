package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;

/**
 * Opens the Play Store page of the Evolute RD service.
 */
public class IciciBalanceInquiryInstallListener implements DialogInterface.OnClickListener {
    public final IciciBalanceInquiryActivity activity;

    /**
     * Instantiates a new Icici balance inquiry install listener.
     *
     * @param activity the activity
     */
    public IciciBalanceInquiryInstallListener(IciciBalanceInquiryActivity activity) {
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
            new MessageDialog().show(IciciBalanceInquiryActivity.getParentLayout(activity), "Something went wrong.Please try again later.", ResourceIds.Id);
            e.printStackTrace();
        }
    }
}
