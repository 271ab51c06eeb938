package com.seldeto.emoneylib.AEPS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldeto.emoneylib.Object.SD;

/** The outlet's eKYC screen, opened from the micro-ATM screen with the outlet's SD details. */
public class EKYCPA extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("eKYC");
        SD detail = (SD) getIntent().getSerializableExtra("SDKDetail");
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(detail == null ? "No outlet details" : "Outlet " + detail.getApiOutletID());
        setContentView(text);
    }
}
