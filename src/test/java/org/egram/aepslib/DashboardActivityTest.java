/*
 * Drives the AePS dashboard end to end under Robolectric against StandIn's server, whose JSON
 * state the tests both set up and read back. Static helpers, also used by AepsRulesTest, chain the
 * flow. dashboard() starts the screen with its caller's extras, and tap and follow move to the
 * next started activity. mobileVer or mobileVerify pass customer verification, the latter with the
 * OTP the server records. pickBank and type fill the form, capture answers the RD fingerprint
 * request with PID XML, and result or message read the final outcome. Tests assert on screens
 * reached, dialog text, receipt fields and server balances.
 */
package org.egram.aepslib;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.testutil.StandIn;

import org.egram.aepslib.aeps.AepsReceiptActivity;
import org.egram.aepslib.aeps.BalanceInquiryActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;
import org.egram.aepslib.aeps.MobileVerActivity;
import org.egram.aepslib.aeps.MobileVerifyActivity;
import org.egram.aepslib.aeps.ReportRedeemActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciAepsReceiptActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciBalanceInquiryActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakAepsReceiptActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakBalanceInquiryActivity;
import org.egram.aepslib.aeps.kotakAeps.KotakCashWithdrawActivity;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;

import maha.AppConfig;

/** The AePS jobs, from the dashboard as HomeDashActivity opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * A successful capture reply in PidData XML; tests build a failing one by replacing the Resp
     * error attributes.
     */
    public static final String PID = "<PidData><Resp errCode=\"0\" errInfo=\"Success\" fCount=\"1\" fType=\"2\" qScore=\"80\"/>"
            + "<DeviceInfo dpId=\"MANTRA.MSIPL\" rdsId=\"MANTRA.AND.001\" mi=\"MFS100\"/><Skey ci=\"20291231\">c2tleQ==</Skey>"
            + "<Hmac>aG1hYw==</Hmac><Data type=\"X\">ZGF0YQ==</Data></PidData>";
    /**
     * Tests that pick bank position 0 use this number, and their receipts name State Bank of
     * India.
     */
    static final String SBI_AADHAAR = "234567890124";

    @Before
    public void server() throws Exception {
        // Gives the server whose state the helpers below read and change.
        StandIn.server();
        // Installs three RD service packages so that capture can start. The device that the
        // missing-service test picks belongs to a package not installed here.
        for (String rd : new String[]{"com.mantra.rdservice", "com.evolute.rdservice", "com.scl.rdservice"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = rd;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // BC1001 starts active with withdrawals on; single tests override these fields before
        // opening the dashboard.
        bc("BC1001").addProperty("status", "A");
        bc("BC1001").addProperty("cashWithdraw", true);
    }

    /**
     * Searches the named array in the server state and returns the matching live object. Changes
     * made with addProperty therefore reach the server, and values read after a transaction are
     * current. It fails with the searched value when nothing matches.
     */
    public static JsonObject state(String list, String field, String value) throws Exception {
        for (JsonElement e : StandIn.server().state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(value);
    }

    static JsonObject bc(String id) throws Exception {
        return state("aepsBcs", "bcId", id);
    }

    static DashboardActivity dashboard(String bcId) {
        // Every extra derives from bcId; for example, "BC1001" gives saltKey "salt-bc1001" and
        // UserId "1001", since substring(2) drops the first two characters.
        Intent intent = new Intent().putExtra("saltKey", "salt-" + bcId.toLowerCase()).putExtra("secretKey", "sk-" + bcId.toLowerCase())
                .putExtra("BcId", bcId).putExtra("UserId", bcId.substring(2)).putExtra("bcEmailId", "bc@mail.example")
                .putExtra("Phone1", "9000000001").putExtra("cpid", "")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();
    }

    /** The next screen from starts, opened with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        // A one-element array lets the lambda hand the matched intent back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents started for other
            // screens are discarded while the helper waits.
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        // Built with the matched intent so the new screen sees the extras its predecessor passed
        // on.
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    static <T extends Activity> T tap(Activity screen, int button, Class<T> next) throws Exception {
        screen.findViewById(button).performClick();
        return follow(screen, next);
    }

    /** The newest message shown, which is then closed. */
    static String message() throws Exception {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Progress dialogs, hidden dialogs and empty messages are skipped, so a loading
            // spinner is never read as the message.
            TextView m = d == null || !d.isShowing() || d instanceof ProgressDialog ? null : d.findViewById(android.R.id.message);
            return m != null && m.getText().length() > 0;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        String text = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        // Dismissed so that a later message() call waits for a new dialog; the old one stays the
        // latest but no longer shows.
        d.dismiss();
        return text;
    }

    static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Chooses the customer's bank in the screen's bank list. */
    static void pickBank(Activity screen, int position) {
        screen.findViewById(R.id.aeps_bank).performClick();
        // The bank list opens in a dialog; in the tests, position 0 is State Bank of India, 1 is
        // Punjab National Bank, and 3 is the bank named in the Canara refusal.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.aeps_list);
        shadowOf(list).performItemClick(position);
    }

    /** Submits the form; the RD service answers the capture with pid. */
    static void capture(Activity screen, String pid) {
        screen.findViewById(R.id.aeps_submit).performClick();
        // Submitting has to start the UIDAI fingerprint capture for result; anything else fails
        // the assertion.
        ShadowActivity.IntentForResult rd = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("in.gov.uidai.rdservice.fp.CAPTURE", rd.intent.getAction());
        // The PID XML goes back as the PID_DATA extra, the way an RD service returns it.
        shadowOf(screen).receiveResult(rd.intent, Activity.RESULT_OK, new Intent().putExtra("PID_DATA", pid));
    }

    /**
     * Verification without an OTP, used by the default bank's screens.
     */
    static <T extends Activity> T mobileVer(Activity dashboard, int tile, Class<T> screen) throws Exception {
        MobileVerActivity mobile = tap(dashboard, tile, MobileVerActivity.class);
        type(mobile, R.id.aeps_customer_name, "Meena Sharma");
        type(mobile, R.id.aeps_mobile, "9876543210");
        return tap(mobile, R.id.aeps_submit, screen);
    }

    /**
     * Verification with an OTP, used by the ICICI and Kotak screens; the OTP is read from the
     * server's aepsOtps state, keyed by mobile number.
     */
    static <T extends Activity> T mobileVerify(Activity dashboard, int tile, Class<T> screen) throws Exception {
        MobileVerifyActivity mobile = tap(dashboard, tile, MobileVerifyActivity.class);
        type(mobile, R.id.aeps_customer_name, "Meena Sharma");
        type(mobile, R.id.aeps_mobile, "9876543210");
        mobile.findViewById(R.id.aeps_send_otp).performClick();
        JsonObject otps = StandIn.server().state.getAsJsonObject("aepsOtps");
        // Sending the OTP is asynchronous, so the helper waits until the server has recorded it
        // before typing it.
        waitFor(() -> otps.has("9876543210"));
        type(mobile, R.id.aeps_otp, otps.get("9876543210").getAsString());
        return tap(mobile, R.id.aeps_submit, screen);
    }

    /** What the receipt answers HomeDashActivity: RESULT_OK, the type and a one-element Response array. */
    static org.json.JSONObject result(Activity receipt, String type) throws Exception {
        receipt.findViewById(R.id.aeps_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(receipt).getResultCode());
        Intent data = shadowOf(receipt).getResultIntent();
        assertEquals(type, data.getStringExtra("TransactionType"));
        JSONArray response = new JSONArray(data.getStringExtra("Response"));
        assertEquals(1, response.length());
        // The capture data must not travel back to the caller in the response.
        assertFalse(response.getJSONObject(0).has("pidData"));
        return response.getJSONObject(0);
    }

    @Test
    public void statusCheckSendsEachBankToItsMobileVerification() throws Exception {
        DashboardActivity dashboard = dashboard("BC1001");
        // The dashboard sends each tile to its verification screen with a TransactionType extra
        // naming the screen to open afterwards.
        assertEquals("BalanceInquiryActivity", tap(dashboard, R.id.aeps_balance, MobileVerActivity.class).getIntent().getStringExtra("TransactionType"));
        assertEquals("KotakCashWithdrawActivity", tap(dashboard, R.id.aeps_kotak_cash, MobileVerifyActivity.class).getIntent().getStringExtra("TransactionType"));
        // Opening the dashboard stores the BcId in the AppConfig singleton.
        assertEquals("BC1001", AppConfig.getInstance().getBcId());
    }

    @Test
    public void statusRules() throws Exception {
        DashboardActivity dashboard = dashboard("BC1001");
        // With withdrawals turned off, both cash tiles refuse, each with its own message, and no
        // screen opens.
        bc("BC1001").addProperty("cashWithdraw", false);
        dashboard.findViewById(R.id.aeps_cash).performClick();
        assertEquals("Cash Withdraw is currently unavailable!", message());
        dashboard.findViewById(R.id.aeps_kotak_cash).performClick();
        assertEquals("Sorry, This service is not available right now!", message());

        // The server holds status K before the tap; afterwards it holds A again, and the balance
        // tile still leads to verification.
        bc("BC1001").addProperty("status", "K");
        tap(dashboard, R.id.aeps_balance, MobileVerActivity.class);
        assertEquals("A", bc("BC1001").get("status").getAsString());
    }

    @Test
    public void pendingBcIsToldSoAndTheDashboardClosesWithTheNotice() throws Exception {
        // BC1002 is pending in the server's state, so its first tile shows the notice instead of a
        // verification screen.
        DashboardActivity pending = dashboard("BC1002");
        pending.findViewById(R.id.aeps_balance).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        android.app.AlertDialog notice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("BC1002, Your AePS Status Is Pending For Final Approval!", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pending::isFinishing);
        // Closing the notice finishes the dashboard with StatusCode P for the caller.
        assertEquals("P", shadowOf(pending).getResultIntent().getStringExtra("StatusCode"));
    }

    @Test
    public void defaultBankBalanceInquiryEndsInTheReceipt() throws Exception {
        BalanceInquiryActivity screen = mobileVer(dashboard("BC1001"), R.id.aeps_balance, BalanceInquiryActivity.class);
        pickBank(screen, 0);
        // The spaced input is the same number as SBI_AADHAAR.
        type(screen, R.id.aeps_aadhaar, "2345 6789 0124");
        capture(screen, PID);
        org.json.JSONObject receipt = result(follow(screen, AepsReceiptActivity.class), "BalanceInquiryActivity");
        // BigDecimal.equals also compares scale, so the receipt's Balance string must carry the
        // same scale as the server's value.
        assertEquals(state("aepsAccounts", "aadhaar", SBI_AADHAAR).get("balance").getAsBigDecimal(), new BigDecimal(receipt.getString("Balance")));
        assertEquals("State Bank of India", receipt.getString("bankName"));
        assertEquals("9876543210", receipt.getString("edit_mobile_verify"));
    }

    @Test
    public void defaultBankWithdrawalDebitsTheAccountAndCreditsTheBc() throws Exception {
        JsonObject account = state("aepsAccounts", "aadhaar", SBI_AADHAAR);
        // Both values are read before the transaction; account is a live server object, so reading
        // it again afterwards shows the debit.
        BigDecimal before = account.get("balance").getAsBigDecimal(), wallet = bc("BC1001").get("aepsWallet").getAsBigDecimal();
        CashWithdrawActivity screen = mobileVer(dashboard("BC1001"), R.id.aeps_cash, CashWithdrawActivity.class);
        pickBank(screen, 0);
        type(screen, R.id.aeps_aadhaar, SBI_AADHAAR);
        type(screen, R.id.aeps_amount, "500");
        capture(screen, PID);
        org.json.JSONObject receipt = result(follow(screen, AepsReceiptActivity.class), "CashWithdrawActivity");
        assertEquals("500", receipt.getString("TxnAmount"));
        // 500 moves from the customer's account to the BC's aepsWallet.
        assertEquals(before.subtract(new BigDecimal(500)), account.get("balance").getAsBigDecimal());
        assertEquals(wallet.add(new BigDecimal(500)), bc("BC1001").get("aepsWallet").getAsBigDecimal());
    }

    @Test
    public void iciciBalanceInquiryAfterOtpIsAskedAgainOnceTheBankActivatesTheBc() throws Exception {
        // With the BC inactive at ICICI, the first capture only gets the re-initiate message, and
        // the same capture repeated then goes through.
        bc("BC1001").addProperty("iciciActive", false);
        IciciBalanceInquiryActivity screen = mobileVerify(dashboard("BC1001"), R.id.aeps_icici_balance, IciciBalanceInquiryActivity.class);
        pickBank(screen, 1);
        type(screen, R.id.aeps_aadhaar, "987654321012");
        capture(screen, PID);
        assertEquals("Re-initiate the transaction BC is now active at bank end!", message());
        capture(screen, PID);
        org.json.JSONObject receipt = result(follow(screen, IciciAepsReceiptActivity.class), "IciciBalanceInquiryActivity");
        assertEquals("Punjab National Bank", receipt.getString("bankName"));
        assertEquals("Meena Sharma", receipt.getString("customerName"));
    }

    @Test
    public void iciciWithdrawal() throws Exception {
        bc("BC1001").addProperty("iciciActive", true);
        // A Punjab National Bank account (position 1), as the ICICI balance test's receipt shows.
        BigDecimal before = state("aepsAccounts", "aadhaar", "987654321012").get("balance").getAsBigDecimal();
        IciciCashWithdrawActivity screen = mobileVerify(dashboard("BC1001"), R.id.aeps_icici_cash, IciciCashWithdrawActivity.class);
        pickBank(screen, 1);
        type(screen, R.id.aeps_aadhaar, "987654321012");
        type(screen, R.id.aeps_amount, "1000");
        capture(screen, PID);
        assertEquals("1000", result(follow(screen, IciciAepsReceiptActivity.class), "IciciCashWithdrawActivity").getString("TxnAmount"));
        assertEquals(before.subtract(new BigDecimal(1000)), state("aepsAccounts", "aadhaar", "987654321012").get("balance").getAsBigDecimal());
    }

    @Test
    public void kotakBalanceInquiryTakesAVid() throws Exception {
        KotakBalanceInquiryActivity screen = mobileVerify(dashboard("BC1001"), R.id.aeps_kotak_balance, KotakBalanceInquiryActivity.class);
        pickBank(screen, 0);
        // A VID is typed instead of an Aadhaar number. The receipt masks all but the last four
        // digits, which here match SBI_AADHAAR's.
        type(screen, R.id.aeps_aadhaar, "8765 4321 0987 6544");
        capture(screen, PID);
        org.json.JSONObject receipt = result(follow(screen, KotakAepsReceiptActivity.class), "KotakBalanceInquiryActivity");
        assertEquals("XXXXXXXX0124", receipt.getString("customerAadharNo"));
        assertEquals("Meena Sharma", receipt.getString("customerName"));
    }

    @Test
    public void kotakWithdrawal() throws Exception {
        BigDecimal before = state("aepsAccounts", "aadhaar", SBI_AADHAAR).get("balance").getAsBigDecimal();
        KotakCashWithdrawActivity screen = mobileVerify(dashboard("BC1001"), R.id.aeps_kotak_cash, KotakCashWithdrawActivity.class);
        pickBank(screen, 0);
        type(screen, R.id.aeps_aadhaar, SBI_AADHAAR);
        type(screen, R.id.aeps_amount, "100");
        capture(screen, PID);
        assertEquals("100", result(follow(screen, KotakAepsReceiptActivity.class), "KotakCashWithdrawActivity").getString("TxnAmount"));
        assertEquals(before.subtract(new BigDecimal(100)), state("aepsAccounts", "aadhaar", SBI_AADHAAR).get("balance").getAsBigDecimal());

        // A second withdrawal through a fresh dashboard shows that Kotak accepts a VID for
        // withdrawals as well.
        KotakCashWithdrawActivity byVid = mobileVerify(dashboard("BC1001"), R.id.aeps_kotak_cash, KotakCashWithdrawActivity.class);
        pickBank(byVid, 0);
        type(byVid, R.id.aeps_aadhaar, "8765 4321 0987 6544");
        type(byVid, R.id.aeps_amount, "100");
        capture(byVid, PID);
        assertEquals("100", result(follow(byVid, KotakAepsReceiptActivity.class), "KotakCashWithdrawActivity").getString("TxnAmount"));
    }

    @Test
    public void missingRdServiceIsOfferedFromThePlayStore() throws Exception {
        BalanceInquiryActivity screen = mobileVer(dashboard("BC1001"), R.id.aeps_balance, BalanceInquiryActivity.class);
        ((Spinner) screen.findViewById(R.id.aeps_device)).setSelection(1);
        type(screen, R.id.aeps_aadhaar, SBI_AADHAAR);
        screen.findViewById(R.id.aeps_submit).performClick();
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && "https://play.google.com/store/apps/details?id=com.secugen.rdservice".equals(next.getDataString());
        });
    }

    @Test
    public void reportByDatesAndStatus() throws Exception {
        ReportRedeemActivity report = tap(dashboard("BC1001"), R.id.aeps_report, ReportRedeemActivity.class);
        // The to-date field is guarded until a from-date exists.
        report.findViewById(R.id.aeps_to_date).performClick();
        assertEquals("Select from date first!", message());

        ((TextView) report.findViewById(R.id.aeps_from_date)).setText("2026-04-01");
        report.findViewById(R.id.aeps_to_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        // The picker opens in the from-date's month, index 3 because Calendar months count from 0.
        // The expected year is last year when the current month comes before that one; a run in
        // February, for example, expects last year.
        assertEquals(3, picker.getDatePicker().getMonth());
        assertEquals(today.get(Calendar.YEAR) - (today.get(Calendar.MONTH) < 3 ? 1 : 0), picker.getDatePicker().getYear());
        // Confirming the range loads two report rows; checking Pending leaves the one containing
        // 1200.
        picker.updateDate(2026, 3, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = report.findViewById(R.id.aeps_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        ((RadioButton) report.findViewById(R.id.aeps_pending)).setChecked(true);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(list.getAdapter().getItem(0).toString().contains("1200"));
    }

    @Test
    public void bankSearchNarrowsAndClearingBringsAllBack() throws Exception {
        BalanceInquiryActivity screen = mobileVer(dashboard("BC1001"), R.id.aeps_balance, BalanceInquiryActivity.class);
        screen.findViewById(R.id.aeps_bank).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.aeps_list);
        // The full count is recorded so that clearing the search can be checked against it.
        int all = list.getAdapter().getCount();
        ((EditText) picker.findViewById(R.id.aeps_search)).setText("baroda");
        // Each search text narrows the list: "baroda" leaves 1 bank and "of" leaves 3, and an
        // empty search restores them all.
        waitFor(() -> list.getAdapter().getCount() == 1);
        ((EditText) picker.findViewById(R.id.aeps_search)).setText("of");
        waitFor(() -> list.getAdapter().getCount() == 3);
        ((EditText) picker.findViewById(R.id.aeps_search)).setText("");
        waitFor(() -> list.getAdapter().getCount() == all);
    }

    @Test
    public void locationOffAsksTheUserToTurnItOn() throws Exception {
        DashboardActivity dashboard = dashboard("BC1001");
        // The resolution PendingIntent that the location check is expected to launch.
        PendingIntent resolution = PendingIntent.getActivity(dashboard, 0, new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), PendingIntent.FLAG_IMMUTABLE);
        // Calls the location check's callback directly with RESOLUTION_REQUIRED, as the location
        // services API would; the dashboard must then start the resolution with its
        // LOCATION_REQUEST code.
        dashboard.locationChecker.callback.onResult(new LocationSettingsResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, resolution), null));
        assertEquals(DashboardActivity.LOCATION_REQUEST, shadowOf(dashboard).getLastIntentSenderRequest().requestCode);
    }
}
