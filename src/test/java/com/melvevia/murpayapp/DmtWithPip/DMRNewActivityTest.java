package com.melvevia.murpayapp.DmtWithPip;

import static com.melvevia.murpayapp.DmtWithPip.DmtScreens.*;
import static com.melvevia.murpayapp.testutil.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.R;

import com.melvevia.murpayapp.testutil.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DMRNewActivityTest {
    /**
     * JUnit runs this after every test even when the test fails, so StandIn.settle runs each time.
     */
    @org.junit.After
    public void settle() throws InterruptedException {
        StandIn.settle();
    }


    /**
     * A ClassCastException is thrown if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void balancesShowAndAnActiveSenderIsLoggedInWithBeneficiariesAndRestored() throws Exception {
        DMRNewActivity activity = openDmr();
        RecyclerView balances = activity.findViewById(R.id.balanceRecyclerView);
        // The balance list is filled later, so the test waits for both wallets before reading
        // their names.
        waitFor(() -> balances.getAdapter().getItemCount() == 2);
        assertEquals("Prepaid Wallet", text(item(balances, 0), R.id.walletName));
        assertEquals("Utility Wallet", text(item(balances, 1), R.id.walletName));

        logIn(activity, ACTIVE);
        assertEquals("Amit Sharma", text(activity.getWindow().getDecorView(), R.id.sender_name));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Suresh Kumar", text(item(list, 0), R.id.beneName));

        // A fresh activity is opened without logging in; it should still show the same sender and
        // both beneficiaries, so the logged-in sender must outlast the first activity instance.
        DMRNewActivity again = openDmr();
        RecyclerView restored = again.findViewById(R.id.recyclerView);
        waitFor(() -> restored.getAdapter().getItemCount() == 2);
        assertEquals(ACTIVE, text(again.getWindow().getDecorView(), R.id.sender_num));
        assertEquals(View.VISIBLE, again.findViewById(R.id.sender_layout).getVisibility());
    }

    @Test
    public void aLookupWaitingForTheLocationPermissionRunsOnceItIsGranted() throws Exception {
        DMRNewActivity activity = openDmr();
        org.robolectric.shadows.ShadowApplication app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // With location denied and getLatitude zeroed, entering the number cannot proceed and
        // instead leaves a permission request behind.
        app.denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        com.melvevia.murpayapp.ApiHits.ApiUtilMethods.getLatitude = 0;
        ((EditText) activity.findViewById(R.id.senderNumberEt)).setText(ACTIVE);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        app.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED, so the held-back lookup
        // should now run and show the sender.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        waitFor(() -> activity.findViewById(R.id.sender_layout).getVisibility() == View.VISIBLE);
        assertEquals("Amit Sharma", text(activity.getWindow().getDecorView(), R.id.sender_name));
    }

    @Test
    public void logoutKeepsTheSenderInRecentLoginsWhichLogsInAgain() throws Exception {
        DMRNewActivity activity = openDmr();
        logIn(activity, "9812222222");
        activity.findViewById(R.id.dmr_logout).performClick();
        // Logout asks for confirmation first, and only the positive button returns the screen to
        // the login layout.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dmr_login_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sender_layout).getVisibility());

        RecyclerView recent = activity.findViewById(R.id.recentRecyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recent_login_view).getVisibility());
        // The sender who just logged out appears first in the recent list, and tapping that row
        // logs them in again without typing the number.
        View kiran = item(recent, 0);
        assertEquals("9812222222", text(kiran, R.id.number));
        kiran.performClick();
        waitFor(() -> activity.findViewById(R.id.sender_layout).getVisibility() == View.VISIBLE);
        assertEquals("Kiran Rao", text(activity.getWindow().getDecorView(), R.id.sender_name));
    }

    @Test
    public void newSenderRegistersWithTheSmsOtpThenPassesAadhaarOtpEKYC() throws Exception {
        String mobile = "9845678901";
        DMRNewActivity activity = openDmr();
        lookUp(activity, mobile);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dmr_create).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.otpView).getVisibility());
        ((EditText) activity.findViewById(R.id.nameEt)).setText("Asha");
        ((EditText) activity.findViewById(R.id.lastNameEt)).setText("Menon");
        EditText otpEt = activity.findViewById(R.id.otpEt);
        // A two-digit OTP is rejected on the screen with a field error, before any server check.
        otpEt.setText("12");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Enter Valid OTP", otpEt.getError().toString());

        // otp returns the server's code for this key; the wrong code is whichever of 111111 or
        // 222222 differs from it, so the mismatch is certain.
        String otp = otp("register:" + mobile);
        otpEt.setText(otp.equals("111111") ? "222222" : "111111");
        activity.findViewById(R.id.submit).performClick();
        assertEquals("Invalid OTP", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        otpEt.setText(otp);
        activity.findViewById(R.id.submit).performClick();

        // An 11-digit Aadhaar number fails the local check, and 12 digits are accepted.
        EditText aadhaar = waitForDialogView(R.id.etAadharNo);
        TextView ok = dialogWith(R.id.etAadharNo).findViewById(R.id.ok);
        aadhaar.setText("12345678901");
        ok.performClick();
        assertEquals("Enter valid 12 digits AADHAR number", aadhaar.getError().toString());
        aadhaar.setText("123456789012");
        ok.performClick();
        // The OK button changes to "CONTINUE" once the Aadhaar step moves on to asking for the
        // eKYC OTP, which uses its own "ekyc:" key.
        waitFor(() -> ok.getText().toString().equals("CONTINUE"));
        ((EditText) dialogWith(R.id.etOTPNo).findViewById(R.id.etOTPNo)).setText(otp("ekyc:" + mobile));
        ok.performClick();
        waitFor(() -> activity.findViewById(R.id.sender_layout).getVisibility() == View.VISIBLE);
        assertEquals("Asha Menon", text(activity.getWindow().getDecorView(), R.id.sender_name));
        // The server record must end in the "active" state, and the Aadhaar dialog must be gone.
        assertEquals("active", find("senders", "mobile", mobile).get("state").getAsString());
        assertNull(dialogWith(R.id.etAadharNo));
    }

    @Test
    public void senderWhoseOtpIsNotRequiredRegistersWithoutOne() throws Exception {
        DMRNewActivity activity = openDmr();
        lookUp(activity, "9822222222");
        // This sender comes with a prefilled name and no OTP field, so submit goes straight to
        // Aadhaar, and the server record stays in "ekyc" until that step is done.
        assertEquals("Neha", text(activity.getWindow().getDecorView(), R.id.nameEt));
        assertEquals(View.GONE, activity.findViewById(R.id.otpView).getVisibility());
        activity.findViewById(R.id.submit).performClick();
        waitForDialogView(R.id.etAadharNo);
        assertEquals("ekyc", find("senders", "mobile", "9822222222").get("state").getAsString());
    }

    @Test
    public void searchFiltersTheBeneficiariesAndClearShowsAllAgain() throws Exception {
        DMRNewActivity activity = openDmr();
        logIn(activity, ACTIVE);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ((EditText) activity.findViewById(R.id.searchEt)).setText("hdfc");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Priya Singh", text(item(list, 0), R.id.beneName));
        activity.findViewById(R.id.clearIcon).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void deletingTheLastBeneficiaryRemovesItOnTheServerAndShowsNoData() throws Exception {
        DMRNewActivity activity = openDmr();
        logIn(activity, "9813333333");
        // This sender has one beneficiary, so deleting it should leave the list empty.
        item(activity.findViewById(R.id.recyclerView), 0).findViewById(R.id.delete).performClick();
        assertEquals("Gopal Nair", text(dialogWith(R.id.beneIFSC).getWindow().getDecorView(), R.id.beneName));
        dialogWith(R.id.beneIFSC).findViewById(R.id.ok).performClick();
        // The deletion message is expected before the empty-list message, and find returning null
        // shows the server record was removed.
        shown("Beneficiary Gopal Nair deleted");
        assertNull(find("beneficiaries", "beneID", "105"));
        shown("Beneficiary is not available");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataView).getVisibility());
    }
}
