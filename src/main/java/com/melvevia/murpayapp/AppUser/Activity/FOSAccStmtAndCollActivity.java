/*
 * Shows the FOS account statement as a list. onCreate reads the stored login, device id and serial
 * number and wires the search box, then getStatement posts FOSAccountStatement and builds a
 * FOSAccSmtReportAdapter from the rows. Typing filters the adapter's rows through its Filter, and
 * each new adapter is filtered with the current text, so a reload keeps the search. The adapter
 * calls back onSucessFund after a transfer, which runs getStatement again, and
 * FosCollectionActivity shows a row's collection figures through ApiUtilMethods.ErrorWithTitle
 * with the outlet name as title.
 */
package com.melvevia.murpayapp.AppUser.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.AscReport;
import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Response.AscReportResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.AppUser.Adapter.FOSAccSmtReportAdapter;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The FOS account statement: one row per outlet of the agent's (FOSAccSmtReportAdapter), searched by
 * the text typed above the list. A fund transfer from a row reloads the statement; a row's
 * collection action shows that outlet's collection figures.
 */
public class FOSAccStmtAndCollActivity extends AppCompatActivity implements FOSAccSmtReportAdapter.FundTransferCallBAck {
    private RecyclerView recyclerView;
    private EditText searchEt;
    private View noDataView;
    /**
     * Null until the first successful non-empty statement; the search watcher checks for null, so
     * typing before then filters nothing.
     */
    private FOSAccSmtReportAdapter mAdapter;
    private CustomLoader loader;
    private AppPreferences mAppPreferences;
    private LoginResponse mLoginDataResponse;
    /**
     * Read once in onCreate and passed into every statement request and every adapter.
     */
    private String deviceId, deviceSerialNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fos_acc_stmt);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
        mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
        deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
        deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
        noDataView = findViewById(R.id.noDataView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEt = findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s.toString());
                }
            }
        });
        // The first load runs only after the watcher and views are set up, since the response
        // handler touches noDataView, recyclerView and searchEt.
        getStatement();
    }

    private void getStatement() {
        loader.show();
        LoginResponse.Data data = mLoginDataResponse.getData();
        // The positional BasicRequest fields come from the login data, the app id, the device id
        // and the serial number, with the literal "1.2" in the sixth position.
        ApiClient.getClient().create(EndPointInterface.class).FOSAccountStatement(new BasicRequest(data.getUserID(),
                data.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum,
                data.getSessionID(), data.getSession())).enqueue(new Callback<AscReportResponse>() {
            @Override
            public void onResponse(Call<AscReportResponse> call, Response<AscReportResponse> response) {
                // The loader is dismissed before any branch, so no outcome leaves it showing.
                loader.dismiss();
                AscReportResponse body = response.body();
                // A null body means Retrofit got no parsed success body, so the HTTP status code
                // and message are reported instead.
                if (body == null) {
                    ApiUtilMethods.INSTANCE.apiErrorHandle(FOSAccStmtAndCollActivity.this, response.code(), response.message());
                } else if (body.getStatuscode() != 1) {
                    ApiUtilMethods.INSTANCE.getErrorHandler(FOSAccStmtAndCollActivity.this, body.isVersionValid(), true, body.getMsg(),
                            null, loader, null);
                } else {
                    // Null and empty lists are treated alike: the no-data view shows, and the list
                    // keeps whatever adapter it had.
                    boolean empty = body.getAscReport() == null || body.getAscReport().isEmpty();
                    noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
                    if (!empty) {
                        // A fresh adapter replaces the old one on each non-empty load, so the rows
                        // always come from the latest reply.
                        mAdapter = new FOSAccSmtReportAdapter(body.getAscReport(), FOSAccStmtAndCollActivity.this, loader,
                                mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, FOSAccStmtAndCollActivity.this);
                        recyclerView.setAdapter(mAdapter);
                        // Reapplying the current search text keeps what the user typed across a
                        // reload after a transfer.
                        mAdapter.getFilter().filter(searchEt.getText().toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<AscReportResponse> call, Throwable t) {
                // Network and parsing failures end here, and the throwable goes to the shared
                // failure handler.
                loader.dismiss();
                ApiUtilMethods.INSTANCE.apiFailureError(FOSAccStmtAndCollActivity.this, t);
            }
        });
    }

    /** A transfer went through: the balances changed, so the statement is asked again. */
    @Override
    public void onSucessFund() {
        getStatement();
    }

    /** The collection action of a row: that outlet's collection figures. */
    public void FosCollectionActivity(AscReport report) {
        // getcCollection and getlCollection are each turned into a String with + "" before rupee
        // formatting, and with getLcDate they fill the fos_collection string.
        ApiUtilMethods.INSTANCE.ErrorWithTitle(this, report.getOutletName(), getString(R.string.fos_collection,
                Utility.INSTANCE.formatedAmountWithRupees(report.getcCollection() + ""),
                Utility.INSTANCE.formatedAmountWithRupees(report.getlCollection() + ""), report.getLcDate()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action-bar up button is handled here, by closing the screen; every item still
        // reaches the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
