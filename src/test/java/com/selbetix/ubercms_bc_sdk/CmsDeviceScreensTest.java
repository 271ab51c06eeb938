/*
 * Drives three device-facing parts of the SDK under Robolectric: CameraScreen's capture through
 * the system camera, WebPage's WebView, and the Firebase messaging service that turns pushes into
 * notifications. Each test builds its component through Robolectric, plays the outside party
 * through shadows (the camera app, page-load progress, push delivery), and then checks the views
 * or the posted notification. The camera tests place a real JPEG in the shadow content resolver
 * under the URI the screen put in its capture intent, so the screen can decode it when the result
 * arrives. The tests share no state.
 */
package com.selbetix.ubercms_bc_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The system camera's capture, the web page and payment pushes. */
@RunWith(RobolectricTestRunner.class)
public class CmsDeviceScreensTest {

    @Test
    public void systemCameraPhotoIsShown() {
        CameraScreen screen = Robolectric.buildActivity(CameraScreen.class).setup().get();
        // The capture round trip is left to the shared helper; this test only checks that iv_test
        // ends up holding a drawable.
        CmsDenominationsTest.takePhoto(screen, R.id.btn);
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_test)).getDrawable());
    }

    @Test
    public void thePhotoIsShownWhenTheScreenWasRecreatedWhileTheCameraRan() {
        ActivityController<CameraScreen> controller = Robolectric.buildActivity(CameraScreen.class).setup();
        controller.get().findViewById(R.id.btn).performClick();
        // Picking item 0 of the newest alert dialog chooses the first option of the chooser that
        // the button opens; a capture intent is expected to start after that.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // This intent carries the EXTRA_OUTPUT URI the screen will read, and it is reused below as
        // the key for the result.
        Intent capture = shadowOf(controller.get()).getNextStartedActivity();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40x30 bitmap compressed as JPEG at quality 90 gives decodable bytes, so the screen
        // gets a real image and not an empty stream.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Registering the stream under the exact EXTRA_OUTPUT URI makes the screen's read of that
        // URI return these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(
                capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(jpeg.toByteArray()));
        // the camera asks for landscape, so the screen is recreated before the photo comes back
        CameraScreen turned = controller.recreate().get();
        // The result goes to the recreated instance, so the test passes only if the new screen
        // still knows where the photo was written.
        shadowOf(turned).receiveResult(capture, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) turned.findViewById(R.id.iv_test)).getDrawable());
    }

    @Test
    public void webPageLoadsItsUrlAndShowsOnceLoaded() {
        // The page address travels in the "URL" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPage.class).putExtra("URL", "https://localhost/help");
        WebPage page = Robolectric.buildActivity(WebPage.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wv_page);
        assertEquals("https://localhost/help", shadowOf(web).getLastLoadedUrl());
        // The WebView stays hidden while the page loads.
        assertEquals(View.GONE, web.getVisibility());
        // Reporting progress 100 through the chrome client stands in for a finished load; the
        // screen is expected to show the WebView and hide the progress bar pb_page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.pb_page).getVisibility());
    }

    @Test
    public void eachPaymentPushBecomesANotificationThatOpensItsConfirmation() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("cms@fcm.googleapis.com")
                .addData("pushMessage", "Cash of 2306 collected").addData("data", "REF2306").build());
        service.onMessageReceived(new RemoteMessage.Builder("cms@fcm.googleapis.com")
                .addData("pushMessage", "Cash of 1500 collected").addData("data", "REF1500").build());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The lookup uses notification id 0 and expects the second push's text there, so the later
        // post must land under that id.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Payments", shadowOf(notification).getContentTitle().toString());
        assertEquals("Cash of 1500 collected", shadowOf(notification).getContentText().toString());
        // The content intent has to be an immutable PendingIntent.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ConfirmationScreen.class.getName(), open.getComponent().getClassName());
        // Building ConfirmationScreen from the wrapped intent checks that the message and the
        // reference reach its two text views.
        ConfirmationScreen screen = Robolectric.buildActivity(ConfirmationScreen.class, open).setup().get();
        assertEquals("Cash of 1500 collected", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("REF1500", ((TextView) screen.findViewById(R.id.tv_ref)).getText().toString());
    }
}
