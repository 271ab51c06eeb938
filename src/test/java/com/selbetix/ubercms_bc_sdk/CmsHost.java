package com.selbetix.ubercms_bc_sdk;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevia.murpayapp.testutil.StandIn;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/** The host's side of the SDK in tests: HomeDashActivity's launch of LoginScreen and each next hop. */
public final class CmsHost {
    /**
     * These are the permissions granted in login; the granted array there must have the same
     * length and order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE};

    private CmsHost() {
    }

    /** The intent HomeDashActivity.handleDataCms starts LoginScreen with, for result 101. */
    static Intent hostIntent() {
        // The extras mirror the host's launch. LATITUDE and LONGITUDE are doubles, and TYPE_REF
        // and REFERENCE_ID are ints, so the screen has to read them with those types.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginScreen.class);
        intent.putExtra("MERCHANT_ID", "RT1001");
        intent.putExtra("SECRET KEY", "cms-secret-1001");
        intent.putExtra("TYPE_REF", 101);
        intent.putExtra("MOBILE_NUMBER", "9000000001");
        intent.putExtra("SUPER_MERCHANTID", "3001");
        intent.putExtra("IMEI", "356938035643809");
        intent.putExtra("LATITUDE", 18.5204);
        intent.putExtra("LONGITUDE", 73.8567);
        intent.putExtra("REFERENCE_ID", 100);
        return intent;
    }

    /**
     * Points the SDK at the stand-in server with its cms data as seeded (the server outlives a test);
     * the device already holds an FCM token.
     */
    static JsonObject server() throws Exception {
        // This is the server's live state object. Changes made here are what the server answers
        // with, and callers that keep the returned reference see the server's later writes.
        JsonObject state = StandIn.server().state;
        // Every key starting with "cms" is dropped before the seed is copied in. Keys that an
        // earlier test created and that the seed lacks would otherwise survive, because adding the
        // seed only overwrites keys it contains.
        state.keySet().removeIf(key -> key.startsWith("cms"));
        // The seed path is relative to the working directory of the test run.
        try (Reader seed = new FileReader("stubs/server/seed-cms.json", StandardCharsets.UTF_8)) {
            JsonParser.parseReader(seed).getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
        }
        // Globals.lastErrMsg is static and outlives a test in the same JVM, so it is cleared here.
        Globals.lastErrMsg = "";
        // A stored token lets login proceed without Firebase; one test clears it again to take the
        // no-token path.
        new DataSource(RuntimeEnvironment.getApplication()).shardPreferences.set("FCM_TOKEN", "fcm-token-of-this-device");
        return state;
    }

    /** Starts LoginScreen as the host does, grants what it asks for, and returns the screen it opens. */
    static CmsScreen startSdk() throws Exception {
        return next(login(hostIntent()), CmsScreen.class);
    }

    public static LoginScreen login(Intent intent) throws Exception {
        server();
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, intent).setup().get();
        Intent asked = shadowOf(login).getNextStartedActivity();
        // The first activity LoginScreen starts must be the system permission request; any other
        // first hop fails the test here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        Application app = RuntimeEnvironment.getApplication();
        // The shadow application is granted the permissions first, so later permission checks
        // agree with the result reported next.
        shadowOf(app).grantPermissions(PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The result is reported under request code 100, the code this flow uses for its request.
        login.onRequestPermissionsResult(100, PERMISSIONS, granted);
        return login;
    }

    /** Waits for the screen from started, checks it is a screenClass and brings it up with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screenClass) throws InterruptedException {
        // This polls until a start is recorded. peek leaves it queued, so getNextStartedActivity
        // below takes that same intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        // The next screen is built from the exact intent that was started, so all its extras reach
        // it.
        return Robolectric.buildActivity(screenClass, intent).setup().get();
    }

    /** The text of the newest SDK message dialog, once one shows. */
    static String dialogText() throws InterruptedException {
        // This polls until a dialog that is showing holds one of the two message views.
        waitFor(() -> message(ShadowDialog.getLatestDialog()) != null);
        return message(ShadowDialog.getLatestDialog()).getText().toString();
    }

    static void dialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn_ok_fingpay is tried first and btn_ok second; if the dialog has neither, the click
        // throws a NullPointerException.
        TextView ok = dialog.findViewById(R.id.btn_ok_fingpay);
        (ok != null ? ok : dialog.findViewById(R.id.btn_ok)).performClick();
    }

    private static TextView message(Dialog dialog) {
        // Returns null for no dialog or a dismissed one, so dialogText keeps waiting for a dialog
        // that is visible.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView text = dialog.findViewById(R.id.tv_message_fingpay);
        return text != null ? text : dialog.findViewById(R.id.tv_message);
    }

    static JsonObject find(JsonObject state, String list, String field, String value) {
        for (com.google.gson.JsonElement item : state.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        // assertNotNull on null always fails, with a message naming the list and the value (for
        // example "cmsMerchants RT1001"); the return after it only satisfies the compiler.
        assertNotNull(list + " " + value, null);
        return null;
    }
}
