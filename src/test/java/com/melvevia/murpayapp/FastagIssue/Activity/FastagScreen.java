package com.melvevia.murpayapp.FastagIssue.Activity;

import static com.melvevia.murpayapp.testutil.StandIn.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The FASTag screen as HomeDashActivity opens it, against freshly seeded FASTag data. */
abstract class FastagScreen {
    static final String LINKED = "9876500001", UNLINKED = "9876500002";

    static FasTagIssuenceLoginActivity open(int planOid) throws Exception {
        // Robolectric gives each test a new data folder, while FileProvider keeps the folders it
        // shares per process, as a device's never move: forget the last test's.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        seed();
        StandIn.login("9000000001", "retail@123");
        return again(planOid);
    }

    /** Puts the seeded operators and FASTag data back on the stand-in server. */
    static void seed() throws Exception {
        try (Reader seed = new FileReader("stubs/server/seed-fastag.json", StandardCharsets.UTF_8)) {
            JsonObject state = StandIn.server().state;
            JsonParser.parseReader(seed).getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
        }
    }

    /** Opens the screen once more, on the same device and login. */
    static FasTagIssuenceLoginActivity again(int planOid) throws InterruptedException {
        Intent intent = new Intent().putExtra("OpType", 87).putExtra("OID", 301).putExtra("PlanOID", planOid)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        FasTagIssuenceLoginActivity activity = Robolectric.buildActivity(FasTagIssuenceLoginActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.balanceRecyclerView) != null && ((RecyclerView) activity.findViewById(R.id.balanceRecyclerView)).getAdapter().getItemCount() > 0);
        return activity;
    }

    /** Types the customer's number and waits for the vehicles, the OTP entry or the registration form. */
    static void lookUp(Activity activity, String mobile) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.senderNumberEt)).setText(mobile);
        waitFor(() -> visible(activity, R.id.detail_layout) || visible(activity, R.id.otpView) || visible(activity, R.id.user_register));
        waitFor(() -> !visible(activity, R.id.detail_layout) || !visible(activity, R.id.loaderView));
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static RecyclerView vehicles(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** Picks the date in the date picker that anchor opens. */
    static void pickDate(View anchor, int year, int month, int day) {
        anchor.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks the row at position of the drop-down that anchor opens. */
    static void pickFromDropDown(View anchor, int position) {
        anchor.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView().performItemClick(null, position, position);
    }

    static void grantCamera(boolean granted) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permissions);
        }
    }

    /** Answers the picker's chooser (started from activity) with a gallery image of these bytes. */
    static void pickFromGallery(Activity activity, byte[] image) throws InterruptedException {
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/" + image.length);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> true);
    }

    static JsonObject fastag() {
        try {
            return StandIn.server().state.getAsJsonObject("fastag");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject find(String list, String field, String value) throws Exception {
        for (JsonElement item : fastag().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
