/*
 * Runs a Micro ATM screen where the user picks one of four transaction types, then hands the
 * request to the Fingpay MicroAtmLoginScreen and turns that screen's outcome into a result for the
 * calling activity. Withdrawal and deposit first call Utility.InitiateMiniBank, and the tid in its
 * response becomes the Fingpay transaction id. When Fingpay answers, Utility.UpdateMiniBankStatus
 * reports the outcome before the activity finishes. Balance enquiry and mini statement skip both
 * server calls and use a time-based id. Device id, latitude and longitude are held in shared
 * Utility.INSTANCE fields and filled lazily, and tid and selectedTypePos survive activity
 * recreation through the saved state.
 */
package com.seldeto.emoneylib.MicroATM;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.google.android.material.snackbar.Snackbar;
import com.seldeto.emoneylib.AEPS.EKYCPA;
import com.seldeto.emoneylib.DropdownDialog.DDD;
import com.seldeto.emoneylib.Object.IMiniBRes;
import com.seldeto.emoneylib.Object.SD;
import com.seldeto.emoneylib.R;
import com.seldeto.emoneylib.Utils.GL;
import com.seldeto.emoneylib.Utils.LoaderDialog;
import com.seldeto.emoneylib.Utils.RTPC;
import com.seldeto.emoneylib.Utils.Utility;

import java.util.ArrayList;
import java.util.Date;

public class MAA extends AppCompatActivity {


