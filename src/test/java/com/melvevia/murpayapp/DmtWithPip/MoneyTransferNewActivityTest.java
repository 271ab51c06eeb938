/*
 * Robolectric tests of the money-transfer screen reached from the DMT sender screen. openTransfer
 * logs a sender in on DMRNewActivity, taps Send on a beneficiary and builds
 * MoneyTransferNewActivity from the intent that tap recorded. confirm, ok and okWithOtp then step
 * through the confirmation dialog, which is found by its split counter. Each test compares the
 * dialogs' text with balances, sender limits, OTPs and transaction records read from
 * StandIn.server()'s state. The cases cover split, cancelled, NEFT, payout, wrong-OTP, PIN and
 * amount-check transfers.
 */
package com.melvevia.murpayapp.DmtWithPip;

import static com.melvevia.murpayapp.DmtWithPip.DmtScreens.*;
import static com.melvevia.murpayapp.testutil.StandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Reports.Activity.DMRReportActivity;

import com.melvevia.murpayapp.testutil.StandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferNewActivityTest {
    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @org.junit.After
    public void settle() throws InterruptedException {
        StandIn.settle();
    }


    /** Logs the sender in on the DMT screen and taps Send on one of the beneficiaries. */
    private static MoneyTransferNewActivity openTransfer(DMRNewActivity dmr, String sender, int bene) throws Exception {
        logIn(dmr, sender);
        item(dmr.findViewById(R.id.recyclerView), bene).findViewById(R.id.sendMoney).performClick();
        // Robolectric records the started activity instead of launching it, so the test builds the
        // transfer screen itself from that intent and its extras.
        Intent intent = shadowOf(dmr).getNextStartedActivityForResult().intent;
        MoneyTransferNewActivity activity = Robolectric.buildActivity(MoneyTransferNewActivity.class, intent).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Enters the amount, taps Transfer and waits for the confirmation dialog to offer OK. */
    private static Dialog confirm(MoneyTransferNewActivity activity, String amount) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.tranferAmountEt)).setText(amount);
        activity.findViewById(R.id.bt_transfer).performClick();
        // Waiting on OK as well as on the dialog keeps the caller from tapping before the dialog
        // shows its button.
        waitFor(() -> dialogWith(R.id.splitAmountCount) != null
                && dialogWith(R.id.splitAmountCount).findViewById(R.id.ok).getVisibility() == View.VISIBLE);
        return dialogWith(R.id.splitAmountCount);
    }

    private static void ok(Dialog dialog) throws InterruptedException {
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> true);
    }

    /** Taps OK and enters the transaction OTP the server sent to the sender. */
    private static void okWithOtp(Dialog dialog) throws Exception {
        // The first OK is what brings up the OTP field. The OTP typed into that field is sent by
        // the caller's next ok call.
        ok(dialog);
        waitFor(() -> dialog.findViewById(R.id.otpView).getVisibility() == View.VISIBLE);
        ((EditText) dialog.findViewById(R.id.otpEt)).setText(lastTransactionOtp());
    }

    private static String lastTransactionOtp() throws Exception {
        String otp = null;
        // Gson keeps members in insertion order, so the last key starting with txn: is the newest
        // transaction OTP. If there is none, null is returned.
        for (Map.Entry<String, com.google.gson.JsonElement> entry : dmt().getAsJsonObject("otps").entrySet()) {
            if (entry.getKey().startsWith("txn:")) {
                otp = entry.getValue().getAsString();
            }
        }
        return otp;
    }

    private static BigDecimal balance(int agent) throws Exception {
        return agent(agent).get("balance").getAsBigDecimal();
    }

    @Test
    public void splitTransferSendsEachPieceWithOneOtpAndShowsTheReceipt() throws Exception {
        DMRNewActivity dmr = openDmr();
        MoneyTransferNewActivity activity = openTransfer(dmr, ACTIVE, 0);
        assertEquals("Suresh Kumar", ((TextView) activity.findViewById(R.id.acHolderNameTv)).getText().toString());
        BigDecimal before = balance(0);
        BigDecimal limit = find("senders", "mobile", ACTIVE).get("limit").getAsBigDecimal();

        // 2500 is expected to show a charge of 30.00, a total of 2500 + 30 = 2530.00, and a split
        // into three pieces.
        Dialog dialog = confirm(activity, "2500");
        assertEquals("\u20B9 30.00", ((TextView) dialog.findViewById(R.id.dmtChargeTv)).getText().toString());
        assertEquals("\u20B9 2530.00", ((TextView) dialog.findViewById(R.id.totalAmtTv)).getText().toString());
        assertEquals("/3", ((TextView) dialog.findViewById(R.id.splitAmountTotal)).getText().toString());
        TextView counter = dialog.findViewById(R.id.splitAmountCount);
        // After the OTP, each OK sends one piece. The counter reads 1, then 2, and the third OK
        // ends on the receipt.
        okWithOtp(dialog);
        ok(dialog);
        waitFor(() -> counter.getText().toString().equals("1"));
        ok(dialog);
        waitFor(() -> counter.getText().toString().equals("2"));
        ok(dialog);

        String receipt = dialogMessage();
        assertTrue(receipt, receipt.startsWith("Name : Suresh Kumar\nA/C Number : 123456789012"));
        // Counts matches by splitting. The appended space keeps a match at the very end from being
        // lost, since split drops trailing empty strings. Three successes give four parts, and 4 -
        // 1 = 3.
        assertEquals(3, (receipt + " ").split("Status : Success").length - 1);
        // The agent pays the amount plus the charge, 2530.00, while the sender's limit drops by
        // the amount alone, 2500.
        assertEquals(before.subtract(new BigDecimal("2530.00")), balance(0));
        assertEquals(limit.subtract(new BigDecimal("2500")), find("senders", "mobile", ACTIVE).get("limit").getAsBigDecimal());
    }

    @Test
    public void aTransferStartedAfterACancelledOneIsItsOwnGroupWithItsOwnOtp() throws Exception {
        MoneyTransferNewActivity activity = openTransfer(openDmr(), ACTIVE, 0);
        agent(0).addProperty("balance", balance(0).add(new BigDecimal("1600"))); // what this test sends, so the others' transfers still fit
        Dialog dialog = confirm(activity, "1100");
        okWithOtp(dialog);
        ok(dialog);
        // Counter 1 means the first piece of 1100 went out before the cancel, so that group is
        // left part sent.
        waitFor(() -> ((TextView) dialog.findViewById(R.id.splitAmountCount)).getText().toString().equals("1"));
        JsonArray transactions = dmt().getAsJsonArray("transactions");
        // transactions is the server's own array, so reading its last element again below sees the
        // record the next transfer added.
        String cancelled = transactions.get(transactions.size() - 1).getAsJsonObject().get("groupID").getAsString();
        dialog.findViewById(R.id.cancel).performClick();

        Dialog next = confirm(activity, "500");
        okWithOtp(next);
        ok(next);
        assertTrue(dialogMessage().contains("Amount : \u20B9 500.00"));
        assertNotEquals(cancelled, transactions.get(transactions.size() - 1).getAsJsonObject().get("groupID").getAsString());
    }

    @Test
    public void neftTransferInOnePieceIsPendingAndOffersTheReport() throws Exception {
        MoneyTransferNewActivity activity = openTransfer(openDmr(), ACTIVE, 1);
        activity.findViewById(R.id.paymentModeChooserView).performClick();
        ListView modes = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        // Position 1 of the mode list is the entry the next line expects to read NEFT.
        modes.performItemClick(null, 1, 1);
        assertEquals("NEFT", ((TextView) activity.findViewById(R.id.paymentModeTv)).getText().toString());

        Dialog dialog = confirm(activity, "600");
        // 600 goes in one piece, so the split counter row is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.splitAmountView).getVisibility());
        okWithOtp(dialog);
        ok(dialog);
        String pending = dialogMessage();
        assertTrue(pending, pending.startsWith("Transaction accepted, it is pending with the bank\n\nBank : HDFC Bank"));
        // The positive button is expected to lead to DMRReportActivity and close the transfer
        // screen.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(DMRReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void payoutRetriedAfterTheLocationIsFoundIsSentAsAPayout() throws Exception {
        DMRNewActivity dmr = openDmr("9000000001", "retail@123", true);
        MoneyTransferNewActivity activity = openTransfer(dmr, "9812222222", 0);
        assertEquals("Fund Settlement", activity.getTitle().toString());
        Dialog dialog = confirm(activity, "500");
        okWithOtp(dialog);
        // Zeroing the stored latitude after the OTP step makes the submit find no location, which
        // brings the error dialog below. Pressing its positive button is expected to retry once a
        // location is found and send the piece as a payout.
        ApiUtilMethods.getLatitude = 0;
        ok(dialog);
        assertEquals("Latitude and Longitude are required, please allow location access", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);

        assertTrue(dialogMessage().contains("Status : Success"));
        JsonObject last = (JsonObject) dmt().getAsJsonArray("transactions").asList().get(dmt().getAsJsonArray("transactions").size() - 1);
        assertEquals("PayOut", last.get("type").getAsString());
        assertEquals("Vijay Patil", last.get("beneName").getAsString());
    }

    @Test
    public void invalidOtpKeepsThePieceUntilTheRightOtpSendsIt() throws Exception {
        MoneyTransferNewActivity activity = openTransfer(openDmr(), ACTIVE, 0);
        int sent = dmt().getAsJsonArray("transactions").size();
        Dialog dialog = confirm(activity, "500");
        okWithOtp(dialog);
        EditText otpEt = dialog.findViewById(R.id.otpEt);
        String otp = otpEt.getText().toString();
        // The wrong OTP differs from the real one whatever that is: 222222 if the real one is
        // 111111, otherwise 111111.
        otpEt.setText(otp.equals("111111") ? "222222" : "111111");
        ok(dialog);
        assertEquals("Invalid OTP", dialogMessage());
        press(DialogInterface.BUTTON_POSITIVE);
        // The rejected OTP keeps the dialog open and records no transaction. The right OTP then
        // adds exactly one.
        assertTrue(dialog.isShowing());
        assertEquals(sent, dmt().getAsJsonArray("transactions").size());

        otpEt.setText(otp);
        ok(dialog);
        assertTrue(dialogMessage().contains("Amount : \u20B9 500.00"));
        assertEquals(sent + 1, dmt().getAsJsonArray("transactions").size());
    }

    @Test
    public void pinIsRequiredAndAWrongOneSendsNothing() throws Exception {
        // This second agent is asked for a PIN in the confirmation dialog, and the test reads its
        // balance as agent(1), not agent(0).
        DMRNewActivity dmr = openDmr("9000000002", "retail@456", false);
        MoneyTransferNewActivity activity = openTransfer(dmr, "9812222222", 1);
        BigDecimal before = balance(1);
        Dialog dialog = confirm(activity, "100");
        EditText pin = dialog.findViewById(R.id.pinPassEt);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pinPassView).getVisibility());
        // OK with the PIN empty only sets the field error. 9999 is then refused, and the balance
        // stays as it was.
        ok(dialog);
        assertEquals(activity.getString(R.string.err_empty_field), pin.getError().toString());
        pin.setText("9999");
        ok(dialog);
        assertEquals("Invalid PIN", dialogMessage());
        assertEquals(before, balance(1));
    }

    @Test
    public void amountMustBeGivenAndWithinTheSendersLimit() throws Exception {
        MoneyTransferNewActivity activity = openTransfer(openDmr(), "9812222222", 1);
        EditText amount = activity.findViewById(R.id.tranferAmountEt);
        activity.findViewById(R.id.bt_transfer).performClick();
        assertEquals(activity.getString(R.string.err_empty_field), amount.getError().toString());
        // A lone dot passes the empty check but is not a number, so a different error appears.
        amount.setText(".");
        activity.findViewById(R.id.bt_transfer).performClick();
        assertEquals("Enter valid amount", amount.getError().toString());

        // 30000 is above the sender's remaining limit, so the refusal dialog shows and the
        // confirmation dialog never opens.
        amount.setText("30000");
        activity.findViewById(R.id.bt_transfer).performClick();
        assertTrue(dialogMessage().startsWith("Amount exceeds the sender's remaining limit"));
        waitFor(() -> dialogWith(R.id.splitAmountCount) == null);
    }
}
