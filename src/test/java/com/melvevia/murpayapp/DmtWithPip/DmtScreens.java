/*
 * Shared steps for the DMT tests. openDmr logs an agent in through StandIn, grants fine location
 * and gives Robolectric's LocationManager an enabled GPS provider with a last known location, then
 * builds DMRNewActivity. lookUp, logIn and waitForDialogView drive that screen and wait on its
 * views and dialogs. dmt, otp, find and agent read the JSON state of StandIn.server(), which the
 * tests compare with what the screens showed. openDmr comes first, since the screen helpers all
 * take the activity it returns.
 */
package com.melvevia.murpayapp.DmtWithPip;

import static com.melvevia.murpayapp.testutil.StandIn.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The DMT screens as HomeDashActivity opens them, on a device with location, and their dialogs. */
abstract class DmtScreens {
    /**
     * Sender mobile that the server's senders list holds, with a limit the tests read before and
     * after sending.
     */
    static final String ACTIVE = "9811111111";

    /** Logs the agent in and opens DMRNewActivity as HomeDashActivity.openDMTPipe does. */
    static DMRNewActivity openDmr(String mobile, String password, boolean isPayOut) throws Exception {
        // Login happens before buildActivity, so the screen's setup already runs for that agent.
        StandIn.login(mobile, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        // The provider is enabled and given a fixed last known location, so the screen can read
        // coordinates without a real GPS.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // isPayOut carries the payout mode, which the payout test sees as the Fund Settlement
        // title on the next screen.
        Intent intent = new Intent().putExtra("OpType", 14).putExtra("OID", 171).putExtra("isPayOut", isPayOut)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        DMRNewActivity activity = Robolectric.buildActivity(DMRNewActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    static DMRNewActivity openDmr() throws Exception {
        return openDmr("9000000001", "retail@123", false);
    }

    /** Types a sender's number and waits until the sender card or the create form is up. */
    static void lookUp(DMRNewActivity activity, String mobile) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.senderNumberEt)).setText(mobile);
        // Returns on the first of four outcomes: a known sender's card, the create form for an
        // unknown number, or a dialog with an OK button or a fingerprint icon. Callers then check
        // which one came up.
        waitFor(() -> activity.findViewById(R.id.sender_layout).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.dmr_create).getVisibility() == View.VISIBLE || dialogWith(R.id.ok) != null || dialogWith(R.id.fingerprintIcon) != null);
    }

    /**
     * Only useful for a sender the server knows who has at least one beneficiary, because it then
     * waits for the beneficiary list to fill.
     */
    static void logIn(DMRNewActivity activity, String mobile) throws InterruptedException {
        lookUp(activity, mobile);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    /**
     * T is chosen by the caller's variable type, so a view of another class fails with
     * ClassCastException where it is assigned.
     */
    static <T extends View> T waitForDialogView(int id) throws InterruptedException {
        waitFor(() -> dialogWith(id) != null);
        return dialogWith(id).findViewById(id);
    }

    /**
     * Gson hands back the member itself, so later changes the server makes show through this
     * object.
     */
    static JsonObject dmt() throws Exception {
        return StandIn.server().state.getAsJsonObject("dmt");
    }

    /** The OTP the server sent by SMS under key. */
    static String otp(String key) throws Exception {
        // Gson's get returns null for a key not yet stored, so asking before the OTP was sent
        // throws instead of returning.
        return dmt().getAsJsonObject("otps").get(key).getAsString();
    }

    /**
     * Scans one dmt array in order and returns the first entry whose field equals value, or null
     * when none matches.
     */
    static JsonObject find(String list, String field, String value) throws Exception {
        for (com.google.gson.JsonElement item : dmt().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * users sits at the top of the state, not under dmt. The object is live, so addProperty on it
     * changes the balance held in server state.
     */
    static JsonObject agent(int index) throws Exception {
        return StandIn.server().state.getAsJsonArray("users").get(index).getAsJsonObject();
    }
}
