package com.selbetix.ubercms_bc_sdk;

import static com.selbetix.ubercms_bc_sdk.CmsHost.dialogText;
import static com.selbetix.ubercms_bc_sdk.CmsHost.next;
import static com.selbetix.ubercms_bc_sdk.CmsReferenceFlowTest.reference;
import static com.selbetix.ubercms_bc_sdk.CmsReferenceFlowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** The denominations' rules: the counted notes must make up the drop amount; fake and mutilated notes go out with their counts and photos. */
@RunWith(RobolectricTestRunner.class)
public class CmsDenominationsTest {

    /**
     * One 2000, three 100s and three 2s make 2000 + 300 + 6 = 2306, the amount the tests below
     * accept as the drop amount.
     */
    static CmsIciciDenominationsScreen counted() throws Exception {
        CmsIciciDenominationsScreen count = next(reference("REF2306"), CmsIciciDenominationsScreen.class);
        type(count, R.id.et_twothousand, "1");
        type(count, R.id.et_hundred, "3");
        type(count, R.id.et_two, "3");
        ((CheckBox) count.findViewById(R.id.cb_total)).setChecked(true);
        return count;
    }

    /** Answers the system camera's capture as the camera app would: it writes a photo to EXTRA_OUTPUT. */
    static void takePhoto(Activity screen, int addButton) {
        screen.findViewById(addButton).performClick();
        // The first item of the chooser must lead to the camera; the assertion below checks that
        // the intent is a capture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent capture = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Any decodable JPEG will do, here a 40 by 30 image at quality 90, registered as the
        // content at the output URI the screen chose.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(screen.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(jpeg.toByteArray()));
        // The result has no data intent, so the screen has to read the photo from the URI it
        // passed in EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void notesMustAddUpToTheDropAmountAndTheTotalFollowsAClearedRow() throws Exception {
        CmsIciciDenominationsScreen count = counted();
        TextView total = count.findViewById(R.id.tv_total_count);
        type(count, R.id.et_hundred, "");
        // Clearing the 100s row drops the total to 2000 + 6 = 2006, shown with a thousands
        // separator, and that no longer matches the drop amount.
        assertEquals("2,006", total.getText().toString());
        count.findViewById(R.id.btn_collect).performClick();
        assertEquals(count.getString(R.string.amount_match), dialogText());

        type(count, R.id.et_hundred, "3");
        type(count, R.id.et_mobile, "");
        count.findViewById(R.id.btn_collect).performClick();
        assertEquals(count.getString(R.string.valid_mobile), dialogText());

        type(count, R.id.et_mobile, "9800000001");
        ((CheckBox) count.findViewById(R.id.cb_total)).setChecked(false);
        count.findViewById(R.id.btn_collect).performClick();
        // With the amount and mobile right, leaving the total box unchecked is the last check that
        // stops the form.
        assertEquals(count.getString(R.string.total_confirm), dialogText());
        JsonObject ref = CmsHost.find(StandIn.server().state, "cmsReferences", "referenceId", "REF2306");
        // None of the three refused attempts reached the server, since it has made no OTP for the
        // reference.
        assertFalse(ref.has("otp"));
    }

    @Test
    public void fakeNotesAreSentWithTheirCountsAndPhotos() throws Exception {
        CmsIciciDenominationsScreen count = counted();
        ((CheckBox) count.findViewById(R.id.cb_fakenotes)).setChecked(true);
        type(count, R.id.et_fakedenomination, "500");
        type(count, R.id.fake_count1, "2");
        // iv_add adds a mutilated-note photo and iv_fakeadd a fake-note photo; the server counts
        // each kind separately below.
        takePhoto(count, R.id.iv_add);
        takePhoto(count, R.id.iv_fakeadd);
        assertEquals(View.VISIBLE, count.findViewById(R.id.tv_long_click).getVisibility());

        ListView photos = count.findViewById(R.id.lv_cap_fakeimages);
        // Robolectric creates no list rows without a layout pass, so the rows are populated by
        // hand before the first photo is tapped.
        shadowOf(photos).populateItems();
        photos.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // A fake-note photo opens the fake-note popup, not the one for mutilated notes.
        assertEquals(View.VISIBLE, count.findViewById(R.id.layout_fakeimage_popup).getVisibility());
        assertEquals(View.GONE, count.findViewById(R.id.layout_image_popup).getVisibility());
        count.findViewById(R.id.btn_ok_fake).performClick();

        count.findViewById(R.id.btn_collect).performClick();
        next(count, OtpRefIdScreen.class);
        JsonObject ref = CmsHost.find(StandIn.server().state, "cmsReferences", "referenceId", "REF2306");
        assertEquals(2, ref.getAsJsonObject("fakeDenominations").get("denominations500").getAsInt());
        assertEquals(1, ref.get("mutilatedPhotos").getAsInt());
        assertEquals(1, ref.get("fakePhotos").getAsInt());
    }

    @Test
    public void wrongOtpIsRefusedAndThePickupStaysOpen() throws Exception {
        CmsIciciDenominationsScreen count = counted();
        count.findViewById(R.id.btn_collect).performClick();
        OtpRefIdScreen otp = next(count, OtpRefIdScreen.class);
        JsonObject ref = CmsHost.find(StandIn.server().state, "cmsReferences", "referenceId", "REF2306");
        // Choosing whichever of 000000 and 111111 differs from the real OTP makes sure the code is
        // wrong.
        type(otp, R.id.et_otp, ref.get("otp").getAsString().equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btn_collect).performClick();
        assertEquals("Invalid OTP", dialogText());
        // A refused OTP leaves the pickup open, with no merchant transaction id recorded.
        assertFalse(ref.has("merchantTxnId"));
    }

    @Test
    public void fakeNotePhotosNeedTheFirstRowWhileALaterRowMayLackItsCount() throws Exception {
        CmsIciciDenominationsScreen count = counted();
        ((CheckBox) count.findViewById(R.id.cb_fakenotes)).setChecked(true);
        takePhoto(count, R.id.iv_fakeadd);
        count.findViewById(R.id.btn_collect).performClick();
        // A fake-note photo without a value and count in the first fake row is refused.
        assertEquals(count.getString(R.string.confirm_value_denom), dialogText());
        CmsHost.dialogOk();

        type(count, R.id.et_fakedenomination, "500");
        type(count, R.id.fake_count1, "2");
        // The second row has a value but no count, and the form is still sent; only the first
        // row's 2 × 500 reaches the server.
        type(count, R.id.et_fakedenomination2, "100");
        count.findViewById(R.id.btn_collect).performClick();
        next(count, OtpRefIdScreen.class);
        JsonObject ref = CmsHost.find(StandIn.server().state, "cmsReferences", "referenceId", "REF2306");
        assertEquals(2, ref.getAsJsonObject("fakeDenominations").get("denominations500").getAsInt());
        assertEquals(1, ref.get("fakePhotos").getAsInt());
    }
}
