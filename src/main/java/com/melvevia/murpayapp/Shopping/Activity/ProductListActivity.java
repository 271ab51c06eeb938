/*
 * Shows the products of one shopping subcategory and fetches them again whenever the user picks
 * another subcategory or applies filters. Setup runs in two main-looper posts: the first reads the
 * preferences, login and device data, and findViews binds the views. The second runs setUiData,
 * which takes catId, subCatId1 and subCatId2 from a level-1 menu (with a horizontal row of level-2
 * choices) or from a single level-2 menu, then calls getProduct. getProduct sends those ids with
 * brandIds and filterList through ApiUtilMethods and switches between the list, no-data and
 * no-network views. The filter menu item sends the filter state to FilterActivity, and
 * onActivityResult splits the returned selections into brand ids and other filters.
 */
package com.melvevia.murpayapp.Shopping.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.FilterDetail;
import com.melvevia.murpayapp.Api.Object.FilterOption;
import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.Api.Object.MenuLevel2;
import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.Api.Response.GetProductResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Adapter.ProductListAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.ShoppingMenuLevel2Adapter;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;

import java.util.ArrayList;

public class ProductListActivity extends AppCompatActivity {
    RecyclerView catRecyclerView, recyclerView;
    TextView errorMsg;
    View noNetworkView, retryBtn, noDataView;

    /**
     * Request code for the FilterActivity launch; onActivityResult handles only results carrying
     * this code.
     */
    int INTENT_FILTER = 5934;
    /**
     * Filter details and selected strings sent to FilterActivity and replaced by the lists it
     * returns, so earlier selections show again on the next visit.
     */
    ArrayList<FilterDetail> mFilterDetailLists = new ArrayList<>();
    ArrayList<String> mSelectedStringLists = new ArrayList<>();


