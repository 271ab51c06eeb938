/*
 * Drives FOSAccStmtAndCollActivity under Robolectric against the JSON state that StandIn.server()
 * exposes. A distributor logs in, the statement lists two outlet rows, and each test checks the
 * rows, the search filter, the collection dialog or a fund transfer from a row. Setup also runs
 * WalletType and waits for the cached flag, because the transfer dialog's wallet picker reflects
 * the cached wallet types. The assertions read balances straight from the server's user objects,
 * so they see what a transfer actually moved.
 */
package com.melvevia.murpayapp.AppUser.Activity;

import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.count;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.row;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.start;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.text;
import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** The FOS statement rows (job 10), their search (11) and the fund transfer from a row (12). */
@RunWith(RobolectricTestRunner.class)
public class FOSAccStmtAndCollActivityTest {
    private FOSAccStmtAndCollActivity activity;
    private AppPreferences preferences;
    private JsonObject agent, sita;

    @Before
    public void startWithTheWalletTypesHomeDashStores() throws Exception {
        StandIn.login("9000000101", "dist@123"); // the distributor, whose grid has the Account Statement tile
        // Index 2 is the user whose uBalance the transfer debits, and index 1 is the outlet on the
        // first row. The tests rely on the seeded order of the users array.
        agent = StandIn.server().state.getAsJsonArray("users").get(2).getAsJsonObject();
        sita = StandIn.server().state.getAsJsonArray("users").get(1).getAsJsonObject();
        activity = start(FOSAccStmtAndCollActivity.class, new Intent());
        // The statement loads asynchronously, so setup waits until both outlet rows are drawn.
        waitFor(() -> count(activity, R.id.recyclerView) == 2);
        preferences = ApiUtilMethods.INSTANCE.getAppPreferences(activity);
        // HomeDashActivity's refresh caches the wallet types
        ApiUtilMethods.INSTANCE.WalletType(activity, ApiUtilMethods.INSTANCE.getLoginResponse(preferences), preferences, null);
        // Without this wait, a test could open the transfer dialog before the wallet types are
        // stored.
        waitFor(() -> preferences.getBoolean(ApplicationConstant.INSTANCE.isWalletTypeSet));
    }

