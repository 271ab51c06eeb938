package com.melvevia.murpayapp.DmtWithPip;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The add/edit beneficiary screen, opened from DMRNewActivity with the sender (SenderNumber, OID,
 * OpType, SID, isPayOut) and, to edit, the beneficiary's details. Only the opening is in this
 * program; the form itself is not.
 */
public class AddBeneficiaryNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().hasExtra("beneficiaryCode") ? "Edit Beneficiary" : "Add Beneficiary");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
