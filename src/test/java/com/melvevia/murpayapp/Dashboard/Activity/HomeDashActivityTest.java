/*
 * Each test logs in through Dash.start and checks one dashboard job under Robolectric against the
 * JSON state that StandIn.server() exposes. The jobs are the header and wallets, service grids,
 * tile navigation, news, banners, day book, target, badge, cached lists, popup, refresh, contact
 * list, logout, drawer actions, profile return, expired password, in-app update and location.
 * Several tests edit a user's JSON to change what the server answers next and put the field back
 * afterwards. Tests that tap service tiles set ApiUtilMethods' static coordinates after
 * Dash.start, which zeroes them.
 */
package com.melvevia.murpayapp.Dashboard.Activity;

import static com.melvevia.murpayapp.Dashboard.Activity.Dash.confirm;
import static com.melvevia.murpayapp.Dashboard.Activity.Dash.tap;
import static com.melvevia.murpayapp.Dashboard.Activity.Dash.text;
import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.Activities.UpgradePackageActivity;
import com.melvevia.murpayapp.Activities.UserProfileActivity;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.AppUser.Activity.AccountStatementReportActivity;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.Authentication.ChangePinPassActivity;
import com.melvevia.murpayapp.Authentication.LoginActivity;
import com.melvevia.murpayapp.DthSubscription.Activity.DthSubscriptionActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Recharge.Activity.RechargeProviderActivity;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.TooltipPopup.BubbleDialog;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;

