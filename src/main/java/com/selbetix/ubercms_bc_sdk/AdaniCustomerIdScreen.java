/*
 * Looks up a gas bill from a customer ID the user types in, and then opens the bill details
 * screen. The button listener builds an AdaniGasGetBillDetails request from the ID, the remarks
 * and the coordinates passed in the intent, and hands it to AdaniCustTask. The task posts the
 * request as JSON on a background thread. It stores the parsed bill data in Globals, or writes an
 * error text to Globals.lastErrMsg. Back on the UI thread, onPostExecute shows that error in a
 * dialog, or moves on to AdaniDetailsScreen, which reads the stored bill data.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialogRnfi;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasBillDetailsResponse;
import com.selbetix.ubercms_bc_sdk.data.AdaniGasGetBillDetails;
import com.selbetix.ubercms_bc_sdk.data.AdaniResponse;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;

public class AdaniCustomerIdScreen extends Activity {

    private Context context;
    private EditText custIdEt, remarksEt;
    /**
     * Boxed coordinates, filled from the intent extras with 0.0 when an extra is absent, then
     * copied into the request and forwarded to the next screen.
     */
    private Double latitude, longitude;
    private CustomDialogRnfi errDlg;
    /**
     * Set by the background task when the server returns status code 10006 or 10018, and passed to
     * the error dialog as its last constructor argument.
     */
    private boolean isLogout;
    private DataSource dataSource;
    private Button nextBtn;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adani_customer_screen);
        context = this;
        dataSource = new DataSource(context);

        Intent jintent = getIntent();
        if (jintent != null) {
            latitude = jintent.getDoubleExtra("LATITUDE", 0.0);
            longitude = jintent.getDoubleExtra("LONGITUDE", 0.0);
        }
        custIdEt = (EditText) findViewById(R.id.et_cust_id);
        remarksEt = (EditText) findViewById(R.id.et_remarks);

        nextBtn = (Button) findViewById(R.id.btn_next);
        nextBtn.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_next) {
                String custId = custIdEt.getText().toString().trim();
                String remarks = remarksEt.getText().toString().trim();
                // Only the customer ID must be non-empty after trimming; remarks may be blank.
                if (Utils.isValidString(custId)) {
                    try {
                        AdaniGasGetBillDetails details = new AdaniGasGetBillDetails();
                        details.setCustomerId(custId);
                        details.setRemarks(remarks);
                        details.setLatitude(latitude);
                        details.setLongitude(longitude);
                        // The corporate super-merchant id is a fixed value sent with every lookup.
                        details.setCorporateSuperMerchantId(945);
                        // Each click starts a fresh task; anything thrown while building or
                        // starting it is only logged, and the screen stays as it is.
                        new AdaniCustTask().execute(details);
                    }
                    catch (Throwable ex){
                        ex.printStackTrace();
                    }
                } else {
                    Utils.showSimpleAlert(AdaniCustomerIdScreen.this, getString(R.string.cust_id_enter));
                }
            }
        }
    };


    private void goNext() {
        Intent goIntent = new Intent(context, AdaniDetailsScreen.class);
        // FORWARD_RESULT makes the details screen the one that answers this screen's caller, and
        // finish() below drops this screen from the back stack.
        goIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        goIntent.putExtra("LATITUDE", latitude);
        goIntent.putExtra("LONGITUDE", longitude);
        startActivity(goIntent);
        finish();
    }

    /**
     * Returns true only when no error text is pending, which tells the caller to continue. When a
     * message exists, it shows a non-cancelable dialog, clears the message and returns false.
     */
    private boolean showErrorDialog() {
        boolean isError = true;
        try {
            if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                errDlg = new CustomDialogRnfi(this, Globals.lastErrMsg, false, isLogout);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                // The message is cleared as soon as it is used, so a later check does not show the
                // same text a second time.
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                isError = false;
                errDlg.show();
            }
        } catch (Exception e) {
            Utils.logD(e.toString());
        }
        return isError;
    }


    public class AdaniCustTask extends AsyncTask<AdaniGasGetBillDetails, Object, String> {
        @Override
        protected void onPreExecute() {
            // Clears any old error first, because onPostExecute treats any non-empty
            // Globals.lastErrMsg as this request's failure.
            Globals.lastErrMsg = "";
            Utils.dismissProgressDialog();
            Utils.getProgressDialog(context);
        }

        @Override
        protected String doInBackground(AdaniGasGetBillDetails... ads) {
            try {
                AdaniGasGetBillDetails details = ads[0];
                if (details != null) {
                    String requestDetails = gson.toJson(details);
                    String url = FingPayUtils.getAdaniReqUrl();
                    if ((Utils.isValidString(url)) && (Utils.isValidString(requestDetails))) {
                        InputStream stream = HttpRequest.postData(url, requestDetails, context);
                        if (stream != null) {
                            // A parsed response with status true and non-null data is the only
                            // success case; every other path leaves an error text in
                            // Globals.lastErrMsg.
                            AdaniResponse response = (AdaniResponse) Utils.parseResponse(stream, AdaniResponse.class);
                            if (response != null) {
                                Utils.logD(response.toString());
                                if (response.isStatus()) {
                                    AdaniGasBillDetailsResponse dataResponse = response.getData();
                                    if (dataResponse != null) {
                                        Globals.adaniGasBillDetailsResponse = dataResponse;
                                        Globals.adaniResponse = response;
                                    } else {
                                        Globals.lastErrMsg = getString(R.string.response_null);
                                    }
                                } else {
                                    long errCode = response.getStatusCode();
                                    // Both codes set isLogout before the message is stored;
                                    // otherwise the handling is the same as for any other failed
                                    // status.
                                    if ((errCode == 10006) || (errCode == 10018)) {
                                        isLogout = true;
                                        Globals.lastErrMsg = response.getMessage();
                                    } else {
                                        Utils.logD("null");
                                        Globals.lastErrMsg = response.getMessage();
                                    }
                                    // When the server sends no message, a generic string is used
                                    // so that the error still gets shown.
                                    if (!Utils.isValidString(Globals.lastErrMsg)) {
                                        Globals.lastErrMsg = getString(R.string.response_null);
                                    }
                                }
                            } else {
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception ex) {
                // An exception message is used only if no error text was set before the failure,
                // so an earlier, more specific message is kept.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = ex.toString();
                }
            }
            // Always returns null; the result reaches onPostExecute through Globals only.
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            if (showErrorDialog()) {
                Utils.dismissProgressDialog();
                goNext();
            }
            super.onPostExecute(result);
        }
    }
}