    /** Opens the fund-transfer dialog of row and types amount. */
    private Dialog transferDialog(int row, String amount) throws InterruptedException {
        // The click opens the dialog asynchronously. The wait therefore holds until the newest
        // dialog actually contains amountEt, rather than taking an older dialog.
        row(activity, R.id.recyclerView, row).findViewById(R.id.fundTransferView).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.amountEt) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.amountEt)).setText(amount);
        return dialog;
    }

    /** The message of the newest message dialog still up (the statement's loader may come after it). */
    private static String message() throws InterruptedException {
        // A one-element array lets the lambda given to waitFor record its result, since a lambda
        // cannot assign a local variable.
        String[] found = new String[1];
        waitFor(() -> {
            java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            // Walks the shown dialogs newest first and stops at the first one still showing with a
            // non-empty message. Dismissed or empty dialogs yield null, so the search goes on.
            for (int i = dialogs.size() - 1; i >= 0 && found[0] == null; i--) {
                TextView message = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(android.R.id.message) : null;
                found[0] = message == null || message.getText().length() == 0 ? null : message.getText().toString();
            }
            return found[0] != null;
        });
        return found[0];
    }

    private String shown(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheOutletsAndSearchNarrowsThem() throws Exception {
        View sitaRow = row(activity, R.id.recyclerView, 0);
        assertEquals("Sita General Store", text(sitaRow, R.id.outletNameValue));
        // The balance is formatted with Locale.US and two decimals, so a balance of 250.5 is
        // expected as '₹ 250.50'.
        assertEquals("₹ " + String.format(java.util.Locale.US, "%.2f", sita.get("balance").getAsDouble()), text(sitaRow, R.id.balanceValue));
        assertEquals("₹ 1500.00", text(sitaRow, R.id.cCollectionValue));

        EditText search = activity.findViewById(R.id.searchEt);
        search.setText("LAKHAN"); // area
        waitFor(() -> count(activity, R.id.recyclerView) == 1);
        assertEquals("Gopal Traders", text(row(activity, R.id.recyclerView, 0), R.id.outletNameValue));
        search.setText("9000000002"); // mobile
        // The filter must also keep the right outlet, not just shrink the list to one row.
        waitFor(() -> count(activity, R.id.recyclerView) == 1
                && text(row(activity, R.id.recyclerView, 0), R.id.outletNameValue).equals("Sita General Store"));
        search.setText("");
        // Clearing the search text brings both rows back.
        waitFor(() -> count(activity, R.id.recyclerView) == 2);

        row(activity, R.id.recyclerView, 1).findViewById(R.id.collectionView).performClick();
        // The second row's collection view opens a message dialog with its collection and its last
        // collection.
        assertEquals("Collection: ₹ 900.00\nLast collection: ₹ 500.00 on 2024-06-02", dialogMessage());
    }

    @Test
    public void transferSendsTheAmountWithCommissionToTheWalletPicked() throws Exception {
        BigDecimal agentBefore = agent.get("uBalance").getAsBigDecimal(), sitaBefore = sita.get("uBalance").getAsBigDecimal();
        // Typing 100 shows the amount plus the row's commission: 100 × 1.025 = 102.50.
        Dialog dialog = transferDialog(0, "100");
        assertEquals("₹ 102.50", shown(dialog, R.id.amountTxtTv)); // the row's 2.5 %
        // role 3: prepaid and utility, not the package wallet
        androidx.recyclerview.widget.RecyclerView wallets = dialog.findViewById(R.id.recyclerView);
        // Only two wallets are offered, so index 1 is the utility wallet, and clicking it picks
        // where the credit goes.
        assertEquals(2, wallets.getAdapter().getItemCount());
        assertEquals("Utility", text(row(wallets, 1), R.id.name));
        row(wallets, 1).performClick();
        dialog.findViewById(R.id.fundTransferBtn).performClick();

        assertEquals("Transferred 102.5 to Sita General Store", message());
        // The payer's uBalance falls, and the outlet's uBalance rises, by the full 102.5,
        // commission included.
        assertEquals(agentBefore.subtract(new BigDecimal("102.5")), agent.get("uBalance").getAsBigDecimal());
        assertEquals(sitaBefore.add(new BigDecimal("102.5")), sita.get("uBalance").getAsBigDecimal());
        // the statement is asked again and shows the new balance
        waitFor(() -> text(row(activity, R.id.recyclerView, 0), R.id.uBalanceValue)
                .equals("₹ " + String.format(java.util.Locale.US, "%.2f", sita.get("uBalance").getAsDouble())));
    }

    @Test
    public void flatCommissionIsTheServersRateForTheUser() throws Exception {
        // The activity is started again after the flag is set, so the new screen reads it. The
        // dialog then shows the user's rate from the server: 200 at 1.50 % gives 200 + 3 = 203.00.
        preferences.set(ApplicationConstant.INSTANCE.isFlatCommissionPref, true);
        activity = start(FOSAccStmtAndCollActivity.class, new Intent());
        waitFor(() -> count(activity, R.id.recyclerView) == 2);
        Dialog dialog = transferDialog(0, "200");
        assertEquals("1.50 %", shown(dialog, R.id.commisionTv));
        assertEquals("₹ 203.00", shown(dialog, R.id.amountTxtTv));
    }

    @Test
    public void theOnlyWalletOfferedIsTheOneCredited() throws Exception {
        // types is the server's live array, so the edits below change what the next WalletType
        // call returns. The deep copy is put back in finally, so later tests see the seeded types.
        JsonArray types = StandIn.server().state.getAsJsonArray("walletTypes");
        JsonArray seeded = types.deepCopy();
        try {
            for (int i = 0; i < types.size(); i++) {
                JsonObject type = types.get(i).getAsJsonObject();
                type.addProperty("inFundProcess", type.get("id").getAsInt() == 3); // bank only
            }
            ApiUtilMethods.INSTANCE.WalletType(activity, ApiUtilMethods.INSTANCE.getLoginResponse(preferences), preferences, null);
            // Waits until the cached list reflects the edit, that is, until its first entry is no
            // longer in the fund process.
            waitFor(() -> ApiUtilMethods.INSTANCE.getWalletTypeResponse(preferences).getWalletTypes().get(0).getInFundProcess() == false);
            BigDecimal bank = sita.get("bBalance").getAsBigDecimal(), prepaid = sita.get("balance").getAsBigDecimal();
            Dialog dialog = transferDialog(0, "100");
            // With a single eligible wallet the picker is hidden, so no wallet click is needed
            // before transferring.
            assertEquals(View.GONE, dialog.findViewById(R.id.recyclerView).getVisibility());
            dialog.findViewById(R.id.fundTransferBtn).performClick();
            assertEquals("Transferred 102.5 to Sita General Store", message());
            // The credit lands in bBalance, and the prepaid balance stays as it was.
            assertEquals(bank.add(new BigDecimal("102.5")), sita.get("bBalance").getAsBigDecimal());
            assertEquals(prepaid, sita.get("balance").getAsBigDecimal());
        } finally {
            // JsonObject.add with an existing key replaces the edited array with the seeded copy.
            StandIn.server().state.add("walletTypes", seeded);
        }
    }

    @Test
    public void anAmountThatIsNotWholeIsNotSentAsAnother() throws Exception {
        BigDecimal before = sita.get("balance").getAsBigDecimal();
        // An empty amount must be refused, with err_empty_field set on the amount field.
        Dialog dialog = transferDialog(0, "");
        dialog.findViewById(R.id.fundTransferBtn).performClick();
        assertEquals(activity.getString(R.string.err_empty_field), ((EditText) dialog.findViewById(R.id.amountEt)).getError().toString());

        ((EditText) dialog.findViewById(R.id.amountEt)).setError(null); // as typing does
        ((EditText) dialog.findViewById(R.id.amountEt)).setText("100");
        ((EditText) dialog.findViewById(R.id.amountEt)).setText("100.5");
        // After 100.5, the total reads '₹ 0' rather than a rounded figure.
        assertEquals("₹ 0", shown(dialog, R.id.amountTxtTv));
        // A wallet is picked, so the amount is the only reason left to refuse the transfer.
        row((androidx.recyclerview.widget.RecyclerView) dialog.findViewById(R.id.recyclerView), 0).performClick();
        dialog.findViewById(R.id.fundTransferBtn).performClick();
        assertEquals(activity.getString(R.string.err_empty_field), ((EditText) dialog.findViewById(R.id.amountEt)).getError().toString());
        // The outlet's prepaid balance is unchanged, so nothing was sent.
        assertEquals(before, sita.get("balance").getAsBigDecimal());
    }
}
