/*
 * Drives each service tile of HomeDashActivity under Robolectric, from login to the screen it
 * opens, and checks the extras passed and how the answers of result-started screens come back as
 * dialogs or follow-up screens. The static helpers are shared with HomeDashFlowRulesTest. dash
 * logs in and fixes a location. next and forResult poll with waitFor until the dashboard has
 * started something, then consume it. list, choose and items read whichever list dialog is
 * showing. Flows that go through an SDK build each SDK screen with Robolectric and hand every
 * result back up the chain by hand, innermost screen first.
 */
package com.melvevia.murpayapp.Dashboard.Activity;

import static com.melvevia.murpayapp.Dashboard.Activity.Dash.tap;
import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fingpay.microatmsdk.MicroAtmLoginScreen;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.AEPS.Activity.AEPSMiniStatementRPActivity;
import com.melvevia.murpayapp.AEPS.Activity.AEPSStatusRPActivity;
import com.melvevia.murpayapp.Activities.AccountOpenActivity;
import com.melvevia.murpayapp.Activities.UpgradePackageActivity;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.DmtWithPip.DMRNewActivity;
import com.melvevia.murpayapp.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.murpayapp.MicroAtm.Activity.MicroATMStatusRPActivity;
import com.melvevia.murpayapp.PSA.Activity.PanApplicationActivity;
import com.melvevia.murpayapp.testutil.StandIn;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.seldeto.emoneylib.AEPS.AEPSA;
import com.seldeto.emoneylib.EMoneyLoginActivity;
import com.seldeto.emoneylib.EMoneyLoginActivityTest;
import com.seldeto.emoneylib.MicroATM.MAA;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.DashboardActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

import it.services.pspwdmt.ui.DmtHostActivity;

