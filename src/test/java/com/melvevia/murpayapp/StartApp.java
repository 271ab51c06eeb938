package com.melvevia.murpayapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Authentication.LoginActivity;
import com.melvevia.murpayapp.Dashboard.Activity.HomeDashActivity;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: Robolectric is the host (it creates MurPayApplication and runs the
 * activities), the stand-in server the backend. It starts the launcher, types the mobile number and
 * password given (-Dmobile, -Dpassword) and taps log in as a user would, then prints what the
 * dashboard shows. Not one of the tests (its name does not end in Test); run it with
 * mvn -q test -Dtest=StartApp -Dmobile=9000000001 -Dpassword=retail@123
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server has to be started first, because starting it points the app's base URLs at
        // its port before the login request is built.
        StandIn.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText(System.getProperty("mobile", "9000000001"));
        ((TextView) login.findViewById(R.id.et_pass)).setText(System.getProperty("password", "retail@123"));
        login.findViewById(R.id.bt_login).performClick();
        // peekNextStartedActivity only looks and leaves the intent queued, so
        // getNextStartedActivity on the next line can still take it; a refused login shows a
        // message dialog instead and ends the wait that way.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || messageShowing());
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("Login refused: " + StandIn.dialogMessage());
            return;
        }
        // Passing the login screen's own intent gives the dashboard whatever extras the login put
        // in it.
        HomeDashActivity dash = Robolectric.buildActivity(HomeDashActivity.class, next).setup().get();
        RecyclerView wallets = dash.findViewById(R.id.walletRecyclerView);
        // Both the wallet list and the summary are filled by separate answers, so the wait lasts
        // until both have arrived; the extra idle that follows lets any answer posted meanwhile be
        // handled too.
        StandIn.waitFor(() -> wallets.getAdapter().getItemCount() > 0 && dash.findViewById(R.id.summaryDashboard).getVisibility() == View.VISIBLE);
        StandIn.waitFor(() -> true);
        print(dash, "Agent", R.id.userNameTv, R.id.roleTv, R.id.mobileNumTv);
        print(dash, "Balance", R.id.amount);
        // Only the rows the list holds as child views are printed, which can be fewer than its
        // adapter's item count.
        for (int i = 0; i < wallets.getChildCount(); i++) {
            print(wallets.getChildAt(i), "Wallet", R.id.walletName, R.id.walletBalance);
        }
        print(dash, "News", R.id.newsTv);
        print(dash, "Today: success", R.id.successAmountTv);
        print(dash, "Today: pending", R.id.pendingAmountTv);
        print(dash, "Today: failed", R.id.failedAmountTv);
        print(dash, "Today: commission", R.id.commissionAmountTv);
        if (dash.findViewById(R.id.targetAchieveView).getVisibility() == View.VISIBLE) {
            print(dash, "Target (remaining, target, today)", R.id.remainTargetAmountTv, R.id.saleTargetAmountTv, R.id.todaySalesAmountTv);
        }
        print(dash, "Unread notifications", R.id.badgesNotification);
        for (int grid : new int[]{R.id.rechargeRecyclerView, R.id.utilityRecyclerView}) {
            if (dash.findViewById(grid).getVisibility() == View.VISIBLE) {
                StringBuilder tiles = new StringBuilder();
                collect(dash.findViewById(grid), tiles);
                System.out.println("Services:" + tiles);
            }
        }
        if (messageShowing()) {
            System.out.println("Message: " + StandIn.dialogMessage());
        }
    }

    /**
     * The message view must be present, so a dialog without a standard message, such as a progress
     * spinner, doesn't count.
     */
    private static boolean messageShowing() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null;
    }

    /**
     * root must be a View or an Activity, and each id must name a TextView; the texts are joined
     * after the label with single spaces, for example "Balance: 1,250.00".
     */
    private static void print(Object root, String label, int... ids) {
        StringBuilder line = new StringBuilder(label + ":");
        for (int id : ids) {
            View view = root instanceof View ? ((View) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
            line.append(' ').append(((TextView) view).getText());
        }
        System.out.println(line);
    }

    /** The names of the service tiles and section titles under view, in screen order. */
    private static void collect(View view, StringBuilder out) {
        // Recursion stops at a tile name or section title, and only groups are searched further. A
        // section "Recharge" holding tiles "Mobile" and "DTH" gives "\n  Recharge | Mobile | DTH".
        if (view.getId() == R.id.optionName || view.getId() == R.id.sectionTitle) {
            out.append(view.getId() == R.id.sectionTitle ? "\n  " : " | ").append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
