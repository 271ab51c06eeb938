package com.melvevia.murpayapp.Shopping.Activity;

import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.count;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.nextStarted;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.row;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.start;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.text;
import static com.melvevia.murpayapp.testutil.StandIn.dialogMessage;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShopDashboardActivityTest {
    /**
     * Kept so a test can pause and resume the same dashboard instance.
     */
    private ActivityController<ShopDashboardActivity> controller;
    private ShopDashboardActivity activity;

    /** HomeDashActivity opens the shop (service 45) with no extras. */
    @Before
    public void startAsHomeDashDoes() throws Exception {
        StandIn.login("9000000001", "retail@123");
        controller = Robolectric.buildActivity(ShopDashboardActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup();
        activity = controller.get();
        waitFor(() -> activity.findViewById(R.id.newArrivalView).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.cartView).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.trandingView).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.menuView).getVisibility() == View.VISIBLE);
    }

    @org.junit.After
    public void settle() throws InterruptedException {
        // Runs after every test, whether it passed or failed.
        StandIn.settle();
    }

    @Test
    public void menuShowsTheCategoriesAndTheFirstOnesSubcategories() {
        // four categories and the "All" tile; the grid holds Mobiles' subcategories
        assertEquals(5, count(activity, R.id.catRecyclerView));
        // Row 1 is the second category, and row 4 is the All tile that follows the four
        // categories.
        assertEquals("Groceries", text(row(activity, R.id.catRecyclerView, 1), R.id.name));
        assertEquals("All", text(row(activity, R.id.catRecyclerView, 4), R.id.name));
        assertEquals(2, count(activity, R.id.subCatRecyclerView));
        assertEquals("Smartphones", text(row(activity, R.id.subCatRecyclerView, 0), R.id.name));

        // Tapping the fourth category refills the subcategory grid in place.
        row(activity, R.id.catRecyclerView, 3).performClick();
        assertEquals("School Supplies", text(row(activity, R.id.subCatRecyclerView, 1), R.id.name));

        row(activity, R.id.subCatRecyclerView, 0).performClick();
        Intent list = nextStarted(activity);
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        // The grid row starts ProductListActivity with that subcategory as its MenuLevel1 extra.
        assertEquals("Office", ((com.melvevia.murpayapp.Api.Object.MenuLevel1) list.getParcelableExtra("DataMenuLevel1")).getSubCategoryName());

        // The All tile starts AllCategoryActivity instead of refilling the grid.
        row(activity, R.id.catRecyclerView, 4).performClick();
        assertEquals(AllCategoryActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void cartSummaryShowsTheServersCartAndTheBadge() throws Exception {
        // The item count adds up quantities, not rows: two cart rows, the first with quantity 2,
        // give 3 items.
        assertEquals("3 Item in your cart", ((TextView) activity.findViewById(R.id.cartLabel)).getText().toString());
        // Amounts show the rupee sign and two decimals.
        assertEquals("₹ 1658.00", ((TextView) activity.findViewById(R.id.totalCartAmt)).getText().toString());
        assertEquals("₹ 80.00", ((TextView) activity.findViewById(R.id.totalShippingAmt)).getText().toString());
        assertEquals("You will save ₹ 470.00 on this order", ((TextView) activity.findViewById(R.id.totalSaving)).getText().toString());
        assertEquals(2, count(activity, R.id.cartRecyclerView));
        assertEquals("Qty 2", text(row(activity, R.id.cartRecyclerView, 0), R.id.quantity));

        activity.findViewById(R.id.buyNow).performClick();
        assertEquals(CartDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void trendingAndNewArrivalsShowTheirFirstProductsAndViewAllTheRest() throws Exception {
        // eight best sellers: six shown, the rest behind View all
        assertEquals(6, count(activity, R.id.trandingRecyclerView));
        assertEquals("Likho Gel Pen", text(row(activity, R.id.trandingRecyclerView, 0), R.id.name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trendingViewAll).getVisibility());
        // five newest: four in the grid, and View all
        assertEquals(4, count(activity, R.id.newArrivalRecyclerView));
        assertEquals("Annapurna Chai", text(row(activity, R.id.newArrivalRecyclerView, 0), R.id.name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.newArrivalViewAll).getVisibility());

        // View all starts TrendingProductListActivity with all eight best sellers; its title tells
        // which list it holds.
        activity.findViewById(R.id.trendingViewAll).performClick();
        TrendingProductListActivity all = start(TrendingProductListActivity.class, nextStarted(activity));
        assertEquals("Trending Products", all.getTitle().toString());
        assertEquals(8, count(all, R.id.recyclerView));
        assertEquals("₹ 45.00", text(row(all, R.id.recyclerView, 0), R.id.amount));

        activity.findViewById(R.id.newArrivalViewAll).performClick();
        // New arrivals use the same screen class, with a different title and all five products.
        all = start(TrendingProductListActivity.class, nextStarted(activity));
        assertEquals("New Arrival Products", all.getTitle().toString());
        assertEquals(5, count(all, R.id.recyclerView));
    }

    @Test
    public void productAddedToTheCartShowsInTheSummaryOnReturn() throws Exception {
        row(activity, R.id.newArrivalRecyclerView, 0).performClick();
        ProductDetailsActivity details = start(ProductDetailsActivity.class, nextStarted(activity));
        // The place button appears once the product details have loaded.
        waitFor(() -> details.findViewById(R.id.placeBtn).getVisibility() == View.VISIBLE);
        assertEquals("Annapurna Chai", ((TextView) details.findViewById(R.id.name)).getText().toString());
        assertEquals("₹ 220.00", ((TextView) details.findViewById(R.id.amount)).getText().toString());
        assertEquals("8.00% off", ((TextView) details.findViewById(R.id.discount)).getText().toString());

        JsonObject carts = StandIn.server().state.getAsJsonObject("shopCarts");
        // A deep copy of the seeded cart is taken before adding, and put back in the finally block
        // so other tests still see three items.
        JsonArray seeded = carts.getAsJsonArray("1001").deepCopy();
        try {
            details.findViewById(R.id.placeBtn).performClick();
            assertEquals("Annapurna Chai added to your cart", dialogMessage());

            // The test relies on the dashboard reloading its cart on resume: 3 items become 4, in
            // 3 rows.
            controller.pause().resume();
            waitFor(() -> ((TextView) activity.findViewById(R.id.cartLabel)).getText().toString().equals("4 Item in your cart"));
            assertEquals(3, count(activity, R.id.cartRecyclerView));
            // After the reload, the cart-change flag is cleared.
            assertEquals(false, ApplicationConstant.INSTANCE.isCartChange);
        } finally {
            carts.add("1001", seeded);
        }
    }

    @Test
    public void theShopOpenedAgainAfterACartChangeShowsTheCart() throws Exception {
        // The flag is a field on a shared singleton that outlives this test, so it is reset in the
        // finally block.
        ApplicationConstant.INSTANCE.isCartChange = true;
        try {
            ShopDashboardActivity again = Robolectric.buildActivity(ShopDashboardActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
            waitFor(() -> again.findViewById(R.id.cartView).getVisibility() == View.VISIBLE);
            assertEquals("3 Item in your cart", ((TextView) again.findViewById(R.id.cartLabel)).getText().toString());
        } finally {
            ApplicationConstant.INSTANCE.isCartChange = false;
        }
    }

    @Test
    public void scrollingToTheBottomLoadsOneCategorySectionAtATime() throws Exception {
        NestedScrollView scrollView = activity.findViewById(R.id.scrollView);
        // Each scroll to the bottom must add exactly one category section; scrolling back to the
        // top lets the next fullScroll reach the bottom again.
        for (int section = 1; section <= 2; section++) {
            // Copied because the lambda below needs an effectively final value.
            int expected = section;
            scrollView.fullScroll(View.FOCUS_DOWN);
            waitFor(() -> count(activity, R.id.menuProductRecyclerView) == expected);
            scrollView.scrollTo(0, 0);
        }
        assertEquals("Mobiles", text(row(activity, R.id.menuProductRecyclerView, 0), R.id.name));
        assertEquals("Groceries", text(row(activity, R.id.menuProductRecyclerView, 1), R.id.name));
        // The loader is hidden once both sections are in.
        assertEquals(View.GONE, activity.findViewById(R.id.loaderView).getVisibility());
    }

    @Test
    public void aStaleSessionShowsTheServersMessageAndNoMenu() throws Exception {
        // The stored login JSON has its data.session replaced with "stale", so the next dashboard
        // sends that session.
        AppPreferences preferences = new AppPreferences(activity);
        JsonObject login = JsonParser.parseString(preferences.getString(ApplicationConstant.INSTANCE.LoginPref)).getAsJsonObject();
        login.getAsJsonObject("data").addProperty("session", "stale");
        preferences.set(ApplicationConstant.INSTANCE.LoginPref, login.toString());

        ShopDashboardActivity stale = start(ShopDashboardActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The server's session-expired message shows as a dialog.
        assertEquals("Session expired, please login again", dialogMessage());
        waitFor(() -> stale.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stale.findViewById(R.id.cartView).getVisibility());
        // With the session refused, no menu is loaded, so the subcategory grid stays empty.
        assertEquals(0, count(stale, R.id.subCatRecyclerView));
    }
}
