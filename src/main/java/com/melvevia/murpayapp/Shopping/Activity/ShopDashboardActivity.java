/*
 * Builds the shop home screen from four server requests: the category menu, the cart summary,
 * trending products and new arrivals. onCreate shows a dialog loader and then posts the setup to
 * the main looper. That setup reads session and device data, binds views and fires the four
 * requests, and the retry button fires them again. Each response callback fills only its own
 * section, except that any of them may hide the shared inline loaderView. The category list stored
 * by getMenu drives product sections loaded one category at a time on scroll, tracked by
 * productListApiTriggerCount and isApiLoading. Adapter taps come back through onClick.
 */
package com.melvevia.murpayapp.Shopping.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.CategoryProductObject;
import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.Api.Object.ShoppingMenu;
import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Response.CartDetailResponse;
import com.melvevia.murpayapp.Api.Response.GetProductResponse;
import com.melvevia.murpayapp.Api.Response.GetTrendingProductsResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.ShoppingMenuResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Adapter.CategoryProductListAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.DynamicCartListAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.NewArrivalProductListAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.ShoppingMenuAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.SubCategoryMenuLevel1Adapter;
import com.melvevia.murpayapp.Shopping.Adapter.TrendingProductListAdapter;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.LoopingPager.LoopingViewPager;
import com.melvevia.murpayapp.Util.Utility;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ClickView so it can be handed to the adapters. onClick tells the cases apart by the
 * type of object it receives.
 */
public class ShopDashboardActivity extends AppCompatActivity implements ClickView {


    LoopingViewPager viewpager;

    TextView cartLabel, totalSaving, totalCartAmt, totalShippingAmt, buyNow;

    RecyclerView catRecyclerView, cartRecyclerView;


    private TextView textCartItemCount;

    /**
     * Section containers whose visibility each request callback switches. A section stays hidden
     * until its own data arrives, and is hidden again on error or empty data.
     */
    View menuView, cartView, trandingView, newArrivalView, bannerView;

    /**
     * Starts as an empty list, so the scroll loader does nothing until getMenu replaces it with
     * the server's list. The server may return null here, which is why the scroll listener checks
     * for null. callApiOnScroll reads entries by productListApiTriggerCount.
     */
    List<ShoppingMenu> mShoppingMenuList = new ArrayList<>();

    /**
     * Whole menu response from the last successful HTTP reply. onClick forwards it to
     * AllCategoryActivity, so it is null until getMenu has succeeded.
     */
    private ShoppingMenuResponse mResponse;

    /**
     * Cart quantity from the last cart response. It is written to preferences and shown in the
     * action-bar badge by setupBadge; 0 hides the badge.
     */
    private int mCartItemCount;

    private AppPreferences mAppPreferences;
    /**
     * Read from preferences in the posted setup and passed with the login data into every request
     * this screen makes.
     */
    private String deviceId, deviceSerialNum;

    /**
     * Dialog loader shared with the ApiUtilMethods helpers. getMenu shows it if needed and
     * dismisses it on every outcome.
     */
    private CustomLoader loader;

    /**
     * Session data whose getData() supplies user, login type and session fields for request
     * bodies. If it is missing, getMenu fails inside its outer catch and shows the no-data view.
     */
    private LoginResponse mLoginDataResponse;


    /**
     * Backing list of mSubCategoryAdapter, which is built on this exact instance in findViews. For
     * that reason it is only cleared, filled and notified, never reassigned.
     */
    ArrayList<MenuLevel1> mMenuLevel1 = new ArrayList<>();

    RecyclerView subCatRecyclerView;

    private SubCategoryMenuLevel1Adapter mSubCategoryAdapter;
    private CategoryProductListAdapter mCategoryProductListAdapter;

    View retryBtn;

    TextView errorMsg;
    View noDataView, noNetworkView;

    View trendingViewAll, newArrivalViewAll;

    /**
     * Replaced by the response list in getTrendingProducts. The row shows at most six items, while
     * the view-all button sends this full list.
     */
    ArrayList<Product> mTrendingProductList = new ArrayList<>();
    RecyclerView trandingRecyclerView;

    ArrayList<Product> mNewArrivalProductList = new ArrayList<>();
    RecyclerView newArrivalRecyclerView;


