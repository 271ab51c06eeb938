/*
 * Tests how EMoneyLoginActivity routes by SERVICE_TYPE: 44 opens MAA for the micro-ATM, 22 opens
 * AEPSA, and 14 ends at once with error 204. The test plays each hop itself. It takes the intent
 * started for a result, builds the next activity from it, and feeds that activity's result back to
 * its caller, so results travel from the reader screen to MAA, then to the login screen, then to
 * the host. The fields login, maaStart and maa hold the current chain; start and openMaa set them,
 * and runSdk, pick and result read them. The server's miniBankTxns list shows what MAA registered
 * and how it closed each transaction.
 */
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
import com.seldeto.emoneylib.AEPS.AEPSA;
import com.seldeto.emoneylib.AEPS.EKYCPA;
import com.seldeto.emoneylib.MicroATM.MAA;
import com.seldeto.emoneylib.Object.SD;
import com.seldeto.emoneylib.Utils.Utility;

import org.egram.aepslib.DashboardActivityTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** The micro-ATM and AePS jobs, started as HomeDashActivity starts the SDK (results 142 and 691). */
@RunWith(RobolectricTestRunner.class)
public class EMoneyLoginActivityTest {
    /**
     * In one test these permissions are denied, which forces MAA to ask for them.
     */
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
        // Utility.INSTANCE is shared across tests. Zeroing both coordinates stops a location left
        // by an earlier test from passing the 28.61/77.2 check.
        Utility.INSTANCE.getLattitude = Utility.INSTANCE.getLongitude = 0;
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a fix of 28.61, 77.2 is simulated, so location lookups return these
        // coordinates.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.2);
        shadowOf(manager).simulateLocation(fix);
    }

    private EMoneyLoginActivity start(int service, String pin) throws InterruptedException {
        // USER_ID, OUTLET_ID, PARTNER_ID and SERVICE_TYPE go in as ints and PIN as a String; the
        // screen reads them with those types.
        Intent intent = new Intent().putExtra("USER_ID", 501).putExtra("OUTLET_ID", 7001).putExtra("PARTNER_ID", 0)
                .putExtra("PIN", pin).putExtra("SERVICE_TYPE", service);
        login = Robolectric.buildActivity(EMoneyLoginActivity.class, intent).setup().get();
        waitFor(() -> true);
        return login;
    }

    private void openMaa() throws InterruptedException {
        start(44, "7001pass");
        // The login screen starts MAA for a result, possibly after asynchronous work, so the test
        // polls before taking the intent.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        maaStart = shadowOf(login).getNextStartedActivityForResult();
        // MAA is built from that exact intent, so its SDKDetails extra arrives intact.
        maa = Robolectric.buildActivity(MAA.class, maaStart.intent).setup().get();
    }

    private void pick(int pos) {
        choose(maa, R.id.transactionType, pos);
    }

    /** Picks entry pos of the drop-down that the view opens. */
    static void choose(Activity screen, int view, int pos) {
        screen.findViewById(view).performClick();
        // The newest dialog is cast to the androidx AlertDialog; any other dialog on top would
        // throw a ClassCastException.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(list).performItemClick(pos);
    }

    /** Fills the AePS form: type (0 withdrawal, 1 balance, 2 mini statement), the Mantra device, bank, Aadhaar number, amount. */
    public static void fillAeps(AEPSA aeps, int type, int bank, String aadhaar, String amount) {
        choose(aeps, R.id.transactionType, type);
        choose(aeps, R.id.deviceType, 0);
        choose(aeps, R.id.bankName, bank);
        ((EditText) aeps.findViewById(R.id.et_aadhaar)).setText(aadhaar);
        ((EditText) aeps.findViewById(R.id.et_amount)).setText(amount);
    }

    /** Submits the AePS form; the RD service answers the capture with the customer's PID block. */
    public static void captureAeps(AEPSA aeps) throws InterruptedException {
        aeps.findViewById(R.id.btn_aeps).performClick();
        // AEPSA must ask the Mantra RD service for a fingerprint capture, checked by action and
        // package.
        IntentForResult rd = shadowOf(aeps).getNextStartedActivityForResult();
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", rd.intent.getAction());
        assertEquals("com.mantra.rdservice", rd.intent.getPackage());
        // The capture result carries the PID block in PID_DATA, taken from another test's fixture.
        shadowOf(aeps).receiveResult(rd.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", DashboardActivityTest.PID));
        // AEPSA finishes once the transaction has been answered.
        waitFor(aeps::isFinishing);
    }

    private static String snackbar(Activity screen) throws InterruptedException {
        // The Material snackbar_text view exists in the decor view only while a snackbar shows, so
        // the test polls for it.
        waitFor(() -> screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return ((TextView) screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /** Clicks continue and answers MAA with what the card reader's SDK screen returns. */
    private Intent runSdk(String amount) throws InterruptedException {
        ((EditText) maa.findViewById(R.id.et_amount)).setText(amount);
        maa.findViewById(R.id.btn_fingpay).performClick();
        waitFor(() -> shadowOf(maa).peekNextStartedActivityForResult() != null);
        IntentForResult sdk = shadowOf(maa).getNextStartedActivityForResult();
        // The reader SDK's login screen is built from MAA's intent, and the result code and intent
        // it set are passed back unchanged. MAA therefore handles the reader's own answer.
        Activity screen = Robolectric.buildActivity(MicroAtmLoginScreen.class, sdk.intent).setup().get();
        shadowOf(maa).receiveResult(sdk.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return sdk.intent;
    }

    /** MAA's result, handed back through the login screen to the host. */
    private Intent result() throws InterruptedException {
        waitFor(() -> maa.isFinishing());
        // The result goes back under maaStart.intent, the intent the login screen used to start
        // MAA.
        shadowOf(login).receiveResult(maaStart.intent, shadowOf(maa).getResultCode(), shadowOf(maa).getResultIntent());
        assertTrue(login.isFinishing());
        // The login screen reports RESULT_OK even for failures; the cancel test still gets error
        // code 203 through this path.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        return shadowOf(login).getResultIntent();
    }

    private JsonObject txn(String tid) throws Exception {
        // This is a linear search by tid. A miss throws an AssertionError instead of returning
        // null.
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
        // The int OUTLET_ID 7001 reaches MAA as the string "7001" inside SD.
        assertEquals("7001", ((SD) maaStart.intent.getSerializableExtra("SDKDetails")).getApiOutletID());
        Intent sdk = runSdk("500");
        // With no type picked, MAA sends withdrawal, TYPE 2.
        assertEquals(2, sdk.getIntExtra("TYPE", 0));
        // The reader receives the GPS fix from setUp.
        assertEquals(28.61, sdk.getDoubleExtra("LATITUDE", 0), 1e-9);
        String tid = sdk.getStringExtra("TXN_ID");
        // MAA registers the withdrawal before the reader runs, with spKey "4401".
        assertEquals("4401", txn(tid).get("spKey").getAsString());

        Intent result = result();
        assertEquals(0, result.getIntExtra("ERROR_CODE", -1));
        assertEquals(2, result.getIntExtra("TXN_STATUS", 0));
        assertEquals(tid, result.getStringExtra("RNP_TID"));
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        // Success closes the transaction with statuscode 2 and stores the reader's RRN as liveID.
        assertEquals(2, txn(tid).get("statuscode").getAsInt());
        assertEquals(result.getStringExtra("RRN"), txn(tid).get("liveID").getAsString());
    }

    @Test
    public void depositIsPickedFromTheDropDown() throws Exception {
        openMaa();
        // Entry 1 is deposit: the button text changes and the reader gets TYPE 3.
        pick(1);
        assertEquals("Continue to cash deposit", ((TextView) maa.findViewById(R.id.btnTxt)).getText().toString());
        Intent sdk = runSdk("700");
        assertEquals(3, sdk.getIntExtra("TYPE", 0));
        // The registered transaction carries the typed amount, 700.
        assertEquals(700, txn(sdk.getStringExtra("TXN_ID")).get("amount").getAsInt());
        assertEquals(0, result().getIntExtra("ERROR_CODE", -1));
    }

    @Test
    public void balanceAndMiniStatementGoStraightToTheReader() throws Exception {
        openMaa();
        pick(2);
        // Entry 2, balance enquiry, hides the amount field.
        assertEquals(android.view.View.GONE, maa.findViewById(R.id.amountView).getVisibility());
        int before = StandIn.server().state.getAsJsonArray("miniBankTxns").size();
        Intent sdk = runSdk("");
        assertEquals(4, sdk.getIntExtra("TYPE", 0));
        // Enquiries get a TXN_ID starting "fingpay" and add no entry to miniBankTxns, so the count
        // is the same before and after.
        assertTrue(sdk.getStringExtra("TXN_ID").startsWith("fingpay"));
        Intent result = result();
        assertEquals(0, result.getIntExtra("ERROR_CODE", -1));
        assertEquals("Transaction successful", result.getStringExtra("ERROR_MSG"));
        assertEquals(before, StandIn.server().state.getAsJsonArray("miniBankTxns").size());

        // openMaa replaces the fields with a fresh chain, and entry 3 sends TYPE 7.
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
        // A cancel with no result intent closes the transaction with statuscode 3 and returns
        // error 203, "Canceled".
        shadowOf(maa).receiveResult(sdk.intent, Activity.RESULT_CANCELED, null);
        Intent result = result();
        assertEquals(203, result.getIntExtra("ERROR_CODE", 0));
        assertEquals("Canceled", result.getStringExtra("MESSAGE"));
        assertEquals(3, txn(sdk.intent.getStringExtra("TXN_ID")).get("statuscode").getAsInt());
    }

    @Test
    public void aDepositRecreatedWhileTheReaderRunsIsClosedUnderItsOwnTid() throws Exception {
        start(44, "7001pass");
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        maaStart = shadowOf(login).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<MAA> controller = Robolectric.buildActivity(MAA.class, maaStart.intent).setup();
        maa = controller.get();
        pick(1);
        ((EditText) maa.findViewById(R.id.et_amount)).setText("400");
        maa.findViewById(R.id.btn_fingpay).performClick();
        waitFor(() -> shadowOf(maa).peekNextStartedActivityForResult() != null);
        IntentForResult sdk = shadowOf(maa).getNextStartedActivityForResult();
        // MAA is recreated while the reader runs. The new instance must keep the deposit selection
        // and the transaction id, because the cancel below is closed under the original tid.
        maa = controller.recreate().get();
        assertEquals("Continue to cash deposit", ((TextView) maa.findViewById(R.id.btnTxt)).getText().toString());
        shadowOf(maa).receiveResult(sdk.intent, Activity.RESULT_CANCELED, null);
        assertEquals(sdk.intent.getStringExtra("TXN_ID"), result().getStringExtra("RNP_TID"));
        assertEquals(3, txn(sdk.intent.getStringExtra("TXN_ID")).get("statuscode").getAsInt());
    }

    @Test
    public void missingPermissionsAreAskedForAndThenUsed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        openMaa();
        // With permissions denied, MAA asks for them under request code 4411.
        assertEquals(4411, shadowOf(maa).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // 0 is PERMISSION_GRANTED; MAA then reads the fix into Utility's coordinates.
        maa.onRequestPermissionsResult(4411, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(28.61, Utility.INSTANCE.getLattitude, 1e-9);
        assertEquals(77.2, Utility.INSTANCE.getLongitude, 1e-9);
    }

    @Test
    public void inputIsCheckedBeforeAnythingIsSent() throws Exception {
        openMaa();
        maa.findViewById(R.id.btn_fingpay).performClick();
        // An empty amount is refused with an error on the field.
        assertEquals("Please enter amount.", ((EditText) maa.findViewById(R.id.et_amount)).getError().toString());
        ((TextView) maa.findViewById(R.id.transactionType)).setText("");
        maa.findViewById(R.id.btn_fingpay).performClick();
        assertEquals("Please select any type", snackbar(maa));
        // Neither refusal starts the reader.
        assertEquals(null, shadowOf(maa).peekNextStartedActivityForResult());
    }

    @Test
    public void historyAndKycScreensOpen() throws Exception {
        openMaa();
        maa.findViewById(R.id.btn_kyc).performClick();
        Intent kyc = shadowOf(maa).getNextStartedActivity();
        assertEquals(EKYCPA.class.getName(), kyc.getComponent().getClassName());
        // The KYC screen gets the details under "SDKDetail", not MAA's "SDKDetails".
        assertEquals("7001", ((SD) kyc.getSerializableExtra("SDKDetail")).getApiOutletID());
        maa.findViewById(R.id.btn_history).performClick();
        Intent history = shadowOf(maa).getNextStartedActivity();
        assertEquals(MATMHistoryScreen.class.getName(), history.getComponent().getClassName());
        assertEquals("7001", history.getStringExtra("MERCHANT_USERID"));
        // Opening history also finishes MAA.
        assertTrue(maa.isFinishing());
    }

    @Test
    public void otherServicesAndWrongPinEndWithAnError() throws Exception {
        start(14, "7001pass");
        assertTrue(login.isFinishing());
        // A service type other than 44 or 22, such as 14, ends at once with error 204 and
        // TRANS_STATUS false.
        assertEquals(204, shadowOf(login).getResultIntent().getIntExtra("ERROR_CODE", 0));
        assertFalse(shadowOf(login).getResultIntent().getBooleanExtra("TRANS_STATUS", true));

        start(44, "wrong");
        // A wrong PIN shows "Outlet details not found"; after the OK button, the result's MESSAGE
        // is "Invalid PIN".
        assertEquals("Outlet details not found", StandIn.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> login.isFinishing());
        assertEquals("Invalid PIN", shadowOf(login).getResultIntent().getStringExtra("MESSAGE"));
    }

    @Test
    public void aepsChecksItsFormThenEndsWithTheBanksRefusal() throws Exception {
        start(22, "7001pass");
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        AEPSA aeps = Robolectric.buildActivity(AEPSA.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        // On an empty form, the first complaint is the missing fingerprint device.
        aeps.findViewById(R.id.btn_aeps).performClick();
        assertEquals("Please select fingerprint device", snackbar(aeps));
        // This Aadhaar number is refused on the field; the one used next differs only in its last
        // digit and is accepted.
        fillAeps(aeps, 0, 2, "456789012342", "500");
        aeps.findViewById(R.id.btn_aeps).performClick();
        assertEquals("Please enter valid Aadhaar number.", ((EditText) aeps.findViewById(R.id.et_aadhaar)).getError().toString());
        // 50 is below the lower limit of ₹100, so the amount field shows the range error.
        fillAeps(aeps, 0, 2, "456789012341", "50");
        aeps.findViewById(R.id.btn_aeps).performClick();
        assertEquals("Amount should be between ₹100 and ₹10000.", ((EditText) aeps.findViewById(R.id.et_amount)).getError().toString());
        assertEquals(null, shadowOf(aeps).peekNextStartedActivityForResult());

        ((EditText) aeps.findViewById(R.id.et_amount)).setText("500");
        // The capture goes through, but the server's refusal ends AEPSA with TRANS_STATUS false,
        // error 203 and the bank's message.
        captureAeps(aeps);
        Intent result = shadowOf(aeps).getResultIntent();
        assertFalse(result.getBooleanExtra("TRANS_STATUS", true));
        assertEquals(203, result.getIntExtra("ERROR_CODE", 0));
        assertEquals("Failed - Insufficient balance in the customer's account", result.getStringExtra("ERROR_MSG"));
    }
}
