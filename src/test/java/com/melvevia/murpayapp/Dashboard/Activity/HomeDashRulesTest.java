package com.melvevia.murpayapp.Dashboard.Activity;

import static com.melvevia.murpayapp.Dashboard.Activity.Dash.text;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the dashboard's jobs rest on: the grids of each role, the wallet cards, the badge count. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashRulesTest {

    @Test
    public void eachRoleGetsItsGrid() throws Exception {
        HomeDashActivity distributor = Dash.start("9000000101", "dist@123");
        // The whole joined label string is compared, so any reordered, renamed, added or removed
        // tile fails this check.
        assertEquals(",Create User,User List,Create FOS,FOS List,Channel,Fund Transfer,Account Statement,Move To Bank,Pending Fund Requests",
                Dash.names(distributor.findViewById(R.id.utilityRecyclerView)));
        // For this login the recharge grid and the pending view are hidden, and the send-money
        // button is relabelled "Fund Transfer".
        assertEquals(View.GONE, distributor.findViewById(R.id.rechargeRecyclerView).getVisibility());
        assertEquals("Fund Transfer", text(distributor, R.id.sendMoneyTv));
        assertEquals(View.GONE, distributor.findViewById(R.id.pendingView).getVisibility());

        HomeDashActivity fos = Dash.start("9000000102", "fos@1234");
        // The FOS login gets its own grid and also hides the report row.
        assertEquals(",FOS User List,Send Money,Account Statement,FOS Report,Area Report", Dash.names(fos.findViewById(R.id.utilityRecyclerView)));
        assertEquals(View.GONE, fos.findViewById(R.id.ll_report).getVisibility());
    }

    @Test
    public void walletCardsFollowTheWalletsAndTheAccountStatement() throws Exception {
        HomeDashActivity distributor = Dash.start("9000000101", "dist@123");
        RecyclerView wallets = distributor.findViewById(R.id.walletRecyclerView);
        // Three wallet cards here go with a span count of three below, while the retailer login
        // gets two columns, so each card row fills the grid width in both cases.
        assertEquals(3, wallets.getAdapter().getItemCount());
        assertEquals("Bank Wallet", text(wallets.getChildAt(1), R.id.walletName));
        // The name and the balance sit in separate views, so they are joined with a space for one
        // comparison, giving "Outstanding Wallet ₹ 1200.00".
        assertEquals("Outstanding Wallet ₹ 1200.00", text(wallets.getChildAt(2), R.id.walletName) + " " + text(wallets.getChildAt(2), R.id.walletBalance));
        assertEquals(3, ((GridLayoutManager) wallets.getLayoutManager()).getSpanCount());

        HomeDashActivity retailer = Dash.start("9000000002", "retail@456");
        RecyclerView two = retailer.findViewById(R.id.walletRecyclerView);
        assertEquals(2, ((GridLayoutManager) two.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, retailer.findViewById(R.id.sendMoneyView).getVisibility());
    }

    @Test
    public void badgeCapsAtNinetyNineHidesAtZeroAndDropsByTheRead() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        View badge = dash.findViewById(R.id.badgesNotification);
        // The badge is checked through waitFor rather than at once, and it starts at 3 for this
        // login.
        waitFor(() -> text(dash, R.id.badgesNotification).equals("3"));

        dash.findViewById(R.id.notificationView).performClick();
        Intent list = shadowOf(dash).getNextStartedActivity();
        // This returns from the notification list with Notification_Count 2, so the badge drops by
        // the number read: 3 - 2 = 1.
        shadowOf(dash).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("Notification_Count", 2));
        assertEquals("1", text(dash, R.id.badgesNotification));

        JsonArray notifications = StandIn.server().state.getAsJsonObject("hd").getAsJsonArray("notifications");
        // The copy is taken before the list is grown so that the last line can restore the seeded
        // entries.
        JsonArray seeded = notifications.deepCopy();
        // Adding 150 unseen entries pushes the count far past 99, and the badge must cap its text
        // at "99+" rather than show the real number.
        for (int i = 0; i < 150; i++) {
            JsonObject extra = new JsonObject();
            extra.addProperty("userID", "1001");
            extra.addProperty("isSeen", false);
            notifications.add(extra);
        }
        // This broadcast is what makes the open dashboard count again; changing server state alone
        // does not update the badge.
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("New_Notification_Detect"));
        waitFor(() -> text(dash, R.id.badgesNotification).equals("99+"));

        // Once every entry is marked seen, the count is zero and the badge is hidden instead of
        // showing "0".
        for (JsonElement notification : notifications) {
            notification.getAsJsonObject().addProperty("isSeen", true);
        }
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("New_Notification_Detect"));
        waitFor(() -> badge.getVisibility() == View.GONE);
        // The server state is shared, so the seeded list is put back here to keep other tests from
        // seeing the 150 extra entries.
        StandIn.server().state.getAsJsonObject("hd").add("notifications", seeded);
    }
}