    RecyclerView menuProductRecyclerView;
    /**
     * One CategoryProductObject is appended for each category whose product request returns a
     * non-empty list. Entries are never removed, so a retry keeps the sections already loaded.
     */
    ArrayList<CategoryProductObject> mCategoryProductObjectsList = new ArrayList<>();

    /**
     * Inline progress view, separate from the dialog loader. getMenu shows it after a successful
     * HTTP reply, and any cart, trending, new-arrival or product callback hides it.
     */
    View loaderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light appearance makes the system bar icons dark so they read on a light background.
        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_shop_dashboard);
        // Shown before the deferred setup so the dialog is up while the first requests are
        // prepared.
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs the rest of the setup as a later message on the main thread, after onCreate has
        // returned. Until then the view fields and mAppPreferences are still null.
        new Handler(Looper.getMainLooper()).post(
                () -> {
                    mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
                    mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
                    deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
                    deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);


                    findViews();
                    // Retry reissues all four requests. It does not reset the loaded product
                    // sections or the scroll counter.
                    retryBtn.setOnClickListener(view -> {
                        getMenu(this);
                        getCartDetails(this);
                        getTrendingProducts(this);
                        getNewArrivalProducts(this);
                    });
                    // The four requests are started without any ordering between them. Each
                    // callback touches only its own views plus the shared loaderView.
                    getMenu(this);
                    getCartDetails(this);
                    getTrendingProducts(this);
                    getNewArrivalProducts(this);
                });


    }

    /**
     * Binds every view field. It sets up adapters only for lists kept as fields (the category
     * product sections and subcategories). The category strip, cart, trending and new-arrival
     * adapters are created later in their callbacks. It must run before any request is sent,
     * because the callbacks use these fields.
     */
    void findViews() {
        menuView = findViewById(R.id.menuView);
        loaderView = findViewById(R.id.loaderView);
        cartLabel = findViewById(R.id.cartLabel);

        totalSaving = findViewById(R.id.totalSaving);
        totalCartAmt = findViewById(R.id.totalCartAmt);
        totalShippingAmt = findViewById(R.id.totalShippingAmt);
        buyNow = findViewById(R.id.buyNow);
        cartView = findViewById(R.id.cartView);

        trandingView = findViewById(R.id.trandingView);
        newArrivalView = findViewById(R.id.newArrivalView);
        bannerView = findViewById(R.id.bannerView);

        viewpager = findViewById(R.id.viewpager);
        cartRecyclerView = findViewById(R.id.cartRecyclerView);


        menuProductRecyclerView = findViewById(R.id.menuProductRecyclerView);
        menuProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCategoryProductListAdapter = new CategoryProductListAdapter(mCategoryProductObjectsList, this);
        menuProductRecyclerView.setAdapter(mCategoryProductListAdapter);

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);
        errorMsg = findViewById(R.id.errorMsg);
        // Default text of the shared no-data view, which several menu and category branches make
        // visible.
        errorMsg.setText("Category not found.");


        catRecyclerView = findViewById(R.id.catRecyclerView);
        catRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));


        newArrivalViewAll = findViewById(R.id.newArrivalViewAll);
        newArrivalRecyclerView = findViewById(R.id.newArrivalRecyclerView);
        // Placeholder layout. getNewArrivalProducts installs a new layout manager chosen by
        // product count.
        newArrivalRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));


        trendingViewAll = findViewById(R.id.trendingViewAll);
        trandingRecyclerView = findViewById(R.id.trandingRecyclerView);
        // Placeholder layout. getTrendingProducts replaces it according to how many products
        // arrive.
        trandingRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));


        subCatRecyclerView = findViewById(R.id.subCatRecyclerView);
        // Three columns. getMenu trims its merged subcategory list with this column count in mind.
        subCatRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        mSubCategoryAdapter = new SubCategoryMenuLevel1Adapter(mMenuLevel1, this, this);
        subCatRecyclerView.setAdapter(mSubCategoryAdapter);

        buyNow.setOnClickListener(view -> {
            // SINGLE_TOP, used on every launch in this screen, reuses the target if it is already
            // on top of the task.
            startActivity(new Intent(this, CartDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        });

        // Both view-all buttons open the same list screen under the extra key "Trending". Only the
        // title differs, along with which full product list is sent.
        trendingViewAll.setOnClickListener(view -> {
            startActivity(new Intent(this, TrendingProductListActivity.class)
                    .putParcelableArrayListExtra("Trending", mTrendingProductList)
                    .putExtra("Title", "Trending Products")
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        newArrivalViewAll.setOnClickListener(view -> {
            startActivity(new Intent(this, TrendingProductListActivity.class)
                    .putParcelableArrayListExtra("Trending", mNewArrivalProductList)
                    .putExtra("Title", "New Arrival Products")
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

        NestedScrollView scrollView = findViewById(R.id.scrollView);
        // Infinite loading of per-category product sections. Each time the scroll reaches the
        // exact bottom, one more category's products are requested.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // At the bottom, load the products of the next category (at most five categories)
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {

                    // isApiLoading blocks a second request while one is in flight, because
                    // repeated bottom events would otherwise read the same index twice.
                    if (!isApiLoading && mShoppingMenuList != null) {
                        // The number of categories loaded is capped at min(5, list size). With 8
                        // categories, at most five loads happen; with 3 categories, three. Because
                        // the counter never exceeds the size, callApiOnScroll never indexes past
                        // the list.
                        if (mShoppingMenuList.size() > 5) {
                            if (productListApiTriggerCount < 5) {
                                callApiOnScroll();
                            }
                        } else {
                            if (productListApiTriggerCount < mShoppingMenuList.size()) {
                                callApiOnScroll();
                            }
                        }


                    }
                }


            }
        });
    }

    /**
     * Set true when getProduct starts and false in both of its callbacks. It is the only guard
     * against overlapping scroll requests.
     */
    private boolean isApiLoading;

    /**
     * Loads the category at the current index. A null entry sends no request and only advances the
     * counter, so the next category waits for the next bottom-of-scroll event.
     */
    void callApiOnScroll() {
        ShoppingMenu shoppingMenu = mShoppingMenuList.get(productListApiTriggerCount);
        if (shoppingMenu != null) {
            getProduct(this, shoppingMenu);
        } else {
            productListApiTriggerCount++;
        }

    }

    /**
     * Requests one category's products and appends them as a new section. The zeros, empty string
     * and empty list are passed to the helper as-is. The inline loaderView shows while the request
     * runs.
     */
    public void getProduct(Activity mContext, ShoppingMenu shoppingMenu) {
        isApiLoading = true;
        loaderView.setVisibility(View.VISIBLE);
        ApiUtilMethods.INSTANCE.getProductList(
                mContext,
                shoppingMenu.getCategoryID(),
                0,
                0,
                "",
                new ArrayList<>(),
                loader,
                mLoginDataResponse,
                deviceId,
                deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        isApiLoading = false;
                        loaderView.setVisibility(View.GONE);
                        GetProductResponse mProductResponse = (GetProductResponse) object;
                        // Empty or null product lists add no section. The counter still advances
                        // below, so such a category is skipped rather than retried.
                        if (mProductResponse != null && mProductResponse.getProducts() != null && mProductResponse.getProducts().size() > 0) {
                            menuProductRecyclerView.setVisibility(View.VISIBLE);
                            List<Product> productList = mProductResponse.getProducts();
                            mCategoryProductObjectsList.add(new CategoryProductObject(shoppingMenu.getCategoryName(), productList));
                            mCategoryProductListAdapter.notifyDataSetChanged();
                        }
                        // Advancing only after the reply keeps the index aligned with the category
                        // just requested.
                        productListApiTriggerCount++;
                    }

                    @Override
                    public void onError(int pos) {
                        isApiLoading = false;
                        loaderView.setVisibility(View.GONE);
                        // Only an error reported with pos 0 advances the counter. Any other value
                        // leaves it in place, so the same category is requested again on the next
                        // bottom scroll.
                        if (pos == 0) {
                            productListApiTriggerCount++;
                        }
                    }
                });

    }

    /**
     * Index of the next category to load on scroll, which also counts categories already handled.
     * It only increases and is never reset.
     */
    private int productListApiTriggerCount;

    /**
     * Fetches the category menu and fills both the horizontal category strip and the subcategory
     * grid. The outer try catches failures while building or enqueueing the request, for example
     * missing login data, and shows the no-data view with the exception message.
     */
    public void getMenu(Activity mContext) {
        try {

            if (loader != null && !loader.isShowing()) {
                loader.show();
            }

            ApiClient.getClient().create(EndPointInterface.class)
                    .GetShoppingMenu(new BasicRequest(mLoginDataResponse.getData().getUserID(),
                            mLoginDataResponse.getData().getLoginTypeID(),
                            ApplicationConstant.INSTANCE.APP_ID,
                            deviceId,
                            "",
                            "1.2",
                            deviceSerialNum,
                            mLoginDataResponse.getData().getSessionID(),
                            mLoginDataResponse.getData().getSession()
                    ))
                    .enqueue(new Callback<ShoppingMenuResponse>() {
                        @Override
                        public void onResponse(Call<ShoppingMenuResponse> call, Response<ShoppingMenuResponse> response) {
                            // The menu area becomes visible on every reply, whatever the outcome,
                            // so the no-data or no-network views inside it can be seen.
                            menuView.setVisibility(View.VISIBLE);

                            try {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                                if (response.isSuccessful()) {
                                    // Shows the inline loader once the menu has arrived. It is
                                    // hidden again by whichever cart, trending, new-arrival or
                                    // product callback finishes next.
                                    loaderView.setVisibility(View.VISIBLE);
                                    mResponse = response.body();
                                    if (mResponse != null) {


                                        // A status code of 1 means success. Any other code leads
                                        // to the version check or the server message below.
                                        if (mResponse.getStatuscode() == 1) {
                                            mShoppingMenuList = mResponse.getGetShoppingMenu();
                                            if (mShoppingMenuList != null && mShoppingMenuList.size() > 0) {
                                                noDataView.setVisibility(View.GONE);
                                                noNetworkView.setVisibility(View.GONE);


                                                // The strip gets at most five categories plus a
                                                // trailing null entry. With 8 categories the list
                                                // holds 5 menus and a null; with 3, all 3 and a
                                                // null. onClick treats a null object by opening
                                                // AllCategoryActivity.
                                                List<ShoppingMenu> list = new ArrayList<>();

                                                if (mShoppingMenuList.size() > 5) {
                                                    list.addAll(mShoppingMenuList.subList(0, 5));
                                                } else {
                                                    // With fewer than four categories the strip is
                                                    // hidden. The grid below then merges subcategories
                                                    // from every category instead of showing only the
                                                    // first one.
                                                    if (mShoppingMenuList.size() < 4) {
                                                        catRecyclerView.setVisibility(View.GONE);

                                                    }
                                                    list.addAll(mShoppingMenuList);
                                                }
                                                list.add(null);


                                                ShoppingMenuAdapter adapter = new ShoppingMenuAdapter(list, ShopDashboardActivity.this, ShopDashboardActivity.this);
                                                catRecyclerView.setAdapter(adapter);




                                                // Chooses the grid's content. If the strip is
                                                // hidden, the grid merges subcategories from all
                                                // categories; if it is visible, the grid shows those
                                                // of the first category.
                                                if (catRecyclerView.getVisibility() == View.GONE) {

                                                    mMenuLevel1.clear();

                                                    // Number of sub categories taken from each category
                                                    int i = 4;
                                                    // Per-category subcategory cap. It can only run for
                                                    // sizes 1 to 3, since the strip is hidden only below
                                                    // four. One category gives 8, two give 4 each, and
                                                    // three give 3 each (default case).
                                                    switch (mShoppingMenuList.size()) {
                                                        case 1:
                                                            i = 8;
                                                            break;
                                                        case 2:
                                                            break;
                                                        default:
                                                            i = 3;
                                                            break;
                                                    }

                                                    // Takes up to the cap from each category in list
                                                    // order. For example, two categories with 6 and 2
                                                    // subcategories give 4 + 2 = 6 entries.
                                                    for (ShoppingMenu menu : mShoppingMenuList) {
                                                        if (menu != null && menu.getMenuLevel1() != null && menu.getMenuLevel1().size() > 0) {
                                                            int count = 0;
                                                            for (MenuLevel1 menuLevel1 : menu.getMenuLevel1()) {

                                                                if (count < i) {
                                                                    count++;
                                                                    mMenuLevel1.add(menuLevel1);
                                                                } else {
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }


                                                    if (mMenuLevel1 != null && mMenuLevel1.size() > 0) {
                                                        // Keeps the trailing null entry from starting a new
                                                        // three-column row alone. With 6 entries, one is
                                                        // dropped, so 5 plus the null fills exactly two
                                                        // rows. With 7 entries, nothing is dropped and 7
                                                        // plus the null makes 8.
                                                        if (mMenuLevel1.size() % 3 == 0) {
                                                            mMenuLevel1.remove((mMenuLevel1.size() - 1));
                                                        }
                                                        mMenuLevel1.add(null);
                                                        mSubCategoryAdapter.notifyDataSetChanged();

                                                    } else {
                                                        noDataView.setVisibility(View.VISIBLE);
                                                        noNetworkView.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    // The strip is visible here, so the grid starts with
                                                    // all subcategories of the first category. Tapping a
                                                    // strip item later swaps them through onClick.
                                                    if (mShoppingMenuList.get(0).getMenuLevel1() != null && mShoppingMenuList.get(0).getMenuLevel1().size() > 0) {
                                                        mMenuLevel1.clear();
                                                        mMenuLevel1.addAll(mShoppingMenuList.get(0).getMenuLevel1());
                                                        mSubCategoryAdapter.notifyDataSetChanged();
                                                    } else {
                                                        noDataView.setVisibility(View.VISIBLE);
                                                        noNetworkView.setVisibility(View.GONE);

                                                    }
                                                }


                                            } else {
                                                noDataView.setVisibility(View.VISIBLE);
                                                noNetworkView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // A non-success status shows the no-data view. If the
                                            // body reports an invalid version, the version dialog
                                            // is shown; otherwise the server's message.
                                            noDataView.setVisibility(View.VISIBLE);
                                            noNetworkView.setVisibility(View.GONE);
                                            if (!response.body().isVersionValid()) {
                                                ApiUtilMethods.INSTANCE.versionDialog(mContext);
                                            } else {
                                                ApiUtilMethods.INSTANCE.Error(mContext, "" + mResponse.getMsg());
                                            }
                                        }
                                    }
                                } else {
                                    // HTTP-level failure: the status code and message go to the
                                    // shared API error handler.
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);

                                    ApiUtilMethods.INSTANCE.apiErrorHandle(mContext, response.code(), response.message());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());

                            }
                        }

                        @Override
                        public void onFailure(Call<ShoppingMenuResponse> call, Throwable t) {

                            t.printStackTrace();
                            menuView.setVisibility(View.VISIBLE);
                            try {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                                // SocketTimeoutException is itself an IOException, so it is
                                // excluded here and reaches the timeout branch. Other I/O failures
                                // and unknown hosts count as no network.
                                if (t instanceof UnknownHostException || (t instanceof IOException && !(t instanceof SocketTimeoutException))) {
                                    noDataView.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    ApiUtilMethods.INSTANCE.NetworkError(mContext);

                                } else if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                                    noDataView.setVisibility(View.GONE);
                                    noNetworkView.setVisibility(View.VISIBLE);
                                    ApiUtilMethods.INSTANCE.ErrorWithTitle(mContext, "TIME OUT ERROR", t.getMessage() + "");
                                } else {
                                    // Any other throwable counts as a data failure. Its message is
                                    // shown when present, otherwise the generic error string.
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);

                                    if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                                        ApiUtilMethods.INSTANCE.ErrorWithTitle(mContext, "FATAL ERROR", t.getMessage() + "");
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(mContext, getString(R.string.some_thing_error));
                                    }
                                }
                            } catch (IllegalStateException e) {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);

            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            ApiUtilMethods.INSTANCE.Error(mContext, "" + e.getMessage());
        }
    }

    /**
     * Refreshes the cart only when another screen has set the global isCartChange flag, then
     * clears it. mAppPreferences is set only by the posted setup in onCreate, so until that runs
     * this is skipped and the setup's own cart request covers it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ApplicationConstant.INSTANCE.isCartChange && mAppPreferences != null) {
            getCartDetails(this);
            ApplicationConstant.INSTANCE.isCartChange = false;
        }
    }

    /**
     * Loads the cart summary into the cart section and the badge. The layout for the cart items is
     * chosen by how many cart lines the response holds.
     */
    void getCartDetails(Activity mContext) {
        ApiUtilMethods.INSTANCE.getCartDetails(
                mContext,
                loader,
                mLoginDataResponse,
                deviceId,
                deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        loaderView.setVisibility(View.GONE);
                        CartDetailResponse mCartDetailResponse = (CartDetailResponse) object;
                        if (mCartDetailResponse != null && mCartDetailResponse.getCartDetail() != null && mCartDetailResponse.getCartDetail().size() > 0) {


                            mCartItemCount = 0;
                            // The badge count comes from the response's quantity, not from the
                            // number of cart lines used for the layout below.
                            mCartItemCount = mCartDetailResponse.getQuantity();
                            // Stores the count under the cartCount preference key, so the stored
                            // value always matches the badge after a successful response.
                            mAppPreferences.set(ApplicationConstant.INSTANCE.cartCount, mCartItemCount);
                            cartLabel.setText(mCartItemCount + " Item in your cart");

                            totalCartAmt.setText(Utility.INSTANCE.formatedAmountWithRupees(mCartDetailResponse.getTotalCost() + ""));

                            // A shipping charge of exactly 0.0 is shown as "Free Shipping" instead
                            // of a formatted amount.
                            totalShippingAmt.setText((mCartDetailResponse.getShippingCharge() == 0.0d) ? "Free Shipping" : Utility.INSTANCE.formatedAmountWithRupees(mCartDetailResponse.getShippingCharge() + ""));

                            totalSaving.setText("You will save " + Utility.INSTANCE.formatedAmountWithRupees(mCartDetailResponse.getTotalDiscount() + "") + " on this order");
                            setupBadge();
                            cartView.setVisibility(View.VISIBLE);

                            // More than two lines use a horizontal list with the full item layout.
                            // Exactly two use the horizontal half-width layout. One line uses a
                            // vertical list with the horizontal-card layout. For example, three
                            // items scroll sideways, while one fills the row.
                            if (mCartDetailResponse.getCartDetail().size() > 2) {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));
                                DynamicCartListAdapter adapter = new DynamicCartListAdapter(mCartDetailResponse.getCartDetail(), R.layout.adapter_cart_vertical_list, ShopDashboardActivity.this);
                                cartRecyclerView.setAdapter(adapter);
                            } else if (mCartDetailResponse.getCartDetail().size() > 1) {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));
                                DynamicCartListAdapter adapter = new DynamicCartListAdapter(mCartDetailResponse.getCartDetail(), R.layout.adapter_cart_vertical_list_half, ShopDashboardActivity.this);
                                cartRecyclerView.setAdapter(adapter);
                            } else {
                                cartRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this));
                                DynamicCartListAdapter adapter = new DynamicCartListAdapter(mCartDetailResponse.getCartDetail(), R.layout.adapter_cart_horizontal_list, ShopDashboardActivity.this);
                                cartRecyclerView.setAdapter(adapter);
                            }
                        } else {
                            // An empty or missing cart hides the section and resets the stored
                            // count and badge to 0.
                            cartView.setVisibility(View.GONE);
                            mCartItemCount = 0;
                            mAppPreferences.set(ApplicationConstant.INSTANCE.cartCount, mCartItemCount);
                            setupBadge();
                        }
                    }

                    @Override
                    public void onError(int pos) {
                        loaderView.setVisibility(View.GONE);
                        cartView.setVisibility(View.GONE);

                    }
                });
    }


    /**
     * Fetches trending products and sizes the row by product count. Up to 3 products use a
     * vertical list with full-width items and no view-all. 4 use a 2-row horizontal grid, 5 a
     * single horizontal row, and 6 a 3-row horizontal grid. More than 6 show the first six in a
     * 3-row grid, with view-all visible.
     */
    void getTrendingProducts(Activity mContext) {
        ApiUtilMethods.INSTANCE.getTrendingProductList(
                mContext,
                loader,
                mLoginDataResponse,
                deviceId,
                deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        loaderView.setVisibility(View.GONE);
                        GetTrendingProductsResponse trendingProductsResponse = (GetTrendingProductsResponse) object;
                        if (trendingProductsResponse != null && trendingProductsResponse.getProducts() != null && trendingProductsResponse.getProducts().size() > 0) {
                            trandingView.setVisibility(View.VISIBLE);
                            mTrendingProductList = trendingProductsResponse.getProducts();
                            int count;
                            int width;

                            if (mTrendingProductList.size() <= 3) {
                                trendingViewAll.setVisibility(View.GONE);

                                count = mTrendingProductList.size();
                                // This local holds a layout resource id that the adapter inflates
                                // for each item, not a size.
                                width = R.layout.adapter_trending_product_list_full;
                                trandingRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.VERTICAL, false));


                            } else {
                                width = R.layout.adapter_trending_product_list;
                                if (mTrendingProductList.size() == 4) {
                                    trendingViewAll.setVisibility(View.GONE);
                                    count = mTrendingProductList.size();
                                    trandingRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 2, RecyclerView.HORIZONTAL, false));


                                } else if (mTrendingProductList.size() == 5) {
                                    trendingViewAll.setVisibility(View.GONE);
                                    count = mTrendingProductList.size();
                                    trandingRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));


                                } else if (mTrendingProductList.size() == 6) {
                                    trendingViewAll.setVisibility(View.GONE);

                                    count = mTrendingProductList.size();
                                    trandingRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 3, RecyclerView.HORIZONTAL, false));

                                } else {
                                    trendingViewAll.setVisibility(View.VISIBLE);

                                    // Caps the row at six. For example, 10 products show
                                    // subList(0, 6), while view-all still sends all 10.
                                    count = 6;
                                    trandingRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 3, RecyclerView.HORIZONTAL, false));
                                }


                            }


                            // subList is a view over the response list, which is also kept in
                            // mTrendingProductList. Tapping an item opens its details, with both
                            // the product id and the product detail id passed as extras.
                            TrendingProductListAdapter adapter = new TrendingProductListAdapter(mTrendingProductList.subList(0, count), mContext, width, (Object o) -> {
                                Product product = (Product) o;
                                startActivity(new Intent(ShopDashboardActivity.this, ProductDetailsActivity.class).putExtra("ProductId", product.getProductID()).putExtra("ProductDetailId", product.getProductDetailID()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            });
                            trandingRecyclerView.setAdapter(adapter);
                        } else {
                            trandingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int pos) {
                        loaderView.setVisibility(View.GONE);
                        trandingView.setVisibility(View.GONE);

                    }
                }
        );

    }

    /**
     * Fetches new arrivals, reusing the trending response type. Up to 3 products make one
     * horizontal row. 4 or 5 show four items in a two-column vertical grid. 6 or more show six
     * items in a 2-row horizontal grid. View-all appears only when some products are left out,
     * that is for 5 or more than 6 products.
     */
    void getNewArrivalProducts(Activity mContext) {
        ApiUtilMethods.INSTANCE.getNewArrivalProductList(
                mContext,
                loader,
                mLoginDataResponse,
                deviceId,
                deviceSerialNum,
                new ApiUtilMethods.ApiResponseCallBack() {
                    @Override
                    public void onSucess(Object object) {
                        loaderView.setVisibility(View.GONE);
                        GetTrendingProductsResponse trendingProductsResponse = (GetTrendingProductsResponse) object;
                        if (trendingProductsResponse != null && trendingProductsResponse.getProducts() != null && trendingProductsResponse.getProducts().size() > 0) {
                            newArrivalView.setVisibility(View.VISIBLE);
                            mNewArrivalProductList = trendingProductsResponse.getProducts();
                            int count;
                            int width;

                            if (mNewArrivalProductList.size() <= 3) {
                                newArrivalViewAll.setVisibility(View.GONE);

                                count = mNewArrivalProductList.size();
                                width = R.layout.adapter_new_arrival_product_list;
                                newArrivalRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDashboardActivity.this, RecyclerView.HORIZONTAL, false));


                            } else if (mNewArrivalProductList.size() <= 5) {

                                if (mNewArrivalProductList.size() == 4) {
                                    newArrivalViewAll.setVisibility(View.GONE);
                                } else {
                                    newArrivalViewAll.setVisibility(View.VISIBLE);

                                }
                                // With 5 products only four fit the 2 by 2 grid, so the fifth is
                                // reachable only through view-all.
                                count = 4;
                                width = R.layout.adapter_new_arrival_product_grid;
                                newArrivalRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 2, RecyclerView.VERTICAL, false));

                            } else {
                                width = R.layout.adapter_new_arrival_product_list;
                                if (mNewArrivalProductList.size() == 6) {
                                    newArrivalViewAll.setVisibility(View.GONE);

                                } else {
                                    newArrivalViewAll.setVisibility(View.VISIBLE);

                                }
                                // At six or more the list layout is used again. For example, 9
                                // products show the first six, and view-all sends all nine.
                                count = 6;
                                newArrivalRecyclerView.setLayoutManager(new GridLayoutManager(ShopDashboardActivity.this, 2, RecyclerView.HORIZONTAL, false));
                            }
                            // Item taps open ProductDetailsActivity with the same extras as the
                            // trending row.
                            NewArrivalProductListAdapter adapter = new NewArrivalProductListAdapter(mNewArrivalProductList.subList(0, count), mContext, width, (Object o) -> {
                                Product product = (Product) o;
                                startActivity(new Intent(ShopDashboardActivity.this, ProductDetailsActivity.class).putExtra("ProductId", product.getProductID()).putExtra("ProductDetailId", product.getProductDetailID()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            });
                            newArrivalRecyclerView.setAdapter(adapter);
                        } else {
                            newArrivalView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int pos) {
                        loaderView.setVisibility(View.GONE);
                        newArrivalView.setVisibility(View.GONE);
                    }
                }
        );
    }


    /**
     * Handles taps forwarded by the adapters. A MenuLevel1 opens that subcategory's product list.
     * A ShoppingMenu replaces the grid with its subcategories, or empties the grid and shows
     * no-data. Anything else, including null, opens the full category screen with the saved menu
     * response.
     */
    @Override
    public void onClick(Object o) {
        if (o != null && o instanceof MenuLevel1) {
            startActivity(new Intent(this, ProductListActivity.class)
                    .putExtra("DataMenuLevel1", (MenuLevel1) o)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        } else if (o != null && o instanceof ShoppingMenu) {
            ShoppingMenu shoppingMenu = (ShoppingMenu) o;
            if (shoppingMenu.getMenuLevel1() != null && shoppingMenu.getMenuLevel1().size() > 0) {
                noDataView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);

                // The list is filled in place so the adapter, which holds this same list instance,
                // sees the change.
                mMenuLevel1.clear();
                mMenuLevel1.addAll(shoppingMenu.getMenuLevel1());
                mSubCategoryAdapter.notifyDataSetChanged();
            } else {
                mMenuLevel1.clear();
                mSubCategoryAdapter.notifyDataSetChanged();
                noDataView.setVisibility(View.VISIBLE);
                noNetworkView.setVisibility(View.GONE);

            }
        } else {
            // mResponse is null if the menu request has not yet succeeded, and is then sent as a
            // null extra.
            startActivity(new Intent(this, AllCategoryActivity.class).putExtra("Data", mResponse).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }

    /**
     * Inflates the shopping menu and links the cart item's custom action view to the badge.
     * Calling setupBadge here covers a cart response that arrived before the menu was created.
     * Until then textCartItemCount is null and setupBadge does nothing.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping, menu);

        MenuItem alertMenuItem = menu.findItem(R.id.action_cart);
        View rootView = MenuItemCompat.getActionView(alertMenuItem);

        textCartItemCount = rootView.findViewById(R.id.cart_badge);

        setupBadge();

        // A custom action view takes the taps itself, so its click is forwarded to
        // onOptionsItemSelected as the cart item.
        rootView.setOnClickListener(v -> onOptionsItemSelected(alertMenuItem));

        return true;
    }

    /**
     * Hides the badge at 0, otherwise shows the count capped at 99, so 150 items show "99". The
     * visibility checks skip redundant changes, and the method does nothing before the menu
     * exists.
     */
    private void setupBadge() {
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount.getVisibility() != View.GONE) {
                    textCartItemCount.setVisibility(View.GONE);
                }
            } else {
                textCartItemCount.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textCartItemCount.getVisibility() != View.VISIBLE) {
                    textCartItemCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Up finishes this screen, and the cart, address and order items open their screens. Every
     * path still returns the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_cart) {
            startActivity(new Intent(this, CartDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        } else if (id == R.id.action_address) {
            startActivity(new Intent(this, AddressListActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        } else if (id == R.id.action_order) {
            startActivity(new Intent(this, OrderListActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        }
        return super.onOptionsItemSelected(item);
    }

}
