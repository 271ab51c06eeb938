/*
 * Runs the SDK's login flow behind a blank layout: onCreate reads the caller's extras and checks
 * IMEI and coordinates, then any missing runtime permissions are requested before a login request
 * is posted. Each step hands off to the next in order: LoginTask posts credentials, goNext calls
 * registerFcm for a cached or freshly fetched FCM token, RegTask posts the device registration,
 * and goNextScreen opens the reference or CMS screen. The two tasks share Globals.lastErrMsg:
 * onPreExecute clears it, doInBackground may fill it, and showErrorDialog consumes it and stops
 * the chain when it is non-empty.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.CmsUberDeviceRegReqModel;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.LoginRequestData;
import com.selbetix.ubercms_bc_sdk.data.LoginResponse;
import com.selbetix.ubercms_bc_sdk.data.MerchantLoginData;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The result reaches the caller either through closeError or, after navigation, from the next
 * screen, because FLAG_ACTIVITY_FORWARD_RESULT passes the caller on and this activity finishes
 * itself.
 */
public class LoginScreen extends Activity {
    private String imei;
    private Context context;
    private Button Button;
    private EditText ed1, ed2, ed3;
    private CustomDialog errDlg;
    /**
     * A value of exactly 0.0, which is also the default when the extra is absent, is rejected in
     * onCreate.
     */
    private double latitude = 0.0d, longitude = 0.0d;
    private String amount;
    private String superMerchId, merchantid, secretkey, mobileNumber, uniqueid, name, txnId,referenceId;
    private int type;
    private Gson gson = new Gson();
    private boolean amountEditable = false;
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * typeref chooses the next screen in goNextScreen; 100, its default, means ReferenceScreen.
     */
    private int typeref,device,cashtype;
    private Map<String, String> additionalParams;
    /**
     * Each entry must be granted before login starts; the settings path in onActivityResult checks
     * only the first entry.
     */
    String[] permissionsRequired = new String[]{android.Manifest.permission.ACCESS_WIFI_STATE, android.Manifest.permission.CAMERA, android.Manifest.permission.CALL_PHONE};
    /**
     * Preferences file "uber_sdk"; checkPermissions stores a true flag under the first
     * permission's name each time it asks.
     */
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;

