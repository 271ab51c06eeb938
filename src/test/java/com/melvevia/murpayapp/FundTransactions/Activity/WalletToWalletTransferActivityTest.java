package com.melvevia.murpayapp.FundTransactions.Activity;

import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class WalletToWalletTransferActivityTest {
    private WalletToWalletTransferActivity activity;

    @Before
    public void startAsHomeDashDoes() throws Exception {
        StandIn.login("9000000001", "retail@123");
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity = Robolectric.buildActivity(WalletToWalletTransferActivity.class, intent).setup().get();
        // The condition is already true, so any settling waitFor does happens once here before
        // each test starts.
        waitFor(() -> true);
    }

    /**
     * Only the text is set, with no button click, so the lookup must start from the text change
     * itself; callers wait on the details or error text afterwards.
     */
    private void lookUp(String mobile) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_customerNo)).setText(mobile);
    }

    @Test
    public void lookUpShowsTheRecipientAndTransferMovesTheMoney() throws Exception {
        lookUp("9000000002");
        TextView details = activity.findViewById(R.id.customerDetailsTv);
        waitFor(() -> details.getText().length() > 0);
        assertEquals("Sita General Store [ 1002 ]", details.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.inputsView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnRd_utility).getVisibility());

        // The first entry of the server's users array is read as the logged-in agent, and the same
        // object is read again after the transfer, so the check relies on the server updating this
        // entry in place.
        JsonObject agent = StandIn.server().state.getAsJsonArray("users").get(0).getAsJsonObject();
        BigDecimal before = agent.get("balance").getAsBigDecimal();
        ((EditText) activity.findViewById(R.id.edit_amount)).setText("250");
        activity.findViewById(R.id.btn_transfer).performClick();

        assertEquals("Transferred 250 to Sita General Store", dialogMessage());
        // BigDecimal.equals also compares scale: if before is 5000.00, the expected value is
        // 4750.00, and the server must store the new balance with that same scale.
        assertEquals(before.subtract(new BigDecimal("250")), agent.get("balance").getAsBigDecimal());
    }

    @Test
    public void aNumberDeletedAtOnceLeavesNoRecipientToSendTo() throws Exception {
        lookUp("9000000002");
        TextView details = activity.findViewById(R.id.customerDetailsTv);
        waitFor(() -> details.getText().length() > 0);
        // Clearing the number right after a successful lookup must hide the amount inputs again,
        // so no transfer can go to the previous recipient.
        lookUp("");
        assertEquals(View.GONE, activity.findViewById(R.id.inputsView).getVisibility());
    }

    @Test
    public void unknownNumberShowsTheServersMessage() throws Exception {
        lookUp("9999999999");
        TextView error = activity.findViewById(R.id.numberError);
        waitFor(() -> error.getText().length() > 0);
        assertEquals("No user is registered with this mobile number", error.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.inputsView).getVisibility());
        // The server's message appears twice: once inline under the number and once in a dialog.
        assertEquals("No user is registered with this mobile number", dialogMessage());
    }

    @Test
    public void transferOverTheBalanceIsRefused() throws Exception {
        lookUp("9000000002");
        TextView details = activity.findViewById(R.id.customerDetailsTv);
        waitFor(() -> details.getText().length() > 0);
        ((EditText) activity.findViewById(R.id.edit_amount)).setText("1000000");
        activity.findViewById(R.id.btn_transfer).performClick();
        assertEquals("Insufficient balance", dialogMessage());
    }

    @Test
    public void emptyAmountIsNotSent() throws Exception {
        lookUp("9000000002");
        TextView details = activity.findViewById(R.id.customerDetailsTv);
        waitFor(() -> details.getText().length() > 0);
        activity.findViewById(R.id.btn_transfer).performClick();
        assertEquals(activity.getString(R.string.err_empty_field),
                ((EditText) activity.findViewById(R.id.edit_amount)).getError().toString());
        // getLatestDialog is null when no dialog was created during this test, so either null or a
        // hidden dialog counts as nothing sent.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
