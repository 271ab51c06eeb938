/*
 * Robolectric tests of the biometric eKYC sheet shown after looking up certain senders. The sheet
 * helper fills in the Aadhaar number, picks the Mantra device and ticks consent; tapping the
 * fingerprint icon then starts the RD service for a result. pid builds the PID block returned in
 * that result. The tests cover a failed capture followed by a good one, a sheet rebuilt from saved
 * state, and a device app that is not installed.
 */
package com.melvevia.murpayapp.DmtWithPip;

import static com.melvevia.murpayapp.DmtWithPip.DmtScreens.*;
import static com.melvevia.murpayapp.testutil.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melvevia.murpayapp.R;

import com.melvevia.murpayapp.testutil.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DMTBiomatricBottomSheetFragmentTest {
    @org.junit.After
    public void settle() throws InterruptedException {
        StandIn.settle();
    }


    /** Looks up a sender who needs biometric eKYC and fills the sheet for the Mantra device. */
    private static View sheet(DMRNewActivity activity, String mobile) throws InterruptedException {
        lookUp(activity, mobile);
        // The test waits for any fragment to have a view, then takes the one at index 0, expecting
        // the sheet to be the only fragment.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null));
        View sheet = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(mobile, ((TextView) sheet.findViewById(R.id.sender_num)).getText().toString());
        ((EditText) sheet.findViewById(R.id.etAadharNo)).setText("987654321098");
        sheet.findViewById(R.id.mantraView).performClick();
        ((CheckBox) sheet.findViewById(R.id.checkBox)).setChecked(true);
        return sheet;
    }

    /** The RD service's answer: a PID block with its Resp code. */
    private static Intent pid(String errCode, String errInfo) {
        // Only errCode and errInfo change between calls; the rest of the PID block is the same
        // fixed text each time.
        return new Intent().putExtra("PID_DATA", "<PidData><Resp errCode=\"" + errCode + "\" errInfo=\"" + errInfo
                + "\" fCount=\"1\" fType=\"2\" nmPoints=\"38\" qScore=\"72\"/><DeviceInfo dpId=\"MANTRA.MSIPL\"/>"
                + "<Skey ci=\"20250929\">c2tleQ==</Skey><Hmac>aG1hYw==</Hmac><Data type=\"X\">ZGF0YQ==</Data></PidData>");
    }

    @Test
    public void capturedFingerprintCompletesTheSendersEKYCAfterAFailedCapture() throws Exception {
        // Installing this package makes the RD service app appear present; the store-page test
        // skips this step and takes the missing-app path.
        PackageInfo mantra = new PackageInfo();
        mantra.packageName = "com.mantra.rdservice";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mantra);
        DMRNewActivity activity = openDmr();
        View sheet = sheet(activity, "9833333333");
        ShadowActivity device = shadowOf(activity);

        sheet.findViewById(R.id.fingerprintIcon).performClick();
        ShadowActivity.IntentForResult capture = device.getNextStartedActivityForResult();
        assertEquals("com.mantra.rdservice.RDServiceActivity", capture.intent.getComponent().getClassName());
        // The capture request must name RDServiceActivity, and its PID_OPTIONS must carry a wadh
        // attribute.
        assertTrue(capture.intent.getStringExtra("PID_OPTIONS").contains("wadh=\""));
        device.receiveResult(capture.intent, Activity.RESULT_OK, pid("720", "Device not ready"));
        // The condition always holds, so this only passes through waitFor once before the error
        // text is read.
        waitFor(() -> true);
        // Error 720 is shown as two lines, code then message, and the sheet stays open so the user
        // can capture again.
        assertEquals("Error Code : 720\nError Message : Device not ready",
                ((TextView) sheet.findViewById(R.id.errorTv)).getText().toString());

        sheet.findViewById(R.id.fingerprintIcon).performClick();
        // errCode "0" counts as success: the sender becomes active, their name shows, and the
        // sheet closes, leaving no fragments.
        device.receiveResult(device.getNextStartedActivityForResult().intent, Activity.RESULT_OK, pid("0", ""));
        waitFor(() -> activity.findViewById(R.id.sender_layout).getVisibility() == View.VISIBLE);
        assertEquals("Rahul Das", ((TextView) activity.findViewById(R.id.sender_name)).getText().toString());
        assertEquals("active", find("senders", "mobile", "9833333333").get("state").getAsString());
        waitFor(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aSheetRecreatedByARotationClosesInsteadOfRunningWithoutItsData() throws Exception {
        DMRNewActivity activity = openDmr();
        sheet(activity, "9833333333");
        android.os.Bundle saved = new android.os.Bundle();
        // Saving the state and building a new activity from it acts like a rotation; the rebuilt
        // sheet must close itself rather than stay open.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, saved);
        DMRNewActivity rotated = org.robolectric.Robolectric.buildActivity(DMRNewActivity.class, activity.getIntent()).setup(saved).get();
        waitFor(() -> true);
        assertTrue(rotated.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void missingRdServiceOffersItsStorePage() throws Exception {
        DMRNewActivity activity = openDmr();
        View sheet = sheet(activity, "9844444444");
        sheet.findViewById(R.id.fingerprintIcon).performClick();
        // With the app missing, the dialog's positive button should open the Play Store page for
        // the RD service through ACTION_VIEW, and the fingerprint icon stays visible.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.mantra.rdservice", store.getDataString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.fingerprintIcon).getVisibility());
    }
}