    /**
     * Ids sent with every product request; they stay 0 until setUiData assigns them from the menu
     * extras.
     */
    private int catId = 0, subCatId1 = 0, subCatId2 = 0;
    ArrayList<Product> mProduct = new ArrayList<>();
    private ProductListAdapter mProductListAdapter;
    private AppPreferences mAppPreferences;
    private String deviceId, deviceSerialNum;
    private LoginResponse mLoginDataResponse;
    private CustomLoader loader;
    /**
     * Comma-joined ids taken from the "Brand_" selections; an empty string is sent when no brand
     * is selected.
     */
    private String brandIds = "";
    /**
     * Selected filter strings that are not brand entries, passed unchanged to the product request.
     */
    private ArrayList<String> filterList = new ArrayList<>();

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_product_list);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        // The loader is shown before any setup. setUiData dismisses it when there is nothing to
        // list; otherwise it is handed to the product request in getProduct.
        loader.show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Preferences, login data and device ids are read after onCreate returns. getProduct sends
        // these fields, so no request may be made before this runnable has run.
        new Handler(Looper.getMainLooper()).post(() -> {
            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
            findViews();
        });
    }

    @SuppressLint("WrongConstant")
    void findViews() {
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);
        errorMsg = findViewById(R.id.errorMsg);
        errorMsg.setText("Product is not available.");
        catRecyclerView = findViewById(R.id.catRecyclerView);
        catRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Retry repeats the request with the current ids and filters.
        retryBtn.setOnClickListener(view -> getProduct(ProductListActivity.this));
        new Handler(Looper.getMainLooper()).post(() -> {
            setUiData();
        });
    }

    @SuppressLint("WrongConstant")
    void setUiData() {
        // Only one menu is used: a level-1 menu takes precedence over a level-2 menu when both
        // extras are present.
        MenuLevel1 mMenuLevel1 = getIntent().getParcelableExtra("DataMenuLevel1");
        MenuLevel2 mMenuLevel2 = getIntent().getParcelableExtra("DataMenuLevel2");
        if (mMenuLevel1 != null) {
            setTitle("" + mMenuLevel1.getSubCategoryName());
            // The first level-2 entry is selected by default. With three entries, the ids come
            // from index 0 and the choice row is shown; with one entry, the row is hidden because
            // there is nothing to switch to.
            if (mMenuLevel1.getMenuLevel2() != null && mMenuLevel1.getMenuLevel2().size() > 0) {
                catId = mMenuLevel1.getMenuLevel2().get(0).getCategoryID();
                subCatId1 = mMenuLevel1.getMenuLevel2().get(0).getSubCategoryID();
                subCatId2 = mMenuLevel1.getMenuLevel2().get(0).getSubCategoryIDLvl2();

                ShoppingMenuLevel2Adapter mMenuLevel2Adapter = new ShoppingMenuLevel2Adapter(mMenuLevel1.getMenuLevel2(), ProductListActivity.this, data1 -> {
                    MenuLevel2 menuLevel2 = (MenuLevel2) data1;
                    catId = menuLevel2.getCategoryID();
                    subCatId1 = menuLevel2.getSubCategoryID();
                    subCatId2 = menuLevel2.getSubCategoryIDLvl2();
                    // Switching subcategory empties the state handed to FilterActivity and the
                    // applied filters, so the new subcategory starts without the previous one's.
                    mFilterDetailLists.clear();
                    mSelectedStringLists.clear();
                    brandIds = "";
                    filterList = new ArrayList<>();
                    getProduct(ProductListActivity.this);
                });
                catRecyclerView.setAdapter(mMenuLevel2Adapter);
                if (mMenuLevel1.getMenuLevel2().size() == 1) {
                    catRecyclerView.setVisibility(View.GONE);
                }
                // Tapping a product opens its details by product id and product detail id.
                mProductListAdapter = new ProductListAdapter(mProduct, ProductListActivity.this, data -> {
                    Product product = (Product) data;
                    startActivity(new Intent(ProductListActivity.this, ProductDetailsActivity.class).putExtra("ProductId", product.getProductID())
                            .putExtra("ProductDetailId", product.getProductDetailID())
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                });
                recyclerView.setAdapter(mProductListAdapter);
                getProduct(ProductListActivity.this);
            } else {
                // A level-1 menu without level-2 entries makes no request, so the loader is
                // dismissed here.
                noDataView.setVisibility(View.VISIBLE);
                loader.dismiss();
            }
        } else if (mMenuLevel2 != null) {
            // A level-2 menu passed on its own gives the ids directly, and the choice row is
            // hidden.
            setTitle("" + mMenuLevel2.getSubCategoryNameLvl2());
            catId = mMenuLevel2.getCategoryID();
            subCatId1 = mMenuLevel2.getSubCategoryID();
            subCatId2 = mMenuLevel2.getSubCategoryIDLvl2();
            catRecyclerView.setVisibility(View.GONE);
            mProductListAdapter = new ProductListAdapter(mProduct, ProductListActivity.this, new ClickView() {
                @Override
                public void onClick(Object data) {
                    Product product = (Product) data;
                    startActivity(new Intent(ProductListActivity.this, ProductDetailsActivity.class).putExtra("ProductId", product.getProductID())
                            .putExtra("ProductDetailId", product.getProductDetailID())
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            });
            recyclerView.setAdapter(mProductListAdapter);
            getProduct(ProductListActivity.this);
        } else {
            // Neither menu extra was passed, so no request is made and the loader is closed.
            noDataView.setVisibility(View.VISIBLE);
            loader.dismiss();
        }

    }


    /**
     * Shows the loader unless it is already visible, then requests products for the current
     * category ids, brandIds and filterList; the result only changes view visibility and the
     * product list.
     */
    public void getProduct(Activity mContext) {
        if (loader != null && !loader.isShowing()) {
            loader.show();
        }
        ApiUtilMethods.INSTANCE.getProductList(mContext, catId
                , subCatId1, subCatId2, brandIds,
                filterList, loader,
                mLoginDataResponse, deviceId, deviceSerialNum, new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object data) {
                        GetProductResponse mGetProductResponse = (GetProductResponse) data;
                        // A non-null response with at least one product counts as data; anything
                        // else falls through to the no-data view.
                        if (mGetProductResponse != null && mGetProductResponse.getProducts() != null && mGetProductResponse.getProducts().size() > 0) {
                            noDataView.setVisibility(View.GONE);
                            noNetworkView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The list is cleared before adding, so a new request replaces the
                            // earlier results instead of appending to them.
                            mProduct.clear();
                            mProduct.addAll(mGetProductResponse.getProducts());
                            mProductListAdapter.notifyDataSetChanged();

                        } else {
                            // On an empty result the earlier products stay in mProduct but are
                            // hidden behind the no-data view.
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            noNetworkView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int flag) {
                        // Flag 1 shows the no-network view with its retry button; every other flag
                        // shows the no-data view.
                        if (flag == 1) {
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.GONE);
                            noNetworkView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            noNetworkView.setVisibility(View.GONE);
                        }
                    }
                }
        );

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the filter action handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_filter && mProductListAdapter != null) {
            // Without a product list (no category to list) there is nothing to filter.
            // The current ids and the previous filter state are passed so FilterActivity can show
            // the earlier selections.
            Intent mIntent = new Intent(this, FilterActivity.class);
            mIntent.putExtra("CID", catId);
            mIntent.putExtra("SID", subCatId1);
            mIntent.putExtra("S2ID", subCatId2);
            mIntent.putParcelableArrayListExtra("FilterDetailList", mFilterDetailLists);
            mIntent.putExtra("SelectedStringFilter", mSelectedStringLists);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(mIntent, INTENT_FILTER);

        }
        // The superclass result is returned for handled items as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_FILTER && resultCode == RESULT_OK) {
            if (data != null) {
                // Both lists are taken from the result whether the user applied or cancelled, so
                // the filter state kept here always matches FilterActivity's last result.
                mFilterDetailLists = data.getParcelableArrayListExtra("FilterDetailList");
                mSelectedStringLists = (ArrayList<String>) data.getSerializableExtra("SelectedStringFilter");
                boolean isCancel = data.getBooleanExtra("IsCancel", false);
                if (!isCancel) {
                    // Brand ids and filters are rebuilt from scratch on every apply. For example,
                    // the selections "Brand_12", "Size_M" and "Brand_7" give brandIds "12,7" and
                    // filterList ["Size_M"]. Any entry containing "Brand_" anywhere counts as a
                    // brand, and every occurrence of that text is removed.
                    filterList = new ArrayList<>();
                    brandIds = "";
                    if (mSelectedStringLists != null && mSelectedStringLists.size() > 0) {
                        for (String selected : mSelectedStringLists) {
                            if (selected.contains("Brand_")) {
                                if (brandIds.length() == 0) {
                                    brandIds = selected.replace("Brand_", "");
                                } else {
                                    brandIds = brandIds + "," + selected.replace("Brand_", "");
                                }
                            } else {
                                filterList.add(selected);
                            }
                        }
                    }
                    // A screen recreated meanwhile gets the result before its posted setup, whose
                    // setUiData then fetches with these filters.
                    if (mProductListAdapter != null) {
                        getProduct(this);
                    }
                } else {
                    // On cancel, the selected flags in the stored filter details and the selected
                    // strings are cleared. brandIds and filterList keep their last applied values
                    // and no request is made, so the list keeps showing the previously applied
                    // filters.
                    if (mSelectedStringLists != null && mSelectedStringLists.size() > 0) {
                        for (FilterDetail mFilterDetailList : mFilterDetailLists) {
                            for (FilterOption mOption : mFilterDetailList.getFilterOption()) {
                                mOption.setSelected(false);
                            }
                        }
                        mSelectedStringLists.clear();

                    }

                }
            }
        }
    }
}
