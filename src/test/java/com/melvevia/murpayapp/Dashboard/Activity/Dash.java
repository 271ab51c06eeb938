/*
 * Test helper that reaches HomeDashActivity the way a user would. start() clears preferences and
 * the static location, logs in on LoginActivity, and builds the dashboard from the intent the
 * login started. It returns only once the wallet list, utility grid and summary are drawn. The
 * other helpers read text by view id, find a view by its exact text with a depth-first walk, tap
 * tiles, press a dialog's positive button, and list tile names in screen order.
 */
package com.melvevia.murpayapp.Dashboard.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.Authentication.LoginActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.testutil.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The tests' way to the dashboard: the launcher, a mobile number and password typed, log in tapped. */
final class Dash {
    private Dash() {
    }

    /** Logs in on the launcher and starts the dashboard it opens, once its balance and services are drawn. */
    static HomeDashActivity start(String mobile, String password) throws Exception {
        StandIn.server();
        // Zeroes the static coordinates so a location set by an earlier test does not carry into
        // this one.
        ApiUtilMethods.getLatitude = ApiUtilMethods.getLongitude = 0;
        // Clearing preferences drops any stored login, so LoginActivity shows the form instead of
        // going straight to the dashboard.
        new AppPreferences(RuntimeEnvironment.getApplication()).clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // Building from the login's intent means extras such as FROM_LOGIN reach the dashboard as
        // they would in the app.
        HomeDashActivity dash = Robolectric.buildActivity(HomeDashActivity.class, next).setup().get();
        // The tests read the wallets, grids and summary right after start returns, so all three
        // must be visible first.
        StandIn.waitFor(() -> ((RecyclerView) dash.findViewById(R.id.walletRecyclerView)).getChildCount() > 0
                && dash.findViewById(R.id.utilityRecyclerView).getVisibility() == View.VISIBLE
                && dash.findViewById(R.id.summaryDashboard).getVisibility() == View.VISIBLE);
        return dash;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(HomeDashActivity dash, int id) {
        return text(dash.getWindow().getDecorView(), id);
    }

    /** The tile or section titled name under root, or null. */
    static View find(View root, String name) {
        // Matching is on whole-text equality, and the first match in depth-first order wins, so
        // 'Bill Payment' does not match 'Bill Payments'.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(name)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the service tile named name in the dashboard's grids or in the showing dialog. */
    static void tap(HomeDashActivity dash, String name) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View tile = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), name) : null;
        ((View) (tile != null ? tile : find(dash.getWindow().getDecorView(), name)).getParent()).performClick();
        // The always-true condition only gives the click's follow-up work a turn before the caller
        // looks at the result.
        StandIn.waitFor(() -> true);
    }

    /** Presses the showing dialog's positive button. */
    static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
    }

    /** The names of the tiles (and section titles) in grid, in screen order. */
    static String names(View grid) {
        StringBuilder out = new StringBuilder();
        collect(grid, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Section titles get ' / ' before them and tiles get ','. A section 'Banking' holding
        // 'AEPS' therefore yields ' / Banking,AEPS', which names trims to '/ Banking,AEPS'. A grid
        // without a section keeps its leading comma.
        if (view.getId() == R.id.optionName || view.getId() == R.id.sectionTitle) {
            out.append(view.getId() == R.id.sectionTitle ? " / " : ",").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
