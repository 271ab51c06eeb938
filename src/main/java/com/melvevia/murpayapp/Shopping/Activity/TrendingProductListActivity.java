/*
 * Lists a product collection passed in the "Trending" extra, without any network request, under
 * the title passed in the "Title" extra. onCreate posts a runnable that reads the list and calls
 * findViews. findViews binds the views and calls setUiData, which attaches the adapter or shows
 * the no-data view. Tapping a product opens its details screen.
 */
package com.melvevia.murpayapp.Shopping.Activity;

import android.annotation.SuppressLint;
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

import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Adapter.ProductListAdapter;

import java.util.ArrayList;

public class TrendingProductListActivity extends AppCompatActivity {
    /**
     * Replaced by the list from the intent extra, so this initial empty list is used only until
     * the posted runnable runs.
     */
    ArrayList<Product> mProduct = new ArrayList<>();
    RecyclerView recyclerView;
    TextView errorMsg;
    View noNetworkView, retryBtn, noDataView;
    private ProductListAdapter mProductListAdapter;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_trending_product_list);
        new Handler(Looper.getMainLooper()).post(() -> {
            // The result is null when the extra is absent; setUiData treats that the same as an
            // empty list.
            mProduct = getIntent().getParcelableArrayListExtra("Trending");
            findViews();
        });
    }

    void findViews() {
        String title = getIntent().getStringExtra("Title");
        setTitle(title);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);
        errorMsg = findViewById(R.id.errorMsg);
        // The no-data view reuses the shared error text, set here because there is only one kind
        // of empty state.
        errorMsg.setText("Product is not available.");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setUiData();
    }

    void setUiData() {
        // A null or empty list attaches no adapter and shows only the no-data view.
        if (mProduct != null && mProduct.size() > 0) {
            noDataView.setVisibility(View.GONE);
            mProductListAdapter = new ProductListAdapter(mProduct, TrendingProductListActivity.this, data -> {
                Product product = (Product) data;
                // Opens the product's details by product id and detail id.
                startActivity(new Intent(TrendingProductListActivity.this, ProductDetailsActivity.class).putExtra("ProductId", product.getProductID())
                        .putExtra("ProductDetailId", product.getProductDetailID())
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            });
            recyclerView.setAdapter(mProductListAdapter);
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
