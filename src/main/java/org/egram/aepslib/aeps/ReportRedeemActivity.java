/*
 * Lists AePS transactions for a date range and a status filter. The from-date field opens the date
 * picker directly. The to-date field and the status radio group are handed to listener objects
 * that receive this activity, with the public showDatePicker, isToDatePicker and filterByStatus
 * open to them. A fetch starts only once both dates are filled, when the to-date is picked or the
 * status changes. Each successful reply replaces the whole list.
 */
package org.egram.aepslib.aeps;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;
import org.egram.aepslib.api.AepsClient;
import org.egram.aepslib.api.AepsReply;
import org.egram.aepslib.api.AepsRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import maha.MessageDialog;
import maha.MessageType;
import maha.ReportDateClickListener;
import maha.ReportStatusChangeListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The BC's AePS transactions between two dates, all or of the status chosen.
 */
public class ReportRedeemActivity extends AppCompatActivity {
    /**
     * Picks which field the next chosen date fills: false for the from-date, true for the to-date.
     */
    public boolean isToDatePicker;
    private View root;
    private TextView fromDate, toDate;
    private ListView list;
    /**
     * Sent as the request's status; it starts empty and changes only through filterByStatus.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aeps_report);
        setTitle(R.string.aeps_report);
        root = findViewById(R.id.aeps_root);
        fromDate = findViewById(R.id.aeps_from_date);
        toDate = findViewById(R.id.aeps_to_date);
        list = findViewById(R.id.aeps_list);
        fromDate.setOnClickListener(v -> {
            // Cleared before opening so the chosen date goes to the from-date field; the picker
            // starts at today.
            isToDatePicker = false;
            Calendar today = Calendar.getInstance();
            showDatePicker(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), R.style.NumberPickerStyle);
        });
        toDate.setOnClickListener(new ReportDateClickListener(this));
        ((RadioGroup) findViewById(R.id.aeps_status)).setOnCheckedChangeListener(new ReportStatusChangeListener(this));
    }

    public void showDatePicker(int year, int month, int day, int theme) {
        new DatePickerDialog(this, theme, (picker, y, m, d) -> {
            // DatePickerDialog months count from 0, so 1 is added. %02d pads single-digit months
            // and days to two digits, and Locale.US keeps the digits ASCII.
            String date = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
            // Only picking the to-date starts a fetch; picking the from-date alone just fills the
            // field.
            if (isToDatePicker) {
                toDate.setText(date);
                load();
            } else {
                fromDate.setText(date);
            }
        }, year, month, day).show();
    }

    public static TextView getFromDateView(ReportRedeemActivity activity) {
        return activity.fromDate;
    }

    public static View getRootLayout(ReportRedeemActivity activity) {
        return activity.root;
    }

    /**
     * Stores the new status and fetches again; load still waits for both dates.
     */
    public static void filterByStatus(ReportRedeemActivity activity, String status) {
        activity.status = status;
        activity.load();
    }

    private void load() {
        // Nothing is sent until both date fields hold text.
        if (fromDate.getText().length() == 0 || toDate.getText().length() == 0) {
            return;
        }
        AepsRequest request = AepsClient.request();
        request.fromDate = fromDate.getText().toString();
        request.toDate = toDate.getText().toString();
        request.status = status;
        AepsClient.api().report(request).enqueue(new Callback<AepsReply>() {
            @Override
            public void onResponse(Call<AepsReply> call, Response<AepsReply> response) {
                AepsReply reply = response.body();
                // A fresh list is built and set as the new adapter each time, so old rows vanish
                // even when the reply is empty. ArrayAdapter shows each Row by its toString.
                ArrayList<AepsReply.Row> rows = new ArrayList<>();
                if (reply != null && reply.data != null) {
                    rows.addAll(reply.data);
                }
                list.setAdapter(new ArrayAdapter<>(ReportRedeemActivity.this, android.R.layout.simple_list_item_1, rows));
                // An empty result shows the server's message, or a generic one when the body is
                // null.
                if (rows.isEmpty()) {
                    new MessageDialog().show(root, reply != null ? reply.message : "Something went wrong.Please try again later.", MessageType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<AepsReply> call, Throwable t) {
                // On a network failure the adapter is not replaced, so the list keeps the rows
                // from the last successful fetch.
                new MessageDialog().show(root, "Connection Problem.Please try again later.", MessageType.ERROR);
            }
        });
    }
}
