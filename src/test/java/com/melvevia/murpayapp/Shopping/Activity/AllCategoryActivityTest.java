package com.melvevia.murpayapp.Shopping.Activity;

import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.count;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.nextStarted;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.parcelled;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.row;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.start;
import static com.melvevia.murpayapp.Shopping.Activity.ShopScreens.text;
import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.Api.Response.ShoppingMenuResponse;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.testutil.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All categories (job 6b), opened by the dashboard's "All" tile with its menu response. */
@RunWith(RobolectricTestRunner.class)
public class AllCategoryActivityTest {

    @Test
    public void menusShowTheirSubcategoriesWhichOpenTheirProducts() throws Exception {
        StandIn.login("9000000001", "retail@123");
        // The server's shopMenus array is wrapped with statuscode 1 under getShoppingMenu, the
        // field names ShoppingMenuResponse maps, and Gson turns it into the response the screen
        // receives.
        JsonObject menu = new JsonObject();
        menu.addProperty("statuscode", 1);
        menu.add("getShoppingMenu", StandIn.server().state.get("shopMenus"));
        Intent intent = new Intent().putExtra("Data", new Gson().fromJson(menu, ShoppingMenuResponse.class))
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        AllCategoryActivity all = start(AllCategoryActivity.class, parcelled(intent));
        // The grid starts on the first category's subcategories, so row 0 is checked before any
        // tap.
        assertEquals(4, count(all, R.id.catRecyclerView));
        assertEquals("Smartphones", text(row(all, R.id.subCatRecyclerView, 0), R.id.name));

        // Tapping a category refills the same subCatRecyclerView, so its row 0 now belongs to the
        // second category.
        row(all, R.id.catRecyclerView, 1).performClick(); // Groceries
        View staples = row(all, R.id.subCatRecyclerView, 0);
        assertEquals("Staples", text(staples, R.id.name));
        // expandView and arrow differ: expand starts a new screen carrying the MenuLevel1, while
        // arrow opens a nested list inside the same row.
        staples.findViewById(R.id.expandView).performClick();
        assertEquals("Staples", ((MenuLevel1) nextStarted(all).getParcelableExtra("DataMenuLevel1")).getSubCategoryName());

        staples.findViewById(R.id.arrow).performClick();
        RecyclerView level2 = staples.findViewById(R.id.subCatRecyclerView);
        assertEquals(View.VISIBLE, level2.getVisibility());
        row(level2, 0).performClick(); // Rice
        // The product list is built from exactly the intent the level-two row started.
        ProductListActivity rice = start(ProductListActivity.class, nextStarted(all));
        // Products load after the list is created, so the test waits for its single row before
        // reading the title.
        waitFor(() -> count(rice, R.id.recyclerView) == 1);
        assertEquals("Rice", rice.getTitle().toString());
        assertEquals("Annapurna Basmati Rice", text(row(rice, R.id.recyclerView, 0), R.id.name));
    }
}