/** The dashboard's service flows, each from its tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashFlowsTest {

    /** The dashboard of the agent, with a location known, as the tiles need one. */
    static HomeDashActivity dash(String mobile, String password) throws Exception {
        // The coordinates are set after the login, replacing whatever the login path left in these
        // static fields. Tiles tapped later read them, which is why extras checks expect 19.07.
        HomeDashActivity dash = Dash.start(mobile, password);
        ApiUtilMethods.getLatitude = 19.07;
        ApiUtilMethods.getLongitude = 72.87;
        return dash;
    }

    /** The newest showing list dialog's list (the after-login popup, a message, may have come after it), or null. */
    static ListView list() {
        // Walks the shown dialogs from newest to oldest. It takes the first one that is still
        // showing, is an androidx AlertDialog and has a ListView, so a message dialog shown later
        // or a dismissed list is passed over.
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i) instanceof AlertDialog && ((AlertDialog) shown.get(i)).getListView() != null) {
                return ((AlertDialog) shown.get(i)).getListView();
            }
        }
        return null;
    }

    /** Picks name in the showing list dialog. */
    static void choose(String name) throws InterruptedException {
        // If no list dialog is showing, list is null and getCount throws. Items are matched on the
        // exact toString of each adapter item.
        ListView list = list();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().equals(name)) {
                shadowOf(list).performItemClick(i);
                waitFor(() -> true);
                return;
            }
        }
        // No item with that text fails the test with the name as the message.
        throw new AssertionError(name);
    }

    /**
     * Gives "" while no list dialog shows, or else the items joined by ", ". For example, two
     * banks give "City Bank Savings, Union Savings", which tests compare inside waitFor until the
     * list has loaded.
     */
    static String items() {
        ListView list = list();
        if (list == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(list.getItemAtPosition(i));
        }
        return out.toString();
    }

    static Intent next(Activity from, Class<?> screen) throws InterruptedException {
        // The poll only peeks, so nothing is consumed while waiting. The next line then consumes
        // the start, so the following call sees the start after it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Only explicit intents fit here: an implicit one, such as an ACTION_VIEW page, has no
        // component, and this line would throw.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen from starts for result requestCode, once it is started. */
    static IntentForResult forResult(Activity from, int requestCode) throws InterruptedException {
        return forResult(from, requestCode, null);
    }

    /** The same, for a screen started through an activity-result launcher (its request code is the registry's). */
    static IntentForResult forResult(Activity from, int requestCode, Class<?> screen) throws InterruptedException {
        // A one-element array lets the lambda keep the match between polls. Each poll consumes one
        // for-result entry, and an entry that does not match is dropped, so only the first match
        // is kept.
        IntentForResult[] found = new IntentForResult[1];
        waitFor(() -> {
            IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            // When screen is given, the match is by class name and requestCode is ignored, which
            // is why launcher callers pass 0. Otherwise the match is by request code.
            found[0] = next != null && (screen != null ? next.intent.getComponent().getClassName().equals(screen.getName())
                    : next.requestCode == requestCode) ? next : found[0];
            return found[0] != null;
        });
        // Robolectric lists a for-result start among the plain started activities too. Draining
        // that queue keeps a later next() from seeing this start, though it also drops any other
        // start still waiting there.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // the same start, also listed among the started activities
        }
        return found[0];
    }

    @Test
    public void accountOpeningListsTheBanksOrOpensTheForm() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Open Account");
        tap(dash, "Savings Account");
        // User 1001 gets a list of savings banks. Choosing one opens an ACTION_VIEW page whose
        // query carries that bank's id.
        waitFor(() -> items().equals("City Bank Savings, Union Savings"));
        choose("Union Savings");
        Intent bank = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        assertEquals("https://accounts.paymentsite.example/open?bank=902", bank.getDataString());

        HomeDashActivity other = dash("9000000002", "retail@456");
        tap(other, "Open Account");
        tap(other, "Savings Account");
        // User 1002 gets no list and goes straight to AccountOpenActivity with service 90 and the
        // sub-tile's name.
        Intent form = next(other, AccountOpenActivity.class);
        assertEquals(90, form.getIntExtra("SERVICE_ID", 0));
        assertEquals("Savings Account", form.getStringExtra("name"));
    }

    @Test
    public void insuranceOpensThePartnersPageWithAToken() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Insurance");
        tap(dash, "Bike Insurance");
        waitFor(() -> shadowOf(dash).peekNextStartedActivity() != null);
        String page = shadowOf(dash).getNextStartedActivity().getDataString();
        // The token part must be 36 characters of hex digits and hyphens, the length of a UUID's
        // string form.
        assertTrue(page, page.matches("https://insurance\\.paymentsite\\.example/start\\?service=70&token=[0-9a-f-]{36}"));
    }

    @Test
    public void onboardingOnlyServiceTellsTheOutcome() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Partner Onboarding");
        assertEquals("Onboarded", dialogMessage());
    }

    @Test
    public void panOpensTheApplicationWithThePsaId() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "PAN Card");
        Intent pan = next(dash, PanApplicationActivity.class);
        assertEquals("PSA5001", pan.getStringExtra("PANID"));
        assertEquals("5001", pan.getStringExtra("outletId"));
        assertEquals("ravi@example.in", pan.getStringExtra("emailId"));
    }

    @Test
    public void moneyTransferAndPayoutOpenTheirOperator() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Money Transfer");
        Intent dmt = next(dash, DMRNewActivity.class);
        // The default passed to each getBooleanExtra is the opposite of the expected value, so a
        // missing isPayOut extra fails the check. Both tiles open DMRNewActivity and differ only
        // in OID and isPayOut.
        assertEquals(171, dmt.getIntExtra("OID", 0));
        assertFalse(dmt.getBooleanExtra("isPayOut", true));
        tap(dash, "Fund Settlement");
        Intent payout = next(dash, DMRNewActivity.class);
        assertEquals(53, payout.getIntExtra("OpType", 0));
        assertEquals(172, payout.getIntExtra("OID", 0));
        assertTrue(payout.getBooleanExtra("isPayOut", false));
    }

    @Test
    public void aepsOpensTheBcDashboardAndShowsItsAnswer() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "AEPS");
        // The BC dashboard opens for request code 520 with the agent's BcId and secretKey.
        IntentForResult aeps = forResult(dash, 520);
        assertEquals("BC1001", aeps.intent.getStringExtra("BcId"));
        assertEquals("sk-bc1001", aeps.intent.getStringExtra("secretKey"));

        JsonObject bc = null;
        for (JsonElement each : StandIn.server().state.getAsJsonArray("aepsBcs")) {
            bc = each.getAsJsonObject().get("bcId").getAsString().equals("BC1001") ? each.getAsJsonObject() : bc;
        }
        // Status "P" is set on the BC record before the SDK screen is built and clicked, so its
        // balance request meets a pending status.
        bc.addProperty("status", "P");
        DashboardActivity sdk = Robolectric.buildActivity(DashboardActivity.class, aeps.intent).setup().get();
        sdk.findViewById(org.egram.aepslib.R.id.aeps_balance).performClick();
        // the status notice, whichever dialog (the location check's) came after it
        android.app.AlertDialog[] notice = new android.app.AlertDialog[1];
        // Collects the showing AlertDialogs that are not ProgressDialogs and have a positive
        // button. The loop overwrites as it goes, so the last such dialog in shown order is the
        // one clicked.
        waitFor(() -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown instanceof android.app.AlertDialog && !(shown instanceof android.app.ProgressDialog)
                        && ((android.app.AlertDialog) shown).getButton(android.app.AlertDialog.BUTTON_POSITIVE) != null) {
                    notice[0] = (android.app.AlertDialog) shown;
                }
            }
            return notice[0] != null;
        });
        notice[0].getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the notice's button finishes the SDK screen. The status goes back to "A" only
        // after that, once the SDK has used it.
        waitFor(sdk::isFinishing);
        bc.addProperty("status", "A");
        shadowOf(dash).receiveResult(aeps.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // The error dialog starts with the code "P" and the BC's pending message taken from the
        // SDK's result.
        assertTrue(dialogMessage(), dialogMessage().startsWith("Error Code - P<br/>BC1001, Your AePS Status Is Pending"));
        shadowOf(dash).receiveResult(aeps.intent, Activity.RESULT_CANCELED, null); // backed out of the SDK
        assertEquals("Canceled", dialogMessage());
    }

    @Test
    public void microAtmRunsTheEMoneySdkAndOpensTheStatus() throws Exception {
        // Phone state and both location permissions are granted, and a GPS fix is given, before
        // login, so the Micro ATM tile can go straight to EMoneyLoginActivity for request code
        // 142.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.07);
        fix.setLongitude(72.87);
        shadowOf(locations).simulateLocation(fix);
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Micro ATM");
        IntentForResult emoney = forResult(dash, 142);
        assertEquals(EMoneyLoginActivity.class.getName(), emoney.intent.getComponent().getClassName());
        assertEquals(7001, emoney.intent.getIntExtra("OUTLET_ID", 0));

        EMoneyLoginActivity login = Robolectric.buildActivity(EMoneyLoginActivity.class, emoney.intent).setup().get();
        // The chain runs dashboard, then login screen, then MAA (through a launcher), then the
        // card reader screen. After the amount 500 is entered and btn_fingpay is clicked, results
        // are handed back in reverse order: reader to MAA, MAA to login, login to dashboard.
        IntentForResult maaStart = forResult(login, 0, MAA.class);
        MAA maa = Robolectric.buildActivity(MAA.class, maaStart.intent).setup().get();
        ((EditText) maa.findViewById(com.seldeto.emoneylib.R.id.et_amount)).setText("500");
        maa.findViewById(com.seldeto.emoneylib.R.id.btn_fingpay).performClick();
        IntentForResult reader = forResult(maa, 0, MicroAtmLoginScreen.class);
        Activity card = Robolectric.buildActivity(MicroAtmLoginScreen.class, reader.intent).setup().get();
        shadowOf(maa).receiveResult(reader.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // Waiting until MAA finishes makes sure its result code and intent are final before they
        // are read.
        waitFor(maa::isFinishing);
        shadowOf(login).receiveResult(maaStart.intent, shadowOf(maa).getResultCode(), shadowOf(maa).getResultIntent());
        shadowOf(dash).receiveResult(emoney.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        Intent status = next(dash, MicroATMStatusRPActivity.class);
        assertTrue(status.getBooleanExtra("TRANS_STATUS", false));
        // The status screen's RNP_TID must equal the TXN_ID the dashboard's chain passed to the
        // card reader.
        assertEquals(reader.intent.getStringExtra("TXN_ID"), status.getStringExtra("RNP_TID"));
    }

    /** The AEPS tile of an agent onboarded with SDK type 3: the e-money SDK's AePS screen for the SBI customer, its answer handed back. */
    static void emoneyAeps(HomeDashActivity dash, int type, String amount) throws Exception {
        tap(dash, "AEPS");
        IntentForResult emoney = forResult(dash, 691);
        // Builds the login screen from the dashboard's request-code-691 intent and then the AEPSA
        // screen it launched. type and amount go to fillAeps with the Aadhaar number 234567890124,
        // and the results are handed back AEPSA to login, then login to dashboard.
        EMoneyLoginActivity login = Robolectric.buildActivity(EMoneyLoginActivity.class, emoney.intent).setup().get();
        IntentForResult screen = forResult(login, 0, AEPSA.class);
        AEPSA aeps = Robolectric.buildActivity(AEPSA.class, screen.intent).setup().get();
        EMoneyLoginActivityTest.fillAeps(aeps, type, 0, "234567890124", amount);
        EMoneyLoginActivityTest.captureAeps(aeps);
        shadowOf(login).receiveResult(screen.intent, shadowOf(aeps).getResultCode(), shadowOf(aeps).getResultIntent());
        shadowOf(dash).receiveResult(emoney.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
    }

    @Test
    public void aepsOfSdkTypeThreeWithdrawsThroughTheEMoneySdkAndOpensTheStatus() throws Exception {
        HomeDashActivity dash = dash("9000000002", "retail@456");
        // The account and outlet records are read before the withdrawal, so the balances
        // afterwards can be checked against them: the account loses 500 and the outlet's
        // aepsWallet gains 500.
        JsonObject account = DashboardActivityTest.state("aepsAccounts", "aadhaar", "234567890124");
        JsonObject outlet = DashboardActivityTest.state("emoneyOutlets", "outletID", "7002");
        double balance = account.get("balance").getAsDouble(), wallet = outlet.get("aepsWallet").getAsDouble();
        emoneyAeps(dash, 0, "500");
        Intent status = next(dash, AEPSStatusRPActivity.class);
        assertTrue(status.getBooleanExtra("TRANS_STATUS", false));
        // A fillAeps type of 0 comes back as TYPE 2, and the Aadhaar number is masked to its last
        // four digits.
        assertEquals("2 XXXXXXXX0124 State Bank of India Mantra", status.getIntExtra("TYPE", 0) + " " + status.getStringExtra("AADHAR_NUM")
                + " " + status.getStringExtra("BANK_NAME") + " " + status.getStringExtra("DEVICE_NAME"));
        assertEquals(balance - 500, status.getDoubleExtra("BALANCE_AMOUNT", 0), 1e-9);
        assertEquals(balance - 500, account.get("balance").getAsDouble(), 1e-9);
        assertEquals(wallet + 500, outlet.get("aepsWallet").getAsDouble(), 1e-9);
    }

    @Test
    public void aepsMiniStatementOfSdkTypeThreeOpensItsScreen() throws Exception {
        HomeDashActivity dash = dash("9000000002", "retail@456");
        emoneyAeps(dash, 2, "");
        Intent mini = next(dash, AEPSMiniStatementRPActivity.class);
        assertEquals("State Bank of India XXXXXXXX0124", mini.getStringExtra("OP_NAME") + " " + mini.getStringExtra("NUMBER"));
        // The unchecked cast rests on the extra being the serialized list of string maps the
        // dashboard put there. Every row is a debit, and one of them is the earlier withdrawal's
        // narration.
        ArrayList<HashMap<String, String>> rows = (ArrayList<HashMap<String, String>>) mini.getSerializableExtra("MINI_STATEMENT");
        assertTrue(rows.stream().allMatch(row -> row.get("txnType").equals("Dr")));
        assertTrue(rows.stream().anyMatch(row -> row.get("narration").equals("AePS Cash Withdraw 609210000001")));
    }

    @Test
    public void ppiWalletRunsAndItsAnswerIsShown() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "PPI Wallet");
        // User 1001 has no onboarding step: the wallet starts straight away through a launcher, so
        // it is found by class.
        IntentForResult ppi = forResult(dash, 0, DmtHostActivity.class);
        assertEquals("ppi-key-5001", ppi.intent.getStringExtra("partnerApiKey"));
        Activity wallet = Robolectric.buildActivity(DmtHostActivity.class, ppi.intent).setup().get();
        shadowOf(dash).receiveResult(ppi.intent, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        assertEquals("PPI wallet session of merchant PSM5001 closed", dialogMessage());
        // A canceled result with null data shows "Transaction Aborted", not the "Canceled" the
        // other flows show.
        shadowOf(dash).receiveResult(ppi.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Transaction Aborted", dialogMessage());
    }

    @Test
    public void cashCollectionStartsTheCmsSdkWithTheMerchant() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Cash Collection");
        IntentForResult cms = forResult(dash, 101);
        assertEquals(LoginScreen.class.getName(), cms.intent.getComponent().getClassName());
        assertEquals("RT1001 cms-secret-1001 3001 9000000001", cms.intent.getStringExtra("MERCHANT_ID") + " "
                + cms.intent.getStringExtra("SECRET KEY") + " " + cms.intent.getStringExtra("SUPER_MERCHANTID") + " "
                + cms.intent.getStringExtra("MOBILE_NUMBER"));
        // LATITUDE is passed as a double, unlike the string LATITUDE extra of the AEPS login.
        assertEquals(19.07, cms.intent.getDoubleExtra("LATITUDE", 0), 1e-9);
        assertFalse(cms.intent.getStringExtra("IMEI").isEmpty());
        // RESULT_OK with TRANS_STATUS true leads to no new screen, which the null peek confirms.
        shadowOf(dash).receiveResult(cms.intent, Activity.RESULT_OK, new Intent().putExtra("TRANS_STATUS", true));
        assertNull(shadowOf(dash).peekNextStartedActivity());
    }

    @Test
    public void fastagOpensTheIssuanceWithItsRechargePlan() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "FASTag");
        Intent fastag = next(dash, FasTagIssuenceLoginActivity.class);
        // One intent carries OpType 87, OID 301 and PlanOID 401.
        assertEquals("87 301 401", fastag.getIntExtra("OpType", 0) + " " + fastag.getIntExtra("OID", 0) + " " + fastag.getIntExtra("PlanOID", 0));
    }

    @Test
    public void channelAreasAndFosList() throws Exception {
        // A distributor's login. Channel lists areas, and FOS List lists each member as name with
        // mobile in parentheses.
        HomeDashActivity dash = dash("9000000101", "dist@123");
        tap(dash, "Channel");
        waitFor(() -> items().equals("Andheri East, Powai"));
        tap(dash, "FOS List");
        waitFor(() -> items().equals("Deepak Yadav (9000000102)"));
    }

    @Test
    public void upgradedPackageReloadsTheServices() throws Exception {
        HomeDashActivity dash = dash("9000000001", "retail@123");
        tap(dash, "Upgrade Package");
        Intent upgrade = next(dash, UpgradePackageActivity.class);
        // BENE_NAME joins the user's name and role, e.g. "Ravi Kumar (Retailer)".
        assertEquals("Ravi Kumar (Retailer)", upgrade.getStringExtra("BENE_NAME"));
        JsonArray pack = null;
        for (JsonElement user : StandIn.server().state.getAsJsonArray("users")) {
            pack = user.getAsJsonObject().get("userID").getAsString().equals("1001") ? user.getAsJsonObject().getAsJsonArray("package") : pack;
        }
        // Adding 104 to user 1001's package before handing back RESULT_OK lets the reload bring in
        // the NSDL PAN tile. The wait ends once that tile exists and its parent's alpha is 1f.
        pack.add(104);
        shadowOf(dash).receiveResult(upgrade, Activity.RESULT_OK, null);
        waitFor(() -> Dash.find(dash.findViewById(com.melvevia.murpayapp.R.id.rechargeRecyclerView), "NSDL PAN") != null
                && ((android.view.View) Dash.find(dash.findViewById(com.melvevia.murpayapp.R.id.rechargeRecyclerView), "NSDL PAN").getParent()).getAlpha() == 1f);
        // Removes the added package entry so later tests see user 1001's original package.
        pack.remove(pack.size() - 1);
    }
}
