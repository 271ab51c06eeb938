package maha;

import android.util.Log;
import android.view.View;

import java.util.Calendar;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.ReportRedeemActivity;

/**
 * Opens the "to" date picker, but only after a "from" date has been chosen.
 */
public class ReportDateClickListener implements View.OnClickListener {

    public final ReportRedeemActivity reportRedeemActivity;

    public ReportDateClickListener(ReportRedeemActivity rep) {
        reportRedeemActivity = rep;
    }

    @Override
    public void onClick(View view) {
        Log.w("ztest",""+ReportRedeemActivity.getFromDateView(reportRedeemActivity).getText().toString());
        if (!ReportRedeemActivity.getFromDateView(reportRedeemActivity).getText().toString().equalsIgnoreCase("")) {
            // This flag is set before the picker opens, so the activity treats the picked date as
            // the "to" date.
            reportRedeemActivity.isToDatePicker = true;
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            String mainMonth;
            // Calendar.MONTH is zero-based. January to March belong to the financial year that
            // began in April of the year before.
            if (month < 3){
                year = year - 1;
            }
            // The string is built and split back into parts: the picker opens on 1 April of the
            // current financial year.
            mainMonth = year + "-4-1";
            String[] d = mainMonth.split("-");
            Log.w("ztest",d[0]+":"+d[1]+":"+d[2]);
            reportRedeemActivity.showDatePicker(Integer.parseInt(d[0]), Integer.parseInt(d[1])-1, Integer.parseInt(d[2]), R.style.NumberPickerStyle);
        }else{
            new MessageDialog().show(ReportRedeemActivity.getRootLayout(reportRedeemActivity),"Select from date first!",MessageType.ERROR);
        }
    }
}