    private DataSource dataSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blank_screen);


        context = this;
        dataSource = new DataSource(context);
        permissionStatus = getSharedPreferences("uber_sdk", MODE_PRIVATE);
        Intent intent = getIntent();
        // Without an intent every field below keeps its null or zero default, which the IMEI check
        // then rejects.
        if (intent != null) {
            superMerchId = intent.getStringExtra("SUPER_MERCHANTID");
            merchantid = intent.getStringExtra("MERCHANT_ID");
            Utils.logD("merchant id:" + merchantid);
            secretkey = intent.getStringExtra("SECRET KEY");
            Utils.logD("secret key received: " + Utils.isValidString(secretkey));
            uniqueid = intent.getStringExtra("UNIQUE_ID");
            name = intent.getStringExtra("NAME");
            mobileNumber = intent.getStringExtra("MOBILE_NUMBER");
            name = intent.getStringExtra("NAME");
            // Mobile number and amount become empty strings rather than null, so the extras passed
            // on in goNextScreen never carry null for the amount.
            if (!Utils.isValidString(mobileNumber)) mobileNumber = "";
            amount = intent.getStringExtra("AMOUNT");
            if (!Utils.isValidString(amount)) amount = "";
            imei = intent.getStringExtra("IMEI");
            amountEditable = intent.getBooleanExtra("AMOUNT_EDITABLE", false);
            latitude = intent.getDoubleExtra("LATITUDE", 0.0);
            longitude = intent.getDoubleExtra("LONGITUDE", 0.0);
            // Unchecked cast: only the Map type is checked at runtime, not its key and value
            // types.
            if (intent.hasExtra("ADDITIONAL_PARAMS"))
                additionalParams = (Map<String, String>) intent.getSerializableExtra("ADDITIONAL_PARAMS");

            // TYPE defaults to 3 but is only logged; the login request always uses login type 2.
            type = intent.getIntExtra("TYPE",3);
            cashtype = intent.getIntExtra("CASHTYPE",2);

            // Defaults to 100, which routes to ReferenceScreen in goNextScreen.
            typeref = intent.getIntExtra("TYPE_REF",100);
            referenceId = intent.getStringExtra("REFERENCE_ID");
        }
        // Checks run in the order IMEI, latitude, longitude; the first failure shows a toast and
        // finishes without setResult, so the caller receives RESULT_CANCELED with no data.
        if (!Utils.isValidString(imei)) {
            Utils.showToast(context, "Invalid IMEI " + imei);
            finish();
        } else if (latitude == 0.0d) {
            Utils.showToast(context, "Invalid Latitude");
            finish();
        } else if (longitude == 0.0d) {
            Utils.showToast(context, "Invalid Longitude");
            finish();
        } else {
            // The token fetch is asynchronous and runs alongside the permission check; its cached
            // value may or may not exist by the time registerFcm runs, which is why registerFcm
            // can also fetch one.
            registerFCMToken();
            checkPermissions();
        }

        // These writes also run after a failed check, because finish() only schedules the activity
        // to close and does not return from onCreate.
        dataSource.shardPreferences.set("USERNAME_PREF",merchantid);
        dataSource.shardPreferences.set("SUPER_MERCHANTID",superMerchId);

    }

    /**
     * Returns true when no error is pending, letting the caller continue; otherwise it shows a
     * non-cancelable dialog with the message, clears the message so it appears only once, and
     * returns false so the chain stops. While the activity is finishing no dialog is shown and
     * true is returned even if a message is pending.
     */
    private boolean showErrorDialog() {
        boolean isSuccess = true;
        try {
            if (!isFinishing() && Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                errDlg = new CustomDialog(this, Globals.lastErrMsg, true,
                        false, false, false, false);
                errDlg.setTitle(getString(R.string.alert_dialog_title));
                errDlg.setCancelable(false);
                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                isSuccess = false;
                errDlg.show();

            }
        } catch (Exception e) {
            Utils.logE(e);
        }
        return isSuccess;
    }

    /**
     * Reached only after a login that left no error message; continues to FCM device registration.
     */
    private void goNext() {
        registerFcm();
    }

    /**
     * When permissions are missing, the system prompt is shown and the flow resumes in
     * onRequestPermissionsResult; when none are missing, login starts at once.
     */
    private void checkPermissions() {
        Utils.logD("check permissions");
        List<String> lstPermissions = getUngrantedPermissions();

        if (!lstPermissions.isEmpty()) {

            ActivityCompat.requestPermissions(this, lstPermissions.toArray(new String[lstPermissions.size()]), PERMISSION_CALLBACK_CONSTANT);
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.commit();
        } else {
            Utils.logD("proceed after permission");
            proceedAfterPermission();
        }
    }

    /**
     * Returns an ArrayList, which the cast in onRequestPermissionsResult relies on.
     */
    private List<String> getUngrantedPermissions() {
        List<String> lstUngrantedPermissions = new ArrayList<>();

        for (String permission : permissionsRequired) {
            int permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                lstUngrantedPermissions.add(permission);
            }
        }
        Utils.logD("permissions ungranted :" + lstUngrantedPermissions.toString());
        return lstUngrantedPermissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            // Starts false so an empty grantResults, which Android delivers when the request is
            // interrupted, counts as not granted; one denial breaks out as false, e.g. [GRANTED,
            // DENIED, GRANTED] gives false.
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {
                Utils.logD("allgranted");
                proceedAfterPermission();
            } else if (Utils.isValidArrayList((ArrayList<String>) getUngrantedPermissions())) {
                Utils.logD("list ungrantedpermissions :" + getUngrantedPermissions().toString());

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.need_permissions));
                builder.setMessage(getString(R.string.device_permission));
                builder.setPositiveButton(getString(R.string.grant), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(LoginScreen.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton(getString(R.string.cancel_btn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog and returns to the caller, so no login is started from here.
                        dialog.cancel();
                        closeError(getString(R.string.unable_toget_permission));

                    }
                });
                builder.show();

            } else {
                // Reached when a result was denied yet nothing is missing now; the activity still
                // closes with the permission error message.
                Utils.logD("else allgranted");
                Toast.makeText(getBaseContext(), getString(R.string.unable_toget_permission), Toast.LENGTH_LONG).show();
                closeError(getString(R.string.unable_toget_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first required permission is checked before login proceeds.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                proceedAfterPermission();
            } else
                Utils.logD("permission");
        }
    }

    /**
     * Builds the login body from the intent's credentials and coordinates and posts it on a
     * background task; additional params are set only when the caller sent them.
     */
    private void proceedAfterPermission() {
        Utils.logD("proceedAfterPermission method");
        LoginRequestData loginRequestData = new LoginRequestData();
        Utils.logD("type :"+type);
        loginRequestData.setLoginType(2);
        loginRequestData.setSuperMerchantId(superMerchId);
        loginRequestData.setMerchantId(merchantid);
        loginRequestData.setSuperMerchantSkey(secretkey);
        loginRequestData.setLatitude(latitude);
        loginRequestData.setLongitude(longitude);
        if (additionalParams != null) loginRequestData.setAdditionalParams(additionalParams);
        new LoginTask().execute(loginRequestData);
    }

    /**
     * Posts the login request and stores the merchant data in Globals.merchantLoginData on
     * success. Failures are reported only through Globals.lastErrMsg, from which onPostExecute
     * decides whether to continue.
     */
    class LoginTask extends AsyncTask<LoginRequestData, Object, Object> {

        @Override
        protected void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                // The earlier progress dialog is dismissed first so a single one is on screen.
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Object doInBackground(LoginRequestData... loginRequestData) {
            try {
                String url = FingPayUtils.getLoginUrl();
                LoginRequestData data = loginRequestData[0];
                // An invalid URL sets no message, so the flow still continues to FCM registration.
                if (Utils.isValidString(url) && data != null) {
                    String request = gson.toJson(data);
                    if (Utils.isValidString(request)) {
                        InputStream in = HttpRequest.postDataLogin(url, request, context, imei,superMerchId);
                        if (in != null) {
                            LoginResponse loginResponse = (LoginResponse) Utils.parseResponseLogin(in, LoginResponse.class,Utils.isGzipEnabled(context),context);

                            if(null!=loginResponse) {
                                Utils.logD(loginResponse.toString());
                                // A false status, or a true status with null data, both take the
                                // server's message; if that message is null or empty,
                                // showErrorDialog sees no error and the flow goes on.
                                if (loginResponse.isStatus() && loginResponse.getData() != null) {
                                    MerchantLoginData merchantLoginData = loginResponse.getData();
                                    if (merchantLoginData != null) {

                                        Globals.merchantLoginData = merchantLoginData;

                                    }

                                } else
                                    Globals.lastErrMsg = loginResponse.getMessage();
                            }else{
                                Globals.lastErrMsg = getString(R.string.response_null);
                            }
                        } else {
                            Globals.lastErrMsg = getString(R.string.response_null);
                        }
                    }

                }
            } catch (Exception e) {
                // An exception keeps a message already set, such as the server's, and otherwise
                // records the exception text.
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                // When an error is shown, showErrorDialog also dismisses the progress dialog
                // itself.
                if (!isFinishing()) Utils.dismissProgressDialog();
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
            if (showErrorDialog()) {
                goNext();
            }
            super.onPostExecute(object);
        }
    }


    @Override
    protected void onDestroy() {
        try {
            Utils.dismissProgressDialog();
        } catch (Exception e) {
            Utils.logE(e.toString());
        }

        super.onDestroy();
    }

    /**
     * Ends the flow with TRANS_STATUS false. A non-empty message gives RESULT_OK and an empty or
     * null one RESULT_CANCELED, so callers must read TRANS_STATUS, not the result code, to detect
     * failure.
     */
    public void closeError(String message) {
        Utils.logD("closeError");
        Intent intent = new Intent();
        intent.putExtra("TRANS_STATUS", false);
        Utils.logD("TRANS_STATUS : false");
        intent.putExtra("MESSAGE", message);
        Utils.logD("MESSAGE : " + message);
        intent.putExtra("TXN_ID",txnId);
        Utils.logD("TXN ID :"+txnId);
        if (Utils.isValidString(message)) setResult(RESULT_OK, intent);
        else setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * A cached FCM_TOKEN is reused; otherwise a token is fetched and cached. A failed fetch only
     * shows a toast and an empty token starts no registration, so in both cases goNextScreen is
     * not reached.
     */
    private void registerFcm(){
        Utils.logD("register fcm");
        if(dataSource.shardPreferences.getValue("FCM_TOKEN") != null){
            registerFcmToken(dataSource.shardPreferences.getValue("FCM_TOKEN"));
        }else{
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (task.isSuccessful()) {
                                // Get the FCM token
                                String token = task.getResult();


                                // Ensure the token is valid before proceeding
                                if (Utils.isValidString(token)) {
                                    Utils.logD("FCM TOKEN : " + token);

                                    // Save the token in the shared preferences
                                    dataSource.shardPreferences.set("FCM_TOKEN", token);
                                    registerFcmToken(token);
                                }
                            } else {
                                Utils.showToast(context,"Task Incomplete");
                            }
                        }
                    });
        }
    }
    /**
     * superMerchId must parse as an integer, since Integer.valueOf throws NumberFormatException
     * otherwise; the value from Utils.getUniqueDeviceId is sent as the MAC address field.
     */
    private void registerFcmToken(String fcmToken) {
        CmsUberDeviceRegReqModel reqModel = new CmsUberDeviceRegReqModel();
        reqModel.setFcmToken(fcmToken);
        reqModel.setMacAddress(Utils.getUniqueDeviceId(getApplicationContext()));
        reqModel.setAppVersion("1");
        reqModel.setMerchantLoginId(merchantid);
        reqModel.setSuperMerchantId(Integer.valueOf(superMerchId));
        reqModel.setSdkType(2);
        new RegTask().execute(reqModel);
    }

    /**
     * Posts the device registration. Unlike LoginTask, a false or unparsed server response, or a
     * null stream, is only logged and leaves Globals.lastErrMsg empty, so navigation still
     * follows; only an exception sets a message that stops it.
     */
    class RegTask extends AsyncTask<CmsUberDeviceRegReqModel, Object, Object> {

        @Override
        protected void onPreExecute() {
            Globals.lastErrMsg = "";
            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
        }

        @Override
        protected Object doInBackground(CmsUberDeviceRegReqModel... models) {
            try {
                String url = FingPayUtils.getdevUrl();
                CmsUberDeviceRegReqModel data = models[0];
                if (Utils.isValidString(url) && data != null) {
                    String request = gson.toJson(data);
                    if (Utils.isValidString(request)) {
                        // Uses the same POST helper as login, with the same IMEI and super
                        // merchant id.
                        InputStream in = HttpRequest.postDataLogin(url, request, context, imei,superMerchId);
                        if (in != null) {
                            GeneralResponse response = (GeneralResponse) Utils.parseResponse(in, GeneralResponse.class,getApplicationContext());

                            Utils.logD(String.valueOf(response));
                            if (null != response && response.isStatus()) {
                                Utils.logD(response.toString());
                            } else
                                Utils.logD(null != response ? response.getMessage() : getString(R.string.response_null));
                        }
                    }

                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg))
                    Globals.lastErrMsg = e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            try {
                if (!isFinishing()) Utils.dismissProgressDialog();
            } catch (Exception e) {
                Utils.logE(e.toString());
            }
            if (showErrorDialog()) {
                goNextScreen();
            }
            super.onPostExecute(object);
        }
    }

    /**
     * Both branches forward the caller's result request to the next screen and then finish, so
     * this blank screen leaves the back stack; only the reference branch passes REFERENCE_ID.
     */
    private void goNextScreen(){
        // Example: no TYPE_REF extra gives 100 and ReferenceScreen; TYPE_REF 1 gives CmsScreen.
        if(typeref == 100){
            Utils.logD("ref id");
            Intent intent = new Intent(context, ReferenceScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("LATITUDE",latitude);
            intent.putExtra("LONGITUDE",longitude);
            intent.putExtra("MERCHANT_ID",merchantid);
            intent.putExtra("IMEI",imei);
            intent.putExtra("SUPER_MERCHANTID",superMerchId);
            intent.putExtra("REFERENCE_ID",referenceId);
            intent.putExtra("AMOUNT",amount);
            startActivity(intent);
            finish();
        }else {
            Utils.logD("cms screen");
            Intent intent = new Intent(context, CmsScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("LATITUDE",latitude);
            intent.putExtra("LONGITUDE",longitude);
            intent.putExtra("MERCHANT_ID",merchantid);
            intent.putExtra("IMEI",imei);
            intent.putExtra("SUPER_MERCHANTID",superMerchId);
            intent.putExtra("AMOUNT",amount);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Only caches the token; on failure it logs and leaves FCM_TOKEN as it was, so registerFcm
     * fetches again if nothing is cached.
     */
    private void registerFCMToken() {
        // Get token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Utils.logD("Fetching FCM registration token failed" + task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        Utils.logD("Token Login Response " + token);

                        // Save the token in the shared preferences
                        dataSource.shardPreferences.set("FCM_TOKEN", token);
                    }
                });
    }
}
