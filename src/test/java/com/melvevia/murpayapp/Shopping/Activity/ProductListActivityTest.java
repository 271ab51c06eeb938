package com.melvevia.murpayapp.Shopping.Activity;

import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.count;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.nextStarted;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.parcelled;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.row;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.start;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.text;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The product list of a subcategory (job 7) and its filter screen (job 8), started as the dashboard starts them. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    /**
     * Reassigned when a test recreates the activity, so every helper acts on the current list
     * instance.
     */
    private ProductListActivity list;

    @Before
    public void logIn() throws Exception {
        StandIn.login("9000000001", "retail@123");
    }

    /** The level-1 subcategory level1 of menu category, as the server's menu hands it to the dashboard. */
    private ProductListActivity open(int category, int level1) throws Exception {
        // Both arguments are indexes into seeded arrays: open(3, 1) takes the fourth category's
        // second level-one subcategory.
        JsonObject menu = StandIn.server().state.getAsJsonArray("shopMenus").get(category).getAsJsonObject();
        MenuLevel1 subCategory = new Gson().fromJson(menu.getAsJsonArray("menuLevel1").get(level1), MenuLevel1.class);
        list = start(ProductListActivity.class, parcelled(new Intent().putExtra("DataMenuLevel1", subCategory)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)));
        return list;
    }

    private void waitForProducts(int products) throws InterruptedException {
        // Visibility is checked as well as the count, so the recycler must be GONE when zero
        // products are expected and VISIBLE otherwise; a stale or hidden list cannot pass early.
        waitFor(() -> count(list, R.id.recyclerView) == products
                && list.findViewById(R.id.recyclerView).getVisibility() == (products == 0 ? View.GONE : View.VISIBLE));
    }

    /** Opens the filter screen from the list's menu and waits for its filters. */
    private FilterActivity openFilter() throws Exception {
        shadowOf(list).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult sent = shadowOf(list).getNextStartedActivityForResult();
        // Pins the request code the list uses when it starts the filter for a result.
        assertEquals(5934, sent.requestCode);
        FilterActivity filter = start(FilterActivity.class, parcelled(sent.intent));
        // The filter categories fill in after creation, so the test waits for at least one row
        // before anything is tapped.
        waitFor(() -> count(filter, R.id.filterCategoryRecyclerView) > 0);
        return filter;
    }

    /** Taps option of filter (by row) in the filter screen. */
    private void pick(FilterActivity filter, int category, int option) {
        // The option list shows the options of whichever category row was tapped last, so the
        // category must be tapped first; option is a row index in that list.
        row(filter, R.id.filterCategoryRecyclerView, category).performClick();
        row(filter, R.id.filterCategorySubListRecyclerView, option).performClick();
    }

    /** The filter screen closes: its result goes back to the list as the system hands it on. */
    private void returnResult(FilterActivity filter) {
        // Apply, cancel and clear must each finish the filter before its result is read.
        assertTrue(filter.isFinishing());
        ShadowActivity shadow = shadowOf(filter);
        // The result intent goes through parcelled only when the filter set one; otherwise null is
        // passed on as it is.
        shadowOf(list).receiveResult(new Intent(list, FilterActivity.class), shadow.getResultCode(),
                shadow.getResultIntent() == null ? null : parcelled(shadow.getResultIntent()));
    }

    @Test
    public void listShowsTheFirstSubcategoryAndTheStripSwitchesIt() throws Exception {
        open(0, 0);
        waitForProducts(3);
        assertEquals("Smartphones", list.getTitle().toString());
        assertEquals(2, count(list, R.id.catRecyclerView));
        assertEquals("Volta V1", text(row(list, R.id.recyclerView, 0), R.id.name));

        // Tapping the second strip row reloads the list with that subcategory's single product.
        row(list, R.id.catRecyclerView, 1).performClick();
        waitForProducts(1);
        assertEquals("Kiran Bar 2", text(row(list, R.id.recyclerView, 0), R.id.name));

        row(list, R.id.recyclerView, 0).performClick();
        Intent details = nextStarted(list);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getIntExtra("ProductId", 0));
        // Both ids come from the seeded product shown in row 0.
        assertEquals(104, details.getIntExtra("ProductDetailId", 0));
    }

    @Test
    public void appliedOptionsAndBrandsNarrowTheList() throws Exception {
        open(0, 0);
        waitForProducts(3);
        FilterActivity filter = openFilter();
        // Colour, RAM and then the brands of these products
        assertEquals(3, count(filter, R.id.filterCategoryRecyclerView));
        assertEquals("Brands", text(row(filter, R.id.filterCategoryRecyclerView, 2), R.id.name));
        // Apply stays unclickable until at least one option is picked.
        assertFalse(filter.findViewById(R.id.text_action_apply).isClickable());

        // With one colour and two brands picked, two of the three products remain after apply.
        pick(filter, 0, 0); // Black
        pick(filter, 2, 0); // Volta
        pick(filter, 2, 1); // Kiran
        assertTrue(filter.findViewById(R.id.text_action_apply).isClickable());
        filter.findViewById(R.id.text_action_apply).performClick();
        returnResult(filter);
        waitForProducts(2);
        assertEquals("Volta V1", text(row(list, R.id.recyclerView, 0), R.id.name));
        assertEquals("Kiran K5", text(row(list, R.id.recyclerView, 1), R.id.name));

        // the filter screen shows the applied choices again; clear lists everything
        filter = openFilter();
        row(filter, R.id.filterCategoryRecyclerView, 2).performClick();
        // Reopening shows the second brand still checked, so the applied choices go back into the
        // filter screen.
        assertTrue(((android.widget.CheckBox) row(filter, R.id.filterCategorySubListRecyclerView, 1).findViewById(R.id.name)).isChecked());
        // Clear finishes the filter, and the list returns to all three products.
        shadowOf(filter).clickMenuItem(R.id.action_clear);
        returnResult(filter);
        waitForProducts(3);
    }

    @Test
    public void optionsAppliedWhileTheListWasRecreatedNarrowTheNewList() throws Exception {
        open(0, 0);
        waitForProducts(3);
        FilterActivity filter = openFilter();
        pick(filter, 0, 0); // Black
        pick(filter, 2, 0); // Volta
        pick(filter, 2, 1); // Kiran
        filter.findViewById(R.id.text_action_apply).performClick();
        // the list was recreated behind the filter screen; the result comes right after its onCreate
        ActivityController<ProductListActivity> recreated = Robolectric.buildActivity(ProductListActivity.class, list.getIntent()).create(new Bundle()).start();
        // list now points at the new instance, so returnResult delivers the result to it and not
        // to the old one.
        list = recreated.get();
        // The result arrives after create and start but before resume, the order the test
        // reproduces for a recreated list.
        returnResult(filter);
        recreated.resume();
        waitForProducts(2);
        assertEquals("Kiran K5", text(row(list, R.id.recyclerView, 1), R.id.name));
    }

    @Test
    public void cancelledChoicesAreNotApplied() throws Exception {
        open(0, 0);
        waitForProducts(3);
        FilterActivity filter = openFilter();
        pick(filter, 2, 1); // Kiran
        // Cancel finishes the filter without applying the pick, so the list keeps three rows.
        filter.findViewById(R.id.text_action_cancel).performClick();
        returnResult(filter);
        // The condition is already true; this gives any reload one pass to run before the rows are
        // counted.
        waitFor(() -> true);
        assertEquals(3, count(list, R.id.recyclerView));

        filter = openFilter();
        row(filter, R.id.filterCategoryRecyclerView, 2).performClick();
        // A cancelled pick is not remembered: the option is unchecked when the filter opens again,
        // and apply is unclickable.
        assertFalse(((android.widget.CheckBox) row(filter, R.id.filterCategorySubListRecyclerView, 1).findViewById(R.id.name)).isChecked());
        assertFalse(filter.findViewById(R.id.text_action_apply).isClickable());
    }

    @Test
    public void anotherSubcategoryIsListedWithoutThePreviousFilters() throws Exception {
        open(0, 0);
        waitForProducts(3);
        FilterActivity filter = openFilter();
        pick(filter, 2, 0); // Volta
        filter.findViewById(R.id.text_action_apply).performClick();
        returnResult(filter);
        // One brand leaves two products before the subcategory switch.
        waitForProducts(2);

        row(list, R.id.catRecyclerView, 1).performClick(); // Feature Phones: one Kiran phone
        waitForProducts(1);
        assertEquals("Kiran Bar 2", text(row(list, R.id.recyclerView, 0), R.id.name));
    }

    @Test
    public void subcategoryWithoutLevelTwoShowsNoDataAndOffersNoFilter() throws Exception {
        open(3, 1); // School Supplies
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataView).getVisibility());
        // Expects that a dialog was shown during loading and is closed once no data is found.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(list).clickMenuItem(R.id.action_filter);
        // With no products, the filter menu item starts no screen.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void searchNarrowsTheOptionsOfEachFilterOnItsOwn() throws Exception {
        open(0, 0);
        waitForProducts(3);
        FilterActivity filter = openFilter();
        EditText search = filter.findViewById(R.id.searchEditText);
        // The search applies to the filter category currently shown, the first one, colour.
        search.setText("blu");
        waitFor(() -> count(filter, R.id.filterCategorySubListRecyclerView) == 1);
        row(filter, R.id.filterCategorySubListRecyclerView, 0).performClick(); // Blue, the only one shown

        // Each filter category keeps its own search text: switching to RAM shows an empty search
        // and both options.
        row(filter, R.id.filterCategoryRecyclerView, 1).performClick(); // RAM: its own, empty search
        waitFor(() -> count(filter, R.id.filterCategorySubListRecyclerView) == 2);
        assertEquals("", search.getText().toString());

        row(filter, R.id.filterCategoryRecyclerView, 0).performClick(); // back to Colour: "blu" again
        // Returning to colour restores its search text.
        assertEquals("blu", search.getText().toString());
        filter.findViewById(R.id.text_action_apply).performClick();
        returnResult(filter);
        waitForProducts(1);
        // Only one blue product matches, so one row remains after apply.
        assertEquals("Volta V2 Pro", text(row(list, R.id.recyclerView, 0), R.id.name));
    }
}
