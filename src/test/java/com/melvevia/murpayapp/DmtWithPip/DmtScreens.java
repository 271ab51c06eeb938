package com.melvevia.murpayapp.DmtWithPip;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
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
    static final String ACTIVE = "9811111111";

    /** Logs the agent in and opens DMRNewActivity as HomeDashActivity.openDMTPipe does. */
    static DMRNewActivity openDmr(String mobile, String password, boolean isPayOut) throws Exception {
        StandIn.login(mobile, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.076);
        here.setLongitude(72.8777);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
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
        waitFor(() -> activity.findViewById(R.id.sender_layout).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.dmr_create).getVisibility() == View.VISIBLE || dialogWith(R.id.ok) != null || dialogWith(R.id.fingerprintIcon) != null);
    }

    static void logIn(DMRNewActivity activity, String mobile) throws InterruptedException {
        lookUp(activity, mobile);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
    }

    /** The item view at position, once the list has been laid out as on a screen. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The newest showing dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static <T extends View> T waitForDialogView(int id) throws InterruptedException {
        waitFor(() -> dialogWith(id) != null);
        return dialogWith(id).findViewById(id);
    }

    /** Waits until a message dialog with this text has been shown. */
    static void shown(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.findViewById(android.R.id.message) != null
                && message.equals(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString())));
    }

    /** Taps a button of the newest showing message dialog. */
    static void press(int which) throws InterruptedException {
        waitFor(() -> dialogWith(android.R.id.message) instanceof AlertDialog);
        ((AlertDialog) dialogWith(android.R.id.message)).getButton(which).performClick();
        waitFor(() -> true);
    }

    static JsonObject dmt() throws Exception {
        return StandIn.server().state.getAsJsonObject("dmt");
    }

    /** The OTP the server sent by SMS under key. */
    static String otp(String key) throws Exception {
        return dmt().getAsJsonObject("otps").get(key).getAsString();
    }

    static JsonObject find(String list, String field, String value) throws Exception {
        for (com.google.gson.JsonElement item : dmt().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject agent(int index) throws Exception {
        return StandIn.server().state.getAsJsonArray("users").get(index).getAsJsonObject();
    }
}
