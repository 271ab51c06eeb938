/*
 * Exercises LoginActivity under Robolectric against the server behind StandIn. A good login must
 * store the login response and a device id, set the login preference, and start HomeDashActivity
 * with FROM_LOGIN true. A wrong password must show the server's message and start nothing. A login
 * already stored must skip the form and open the dashboard without FROM_LOGIN.
 */
package com.melvevia.murpayapp.Authentication;

import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.Dashboard.Activity.HomeDashActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity logIn(String mobile, String password) throws Exception {
        // The server is obtained before the activity is built, so the login request has something
        // to reach.
        StandIn.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pass)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTheAgentAndOpensTheDashboard() throws Exception {
        LoginActivity login = logIn("9000000002", "retail@456");
        // The login reply arrives asynchronously, so the test waits with peek.
        // getNextStartedActivity then consumes the intent.
        StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeDashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("FROM_LOGIN", false));
        // The login screen must finish after handing over to the dashboard.
        assertTrue(login.isFinishing());
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals("Sita Devi", ApiUtilMethods.INSTANCE.getLoginResponse(preferences).getData().getName());
        assertTrue(preferences.getBoolean(ApplicationConstant.INSTANCE.IsLoginPref));
        // Login must have saved a non-empty device id.
        assertFalse(ApiUtilMethods.INSTANCE.getDeviceId(preferences).isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("9000000002", "wrong");
        assertEquals("Invalid mobile number or password", dialogMessage());
        // peek does not consume anything, and null here means no screen was started.
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void storedLoginGoesStraightToTheDashboard() throws Exception {
        StandIn.login("9000000001", "retail@123");
        // With a session stored and IsLoginPref set, the screen starts the dashboard during setup
        // itself, so no wait is needed before reading the intent.
        new AppPreferences(RuntimeEnvironment.getApplication()).set(ApplicationConstant.INSTANCE.IsLoginPref, true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeDashActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("FROM_LOGIN", false));
        assertTrue(login.isFinishing());
    }
}
