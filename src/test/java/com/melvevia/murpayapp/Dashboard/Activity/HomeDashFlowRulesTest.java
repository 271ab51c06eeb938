/*
 * Checks the rules the dashboard's service tiles follow: the role gate, the location and
 * permission gates, and how the AEPS, Micro ATM, PPI Wallet and Cash Collection tiles route by the
 * onboarding record's sdkType and state. Tests change the JSON state held by StandIn.server()
 * through the live objects that onboarding returns, so each edit must come before the tap that
 * reads it. Screens the dashboard started for result are run with Robolectric by answer, which
 * hands their result back. Several tests put the fields they changed back at the end, so later
 * tests find the records as they were.
 */
package com.melvevia.murpayapp.Dashboard.Activity;

import static com.melvevia.murpayapp.Dashboard.Activity.Dash.confirm;
import static com.melvevia.murpayapp.Dashboard.Activity.Dash.tap;
import static com.melvevia.murpayapp.Dashboard.Activity.HomeDashFlowsTest.dash;
import static com.melvevia.murpayapp.Dashboard.Activity.HomeDashFlowsTest.forResult;
import static com.melvevia.murpayapp.Dashboard.Activity.HomeDashFlowsTest.next;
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
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.AEPS.Activity.AEPSDashboardActivity;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.MicroAtm.Activity.PaySprintMATMActivity;
import com.melvevia.murpayapp.PSA.Activity.PanApplicationActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;
import com.paysprint.onboardinglib.activities.HostActivity;
import com.selbetix.ubercms_bc_sdk.CmsHost;
import com.selbetix.ubercms_bc_sdk.CmsScreen;
import com.selbetix.ubercms_bc_sdk.LoginScreen;
import com.seldeto.emoneylib.EMoneyLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import it.services.pspwdmt.ui.DmtHostActivity;

