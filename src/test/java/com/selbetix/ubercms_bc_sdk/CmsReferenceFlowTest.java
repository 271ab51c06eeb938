package com.selbetix.ubercms_bc_sdk;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static com.selbetix.ubercms_bc_sdk.CmsHost.dialogText;
import static com.selbetix.ubercms_bc_sdk.CmsHost.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selbetix.ubercms_bc_sdk.utils.Globals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Cash pickup by reference, from the host's launch through the hub to the host's result. */
@RunWith(RobolectricTestRunner.class)
public class CmsReferenceFlowTest {

    /**
     * The id is typed only after the screen is up and btn_next is pressed. Callers then wait for
     * whatever follows: a next screen, the details panel or an error dialog.
     */
    static ReferenceScreen reference(String id) throws Exception {
        CmsScreen hub = CmsHost.startSdk();
        hub.findViewById(R.id.btn_reference).performClick();
        ReferenceScreen screen = next(hub, ReferenceScreen.class);
        ((EditText) screen.findViewById(R.id.et_refernceid)).setText(id);
        screen.findViewById(R.id.btn_next).performClick();
        return screen;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * This is the host's success contract: RESULT_OK, TRANS_STATUS true, the exact MESSAGE, a
     * TXN_ID starting "CMS", and the screen finishing.
     */
    static void assertPaid(Activity last, String message) {
        Intent result = shadowOf(last).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(last).getResultCode());
        assertTrue(result.getBooleanExtra("TRANS_STATUS", false));
        assertEquals(message, result.getStringExtra("MESSAGE"));
        assertTrue(result.getStringExtra("TXN_ID").startsWith("CMS"));
        assertTrue(last.isFinishing());
    }

    @Test
    public void loginRegistersTheDeviceAndCountedPickupIsPaidWithTheOtp() throws Exception {
        // The state is taken before reference() runs; startSdk resets this same object, so later
        // reads see the server's writes.
        JsonObject state = CmsHost.server();
        CmsIciciDenominationsScreen count = next(reference("REF2306"), CmsIciciDenominationsScreen.class);
        JsonObject merchant = CmsHost.find(state, "cmsMerchants", "merchantId", "RT1001");
        // Login sent the token that CmsHost.server stored on the device.
        assertEquals("fcm-token-of-this-device", merchant.get("fcmToken").getAsString());
        // Globals carries merchant id 5001 from the login response, not the "RT1001" passed in the
        // extras.
        assertEquals(5001, (int) Globals.merchantLoginData.getMerchantId());

        // The mobile number is filled in from the reference record.
        assertEquals("9800000001", ((EditText) count.findViewById(R.id.et_mobile)).getText().toString());
        type(count, R.id.et_twothousand, "1");
        type(count, R.id.et_hundred, "3");
        type(count, R.id.et_two, "3");
        // 1 x 2000 + 3 x 100 + 3 x 2 = 2306, shown with a thousands separator as "2,306".
        assertEquals("2,306", ((TextView) count.findViewById(R.id.tv_total_count)).getText().toString());
        ((CheckBox) count.findViewById(R.id.cb_total)).setChecked(true);
        count.findViewById(R.id.btn_collect).performClick();

        OtpRefIdScreen otp = next(count, OtpRefIdScreen.class);
        JsonObject ref = CmsHost.find(state, "cmsReferences", "referenceId", "REF2306");
        assertEquals("9800000001", ((TextView) otp.findViewById(R.id.tv_mob_num)).getText().toString());
        // The server stored the counts, including 3 under denominations2 from the et_two field.
        assertEquals(3, ref.getAsJsonObject("denominations").get("denominations2").getAsInt());
        // The OTP is read from the server record, so the test enters the code the server issued.
        type(otp, R.id.et_otp, ref.get("otp").getAsString());
        otp.findViewById(R.id.btn_collect).performClick();

        Successscreen success = next(otp, Successscreen.class);
        assertEquals(success.getString(R.string.success), ((TextView) success.findViewById(R.id.tv_status_msg)).getText().toString());
        success.findViewById(R.id.btn_print_receipt).performClick();
        assertPaid(success, "Cash of 2306 collected");
    }

    @Test
    public void pickupWithoutCountingIsConfirmedFromTheDetails() throws Exception {
        ReferenceScreen screen = reference("REF1500");
        View details = screen.findViewById(R.id.details_layout);
        // The details load asynchronously, so the test waits until the layout is visible.
        waitFor(() -> details.getVisibility() == View.VISIBLE);
        assertEquals("Mehta Stores", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        // The amount appears as the plain double text "1500.0", without formatting.
        assertEquals("1500.0", ((TextView) screen.findViewById(R.id.tv_amount)).getText().toString());
        screen.findViewById(R.id.btn_confirm).performClick();

        Successscreen success = next(screen, Successscreen.class);
        success.findViewById(R.id.btn_print_receipt).performClick();
        assertPaid(success, "Cash of 1500 collected");
    }

    @Test
    public void unknownReferenceReturnsTheErrorToTheHost() throws Exception {
        ReferenceScreen screen = reference("REF0000");
        // The server's error text is shown as it arrives.
        assertEquals("Invalid reference id", dialogText());
        CmsHost.dialogOk();
        // A failure still returns RESULT_OK. It is marked by TRANS_STATUS, which the getter
        // defaults to true here, so false must be set explicitly.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(false, shadowOf(screen).getResultIntent().getBooleanExtra("TRANS_STATUS", true));
        assertEquals("Invalid reference id", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginWithoutAnFcmTokenStopsWithANoticeInsteadOfCrashing() throws Exception {
        LoginScreen login = CmsHost.login(CmsHost.hostIntent());
        // This clears the token seeded by CmsHost.server, so the screen finds none stored.
        new com.selbetix.ubercms_bc_sdk.datacache.DataSource(org.robolectric.RuntimeEnvironment.getApplication())
                .shardPreferences.set("FCM_TOKEN", null);
        // Firebase cannot hand out a token on this machine: the failed task ends the flow with a notice
        waitFor(() -> "Task Incomplete".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // No next screen was started.
        assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndEndsTheSdk() throws Exception {
        // A wrong secret key makes the server refuse the login.
        Intent intent = CmsHost.hostIntent().putExtra("SECRET KEY", "wrong");
        LoginScreen login = CmsHost.login(intent);
        assertEquals("Invalid merchant credentials", dialogText());
        CmsHost.dialogOk();
        assertTrue(login.isFinishing());
        // After OK, the login screen finishes without starting another screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void deniedPermissionsEndTheSdkWithTheirNotice() throws Exception {
        // The screen is built without CmsHost.login, so the server is not seeded and no
        // permissions are granted.
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class, CmsHost.hostIntent()).setup().get();
        int denied = PackageManager.PERMISSION_DENIED;
        // All three permissions are reported denied under request code 100.
        login.onRequestPermissionsResult(100, CmsHost.PERMISSIONS, new int[]{denied, denied, denied});
        // The negative button of the permission dialog is the path that ends the SDK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Finishing can come after the click, so the test waits for it.
        waitFor(login::isFinishing);
        assertEquals(login.getString(R.string.unable_toget_permission), shadowOf(login).getResultIntent().getStringExtra("MESSAGE"));
    }
}
