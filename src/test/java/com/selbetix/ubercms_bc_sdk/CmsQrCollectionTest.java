/*
 * Tests QR cash collection. A JSON payload is typed into the hub's et_qr_payload field, and a
 * button chooses which agent screen opens. That screen shows the stop, client, total and note rows
 * taken from the payload. Collection needs a ten-digit mobile number and the total box confirmed
 * before the server's cmsQrCollections entry for the payload's statusId is marked collected. Note
 * photos come back from CameraActivity as a file URI in EXTRA_STREAM. The last test drives
 * CameraActivity on its own, reaching its private camera by reflection to fire the autofocus
 * callback.
 */
package com.selbetix.ubercms_bc_sdk;

import static com.selbetix.ubercms_bc_sdk.CmsHost.dialogText;
import static com.selbetix.ubercms_bc_sdk.CmsHost.next;
import static com.selbetix.ubercms_bc_sdk.CmsReferenceFlowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** QR cash collection with photos of the notes and the in-app camera. */
@RunWith(RobolectricTestRunner.class)
public class CmsQrCollectionTest {
    /**
     * The payload gives a total of 4005 (2 x 2000 plus 5 coins) and statusId 9001, which is the
     * key the tests use to find the collection in the server state.
     */
    static final String QR = "{\"qrInfo\":{\"stopID\":\"STOP-17\",\"totalAmount\":4005,\"denominations2000\":2,"
            + "\"denominationsCoins\":5},\"bcLatitude\":18.52,\"bcLongitude\":73.85,\"statusId\":9001,"
            + "\"fingPayTransactionId\":\"FPQ9001\",\"clientName\":\"City Fuels\"}";

    /**
     * startSdk resets the server's cms data and logs in, so every scan begins from the seeded
     * state.
     */
    static <T extends Activity> T scan(int button, Class<T> screen) throws Exception {
        CmsScreen hub = CmsHost.startSdk();
        type(hub, R.id.et_qr_payload, QR);
        hub.findViewById(button).performClick();
        return next(hub, screen);
    }

    @Test
    public void collectionIsConfirmedWithThePhotosOfItsNotes() throws Exception {
        // The state is fetched before scan calls server() again. That call edits the same object
        // in place, so this reference still reflects what the server writes.
        JsonObject state = CmsHost.server();
        CmsIciciAgentScreen agent = scan(R.id.btn_icici_qr, CmsIciciAgentScreen.class);
        assertEquals("STOP-17", ((TextView) agent.findViewById(R.id.tv_stop_id)).getText().toString());
        assertEquals("City Fuels", ((TextView) agent.findViewById(R.id.tv_client_name)).getText().toString());
        assertEquals("4,005.00", ((TextView) agent.findViewById(R.id.tv_total_amount)).getText().toString());
        ListView notes = agent.findViewById(R.id.lv_denominations);
        // The agent screen is expected to list three note rows for this payload.
        assertEquals(3, notes.getAdapter().getCount());

        ((CheckBox) agent.findViewById(R.id.cb_notes)).setChecked(true);
        agent.findViewById(R.id.iv_add).performClick();
        Intent camera = shadowOf(agent).getNextStartedActivity();
        // The add button must open the in-app CameraActivity, not the system camera.
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(agent.getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real JPEG is written to the cache directory so the screen can load the file it is
            // handed.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo comes back as a file URI in EXTRA_STREAM, and the capture list grows to one
        // row.
        shadowOf(agent).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)));
        assertEquals(1, ((ListView) agent.findViewById(R.id.lv_cap_images)).getAdapter().getCount());

        type(agent, R.id.et_mobile, "9833333333");
        ((CheckBox) agent.findViewById(R.id.cb_total)).setChecked(true);
        agent.findViewById(R.id.btn_collect).performClick();
        CmsSuccessScreen done = next(agent, CmsSuccessScreen.class);
        assertEquals("9833333333", done.getIntent().getStringExtra("mobile"));
        // The server record shows the outcome: collected is true and photos is 1, so the upload
        // carried the captured picture.
        JsonObject collection = CmsHost.find(state, "cmsQrCollections", "statusId", "9001");
        assertTrue(collection.get("collected").getAsBoolean());
        assertEquals(1, collection.get("photos").getAsInt());
        // Printing the receipt ends the flow, and assertPaid checks what is handed back to the
        // host.
        done.findViewById(R.id.btn_print_receipt).performClick();
        CmsReferenceFlowTest.assertPaid(done, "Collection of 4005 confirmed");
    }

    @Test
    public void collectionNeedsAMobileNumberAndTheTotalConfirmed() throws Exception {
        CmsConfidencePetroleumAgentScreen agent = scan(R.id.btn_confidence_qr, CmsConfidencePetroleumAgentScreen.class);
        // The screen-name label tells this agent screen apart from the ICICI one.
        assertEquals(agent.getString(R.string.confidence_petroleum), ((TextView) agent.findViewById(R.id.tv_screen_name)).getText().toString());
        // A five-digit number is refused with the valid_mobile message.
        type(agent, R.id.et_mobile, "98333");
        agent.findViewById(R.id.btn_collect).performClick();
        assertEquals(agent.getString(R.string.valid_mobile), dialogText());
        // The first dialog is dismissed, so the next dialogText call reads the newer one.
        CmsHost.dialogOk();
        type(agent, R.id.et_mobile, "9833333333");
        agent.findViewById(R.id.btn_collect).performClick();
        // With a valid number but cb_total unchecked, the total_confirm message shows instead.
        assertEquals(agent.getString(R.string.total_confirm), dialogText());
        // Neither refusal reached the server: the collection is still not collected.
        assertFalse(CmsHost.find(StandIn.server().state, "cmsQrCollections", "statusId", "9001").get("collected").getAsBoolean());
    }

    @Test
    public void inAppCameraReturnsTheSavedPhoto() throws Exception {
        org.robolectric.android.controller.ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity screen = controller.get();
        screen.findViewById(R.id.button_capture).performClick();
        // mCamera is private, so reflection with setAccessible reads the camera the screen opened.
        java.lang.reflect.Field field = CameraActivity.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(screen);
        long start = System.nanoTime();
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // The focus callback must return within 500,000,000 ns (half a second); that shows it does
        // not block the main thread while it saves.
        assertTrue("the focus callback holds the main thread", System.nanoTime() - start < 500_000_000L);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Uri photo = shadowOf(screen).getResultIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        // Deleting the file proves it was written, and it lets the second capture's file check
        // show a fresh write.
        assertTrue(new File(photo.getPath()).delete());

        controller.pause().resume(); // the user leaves the camera briefly and comes back
        screen.findViewById(R.id.button_capture).performClick();
        // The field is read again because the screen may hold a different camera after pause and
        // resume.
        Camera reopened = (Camera) field.get(screen);
        shadowOf(reopened).invokeAutoFocusCallback(true, reopened);
        // The second capture is expected at the same path as the first.
        assertTrue(new File(photo.getPath()).isFile());
    }
}