    //FingPay
    private static final int CODE = 123;
    private View fingPayBtn, historyBtn;
    private AlertDialog loader;
    private boolean intentIsErrorOutSide;
    private boolean intentIsBalanceOutSide;
    private int intentUserID;
    private int intentOutletID;
    private int intentPartnerID, intentServiceType;
    String intentPIN;
    SD intentSdkDetail;
    /**
     * This default is replaced by the API partner id whenever an SDKDetails extra is present.
     */
    public String superMerchentId = "266";
    /**
     * tid starts as "0", is reset to "0" on each launch and is replaced by the tid from the
     * InitiateMiniBank response for withdrawal and deposit.
     */
    private String merchantId, tid = "0";
    private String password,
            mobile;
    int intentSdkType;
    private EditText amountEt, remarksEt;
    private View amountView, remarkView;
    private DDD mDropDownDialog;
    private RTPC mRunTimePermissionCheck;
    private GL mGetLocation;
    TextView transactionType, btnTxt;
    ArrayList<String> arrayListType = new ArrayList<>();
    /**
     * Index into arrayListType: 0 withdrawal, 1 deposit, 2 balance enquiry, 3 mini statement; it
     * also selects the Fingpay TYPE code in fingpaySubmit.
     */
    int selectedTypePos = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ma);
        setTitle("Mini ATM");
        // Restores tid and the picked type so a result arriving after the activity was recreated
        // can still be matched to the pending transaction.
        if (savedInstanceState != null) {
            tid = savedInstanceState.getString("MAA_TID", "0");
            selectedTypePos = savedInstanceState.getInt("MAA_TYPE_POS", 0);
        }


        mDropDownDialog = new DDD(MAA.this);
        mRunTimePermissionCheck = new RTPC();
        intentSdkType = getIntent().getIntExtra("SDKType", 0);
        intentSdkDetail = (SD) getIntent().getSerializableExtra("SDKDetails");


        // getExtras() is read without a null check, so this screen must be started with an extras
        // bundle; missing keys fall back to the defaults shown.
        intentIsErrorOutSide = getIntent().getExtras().getBoolean("IS_ERROR_OUTSIDE", false);
        intentPIN = getIntent().getExtras().getString("PIN", "0");
        intentUserID = getIntent().getExtras().getInt("USER_ID", 0);
        intentOutletID = getIntent().getExtras().getInt("OUTLET_ID", 0);
        intentIsBalanceOutSide = getIntent().getExtras().getBoolean("IS_BALANCE_OUTSIDE", false);
        intentPartnerID = getIntent().getExtras().getInt("PARTNER_ID", 0);
        intentServiceType = getIntent().getExtras().getInt("SERVICE_TYPE", 0);



        // Without the SDKDetails extra, merchantId and password stay null, and fingpaySubmit then
        // stops with a "Merchant Id Error" result.
        if (intentSdkDetail != null) {

            merchantId = intentSdkDetail.getApiOutletID();
            password = intentSdkDetail.getApiOutletPassword();
            mobile = intentSdkDetail.getApiOutletMob();
            superMerchentId = intentSdkDetail.getApiPartnerID();
        }

        // The loader is non-cancelable so the user cannot dismiss it while a server call or
        // location lookup is running.
        loader = LoaderDialog.INSTANCE.getLoader(MAA.this);
        loader.setCancelable(false);

        amountEt = findViewById(R.id.et_amount);
        transactionType = findViewById(R.id.transactionType);
        remarksEt = findViewById(R.id.et_remarks);
        amountView = findViewById(R.id.amountView);
        remarkView = findViewById(R.id.remarkView);
        btnTxt = findViewById(R.id.btnTxt);


        fingPayBtn = findViewById(R.id.btn_fingpay);
        fingPayBtn.setOnClickListener(v -> launchFingpay());


        historyBtn = findViewById(R.id.btn_history);
        historyBtn.setOnClickListener(v -> historyFingpay());


        // The device id is computed only once per process and is reused by every later screen that
        // reads Utility.INSTANCE.deviceId.
        if (Utility.INSTANCE.deviceId == null || Utility.INSTANCE.deviceId.isEmpty()) {
            Utility.INSTANCE.deviceId = Utility.INSTANCE.getDeviceId(MAA.this);
        }


        mGetLocation = new GL(this, false, loader);
        // A coordinate of exactly 0 counts as unknown, so updates start only when no earlier fix
        // has been stored; the callback only caches the values.
        if (Utility.INSTANCE.getLattitude == 0 || Utility.INSTANCE.getLongitude == 0) {
            mGetLocation.startLocationUpdatesIfSettingEnable((Lattitude, Longitude) -> {
                Utility.INSTANCE.getLattitude = Lattitude;
                Utility.INSTANCE.getLongitude = Longitude;
            });
        }

        // The order of this list must match the case numbers used in fingpaySubmit and the 0/1
        // checks throughout the class.
        arrayListType.add("Cash Withdrawal");
        arrayListType.add("Cash Deposit");
        arrayListType.add("Balance Enquiry");
        arrayListType.add("Mini Statement");
        if (selectedTypePos != 0) {
            // A type restored from the saved state is shown as when it was picked.
            String type = arrayListType.get(selectedTypePos);
            transactionType.setText(type);
            btnTxt.setText("Continue to " + type.toLowerCase());
            amountView.setVisibility(selectedTypePos == 1 ? View.VISIBLE : View.GONE);
            remarkView.setVisibility(selectedTypePos == 1 ? View.VISIBLE : View.GONE);
        }

        transactionType.setOnClickListener(view ->
                mDropDownDialog.showDropDownPopup(view, selectedTypePos, arrayListType, (pos, value, results) -> {
                    // Picking the already selected entry changes nothing, so the labels and field
                    // visibility are rewritten only on a real change.
                    if (selectedTypePos != pos) {
                        transactionType.setText("" + value);
                        selectedTypePos = pos;
                        btnTxt.setText("Continue to " + value.toLowerCase());

                        // Amount and remarks apply only to withdrawal and deposit
                        if (selectedTypePos == 0 || selectedTypePos == 1) {
                            amountView.setVisibility(View.VISIBLE);
                            remarkView.setVisibility(View.VISIBLE);
                        } else {
                            amountView.setVisibility(View.GONE);
                            remarkView.setVisibility(View.GONE);
                        }
                    }
                }));

        // Opens the eKYC screen with the same SDKDetails object; SINGLE_TOP reuses it if it is
        // already on top.
        findViewById(R.id.btn_kyc).setOnClickListener(view -> startActivity(new Intent(MAA.this, EKYCPA.class)
                .putExtra("SDKDetail", intentSdkDetail).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));


    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match the ones read in onCreate.
        outState.putString("MAA_TID", tid);
        outState.putInt("MAA_TYPE_POS", selectedTypePos);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If any of the three permissions is missing, the check runs again on every resume, so
        // returning from the settings screen rechecks as well.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            mRunTimePermissionCheck.checkPhonePermission(MAA.this, false);
        }
    }

    /**************************** Handle Fingpay Integration *************************/
    /* Launching Fingpay */
    void launchFingpay() {
        // Clearing tid first keeps a balance or statement request from reporting a tid left over
        // from an earlier withdrawal or deposit.
        tid = "0";
        if (selectedTypePos == -1 || transactionType.getText().toString().isEmpty()) {
            showSnackbar(findViewById(R.id.mainView), "Please select any type", Color.RED);
            return;
        }

        // Only withdrawal and deposit need an amount; an empty field shows an inline error and
        // nothing is launched.
        if (selectedTypePos == 0 && amountEt.getText().toString().isEmpty()) {
            amountEt.setError("Please enter amount.");
            amountEt.requestFocus();
        } else if (selectedTypePos == 1 && amountEt.getText().toString().isEmpty()) {
            amountEt.setError("Please enter amount.");
            amountEt.requestFocus();
        } else {
            // Withdrawal and deposit go through the server first and then getLocation(tid); other
            // types go straight to getLocation with an id such as "fingpay1700000000000", built
            // from the current epoch milliseconds.
            if (selectedTypePos == 0 || selectedTypePos == 1)
                InitiateMiniBankWithLatLong();
            else
                getLocation("fingpay" + new Date().getTime());
        }

    }

    void InitiateMiniBankWithLatLong() {
        // Skips the location lookup when both cached coordinates are nonzero; otherwise
        // InitiateMiniBank runs from the callback after the coordinates are stored.
        if (Utility.INSTANCE.getLattitude != 0 && Utility.INSTANCE.getLongitude != 0) {
            InitiateMiniBank();
        } else {
            if (mGetLocation != null)
                mGetLocation.startLocationUpdates((Lattitude, Longitude) -> {

                    Utility.INSTANCE.getLattitude = Lattitude;
                    Utility.INSTANCE.getLongitude = Longitude;
                    InitiateMiniBank();
                });
            else {
                // mGetLocation is recreated if it is null, with the same arguments as in onCreate.
                mGetLocation = new GL(this, false, loader);
                mGetLocation.startLocationUpdates((Lattitude, Longitude) -> {
                    Utility.INSTANCE.getLattitude = Lattitude;
                    Utility.INSTANCE.getLongitude = Longitude;
                    InitiateMiniBank();
                });
            }
        }
    }

    void getLocation(String txnId) {
        // Same cache rule as InitiateMiniBankWithLatLong, but the coordinates are passed on to
        // fingpaySubmit as well as being stored.
        if (Utility.INSTANCE.getLattitude != 0 && Utility.INSTANCE.getLongitude != 0) {
            fingpaySubmit(txnId, Utility.INSTANCE.getLattitude, Utility.INSTANCE.getLongitude);
        } else {
            if (mGetLocation != null)
                mGetLocation.startLocationUpdates((Lattitude, Longitude) -> {
                    Utility.INSTANCE.getLattitude = Lattitude;
                    Utility.INSTANCE.getLongitude = Longitude;
                    fingpaySubmit(txnId, Lattitude, Longitude);
                });
            else {
                mGetLocation = new GL(this, false, loader);
                mGetLocation.startLocationUpdates((Lattitude, Longitude) -> {
                    Utility.INSTANCE.getLattitude = Lattitude;
                    Utility.INSTANCE.getLongitude = Longitude;
                    fingpaySubmit(txnId, Lattitude, Longitude);
                });
            }
        }
    }


    /**
     * Builds the Fingpay intent from the merchant fields, the form fields, the cached device id
     * and the given coordinates; a missing merchant id or password ends the activity through
     * setResultData with code 201.
     */
    void fingpaySubmit(String txnId, double Lattitude, double Longitude) {
        if (Utility.INSTANCE.isValidString(merchantId)) {
            if (Utility.INSTANCE.isValidString(password)) {
                Intent intent = new Intent(MAA.this, MicroAtmLoginScreen.class);
                intent.putExtra("MERCHANT_USERID", merchantId);
                intent.putExtra("MERCHANT_PASSWORD", password);
                // The amount is sent even for balance and statement types, where the field is
                // hidden; AMOUNT_EDITABLE false passes the amount as fixed.
                intent.putExtra("AMOUNT", amountEt.getText().toString());
                intent.putExtra("REMARKS", remarksEt.getText().toString());
                intent.putExtra("MOBILE_NUMBER", mobile);
                intent.putExtra("AMOUNT_EDITABLE", false);
                // Concatenating with "" turns a null id into the text "null" instead of a null
                // extra.
                intent.putExtra("TXN_ID", "" + txnId);
                intent.putExtra("SUPER_MERCHANTID", superMerchentId);
                intent.putExtra("IMEI", Utility.INSTANCE.deviceId);
                intent.putExtra("LATITUDE", Lattitude);
                intent.putExtra("LONGITUDE", Longitude);


                // Maps the list position to the Fingpay TYPE code, so withdrawal sends 2 and
                // deposit sends 3; these are the two codes onActivityResult routes to
                // UpdateMiniBankStatus.
                switch (selectedTypePos) {
                    case 0://Cash Withdraw
                        if (amountEt.getText().toString().isEmpty()) {
                            amountEt.setError("Please enter amount.");
                            amountEt.requestFocus();
                            return;
                        }
                        intent.putExtra("TYPE", 2);

                        break;
                    case 1://Cash Deposit
                        if (amountEt.getText().toString().isEmpty()) {
                            amountEt.setError("Please enter amount.");
                            amountEt.requestFocus();
                            return;
                        }
                        intent.putExtra("TYPE", 3);

                        break;
                    case 2:
                        intent.putExtra("TYPE", 4);
                        break;
                    case 3:
                        intent.putExtra("TYPE", 7);
                        break;
                    case 4:
                        intent.putExtra("TYPE", 9);
                        break;
                    case 5:
                        intent.putExtra("TYPE", 10);
                        break;
                    case 6:
                        intent.putExtra("TYPE", 8);
                        break;


                }
                intent.putExtra("MICROATM_MANUFACTURER", 2);

                // The outcome comes back in onActivityResult under CODE.
                startActivityForResult(intent, CODE);
            } else
                Utility.INSTANCE.setResultData(MAA.this, false, "Password Error", "Password is wrong", 201, intentIsErrorOutSide);
        } else {
            Utility.INSTANCE.setResultData(MAA.this, false, "Merchant Id Error", "Invalid Merchant Id", 201, intentIsErrorOutSide);
        }


    }

    /* Launching Fingpay History */
    void historyFingpay() {
        // The history screen gets the same merchant credentials and device id as a transaction,
        // and this activity then finishes, so Back does not return here.
        Intent intent = new Intent(MAA.this, MATMHistoryScreen.class);
        intent.putExtra("MERCHANT_USERID", merchantId);
        intent.putExtra("MERCHANT_PASSWORD", password);
        intent.putExtra("SUPER_MERCHANTID", superMerchentId);
        intent.putExtra("IMEI", Utility.INSTANCE.deviceId);
        startActivity(intent);
        finish();
    }

    /***************************************************************
     ************************** RESULT    *************************
     ***************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For withdrawal or deposit every exit path (success, failure, missing data, cancel) goes
        // through UpdateMiniBankStatus, so the server always receives a final status; the other
        // types return directly.
        if (requestCode == CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) { // Response in data intent
                    boolean isSuccess = data.getBooleanExtra("TRANS_STATUS", false);
                    String statusMsg = data.getStringExtra("MESSAGE");
                    String rrnNumber = data.getStringExtra("RRN");
                    /*
                       2: Cash Withdrawal
                       3: Cash Deposit
                     */
                    int transType = data.getIntExtra("TYPE", 2);
                    String cardNumber = data.getStringExtra("CARD_NAME");
                    String bankName = data.getStringExtra("BANK_NAME");

                    // Routing uses the TYPE reported by Fingpay, which defaults to 2 when absent;
                    // status 2 is passed for success and 3 for failure.
                    if (transType == 2 || transType == 3) {

                        if (isSuccess)
                            UpdateMiniBankStatus(cardNumber, bankName, data, rrnNumber, intentOutletID, 2, statusMsg);
                        else
                            UpdateMiniBankStatus(cardNumber, bankName, data, rrnNumber, intentOutletID, 3, statusMsg);
                    } else {
                        Intent resultIntent = new Intent();

                        // Balance and statement results go back unchanged, with ERROR_CODE 0 on
                        // success or 203 with an "Error - " prefix on failure.
                        resultIntent.putExtra("ERROR_CODE", !isSuccess ? 203 : 0);
                        resultIntent.putExtra("ERROR_MSG", isSuccess ? statusMsg + "" : "Error - " + statusMsg);

                        // All Fingpay extras are copied after the error fields, so an extra with
                        // the same key from Fingpay replaces them.
                        resultIntent.putExtras(data);
                        setResult(RESULT_OK, resultIntent);
                        finish();

                    }



                } else {

                    // When no data comes back, the pending withdrawal or deposit is still closed
                    // with status 3 and the message "Data not found".
                    if (selectedTypePos == 0 || selectedTypePos == 1)
                        UpdateMiniBankStatus("", "", data, "", intentOutletID, 3, "Data not found");
                    else
                        Utility.INSTANCE.setResultData(MAA.this, false, "SDK Data Error", "SDK Data not available", 210, intentIsErrorOutSide);

                }
            } else if (resultCode == RESULT_CANCELED) {

                // A cancel from the Fingpay screen is reported as failure status 3 with the
                // message "Canceled" for withdrawal or deposit; for other types it ends with code
                // 210.
                if (selectedTypePos == 0 || selectedTypePos == 1)
                    UpdateMiniBankStatus("", "", data, "", intentOutletID, 3, "Canceled");
                else
                    Utility.INSTANCE.setResultData(MAA.this, false, "Canceled", "You have canceled", 210, intentIsErrorOutSide);

            }
        } else if (mGetLocation != null)
            mGetLocation.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results with the RTPC request code are handled here; other codes are passed to
        // mGetLocation.
        if (requestCode == mRunTimePermissionCheck.REQUEST_PERMISSIONS) {

            mRunTimePermissionCheck.onRequestPermissionsResult(MAA.this, false, requestCode, permissions, grantResults, result -> {

                // Once permissions are granted, the device id is read again because it could not
                // be read without the phone-state permission, and location updates start so the
                // cache is filled before a transaction.
                Utility.INSTANCE.deviceId = Utility.INSTANCE.getDeviceId(MAA.this);

                if (mGetLocation != null)
                    mGetLocation.startLocationUpdates((Lattitude, Longitude) -> {
                        Utility.INSTANCE.getLattitude = Lattitude;
                        Utility.INSTANCE.getLongitude = Longitude;
                    });
                else {
                    mGetLocation = new GL(this, false, loader);
                    mGetLocation.startLocationUpdates((Lattitude, Longitude) -> {
                        Utility.INSTANCE.getLattitude = Lattitude;
                        Utility.INSTANCE.getLongitude = Longitude;
                    });
                }

            });


        } else if (mGetLocation != null)
            mGetLocation.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        // mGetLocation gets its onPause call before the activity's own onPause runs.
        if (mGetLocation != null) {
            mGetLocation.onPause();
        }
        super.onPause();
    }
    public void InitiateMiniBank() {
        try {

            // The loader is shown here and handed to Utility.InitiateMiniBank along with the other
            // arguments.
            loader.show();

            // The service type is joined with "01" as text, so service type 5 is sent as "501";
            // the SDK type is also sent as a string.
            Utility.INSTANCE.InitiateMiniBank(MAA.this, intentUserID, intentPIN, intentOutletID, intentPartnerID, intentServiceType + "01",
                    "" + intentSdkType, amountEt.getText().toString().trim(), loader, intentIsErrorOutSide, response -> {
                        IMiniBRes res = (IMiniBRes) response;

                        if (res.getData() != null) {
                            // The server's tid becomes the Fingpay transaction id and is later
                            // used in UpdateMiniBankStatus; without data, the activity ends with
                            // the server message and code 202.
                            tid = res.getData().getTid();
                            getLocation(tid);

                        } else
                            Utility.INSTANCE.setResultData(MAA.this, false, "" + res.getMsg(), "Api Response Error", 202, intentIsErrorOutSide);

                    });

        } catch (Exception e) {
            // An exception here is only printed, so the user stays on the screen with the form
            // unchanged.
            e.printStackTrace();
        }
    }

    public void UpdateMiniBankStatus(String cardName, String bankName, Intent data, String rrnNumber,
                                     int outletId, int transStatus, String transMsg) {

        try {

            // Reports the Fingpay outcome together with the current tid, then builds the caller's
            // result in the response callback.
            loader.show();
            Utility.INSTANCE.UpdateMiniBankStatus(MAA.this, cardName, bankName,
                    loader, rrnNumber, transStatus, transMsg, outletId, tid,
                    intentIsErrorOutSide, response -> {
                        Intent resultIntent = new Intent();

                        // transStatus 2 is the only success value: it gives ERROR_CODE 0, while
                        // any other value gives 203 and a "Failed - " message prefix.
                        resultIntent.putExtra("ERROR_CODE", transStatus == 2 ? 0 : 203);
                        resultIntent.putExtra("ERROR_MSG", transStatus == 2 ? transMsg : "Failed - " + transMsg);
                        resultIntent.putExtra("TXN_STATUS", transStatus);

                        // tid is skipped when it is empty or the text "null".
                        if (tid != null && !tid.isEmpty() && !tid.equalsIgnoreCase("null"))
                            resultIntent.putExtra("RNP_TID", tid);

                        // Without Fingpay data, the transaction message is used as MESSAGE so the
                        // caller still gets some text.
                        if (data != null)
                            resultIntent.putExtras(data);
                        else
                            resultIntent.putExtra("MESSAGE", transMsg + "");

                        //----------------------//
                        IMiniBRes res = (IMiniBRes) response;

                        // Server fields are added after the Fingpay extras and use their own keys,
                        // most of them prefixed with RNP_; the transaction id is added only when
                        // it is non-empty.
                        if (res.getData() != null) {
                            resultIntent.putExtra("STATUS_CODE", res.getData().getStatuscode());
                            resultIntent.putExtra("STATUS_CODE_STR", res.getData().getStatuscode() + "");
                            resultIntent.putExtra("API_REQUEST_ID", res.getData().getApiRequestID());
                            resultIntent.putExtra("RNP_BANK_NAME", res.getData().getBankName());
                            resultIntent.putExtra("RNP_AMOUNT", res.getData().getAmount());
                            resultIntent.putExtra("RNP_CARD_NAME", res.getData().getCardNumber());
                            resultIntent.putExtra("RNP_BALANCE_AMOUNT", res.getData().getBalance());
                            resultIntent.putExtra("TRANS_TIME", res.getData().getTransactionTime());
                            resultIntent.putExtra("RNP_LIVE_ID", res.getData().getLiveID());
                            if (res.getData().getTransactionID() != null && !res.getData().getTransactionID().isEmpty())
                                resultIntent.putExtra("RNP_TRANS_ID", res.getData().getTransactionID());

                        }
                        //----------------------//

                        setResult(RESULT_OK, resultIntent);
                        finish();

                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSnackbar(View view, String message, int color) {
        // Concatenating with "" shows a null message as "null" instead of failing.
        Snackbar snackbar = Snackbar.make(view, "" + message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(color);
        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        // Up to five lines are allowed so that longer error messages stay readable in the
        // snackbar.
        textView.setMaxLines(5);
        TextViewCompat.setTextAppearance(textView, R.style.TextAppearance_AppCompat_Body2);
        snackbar.show();

    }
}
