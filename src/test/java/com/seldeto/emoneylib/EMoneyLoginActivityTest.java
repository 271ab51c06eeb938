package com.seldeto.emoneylib;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fingpay.microatmsdk.MATMHistoryScreen;
import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.testutil.StandIn;
import com.seldeto.emoneylib.AEPS.EKYCPA;
import com.seldeto.emoneylib.MicroATM.MAA;
import com.seldeto.emoneylib.Object.SD;
import com.seldeto.emoneylib.Utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The micro-ATM jobs, started as HomeDashActivity starts the SDK (result 142). */
@RunWith(RobolectricTestRunner.class)
public class EMoneyLoginActivityTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private EMoneyLoginActivity login;
    private IntentForResult maaStart;
    private MAA maa;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        Utility.INSTANCE.getLattitude = Utility.INSTANCE.getLongitude = 0;
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.2);
        shadowOf(manager).simulateLocation(fix);
    }

    private EMoneyLoginActivity start(int service, String pin) throws InterruptedException {
        Intent intent = new Intent().putExtra("USER_ID", 501).putExtra("OUTLET_ID", 7001).putExtra("PARTNER_ID", 0)
                .putExtra("PIN", pin).putExtra("SERVICE_TYPE", service);
        login = Robolectric.buildActivity(EMoneyLoginActivity.class, intent).setup().get();
        waitFor(() -> true);
        return login;
    }

    private void openMaa() throws InterruptedException {
        start(44, "7001pass");
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        maaStart = shadowOf(login).getNextStartedActivityForResult();
        maa = Robolectric.buildActivity(MAA.class, maaStart.intent).setup().get();
    }

    private void pick(int pos) {
        maa.findViewById(R.id.transactionType).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(pos);
    }

    /** Clicks continue and answers MAA with what the card reader's SDK screen returns. */
    private Intent runSdk(String amount) throws InterruptedException {
        ((EditText) maa.findViewById(R.id.et_amount)).setText(amount);
        maa.findViewById(R.id.btn_fingpay).performClick();
        waitFor(() -> shadowOf(maa).peekNextStartedActivityForResult() != null);
        IntentForResult sdk = shadowOf(maa).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(MicroAtmLoginScreen.class, sdk.intent).setup().get();
        shadowOf(maa).receiveResult(sdk.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return sdk.intent;
    }

    /** MAA's result, handed back through the login screen to the host. */
    private Intent result() throws InterruptedException {
        waitFor(() -> maa.isFinishing());
        shadowOf(login).receiveResult(maaStart.intent, shadowOf(maa).getResultCode(), shadowOf(maa).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return shadowOf(login).getResultIntent();
    }

    private JsonObject txn(String tid) throws Exception {
        for (var t : StandIn.server().state.getAsJsonArray("miniBankTxns")) {
            if (t.getAsJsonObject().get("tid").getAsString().equals(tid)) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError("no transaction " + tid);
    }

    @Test
    public void withdrawalIsRegisteredRunOnTheReaderAndClosed() throws Exception {
        openMaa();
        assertEquals("7001", ((SD) maaStart.intent.getSerializableExtra("SDKDetails")).getApiOutletID());
        Intent sdk = runSdk("500");
        assertEquals(2, sdk.getIntExtra("TYPE", 0));
        assertEquals(28.61, sdk.getDoubleExtra("LATITUDE", 0), 1e-9);
        String tid = sdk.getStringExtra("TXN_ID");
        assertEquals("4401", txn(tid).get("spKey").getAsString());

        Intent result = result();
        assertEquals(0, result.getIntExtra("ERROR_CODE", -1));
        assertEquals(2, result.getIntExtra("TXN_STATUS", 0));
        assertEquals(tid, result.getStringExtra("RNP_TID"));
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertEquals(2, txn(tid).get("statuscode").getAsInt());
        assertEquals(result.getStringExtra("RRN"), txn(tid).get("liveID").getAsString());
    }

    @Test
    public void depositIsPickedFromTheDropDown() throws Exception {
        openMaa();
        pick(1);
        assertEquals("Continue to cash deposit", ((TextView) maa.findViewById(R.id.btnTxt)).getText().toString());
        Intent sdk = runSdk("700");
        assertEquals(3, sdk.getIntExtra("TYPE", 0));
        assertEquals(700, txn(sdk.getStringExtra("TXN_ID")).get("amount").getAsInt());
        assertEquals(0, result().getIntExtra("ERROR_CODE", -1));
    }

    @Test
    public void balanceAndMiniStatementGoStraightToTheReader() throws Exception {
        openMaa();
        pick(2);
        assertEquals(android.view.View.GONE, maa.findViewById(R.id.amountView).getVisibility());
        int before = StandIn.server().state.getAsJsonArray("miniBankTxns").size();
        Intent sdk = runSdk("");
        assertEquals(4, sdk.getIntExtra("TYPE", 0));
        assertTrue(sdk.getStringExtra("TXN_ID").startsWith("fingpay"));
        Intent result = result();
        assertEquals(0, result.getIntExtra("ERROR_CODE", -1));
        assertEquals("Transaction successful", result.getStringExtra("ERROR_MSG"));
        assertEquals(before, StandIn.server().state.getAsJsonArray("miniBankTxns").size());

        openMaa();
        pick(3);
        assertEquals(7, runSdk("").getIntExtra("TYPE", 0));
    }

    @Test
    public void cancelledWithdrawalIsClosedAsFailed() throws Exception {
        openMaa();
        ((EditText) maa.findViewById(R.id.et_amount)).setText("300");
        maa.findViewById(R.id.btn_fingpay).performClick();
        waitFor(() -> shadowOf(maa).peekNextStartedActivityForResult() != null);
        IntentForResult sdk = shadowOf(maa).getNextStartedActivityForResult();
        shadowOf(maa).receiveResult(sdk.intent, Activity.RESULT_CANCELED, null);
        Intent result = result();
        assertEquals(203, result.getIntExtra("ERROR_CODE", 0));
        assertEquals("Canceled", result.getStringExtra("MESSAGE"));
        assertEquals(3, txn(sdk.intent.getStringExtra("TXN_ID")).get("statuscode").getAsInt());
    }

    @Test
    public void missingPermissionsAreAskedForAndThenUsed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        openMaa();
        assertEquals(4411, shadowOf(maa).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        maa.onRequestPermissionsResult(4411, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(28.61, Utility.INSTANCE.getLattitude, 1e-9);
        assertEquals(77.2, Utility.INSTANCE.getLongitude, 1e-9);
    }

    @Test
    public void inputIsCheckedBeforeAnythingIsSent() throws Exception {
        openMaa();
        maa.findViewById(R.id.btn_fingpay).performClick();
        assertEquals("Please enter amount.", ((EditText) maa.findViewById(R.id.et_amount)).getError().toString());
        ((TextView) maa.findViewById(R.id.transactionType)).setText("");
        maa.findViewById(R.id.btn_fingpay).performClick();
        waitFor(() -> maa.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Please select any type", ((TextView) maa.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(null, shadowOf(maa).peekNextStartedActivityForResult());
    }

    @Test
    public void historyAndKycScreensOpen() throws Exception {
        openMaa();
        maa.findViewById(R.id.btn_kyc).performClick();
        Intent kyc = shadowOf(maa).getNextStartedActivity();
        assertEquals(EKYCPA.class.getName(), kyc.getComponent().getClassName());
        assertEquals("7001", ((SD) kyc.getSerializableExtra("SDKDetail")).getApiOutletID());
        maa.findViewById(R.id.btn_history).performClick();
        Intent history = shadowOf(maa).getNextStartedActivity();
        assertEquals(MATMHistoryScreen.class.getName(), history.getComponent().getClassName());
        assertEquals("7001", history.getStringExtra("MERCHANT_USERID"));
        assertTrue(maa.isFinishing());
    }

    @Test
    public void otherServicesAndWrongPinEndWithAnError() throws Exception {
        start(22, "7001pass");
        assertTrue(login.isFinishing());
        assertEquals(204, shadowOf(login).getResultIntent().getIntExtra("ERROR_CODE", 0));
        assertFalse(shadowOf(login).getResultIntent().getBooleanExtra("TRANS_STATUS", true));

        start(44, "wrong");
        assertEquals("Outlet details not found", StandIn.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals("Invalid PIN", shadowOf(login).getResultIntent().getStringExtra("MESSAGE"));
    }
}
