package maha;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.egram.aepslib.aeps.CashWithdrawActivity;

/**
 * Opens the Play Store page of the Mantra RD service.
 */
public class CashWithdrawRdInstallListener implements DialogInterface.OnClickListener {
    public final CashWithdrawActivity activity;

    /**
     * Instantiates a new Cash withdraw rd install listener.
     *
     * @param activity the activity
     */
    public CashWithdrawRdInstallListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    /**
     * Which button was pressed is ignored, so any click opens the store page.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // If no installed app can handle the view intent, startActivity throws; the catch
            // shows a message instead of letting the click crash the activity.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mantra.rdservice")));
        } catch (Exception e) {
            new MessageDialog().show(CashWithdrawActivity.getParentLayout(activity), "Something went wrong.Please try again later.", ResourceIds.Id);
            e.printStackTrace();
        }
    }
}
