/*
 * Filters the report list by transaction status when a radio button in the group is chosen. The
 * button text is matched ignoring case: "Success" filters by "S" and "Pending" by "P". Any other
 * button changes nothing.
 */
package maha;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.egram.aepslib.aeps.ReportRedeemActivity;

public class ReportStatusChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final ReportRedeemActivity reportRedeemActivity;

    public ReportStatusChangeListener(ReportRedeemActivity activity) {
        this.reportRedeemActivity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup rgp, int checkedId) {
        // When the group's check is cleared, checkedId is -1 and findViewById returns null, so the
        // null test below already stops that case.
        RadioButton rbn = rgp.findViewById(checkedId);
        if (rbn != null) {
            if (checkedId > -1) {
                if (rbn.getText().toString().equalsIgnoreCase("Success")) {
                    ReportRedeemActivity.filterByStatus(reportRedeemActivity,"S");
                } else if (rbn.getText().toString().equalsIgnoreCase("Pending")) {
                    ReportRedeemActivity.filterByStatus(reportRedeemActivity,"P");
                }
            }
        }
    }
}