/** The dashboard's jobs, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashActivityTest {

    private static JsonObject user(String userID) throws Exception {
        for (var user : StandIn.server().state.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("userID").getAsString().equals(userID)) {
                return user.getAsJsonObject();
            }
        }
        // The failure message is the userID that was looked up and not found.
        throw new AssertionError(userID);
    }

    private static AppPreferences preferences() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * True when a dialog is still showing and its message view reads exactly message. Dismissed
     * dialogs never count.
     */
    private static boolean shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && text.getText().toString().equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void headerShowsTheAgent() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // The three texts are joined with nothing between them, so the separators in the expected
        // string must come from the views themselves.
        assertEquals("Ravi Kumar - Retailer | 9000000001", text(dash, R.id.userNameTv) + text(dash, R.id.roleTv) + text(dash, R.id.mobileNumTv));
        assertEquals("ravi@example.in", text(dash, R.id.emailTv));
        NavigationView drawer = dash.findViewById(R.id.nav_view);
        assertEquals("Ravi Kumar (Retailer)", text(drawer.getHeaderView(0), R.id.userDetailsTv));
        assertEquals("Move To Wallet", text(dash, R.id.sendMoneyTv));
    }

    @Test
    public void walletCardsShowTheBalances() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        JsonObject agent = user("1001");
        // The header shows '₹' followed by the double's own text, with no space and no fixed
        // decimals, while the wallet cards use '₹ ' and two decimals. A balance of 250.5 therefore
        // reads '₹250.5' here and '₹ 250.50' on the card.
        assertEquals("₹" + agent.get("balance").getAsDouble(), text(dash, R.id.amount));
        RecyclerView wallets = dash.findViewById(R.id.walletRecyclerView);
        assertEquals(String.format("Prepaid Wallet ₹ %.2f", agent.get("balance").getAsDouble()),
                text(wallets.getChildAt(0), R.id.walletName) + " " + text(wallets.getChildAt(0), R.id.walletBalance));
        assertEquals(String.format("Utility Wallet ₹ %.2f", agent.get("uBalance").getAsDouble()),
                text(wallets.getChildAt(1), R.id.walletName) + " " + text(wallets.getChildAt(1), R.id.walletBalance));
        // Only the prepaid and utility wallets appear for this user.
        assertEquals(2, wallets.getAdapter().getItemCount());
    }

    @Test
    public void retailerGetsTheIndustrySectionsAndItsGrid() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // Dash.names puts ' / ' before each section title, so startsWith and endsWith pin the
        // first and last sections of this grid and the order of their tiles.
        String sections = Dash.names(dash.findViewById(R.id.rechargeRecyclerView));
        assertTrue(sections, sections.startsWith("/ Banking,Money Transfer,Fund Settlement,AEPS,Micro ATM,Open Account / More Services,PAN Card"));
        assertTrue(sections, sections.endsWith("/ Recharge & Bills,Prepaid,Postpaid,DTH,Bill Payment,DTH Subscription"));
        // The utility grid has no section title, so its names begin with a comma.
        assertEquals(",Add Money,Move To Wallet,Call Back,Upgrade Package,Reports,QR Bank", Dash.names(dash.findViewById(R.id.utilityRecyclerView)));
        assertEquals(View.VISIBLE, dash.findViewById(R.id.addMoneyView).getVisibility());
        assertEquals(View.VISIBLE, dash.findViewById(R.id.vaIv).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensOrTheUpgrade() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // Set after Dash.start, which zeroes them, so the taps below run with this location.
        ApiUtilMethods.getLatitude = 19.11;
        ApiUtilMethods.getLongitude = 72.86;
        tap(dash, "DTH Subscription");
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(DthSubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(35, next.getIntExtra("fromId", 0));
        tap(dash, "Bill Payment");
        // Bill Payment opens a dialog of bill types, and tap searches a showing dialog first, so
        // Electricity is found there.
        tap(dash, "Electricity");
        next = shadowOf(dash).getNextStartedActivity();
        assertEquals(RechargeProviderActivity.class.getName(), next.getComponent().getClassName());
        // Building the provider screen from this intent checks that it takes its title from the
        // type chosen.
        assertEquals("Electricity", Robolectric.buildActivity(RechargeProviderActivity.class, next).setup().get().getTitle());
        // This tile leads to UpgradePackageActivity instead of the service, with the operator type
        // and the user's id as extras.
        tap(dash, "NSDL PAN");
        next = shadowOf(dash).getNextStartedActivity();
        assertEquals(UpgradePackageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra("OPTypeId", 0));
        assertEquals("1001", next.getStringExtra("UID"));
    }

    @Test
    public void accountStatementTileOpensTheOutletsStatement() throws Exception {
        // Logs in as the FOS user, whose grid holds the Account Statement tile.
        HomeDashActivity dash = Dash.start("9000000102", "fos@1234");
        ApiUtilMethods.getLatitude = 19.11;
        ApiUtilMethods.getLongitude = 72.86;
        tap(dash, "Account Statement");
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(AccountStatementReportActivity.class.getName(), next.getComponent().getClassName());
        Activity statement = Robolectric.buildActivity(AccountStatementReportActivity.class, next).setup().get();
        // the FOS's outlet rows on the server
        RecyclerView rows = statement.findViewById(R.id.recyclerView);
        // The rows load asynchronously, and exactly one outlet is expected.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("Gopal Traders", text(StandIn.item(rows, 0), R.id.outletNameValue));
    }

    @Test
    public void newsOfTheRoleIsShown() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        assertEquals(View.VISIBLE, dash.findViewById(R.id.newsCard).getVisibility());
        assertEquals("New: Electricity bills now settle instantly.", text(dash, R.id.newsTv));
    }

    @Test
    public void bannersFillThePagerWithOneDotEach() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        ViewPager pager = dash.findViewById(R.id.pager);
        // The pager's adapter is set only after the banners arrive. The dot strip must then hold
        // one child per page.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, dash.findViewById(R.id.pagerContainer).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) dash.findViewById(R.id.image_count)).getChildCount());
        assertTrue(preferences().getString(ApplicationConstant.INSTANCE.appLogoUrlPref).endsWith("/Image/Website/logo.png"));
    }

    @Test
    public void dayBookSumsTodaysTransactions() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        assertEquals("₹ 699.00 (2)", text(dash, R.id.successAmountTv));
        assertEquals("₹ 1000.00 (1)", text(dash, R.id.pendingAmountTv));
        assertEquals("₹ 100.00 (1)", text(dash, R.id.failedAmountTv));
        // The commission count 4 equals 2 + 1 + 1, so the commission line covers every one of the
        // day's transactions, failed and pending included.
        assertEquals("₹ 16.48 (4)", text(dash, R.id.commissionAmountTv));
    }

    @Test
    public void targetCardShowsWhatRemains() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // The month's sales are today's 699, plus 2000 only when yesterday falls in the same
        // month. On the first day of a month the remainder is 50000 - 699 = 49301; otherwise it is
        // 50000 - 2699 = 47301.
        int month = 699 + (LocalDate.now().minusDays(1).getMonth() == LocalDate.now().getMonth() ? 2000 : 0);
        waitFor(() -> text(dash, R.id.saleTargetAmountTv).length() > 0);
        assertEquals("₹ " + (50000 - month), text(dash, R.id.remainTargetAmountTv));
        assertEquals("₹ 50000", text(dash, R.id.saleTargetAmountTv));
        assertEquals("₹ 699", text(dash, R.id.todaySalesAmountTv));
        // A second login shows the target view hidden for the other retailer.
        assertEquals(View.GONE, Dash.start("9000000002", "retail@456").findViewById(R.id.targetAchieveView).getVisibility());
    }

    @Test
    public void badgeCountsTheUnreadNotifications() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // The badge becomes visible only after the unread count arrives.
        waitFor(() -> dash.findViewById(R.id.badgesNotification).getVisibility() == View.VISIBLE);
        assertEquals("3", text(dash, R.id.badgesNotification));
    }

    @Test
    public void cachesForOtherScreensAreWarmed() throws Exception {
        HomeDashActivity dash = Dash.start("9000000101", "dist@123");
        AppPreferences preferences = preferences();
        // The area list is awaited first, then each other cache key must become non-empty.
        waitFor(() -> preferences.getString(ApplicationConstant.INSTANCE.areaListPref).contains("Powai"));
        for (String key : new String[]{ApplicationConstant.INSTANCE.contactUsPref, ApplicationConstant.INSTANCE.UserDetailPref,
                ApplicationConstant.INSTANCE.numberSeriesListPref, ApplicationConstant.INSTANCE.circleZoneListPref,
                ApplicationConstant.INSTANCE.operatorListPref}) {
            waitFor(() -> !preferences.getString(key).isEmpty());
        }
        assertTrue(preferences.getString(ApplicationConstant.INSTANCE.UserDetailPref).contains("Mehta Distributors"));
    }

    @Test
    public void popupAfterLogin() throws Exception {
        Dash.start("9000000001", "retail@123");
        // The popup appears after the dashboard is up, so shown() is polled.
        waitFor(() -> shown("Complete 10 recharges today to earn a bonus."));
    }

    @Test
    public void refreshReloadsBalanceAndKeepsOneDotPerBanner() throws Exception {
        HomeDashActivity dash = Dash.start("9000000002", "retail@456");
        JsonObject agent = user("1002");
        BigDecimal before = agent.get("balance").getAsBigDecimal();
        // The server balance is raised by 50 before refresh, so the new text proves a fresh
        // request was made. The old value is restored at the end.
        agent.addProperty("balance", before.add(new BigDecimal("50")));
        dash.findViewById(R.id.refresh).performClick();
        waitFor(() -> text(dash, R.id.amount).equals("₹" + before.add(new BigDecimal("50")).doubleValue()));
        // Refresh reloads the banners too, and must not add dots on top of the three already
        // shown.
        assertEquals(3, ((LinearLayout) dash.findViewById(R.id.image_count)).getChildCount());
        agent.addProperty("balance", before);
    }

    @Test
    public void contactBubbleListsTheWhatsAppNumbers() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        dash.findViewById(R.id.ll_contactus).performClick();
        // The contact view opens a BubbleDialog whose list fills asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BubbleDialog);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.customerCareRecyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("+91 90000 22222", text(list.getChildAt(1), R.id.contactNumber));
        assertEquals("WhatsApp", text(list.getChildAt(0), R.id.contactService));
    }

    @Test
    public void logoutReturnsToTheLogin() throws Exception {
        HomeDashActivity dash = Dash.start("9000000002", "retail@456");
        dash.findViewById(R.id.ll_logout).performClick();
        // Logout asks for confirmation first, and confirm presses its positive button.
        confirm();
        waitFor(() -> shadowOf(dash).peekNextStartedActivity() != null);
        Intent next = shadowOf(dash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(dash.isFinishing());
        assertFalse(preferences().getBoolean(ApplicationConstant.INSTANCE.IsLoginPref));
        // The server's user record no longer has a session field, so logout reached the server.
        assertFalse(user("1002").has("session"));
    }

    @Test
    public void changePinFromTheDrawer() throws Exception {
        HomeDashActivity dash = Dash.start("9000000102", "fos@1234");
        NavigationView drawer = dash.findViewById(R.id.nav_view);
        dash.onNavigationItemSelected(drawer.getMenu().findItem(R.id.pin_password));
        StandIn.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The field whose text is '0000' holds the new PIN that the server ends up storing. The
        // first child of its parent layout is the old-PIN field.
        EditText old = (EditText) ((LinearLayout) Dash.find(dialog.getWindow().getDecorView(), "0000").getParent()).getChildAt(0);
        old.setText("2222");
        confirm();
        assertEquals("PIN changed", dialogMessage());
        assertEquals("0000", user("1102").get("pin").getAsString());
        // Restores the seeded PIN for other tests.
        user("1102").addProperty("pin", "2222");
    }

    @Test
    public void referAndEarnSharesTheInviteLink() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        dash.onNavigationItemSelected(((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().findItem(R.id.referEran));
        // The share intent is wrapped in a chooser, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(dash).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The invite text must end with inviteUrl followed by the user's id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(ApplicationConstant.INSTANCE.inviteUrl + "1001"));
    }

    @Test
    public void whatsAppSupportOpensTheChat() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        dash.onNavigationItemSelected(((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_whatsapp));
        Intent chat = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone="));
    }

    @Test
    public void callBackRequestIsRegistered() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // Any non-zero coordinates are set before the tile is tapped.
        ApiUtilMethods.getLatitude = ApiUtilMethods.getLongitude = 1;
        tap(dash, "Call Back");
        confirm();
        assertEquals("Your request is registered; we will call you on 9000000001", dialogMessage());
    }

    @Test
    public void mnpStatusIsShown() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        ApiUtilMethods.getLatitude = ApiUtilMethods.getLongitude = 1;
        tap(dash, "MNP");
        assertEquals("MNP registration Approved", dialogMessage());
    }

    @Test
    public void pesIsForTheWebPortal() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        ApiUtilMethods.getLatitude = ApiUtilMethods.getLongitude = 1;
        tap(dash, "PES");
        assertEquals("You can use this service only on web portal", dialogMessage());
    }

    @Test
    public void profileReturnReloadsThePicture() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        dash.findViewById(R.id.ll_profile).performClick();
        Intent profile = shadowOf(dash).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("IsAddMoneyVisible", false));
        ((ImageView) dash.findViewById(R.id.userImage)).setImageDrawable(null);
        shadowOf(dash).receiveResult(profile, Activity.RESULT_OK, null);
        waitFor(() -> ((ImageView) dash.findViewById(R.id.userImage)).getDrawable() != null);
    }

    @Test
    public void expiredPasswordIsChangedThenTheBalanceReloads() throws Exception {
        JsonObject agent = user("1002");
        StandIn.settle(); // earlier tests' dashboards have had their answers
        // The flag on the server's user record makes the dashboard show the expired-password
        // dialog after login.
        agent.addProperty("passwordExpired", true);
        HomeDashActivity dash = Dash.start("9000000002", "retail@456");
        waitFor(() -> shown(dash.getString(R.string.hd_password_expired)));
        StandIn.settle(); // the dashboard's other balance checks have answered too
        StandIn.press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertFalse(shown(dash.getString(R.string.hd_password_expired))); // it was shown once
        Intent change = shadowOf(dash).getNextStartedActivity();
        assertEquals(ChangePinPassActivity.class.getName(), change.getComponent().getClassName());
        agent.remove("passwordExpired");
        BigDecimal before = agent.get("balance").getAsBigDecimal();
        agent.addProperty("balance", 123.0);
        // Returning from the change screen with code 820 must reload the balance. With the balance
        // set to 123.0, the header must then read '₹123.0'.
        shadowOf(dash).receiveResult(change, 820, null);
        waitFor(() -> text(dash, R.id.amount).equals("₹123.0"));
        agent.addProperty("balance", before);
    }

    @Test
    public void immediateUpdateIsAskedAgainWhenPutOff() throws Exception {
        HomeDashActivity dash = Dash.start("9000000001", "retail@123");
        // The fake manager is put into the private appUpdateManager field by reflection, so
        // UpdateApp talks to it instead of the real one.
        FakeAppUpdateManager update = new FakeAppUpdateManager(dash);
        update.setUpdateAvailable(2);
        Field field = HomeDashActivity.class.getDeclaredField("appUpdateManager");
        field.setAccessible(true);
        field.set(dash, update);
        dash.UpdateApp();
        waitFor(update::isImmediateFlowVisible);
        update.userRejectsUpdate();
        // After the user rejects the update, a RESULT_CANCELED result for request code 967 must
        // bring the immediate flow up again.
        dash.onActivityResult(967, Activity.RESULT_CANCELED, null);
        waitFor(update::isImmediateFlowVisible);
    }

    @Test
    public void retailerLocationIsTakenAtTheStart() throws Exception {
        // The permission, an enabled GPS provider and a last known fix are all set before login,
        // so the dashboard can read the location when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.07);
        here.setLongitude(72.87);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Dash.start("9000000001", "retail@123");
        // Waits until the static coordinates hold the fix's latitude and longitude.
        waitFor(() -> ApiUtilMethods.getLatitude == 19.07 && ApiUtilMethods.getLongitude == 72.87);
        assertNotNull(ApiUtilMethods.INSTANCE.getLoginResponse(preferences()));
    }
}
