/*
 * Shows a two-pane filter screen, with filter categories on one side and the options of the chosen
 * category on the other, plus a search box that narrows those options. Categories come from the
 * launching intent. When that list is empty they are fetched through GetAllFiltersList using the
 * CID, SID and S2ID extras, and any brands are added as a last category. Tapping an option toggles
 * its selected flag and adds or removes its id in a shared list of selected ids, and that list
 * decides whether Apply is enabled. Apply, Clear and a finished fetch return the category list and
 * the selected ids through setResult.
 */
package com.melvevia.murpayapp.Shopping.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.FilterDetail;
import com.melvevia.murpayapp.Api.Object.FilterOption;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.ShoppingFilterResponse;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Adapter.FilterCategoryAdapter;
import com.melvevia.murpayapp.Shopping.Adapter.FilterCategorySubListAdapter;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;

import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends AppCompatActivity {

    RecyclerView categoryRecyclerView;
    RecyclerView categorySubListRecyclerView;
    ArrayList<FilterDetail> mFiltersDetailList = new ArrayList<>();
    /**
     * Holds the options of the category at currentClickPosition. This instance is the one given to
     * the sub-list adapter, so it is cleared and refilled rather than reassigned.
     */
    List<FilterOption> mFilterOptionLists = new ArrayList<>();
    /**
     * Holds the ids of selected options across every category, each id kept once. When it is
     * empty, Apply is greyed out and not clickable.
     */
    ArrayList<String> mSelectedStringLists = new ArrayList<>();
    FilterCategoryAdapter mFilterCategoryAdapter;
    FilterCategorySubListAdapter mFilterCategorySubListAdapter;
    EditText searchEditText;
    TextView applyBtn;
    TextView cancelBtn;
    /**
     * Index of the category whose options are on screen. When another category is tapped, the
     * search text is saved to this one before the index moves.
     */
    int currentClickPosition = 0;

    private CustomLoader loader;
    private AppPreferences mAppPreferences;
    private LoginResponse mLoginDataResponse;

    View mainContainView;
    View noDataLeftView;
    View noDataView;
    View noNetworkView;
    View retryBtn;
    TextView errorMsg;

    /**
     * Category ids from the intent, 0 when an extra is absent, sent as strings in the filter
     * request.
     */
    int CID;
    int SID;
    int S2ID;
    String deviceId;
    String deviceSerialNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Enable light status and navigation bars */
        WindowInsetsControllerCompat windowInsetsController =new WindowInsetsControllerCompat(getWindow(),getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        setContentView(R.layout.activity_filter);

        loader = new CustomLoader(this,android.R.style.Theme_Translucent_NoTitleBar);
        loader.show();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Posting defers the rest of setup until after onCreate returns, so the loader shown above
        // is already on screen while preferences and extras are read.
        new Handler(Looper.getMainLooper()).post(() -> {

            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);

            mFiltersDetailList = getIntent().getParcelableArrayListExtra("FilterDetailList");
            if (mFiltersDetailList == null) {
                mFiltersDetailList = new ArrayList<>();
            }
            // When the caller omits the extra an empty list is used. applyButtonGesture and the
            // clear action both check for null.
            mSelectedStringLists = (ArrayList<String>) getIntent().getSerializableExtra("SelectedStringFilter");
            if (mSelectedStringLists == null) {
                mSelectedStringLists = new ArrayList<>();
            }
            CID = getIntent().getIntExtra("CID", 0);
            SID = getIntent().getIntExtra("SID", 0);
            S2ID = getIntent().getIntExtra("S2ID", 0);

            mainContainView = (View) findViewById(R.id.mainContainView);
            noDataLeftView = (View) findViewById(R.id.noDataLeftView);
            noDataView = (View) findViewById(R.id.noDataView);
            noNetworkView = (View) findViewById(R.id.noNetworkView);
            retryBtn = (View) findViewById(R.id.retryBtn);
            errorMsg = (TextView) findViewById(R.id.errorMsg);
            // Sets the message for the no-data view once, covering both the intent path and the
            // fetch path.
            errorMsg.setText("Filter is not available.");

            applyBtn = (TextView) findViewById(R.id.text_action_apply);
            cancelBtn = (TextView) findViewById(R.id.text_action_cancel);
            searchEditText = (EditText) findViewById(R.id.searchEditText);
            categoryRecyclerView = (RecyclerView) findViewById(R.id.filterCategoryRecyclerView);
            categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            categorySubListRecyclerView = (RecyclerView) findViewById(R.id.filterCategorySubListRecyclerView);
            categorySubListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mFilterCategoryAdapter = new FilterCategoryAdapter(mFiltersDetailList, this);
            categoryRecyclerView.setAdapter(mFilterCategoryAdapter);
            mFilterCategorySubListAdapter = new FilterCategorySubListAdapter(mFilterOptionLists, this);
            categorySubListRecyclerView.setAdapter(mFilterCategorySubListAdapter);

            mFilterCategoryAdapter.setClickListener((view, position) -> {
                searchEditText.setHint("Search for " + mFiltersDetailList.get(position).getFilterName());
                // The search text is stored on the category being left. setSubList then writes the
                // clicked category's saved text back into the field.
                mFiltersDetailList.get(currentClickPosition).setSearchText(searchEditText.getText().toString());
                currentClickPosition = position;
                setSubList(position);

            });

            mFilterCategorySubListAdapter.setClickListener((view, position) -> {

                // Toggles the flag on the category's stored option and on the displayed entry at
                // the same position, then keeps the id list in step. For example, tapping an
                // unselected option with id "7" adds "7", and tapping it again removes it. The
                // contains checks keep an id from being added twice or removed when absent.
                if (mFiltersDetailList.get(currentClickPosition).getFilterOption().get(position).isSelected()) {
                    mFiltersDetailList.get(currentClickPosition).getFilterOption().get(position).setSelected(false);
                    mFilterOptionLists.get(position).setSelected(false);
                    if (mSelectedStringLists.contains(mFilterOptionLists.get(position).getSelectedId())) {
                        mSelectedStringLists.remove(mFilterOptionLists.get(position).getSelectedId());
                    }
                } else {
                    mFiltersDetailList.get(currentClickPosition).getFilterOption().get(position).setSelected(true);
                    mFilterOptionLists.get(position).setSelected(true);
                    if (!mSelectedStringLists.contains(mFilterOptionLists.get(position).getSelectedId())) {
                        mSelectedStringLists.add(mFilterOptionLists.get(position).getSelectedId());
                    }
                }
                // Redraws the options and re-checks Apply, since the selection count may have just
                // reached or left zero.
                mFilterCategorySubListAdapter.notifyDataSetChanged();
                applyButtonGesture();
            });

            // Returns every category with its selection flags, plus the id list. IsCancel false
            // marks a real apply.
            applyBtn.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("FilterDetailList", mFiltersDetailList);
                intent.putExtra("IsCancel", false);
                intent.putExtra("SelectedStringFilter", mSelectedStringLists);
                setResult(RESULT_OK, intent);
                finish();
            });
            // Finishes with whatever result was set earlier. That is RESULT_OK with IsCancel true
            // after a fetch, and otherwise Android's default cancelled result.
            cancelBtn.setOnClickListener(view -> {
                finish();
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters the visible options by the typed text. The setText call in
                    // setSubList also arrives here, so restoring a category's saved text
                    // re-applies its filter.
                    mFilterCategorySubListAdapter.getFilter().filter(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            retryBtn.setOnClickListener(view -> {
                getFilterData();
            });

            // Categories from the intent are shown at once with the first category's options. An
            // empty list starts a fetch instead, and the loader stays up while it runs.
            if (mFiltersDetailList != null && mFiltersDetailList.size() > 0) {
                mainContainView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                noDataLeftView.setVisibility(View.GONE);
                noNetworkView.setVisibility(View.GONE);
                searchEditText.setHint("Search for " + mFiltersDetailList.get(0).getFilterName());
                mFilterCategoryAdapter.notifyDataSetChanged();
                // Loads the first category's options into the shared list, since category 0 is the
                // one shown first.
                mFilterOptionLists.addAll(mFiltersDetailList != null && mFiltersDetailList.size() > 0 ? mFiltersDetailList.get(0).getFilterOption() : new ArrayList<>());
                mFilterCategorySubListAdapter.notifyDataSetChanged();
                // Runs after applyBtn's click listener is set, because setting a listener makes
                // the view clickable. This call then turns clicks off again when nothing is
                // selected.
                applyButtonGesture();
                loader.dismiss();
            } else {
                getFilterData();
            }
        });
    }

    /**
     * Shows the loader if it is hidden and requests filters for CID, SID and S2ID, passing the
     * loader, device id, serial number and login data along. It is called on first open when the
     * intent carries no categories, and by the retry button.
     */
    void getFilterData() {
        if (!loader.isShowing()) {
            loader.show();
        }
        ApiUtilMethods.INSTANCE.GetAllFiltersList(FilterActivity.this, (CID + ""), SID + "", S2ID + "", loader, deviceId, deviceSerialNum, mLoginDataResponse, new ApiUtilMethods.ApiResponseCallBack() {
            @Override
            public void onSucess(Object response) {

                ShoppingFilterResponse data = (ShoppingFilterResponse) response;
                if (data != null) {
                    // Appends the server's filters to the current list. Brands, when present,
                    // follow as one extra category with id 0 named Brands.
                    if (data != null && data.getFilters() != null && data.getFilters().size() > 0) {
                        mFiltersDetailList.addAll(data.getFilters());
                    }

                    if (data != null && data.getBrands() != null && data.getBrands().size() > 0) {
                        FilterDetail filterDetail = new FilterDetail(0, "Brands", data.getBrands());
                        mFiltersDetailList.add(filterDetail);
                    }

                    // Chooses between the main layout and the no-data view based on whether any
                    // category was gathered from the response.
                    if (mFiltersDetailList != null && mFiltersDetailList.size() > 0) {
                        mainContainView.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        noDataLeftView.setVisibility(View.GONE);
                        noNetworkView.setVisibility(View.GONE);
                        searchEditText.setHint("Search for " + mFiltersDetailList.get(0).getFilterName());
                    } else {
                        mainContainView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noDataLeftView.setVisibility(View.GONE);
                        noNetworkView.setVisibility(View.GONE);
                    }

                    mFilterCategoryAdapter.notifyDataSetChanged();
                    // Preloads the first category's options, matching what setSubList(0) would
                    // show but without touching the search text.
                    mFilterOptionLists.addAll(mFiltersDetailList != null && mFiltersDetailList.size() > 0 ? mFiltersDetailList.get(0).getFilterOption() : new ArrayList<>());
                    mFilterCategorySubListAdapter.notifyDataSetChanged();

                    // Sets a result right after loading, so leaving through Cancel or Back still
                    // hands the fetched categories and current ids back, marked IsCancel true.
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("FilterDetailList", mFiltersDetailList);
                    intent.putExtra("IsCancel", true);
                    intent.putExtra("SelectedStringFilter", mSelectedStringLists);
                    setResult(RESULT_OK, intent);
                    // Greys out Apply unless the ids passed in by the caller already contain a
                    // selection.
                    applyButtonGesture();
                } else {
                    //Data Not Found !
                    mainContainView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataLeftView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int status) {
                // Status 1 is shown as no network, where the retry button can fetch again. Any
                // other status is shown as no data.
                if (status == 1) {
                    //No Network !
                    mainContainView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    noDataLeftView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.VISIBLE);
                } else {
                    //Data Not Found !
                    mainContainView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    noDataLeftView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Enables Apply and colours it with the primary colour only while at least one option id is
     * selected. Otherwise it uses light grey and turns off clicks.
     */
    private void applyButtonGesture() {
        if (mSelectedStringLists != null && mSelectedStringLists.size() > 0) {
            applyBtn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            applyBtn.setClickable(true);
        } else {
            applyBtn.setBackgroundColor(getResources().getColor(R.color.light_grey));
            applyBtn.setClickable(false);
        }
    }

    /**
     * Switches the option pane to category pos by refilling the shared list and restoring that
     * category's saved search text with the cursor at the end. When the category has no options,
     * both empty views are shown.
     */
    public void setSubList(int pos) {
        mFilterOptionLists.clear();
        mFilterOptionLists.addAll(mFiltersDetailList.get(pos).getFilterOption());
        mFilterCategorySubListAdapter.notifyDataSetChanged();
        searchEditText.setText(mFiltersDetailList.get(pos).getSearchText());
        searchEditText.setSelection(searchEditText.getText().length());
        if (mFilterOptionLists.size() > 0) {
            noDataLeftView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noDataLeftView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the clear action handled below.
        getMenuInflater().inflate(R.menu.menu_filter_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home finishes without setting a new result, so any result set by an earlier fetch still
        // applies.
        if (id == android.R.id.home) {
            finish();
        }

        // Clear unsets every category and option flag and empties the id list, but only when
        // something is selected. Either way it returns RESULT_OK with IsCancel false and finishes,
        // so the caller receives a state with nothing selected.
        if (id == R.id.action_clear) {
            if (mSelectedStringLists != null && mSelectedStringLists.size() > 0) {
                for (int i = 0; i < mFiltersDetailList.size(); i++) {
                    mFiltersDetailList.get(i).setSelected(false);
                    for (int j = 0; j < mFiltersDetailList.get(i).getFilterOption().size(); j++) {
                        mFiltersDetailList.get(i).getFilterOption().get(j).setSelected(false);
                    }
                }
                mSelectedStringLists.clear();
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("FilterDetailList", mFiltersDetailList);
            intent.putExtra("IsCancel", false);
            intent.putExtra("SelectedStringFilter", mSelectedStringLists);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