/** The rules the service flows rest on: the role and location gates, and the routing by the onboarding's SDK type. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashFlowRulesTest {

    /**
     * Scans the "onboarding" array for the first record whose userID (compared as a string) and
     * serviceID (compared as an int) both match. It returns that live JsonObject, so callers'
     * addProperty and remove calls change what the server serves next.
     */
    static JsonObject onboarding(String userID, int serviceID) throws Exception {
        for (JsonElement entry : StandIn.server().state.getAsJsonArray("onboarding")) {
            JsonObject found = entry.getAsJsonObject();
            if (found.get("userID").getAsString().equals(userID) && found.get("serviceID").getAsInt() == serviceID) {
                return found;
            }
        }
        // No record for the pair fails the test, and the message names the pair, e.g. "1002 44".
        throw new AssertionError(userID + " " + serviceID);
    }

    /** The answer of the screen the dashboard started for result, handed back to it. */
    static void answer(HomeDashActivity dash, IntentForResult started, Class<? extends Activity> screen) {
        // Runs the started screen through setup with the very intent the dashboard sent, so it
        // reads the same extras. Its result code and intent are then delivered back, and
        // receiveResult uses started.intent to find the request code the dashboard used.
        Activity sdk = Robolectric.buildActivity(screen, started.intent).setup().get();
        shadowOf(dash).receiveResult(started.intent, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
    }

    @Test
    public void roleTwoIsRefusedAndTilesWaitForALocation() throws Exception {
        // Keeps the last user whose userID is "1002". If there is none, sita stays null and the
        // next line throws a NullPointerException.
        JsonObject sita = null;
        for (JsonElement user : StandIn.server().state.getAsJsonArray("users")) {
            sita = user.getAsJsonObject().get("userID").getAsString().equals("1002") ? user.getAsJsonObject() : sita;
        }
        // Role 2 is set only for the login and reset to 3 before the tap. The refusal that follows
        // therefore shows that the dashboard keeps the role it saw at login.
        sita.addProperty("roleID", 2);
        HomeDashActivity refused = dash("9000000002", "retail@456");
        sita.addProperty("roleID", 3);
        tap(refused, "AEPS");
        assertEquals(refused.getString(R.string.NotAuthorized), dialogMessage());

        // Second half: the permission is granted and GPS is enabled, but the coordinates are
        // zeroed. The tap must then wait until simulateLocation delivers a fix, and only after
        // that does the PAN screen open with the fix's latitude stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        ApiUtilMethods.getLatitude = ApiUtilMethods.getLongitude = 0;
        tap(dash, "PAN Card");
        // With both coordinates at 0, the tap has started nothing yet.
        assertNull(shadowOf(dash).peekNextStartedActivity());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.91);
        here.setLongitude(75.79);
        shadowOf(locations).simulateLocation(here);
        next(dash, PanApplicationActivity.class);
        assertEquals(26.91, ApiUtilMethods.getLatitude, 1e-9);
    }

    @Test
    public void aTileWaitingForTheLocationPermissionOpensOnceItIsGranted() throws Exception {
        // The provider is enabled and a last known location exists, but the permission is not
        // granted. The tap therefore asks for the permission first, and the PAN screen opens only
        // after the grant.
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.91);
        here.setLongitude(75.79);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        tap(dash, "PAN Card");
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(dash).getLastRequestedPermission();
        // Robolectric records the permission request as a started intent with this action.
        // Consuming it here leaves the PAN start as the next one for next() to see.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(dash).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Both grant results are 0, which is PackageManager.PERMISSION_GRANTED. The grant is also
        // made on the application beforehand, so permission checks made later agree with the
        // callback.
        dash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        next(dash, PanApplicationActivity.class);
    }

    @Test
    public void aLocationWaitLeftByPausingTakesItsSpinnerAlong() throws Exception {
        // The permission is granted and GPS is enabled, but no fix is given and the coordinates
        // are zeroed. The tap therefore leaves a CustomLoader showing while it waits, and pausing
        // the activity must dismiss it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        ApiUtilMethods.getLatitude = ApiUtilMethods.getLongitude = 0;
        tap(dash, "PAN Card");
        android.app.Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader instanceof com.melvevia.murpayapp.Util.CustomLoader && loader.isShowing());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(dash);
        assertFalse(loader.isShowing());
    }

    @Test
    public void aepsFollowsTheSdkTypeOfTheOnboarding() throws Exception {
        HomeDashActivity dash = dash("9000000002", "retail@456");
        tap(dash, "AEPS");
        IntentForResult emoney = forResult(dash, 691);
        assertEquals(EMoneyLoginActivity.class.getName(), emoney.intent.getComponent().getClassName());
        // The expected text joins OUTLET_ID 7002, SERVICE_TYPE 22 and the latitude 19.07 that
        // dash() set. With the record's sdkType as first stored, the tile opens the
        // EMoneyLoginActivity for request code 691.
        assertEquals("7002 22 19.07", emoney.intent.getIntExtra("OUTLET_ID", 0) + " " + emoney.intent.getIntExtra("SERVICE_TYPE", 0)
                + " " + emoney.intent.getStringExtra("LATITUDE"));

        JsonObject entry = onboarding("1002", 22);
        // With sdkType 1, the tile opens the app's own AEPSDashboardActivity, passing the sdkType
        // as SDKType and the serviceID 22 as OpType.
        entry.addProperty("sdkType", 1);
        tap(dash, "AEPS");
        Intent own = next(dash, AEPSDashboardActivity.class);
        assertEquals(1, own.getIntExtra("SDKType", 0));
        assertEquals(22, own.getIntExtra("OpType", 0));

        // sdkType 7 with state "due" sends the tile through the onboarding HostActivity first, for
        // request code 7392. pApiKey carries the serviceOutletPIN added here.
        entry.addProperty("sdkType", 7);
        entry.addProperty("state", "due");
        entry.getAsJsonObject("sdkDetail").addProperty("serviceOutletPIN", "ps-key-5002");
        tap(dash, "AEPS");
        IntentForResult paysprint = forResult(dash, 7392);
        assertEquals("502 ps-key-5002 7002", paysprint.intent.getStringExtra("pId") + " " + paysprint.intent.getStringExtra("pApiKey")
                + " " + paysprint.intent.getStringExtra("mCode"));
        answer(dash, paysprint, HostActivity.class);
        // Once the host's answer is handed back, the dashboard goes on to AEPSDashboardActivity
        // with SDKType 7.
        assertEquals(7, next(dash, AEPSDashboardActivity.class).getIntExtra("SDKType", 0));
        entry.addProperty("serviceID", 60); // the other AEPS service, onboarded at PaySprint the same way
        // Calling openNewScreen(60, 0, "AEPS") directly shows the same onboarding path for service
        // 60, with OpType carrying 60.
        dash.openNewScreen(60, 0, "AEPS");
        answer(dash, forResult(dash, 7392), HostActivity.class);
        assertEquals(60, next(dash, AEPSDashboardActivity.class).getIntExtra("OpType", 0));
        // Restores serviceID 22, sdkType 3 and state "ready" and drops the added PIN, which is the
        // record the SDK type 3 AEPS tests in HomeDashFlowsTest expect.
        entry.addProperty("serviceID", 22);
        entry.addProperty("sdkType", 3);
        entry.addProperty("state", "ready");
        entry.getAsJsonObject("sdkDetail").remove("serviceOutletPIN");
    }

    @Test
    public void microAtmAppIsOfferedUntilInstalledThenItsAnswerLeadsToTheReceipt() throws Exception {
        HomeDashActivity dash = dash("9000000002", "retail@456");
        tap(dash, "Micro ATM");
        // While the package is not installed, the tile offers an AlertDialog. Confirming it starts
        // a store page for the package, with the package name in the URL.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirm();
        assertEquals("https://play.google.com/store/apps/details?id=org.egram.microatm", shadowOf(dash).getNextStartedActivity().getDataString());

        PackageInfo app = new PackageInfo();
        app.packageName = "org.egram.microatm";
        // Once the package is installed, the tile starts its BluetoothMacSearchActivity for
        // request code 253, with bcid and saltkey filled for user 1002.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        tap(dash, "Micro ATM");
        IntentForResult microAtm = forResult(dash, 253);
        assertEquals("org.egram.microatm.BluetoothMacSearchActivity", microAtm.intent.getComponent().getClassName());
        assertEquals("BC1002 salt-bc1002", microAtm.intent.getStringExtra("bcid") + " " + microAtm.intent.getStringExtra("saltkey"));
        // The same started intent is reused for each delivery, so all three results go to request
        // code 253. RESULT_OK with an rrn opens the receipt screen carrying that rrn.
        shadowOf(dash).receiveResult(microAtm.intent, Activity.RESULT_OK, new Intent().putExtra("amount", "500").putExtra("rrn", "612345"));
        assertEquals("612345", next(dash, MiniAtmRecriptActivity.class).getStringExtra("rrn"));
        // A canceled result with data shows its statuscode and message in the dialog. The one with
        // null data that follows shows only "Canceled".
        shadowOf(dash).receiveResult(microAtm.intent, Activity.RESULT_CANCELED, new Intent().putExtra("statuscode", "E05").putExtra("message", "Card removed"));
        assertEquals("StatusCode - E05 Message- Card removed", dialogMessage());
        shadowOf(dash).receiveResult(microAtm.intent, Activity.RESULT_CANCELED, null); // backed out of the app
        assertEquals("Canceled", dialogMessage());
    }

    @Test
    public void paySprintOnboardingLeadsToTheServiceBeingOnboarded() throws Exception {
        HomeDashActivity dash = dash("9000000002", "retail@456");
        tap(dash, "PPI Wallet");
        // For user 1002, PPI Wallet first runs the onboarding host (7392). After its answer, the
        // wallet starts through an activity-result launcher, so it is matched by class rather than
        // by request code.
        answer(dash, forResult(dash, 7392), HostActivity.class);
        assertEquals("PSM5002", forResult(dash, 0, DmtHostActivity.class).intent.getStringExtra("merchantCode"));

        tap(dash, "Cash Collection");
        // Cash Collection takes the same onboarding step before its LoginScreen opens for request
        // code 101 with MERCHANT_ID RT1002.
        answer(dash, forResult(dash, 7392), HostActivity.class);
        IntentForResult cms = forResult(dash, 101);
        assertEquals(LoginScreen.class.getName(), cms.intent.getComponent().getClassName());
        assertEquals("RT1002", cms.intent.getStringExtra("MERCHANT_ID"));
        CmsHost.next(CmsHost.login(cms.intent), CmsScreen.class);

        // Record 44 is turned into a due sdkType 7 onboarding that uses the sdkDetail of record
        // 128. After the host answers, the Micro ATM tile opens PaySprintMATMActivity with OID
        // "4402".
        JsonObject matm = onboarding("1002", 44);
        matm.addProperty("sdkType", 7);
        matm.addProperty("state", "due");
        matm.add("sdkDetail", onboarding("1002", 128).get("sdkDetail"));
        tap(dash, "Micro ATM");
        answer(dash, forResult(dash, 7392), HostActivity.class);
        assertEquals("4402", next(dash, PaySprintMATMActivity.class).getStringExtra("OID"));
        // Puts record 44 back to sdkType 2 and "ready", without sdkDetail, so later tests in this
        // class see it as before.
        matm.addProperty("sdkType", 2);
        matm.addProperty("state", "ready");
        matm.remove("sdkDetail");
    }
}
