/*
 * Shows a two-pane shopping category browser. A top-level menu list and the first-level entries of
 * the selected menu are both filled from a ShoppingMenuResponse passed in the launching Intent
 * under "Data". The activity passes itself to both adapters, and their clicks come back through
 * onClick. A top-level menu click swaps the second list's adapter, while a first- or second-level
 * entry click opens ProductListActivity. A loader covers the screen until the deferred view setup
 * finishes.
 */
package com.melvevia.murpayapp.Shopping.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.Api.Object.MenuLevel2;
import com.melvevia.murpayapp.Api.Object.ShoppingMenu;
import com.melvevia.murpayapp.Api.Response.ShoppingMenuResponse;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Adapter.AllCategoryAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.ShoppingMenuAdapter;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;
import com.melvevia.murpayapp.Util.CustomLoader;

import java.util.ArrayList;

public class AllCategoryActivity extends AppCompatActivity implements ClickView {
    RecyclerView catRecyclerView;
    RecyclerView subCatRecyclerView;
    View noDataView;
    View noNetworkView;
    View retryBtn;
    private CustomLoader loader;
    TextView errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsControllerCompat window = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        window.setAppearanceLightStatusBars(true);
        window.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_all_category);

        // The loader is shown before any view is bound and dismissed only at the end of the posted
        // runnable, whether or not data arrived.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();
        // Shows the Up arrow that onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // View setup runs after the loader is shown, on the next main-thread pass
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // onClick reads noDataView and subCatRecyclerView, which are assigned only inside this
        // runnable, so those fields stay null until it has run.
        mainHandler.post(() -> {
            noDataView = findViewById(R.id.noDataView);
            noNetworkView = findViewById(R.id.noNetworkView);
            retryBtn = findViewById(R.id.retryBtn);
            errorMsg = findViewById(R.id.errorMsg);
            // The shared no-data layout's message is set here, so it reads as a category message
            // whenever noDataView is shown.
            errorMsg.setText("Categories not found.");
            catRecyclerView = (RecyclerView) findViewById(R.id.catRecyclerView);
            catRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            subCatRecyclerView = (RecyclerView) findViewById(R.id.subCatRecyclerView);
            subCatRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            ShoppingMenuResponse menusResponse = getIntent().getParcelableExtra("Data");
            // If the extra is absent or its menu list is empty, neither list gets an adapter and
            // noDataView keeps its layout visibility. The loader is still dismissed below.
            if (menusResponse != null && menusResponse.getGetShoppingMenu() != null && menusResponse.getGetShoppingMenu().size() > 0) {
                catRecyclerView.setAdapter(new ShoppingMenuAdapter(menusResponse.getGetShoppingMenu(), this, this));
                // The first top-level menu is preselected. If it has five level-1 entries, the
                // second list shows those five rows and noDataView is hidden.
                if (menusResponse.getGetShoppingMenu().get(0).getMenuLevel1() != null && menusResponse.getGetShoppingMenu().get(0).getMenuLevel1().size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    subCatRecyclerView.setAdapter(new AllCategoryAdapter(menusResponse.getGetShoppingMenu().get(0).getMenuLevel1(), this, this));
                }else {
                    noDataView.setVisibility(View.VISIBLE);
                    subCatRecyclerView.setAdapter(new AllCategoryAdapter(new ArrayList<>(), this, this));
                }
            }
            loader.dismiss();
        });

    }

    @Override
    public void onClick(Object object) {
        if (object instanceof MenuLevel1) {
            // Each level uses its own extra key, so the receiving screen can tell which kind of
            // entry arrived. setFlags replaces any other flags on the intent with SINGLE_TOP
            // alone.
            startActivity(new Intent(this, ProductListActivity.class).putExtra("DataMenuLevel1", (MenuLevel1) object).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (object instanceof MenuLevel2) {
            startActivity(new Intent(this, ProductListActivity.class).putExtra("DataMenuLevel2", (MenuLevel2) object).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }else if (object instanceof ShoppingMenu){
            ShoppingMenu model = (ShoppingMenu) object;
            if (model != null ) {
                // Picking a top-level menu rebuilds the second list from that menu's level-1
                // entries.
                if (model.getMenuLevel1() != null && model.getMenuLevel1().size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    subCatRecyclerView.setAdapter(new AllCategoryAdapter(model.getMenuLevel1(), this, this));

                } else {
                    noDataView.setVisibility(View.VISIBLE);
                    // An empty adapter clears any rows left from the previously selected menu
                    // while noDataView is shown.
                    subCatRecyclerView.setAdapter(new AllCategoryAdapter(new ArrayList<>(), this, this));
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen. super is still called and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
