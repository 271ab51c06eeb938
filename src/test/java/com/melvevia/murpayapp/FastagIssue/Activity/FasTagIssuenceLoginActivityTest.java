/*
 * Robolectric tests of the FASTag customer screen and of PermissionActivity. Each screen test
 * opens FasTagIssuenceLoginActivity through open or again and finds a customer by mobile with
 * lookUp. It then works the screen's views and dialogs with shared helpers for typing, date and
 * drop-down picks, gallery picks and camera grants. Assertions compare what the screen shows, and
 * the intents it starts, with the JSON state of StandIn.server(), such as customers, tags, OTPs
 * and agent balances. applyUpToDocument fills the new-tag dialog up to its last step for the tag
 * tests. The last two tests drive PermissionActivity on its own with granted and denied
 * permissions.
 */
package com.melvevia.murpayapp.FastagIssue.Activity;

import static com.melvevia.murpayapp.FastagIssue.Activity.FastagScreen.*;
import static com.melvevia.murpayapp.testutil.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.Activities.PermissionActivity;
import com.melvevia.murpayapp.Api.Object.OperatorList;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Recharge.Activity.RechargeBillPaymentActivity;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class FasTagIssuenceLoginActivityTest {

    @Test
    public void balancesShowAndALinkedCustomersVehiclesAreListedSearchedAndRecharged() throws Exception {
        // The value passed to open comes back as the SelectedOperator oid of the recharge intent
        // below.
        FasTagIssuenceLoginActivity activity = open(401);
        RecyclerView balances = activity.findViewById(R.id.balanceRecyclerView);
        assertEquals(2, balances.getAdapter().getItemCount());
        assertEquals("Prepaid Wallet", text(item(balances, 0), R.id.walletName));

        // LINKED is a customer with two vehicles on record.
        lookUp(activity, LINKED);
        assertEquals("Arjun Mehta", text(activity.getWindow().getDecorView(), R.id.customer_name));
        RecyclerView list = vehicles(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // The filter needs waitFor because the list count changes only after the typing is
        // handled. 5678 matches only the second vehicle.
        type(activity.getWindow().getDecorView(), R.id.searchEt, "5678");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("MH14CD5678", text(item(list, 0), R.id.vrn));
        activity.findViewById(R.id.clearIcon).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Recharge on the first row starts RechargeBillPaymentActivity with that row's VRN, the
        // customer's mobile and the operator the screen was opened for.
        item(list, 0).findViewById(R.id.rechargeBtn).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeBillPaymentActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(401, ((OperatorList) recharge.getSerializableExtra("SelectedOperator")).getOid());
        assertEquals("MH12AB1234", recharge.getStringExtra("VRN"));
        assertEquals(LINKED, recharge.getStringExtra("TagMobNum"));
        assertEquals(33, recharge.getIntExtra("fromId", 0));
    }

    @Test
    public void theCustomerIsRestoredThenLoggedOutAndOpenedAgainFromRecentCustomers() throws Exception {
        // The customer looked up on the first screen comes back on a second screen opened with no
        // lookUp, as the detail layout and the two vehicles confirm.
        lookUp(open(0), LINKED);
        FasTagIssuenceLoginActivity activity = again(0);
        waitFor(() -> visible(activity, R.id.detail_layout) && vehicles(activity).getAdapter().getItemCount() == 2);
        assertEquals(LINKED, text(activity.getWindow().getDecorView(), R.id.customer_num));
        // without a plan in the intent, the recharge operator is the one the customer's issuer names
        waitFor(() -> {
            // The tap is repeated until a start is recorded. peek leaves the intent queued, so the
            // get below can read it.
            item(vehicles(activity), 1).findViewById(R.id.rechargeBtn).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(401, ((OperatorList) shadowOf(activity).getNextStartedActivity().getSerializableExtra("SelectedOperator")).getOid());

        // Logging out needs the confirmation's positive button. Afterwards the login layout
        // returns, with the customer at the top of the recent list.
        activity.findViewById(R.id.customer_logout).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(visible(activity, R.id.customer_login_layout));
        assertTrue(!visible(activity, R.id.detail_layout));
        RecyclerView recent = activity.findViewById(R.id.recentRecyclerView);
        assertTrue(visible(activity, R.id.recent_login_view));
        View arjun = item(recent, 0);
        assertEquals("Arjun Mehta", text(arjun, R.id.name));
        arjun.performClick();
        waitFor(() -> visible(activity, R.id.detail_layout) && vehicles(activity).getAdapter().getItemCount() == 2);
    }

    @Test
    public void aKnownCustomerConfirmsTheSmsOtpBeforeTheAgentMayServeThem() throws Exception {
        FasTagIssuenceLoginActivity activity = open(401);
        // UNLINKED is found but not yet linked to the agent, so the screen first asks for the OTP
        // the server sent by SMS.
        lookUp(activity, UNLINKED);
        assertTrue(visible(activity, R.id.otpView));
        assertTrue(visible(activity, R.id.timer));
        View screen = activity.getWindow().getDecorView();
        // Two digits fail the length check before anything is sent.
        type(screen, R.id.txt_pin_entry, "12");
        activity.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Please enter valid 6 digt OTP", ((android.widget.EditText) activity.findViewById(R.id.txt_pin_entry)).getError().toString());

        // The first entry under otps is the OTP sent for this lookup. Each entry is an object that
        // holds it under otp.
        String otp = fastag().getAsJsonObject("otps").entrySet().iterator().next().getValue().getAsJsonObject().get("otp").getAsString();
        // The wrong code differs from the real one, whichever that is.
        type(screen, R.id.txt_pin_entry, otp.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.verifyOtpBtn).performClick();
        assertEquals("Invalid OTP", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);

        // Moving the main looper on by 31 seconds runs the countdown out, which swaps the timer
        // for the resend link.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertTrue(visible(activity, R.id.resend) && !visible(activity, R.id.timer));
        activity.findViewById(R.id.resend).performClick();
        waitFor(() -> visible(activity, R.id.timer));
        // Gson keeps insertion order, so skipping one entry gives the OTP the resend added. The
        // first OTP is not used again.
        String resent = fastag().getAsJsonObject("otps").entrySet().stream().skip(1).findFirst().get().getValue().getAsJsonObject().get("otp").getAsString();
        type(screen, R.id.txt_pin_entry, resent);
        activity.findViewById(R.id.verifyOtpBtn).performClick();
        shown("Customer verified");
        waitFor(() -> visible(activity, R.id.detail_layout));
        assertEquals("Lata Kulkarni", text(screen, R.id.customer_name));
        // A newly verified customer has no vehicles, so the empty view is expected.
        assertTrue(visible(activity, R.id.noDataView));
    }

    @Test
    public void aNewCustomerRegistersInThreeStepsWithTheAreaOfThePincodeAndTheAadhaarImage() throws Exception {
        FasTagIssuenceLoginActivity activity = open(401);
        String mobile = "9876512345";
        // An unknown number opens the registration form.
        lookUp(activity, mobile);
        assertTrue(visible(activity, R.id.user_register));
        View screen = activity.getWindow().getDecorView();
        type(screen, R.id.firstNameEt, "Asha");
        type(screen, R.id.lastNameEt, "Menon");
        type(screen, R.id.mobileNoEt, mobile);
        // Months count from 0, so 1990, 4, 5 reads back as 05 May 1990.
        pickDate(activity.findViewById(R.id.dobView), 1990, 4, 5);
        assertEquals("05 May 1990", text(screen, R.id.dobTv));
        // Gender position 1 is stored as Female, as the profile check at the end shows.
        pickFromDropDown(activity.findViewById(R.id.genderView), 1);
        ((RadioButton) activity.findViewById(R.id.yesRadio)).setChecked(true);
        activity.findViewById(R.id.submit).performClick();
        assertTrue(visible(activity, R.id.addressDetailView));

        type(screen, R.id.address1Et, "12 Lake View");
        type(screen, R.id.address2Et, "FC Road");
        type(screen, R.id.address3Et, "Shivajinagar");
        // State and city are filled in from the pincode after typing, hence the wait.
        type(screen, R.id.pincodeEt, "411001");
        waitFor(() -> text(screen, R.id.stateTv).equals("Maharashtra"));
        assertEquals("Pune", text(screen, R.id.cityTv));
        activity.findViewById(R.id.submit).performClick();
        assertTrue(visible(activity, R.id.uploadDocView));

        type(screen, R.id.uidEt, "123412341234");
        // Camera is granted beforehand, so the chooser goes on to the gallery pick without the
        // permission screen.
        grantCamera(true);
        activity.findViewById(R.id.docImageChooser).performClick();
        byte[] aadhaar = {1, 2, 3, 4, 5, 6, 7};
        pickFromGallery(activity, aadhaar);
        activity.findViewById(R.id.submit).performClick();
        shown("Customer registered, id FC1003");
        waitFor(() -> visible(activity, R.id.detail_layout));
        assertEquals("Asha Menon", text(screen, R.id.customer_name));
        JsonObject profile = find("customers", "mobile", mobile).getAsJsonObject("profile");
        assertEquals("Female", profile.get("gender").getAsString());
        JsonObject doc = profile.getAsJsonArray("docs").get(0).getAsJsonObject();
        assertEquals("123412341234", doc.get("docNumber").getAsString());
        // The image is stored Base64-encoded, so the seven bytes are compared in that form.
        assertEquals(Base64.getEncoder().encodeToString(aadhaar), doc.get("image").getAsString());
    }

    @Test
    public void registrationPagesStopAtTheFirstFieldThatFailsAndAnUnknownPincodeGivesNoArea() throws Exception {
        FasTagIssuenceLoginActivity activity = open(401);
        lookUp(activity, "9876512346");
        View screen = activity.getWindow().getDecorView();
        // Submitting the empty first page flags only the first name, the first field checked.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("This field is required", ((android.widget.EditText) activity.findViewById(R.id.firstNameEt)).getError().toString());
        type(screen, R.id.firstNameEt, "Ravi");
        type(screen, R.id.lastNameEt, "Pal");
        // Five digits fail the 10-digit mobile check.
        type(screen, R.id.mobileNoEt, "98765");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Please Enter Valid 10 Digits Mobile Number", ((android.widget.EditText) activity.findViewById(R.id.mobileNoEt)).getError().toString());
        type(screen, R.id.mobileNoEt, "9876512346");
        // Month 0 is January, giving 1 January 1985.
        pickDate(activity.findViewById(R.id.dobView), 1985, 0, 1);
        pickFromDropDown(activity.findViewById(R.id.genderView), 0);
        activity.findViewById(R.id.submit).performClick();
        // With the other fields valid, the missing Yes or No consent is reported under the radio
        // group.
        assertEquals("Please Select Consent", text(screen, R.id.radioBtnError));
        ((RadioButton) activity.findViewById(R.id.noRadio)).setChecked(true);
        // Either answer passes the consent check, so No moves on to the address page here.
        activity.findViewById(R.id.submit).performClick();

        type(screen, R.id.address1Et, "1");
        type(screen, R.id.address2Et, "2");
        type(screen, R.id.address3Et, "3");
        // 999999 has no area, so a dialog says so and state and city stay empty.
        type(screen, R.id.pincodeEt, "999999");
        assertEquals("No area found for pincode 999999", dialogMessage());
        // Submitting then fails on the pincode, and the screen stays on the address page.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Enter a valid 6 digit pincode", ((android.widget.EditText) activity.findViewById(R.id.pincodeEt)).getError().toString());
        assertTrue(visible(activity, R.id.addressDetailView));
    }

    @Test
    public void vehicleNumbersAreAddedAndDeleted() throws Exception {
        FasTagIssuenceLoginActivity activity = open(401);
        lookUp(activity, LINKED);
        activity.findViewById(R.id.addVehicleView).performClick();
        waitFor(() -> dialogWith(R.id.vrnEt) != null);
        Dialog add = dialogWith(R.id.vrnEt);
        // The VRN is stored with its spaces removed, so MH 12 XY 9999 becomes MH12XY9999.
        type(add.getWindow().getDecorView(), R.id.vrnEt, "MH 12 XY 9999");
        add.findViewById(R.id.sendBtn).performClick();
        shown("MH12XY9999 added");
        RecyclerView list = vehicles(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // A successful add closes the dialog.
        assertTrue(!add.isShowing());

        // The new number is the third row, index 2. Its delete asks for confirmation and shows the
        // VRN.
        item(list, 2).findViewById(R.id.deleteBtn).performClick();
        Dialog confirm = dialogWith(R.id.ok);
        assertEquals("MH12XY9999", text(confirm.getWindow().getDecorView(), R.id.vrn));
        confirm.findViewById(R.id.ok).performClick();
        shown("MH12XY9999 removed");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The server's vehicle list for LINKED is back to its two entries.
        assertEquals(2, find("customers", "mobile", LINKED).getAsJsonArray("vehicles").size());

        activity.findViewById(R.id.addVehicleView).performClick();
        waitFor(() -> dialogWith(R.id.vrnEt) != null);
        // Sending with an empty VRN only sets a field error.
        dialogWith(R.id.vrnEt).findViewById(R.id.sendBtn).performClick();
        assertEquals("Please Enter Valid VRN", ((android.widget.EditText) dialogWith(R.id.vrnEt).findViewById(R.id.vrnEt)).getError().toString());
        // MH14CD5678 is already on this customer, so the add is refused.
        type(dialogWith(R.id.vrnEt).getWindow().getDecorView(), R.id.vrnEt, "MH14CD5678");
        dialogWith(R.id.vrnEt).findViewById(R.id.sendBtn).performClick();
        shown("MH14CD5678 is already added");
    }

    /** Fills the new-tag dialog up to its last step; registered picks the Yes or No radio. */
    private static Dialog applyUpToDocument(Activity activity, boolean registered, String vrn, String barCode) throws InterruptedException {
        activity.findViewById(R.id.newTagView).performClick();
        waitFor(() -> dialogWith(R.id.barCodeEt) != null);
        Dialog dialog = dialogWith(R.id.barCodeEt);
        // The Yes or No radio chosen next decides whether the application is for a registered
        // vehicle.
        View root = dialog.getWindow().getDecorView();
        ((RadioButton) dialog.findViewById(registered ? R.id.yesRadio : R.id.noRadio)).setChecked(true);
        type(root, R.id.vrnEt, vrn);
        // Month 6 is July, so the registration date is 15 July 2020.
        pickDate(dialog.findViewById(R.id.regDateChooserView), 2020, 6, 15);
        // The first verify checks the vehicle and reveals the tag details with the customer id.
        dialog.findViewById(R.id.verifyBtn).performClick();
        assertTrue(dialog.findViewById(R.id.tagDetailsView).getVisibility() == View.VISIBLE);
        assertEquals("FC1001", text(root, R.id.customerId));
        // Class position 0 is VC4.
        pickFromDropDown(dialog.findViewById(R.id.tagClassChooserView), 0);
        assertEquals("VC4 - Car / Jeep / Van", text(root, R.id.tagClass));
        type(root, R.id.barCodeEt, barCode);
        // The second press of the same verify button, after the barcode, moves on to the document
        // step.
        dialog.findViewById(R.id.verifyBtn).performClick();
        pickFromDropDown(dialog.findViewById(R.id.docTypeChooserView), 0);
        // The document number is RC followed by the VRN, so it differs for each vehicle.
        type(root, R.id.docNumEt, "RC" + vrn);
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        // The dialog is handed back with the consent box ticked, so the caller's next verify
        // submits it.
        return dialog;
    }

    @Test
    public void aNewTagIsCheckedIssuedWithTheRcImageAndPaidFromTheWallet() throws Exception {
        FasTagIssuenceLoginActivity activity = open(401);
        lookUp(activity, LINKED);
        activity.findViewById(R.id.newTagView).performClick();
        waitFor(() -> dialogWith(R.id.validateBtn) != null);
        Dialog check = dialogWith(R.id.validateBtn);
        type(check.getWindow().getDecorView(), R.id.vrnEt, "MH12PQ4321");
        // A VRN that passes validation locks the field until Edit is tapped.
        check.findViewById(R.id.validateBtn).performClick();
        waitFor(() -> check.findViewById(R.id.editBtn).getVisibility() == View.VISIBLE);
        assertTrue(!check.findViewById(R.id.vrnEt).isFocusable());
        check.findViewById(R.id.editBtn).performClick();
        assertTrue(check.findViewById(R.id.vrnEt).isFocusable());
        // Close dismisses the check dialog before the full application is filled in.
        check.findViewById(R.id.closeIv).performClick();

        // Agent 0's balance before the issue, which the issue is expected to reduce by 200.
        BigDecimal before = StandIn.server().state.getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsBigDecimal();
        Dialog dialog = applyUpToDocument(activity, true, "MH12PQ4321", "BC0001");
        // With camera refused, choosing the RC image first starts PermissionActivity for result,
        // with request code 7623.
        grantCamera(false);
        dialog.findViewById(R.id.tagDocChooseView).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PermissionActivity.class.getName(), ask.intent.getComponent().getClassName());
        assertEquals(7623, ask.requestCode);
        // With camera now granted, the OK result for that request lets the screen go on to the
        // picker, which pickFromGallery answers with three bytes.
        grantCamera(true);
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null);
        byte[] rc = {9, 8, 7};
        pickFromGallery(activity, rc);
        dialog.findViewById(R.id.verifyBtn).performClick();
        shown("FASTag issued on MH12PQ4321");
        RecyclerView list = vehicles(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Car / Jeep / Van (VC4)", text(item(list, 2), R.id.desc));
        // 200 is taken from the wallet, and rcImageBytes equals the image length, 3.
        assertEquals(before.subtract(new BigDecimal(200)), StandIn.server().state.getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsBigDecimal());
        assertEquals(3, find("tags", "vrn", "MH12PQ4321").get("rcImageBytes").getAsInt());

        // the number is taken now; an unregistered vehicle's tag waits for verification, without the earlier RC image
        activity.findViewById(R.id.newTagView).performClick();
        // The != check waits for a newly opened dialog rather than the one used above.
        waitFor(() -> dialogWith(R.id.validateBtn) != null && dialogWith(R.id.validateBtn) != dialog);
        Dialog again = dialogWith(R.id.validateBtn);
        type(again.getWindow().getDecorView(), R.id.vrnEt, "MH12PQ4321");
        again.findViewById(R.id.validateBtn).performClick();
        shown("VRN is already taken");
        again.findViewById(R.id.closeIv).performClick();
        Dialog pending = applyUpToDocument(activity, false, "MH20ZZ1111", "BC0002");
        // No RC image was chosen for this vehicle, so rcImageBytes is 0.
        pending.findViewById(R.id.verifyBtn).performClick();
        shown("Tag application for MH20ZZ1111 is pending verification");
        assertEquals(0, find("tags", "vrn", "MH20ZZ1111").get("rcImageBytes").getAsInt());
    }

    @Test
    public void theGrantOfTheCameraReachingARecreatedScreenBeforeItsSetupOpensThePicker() throws Exception {
        Intent intent = open(401).getIntent();
        // the screen was recreated behind the permission screen; the answer comes right after its onCreate
        ActivityController<FasTagIssuenceLoginActivity> recreated = Robolectric.buildActivity(FasTagIssuenceLoginActivity.class, intent).create(new android.os.Bundle()).start();
        grantCamera(true);
        // 7623 is the request code the earlier test saw when the permission screen was started.
        recreated.get().onActivityResult(7623, Activity.RESULT_OK, null);
        recreated.resume();
        waitFor(() -> shadowOf(recreated.get()).peekNextStartedActivityForResult() != null);
        // After resume, the picker is offered through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(recreated.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aRefusedTagApplicationStaysOpenWithTheReasonAndTheButtonBack() throws Exception {
        FasTagIssuenceLoginActivity activity = open(401);
        lookUp(activity, LINKED);
        JsonObject agent = StandIn.server().state.getAsJsonArray("users").get(0).getAsJsonObject();
        BigDecimal balance = agent.get("balance").getAsBigDecimal();
        // 50 is below the 200 a tag cost in the earlier test, so the issue is refused for the
        // balance.
        agent.addProperty("balance", 50);
        try {
            refusedForTheBalance(activity);
        } finally {
            // The balance is put back even if an assertion fails, so later reads of this agent see
            // the original value.
            agent.addProperty("balance", balance);
        }
    }

    private static void refusedForTheBalance(Activity activity) throws Exception {
        activity.findViewById(R.id.newTagView).performClick();
        waitFor(() -> dialogWith(R.id.verifyBtn) != null);
        Dialog first = dialogWith(R.id.verifyBtn);
        // Verify with no Yes or No chosen only shows the radio error.
        first.findViewById(R.id.verifyBtn).performClick();
        assertEquals("Please Select Vehicle Registerd Or Not", text(first.getWindow().getDecorView(), R.id.radioBtnError));
        first.findViewById(R.id.closeIv).performClick();

        Dialog dialog = applyUpToDocument(activity, true, "MH12RS2468", "BC0003");
        dialog.findViewById(R.id.verifyBtn).performClick();
        // The verify button coming back marks the end of the refused request.
        waitFor(() -> dialog.findViewById(R.id.verifyBtn).getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertEquals("Insufficient balance", text(dialog.getWindow().getDecorView(), R.id.apiErrorTv));
        // Nothing was recorded for the vehicle, so find returns null.
        assertEquals(null, find("tags", "vrn", "MH12RS2468"));
    }

    @Test
    public void anInactiveRechargeOperatorIsRefused() throws Exception {
        seed();
        // Operator 401 is switched off in server state before login and before the screen is
        // built, so whatever the app loads afterwards has it inactive.
        for (com.google.gson.JsonElement operator : StandIn.server().state.getAsJsonArray("operators")) {
            if (operator.getAsJsonObject().get("oid").getAsInt() == 401) {
                operator.getAsJsonObject().addProperty("isActive", false);
            }
        }
        StandIn.login("9000000001", "retail@123");
        FasTagIssuenceLoginActivity activity = again(401);
        lookUp(activity, LINKED);
        // The tap waits until the operator list is cached in AppPreferences as well as until the
        // vehicles show, so the recharge check reads a list with 401 inactive.
        waitFor(() -> vehicles(activity).getAdapter().getItemCount() == 2 && !new com.melvevia.murpayapp.Util.AppPreferences(activity)
                .getString(com.melvevia.murpayapp.ApiHits.ApplicationConstant.INSTANCE.operatorListPref).isEmpty());
        item(vehicles(activity), 0).findViewById(R.id.rechargeBtn).performClick();
        assertEquals("Operator is not available or deactivate", dialogMessage());
    }

    @Test
    public void thePermissionScreenAsksForWhatIsMissingAndAnswersWhetherAllWereGranted() throws Exception {
        grantCamera(false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).setup();
        PermissionActivity screen = controller.get();
        // With camera denied, its switch starts unchecked.
        assertTrue(!((androidx.appcompat.widget.SwitchCompat) screen.findViewById(R.id.switchCamera)).isChecked());
        screen.findViewById(R.id.nextBtn).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        // PERMISSION_GRANTED is 0, so a new int array grants everything. Setting index 0 to denied
        // leaves one refusal, which is enough for RESULT_CANCELED.
        int[] results = new int[asked.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Granting everything that was asked lets a fresh screen show the switch checked and
        // finish with RESULT_OK on Next.
        app.grantPermissions(asked.requestedPermissions);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertTrue(((androidx.appcompat.widget.SwitchCompat) granted.findViewById(R.id.switchCamera)).isChecked());
        granted.findViewById(R.id.nextBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void onAndroid13TheLegacyStoragePermissionIsNotWaitedFor() {
        // With these four granted and WRITE_EXTERNAL_STORAGE denied, RESULT_OK shows the storage
        // permission is not required at the SDK level this test runs on.
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.POST_NOTIFICATIONS);
        app.denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.nextBtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
