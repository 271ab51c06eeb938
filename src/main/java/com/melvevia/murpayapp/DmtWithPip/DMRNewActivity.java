/*
 * Signs in a money-transfer sender by mobile number, registers or verifies that sender when the
 * server asks for it, and then lists, filters, edits, deletes and pays the sender's beneficiaries
 * while showing the user's wallet balances. Typing ten digits starts getSender, whose reply goes
 * to setSenderData; that method branches on senderStatus to open the biometric sheet or the
 * Aadhaar dialog, show the create-sender form, or store the sender and load beneficiaries. Sender
 * lookup and beneficiary loading first wait for a non-zero latitude and longitude, kept in static
 * fields on ApiUtilMethods. The fields getSenderData, sidValue and senderNumberStr carry the
 * current sender from one call to the next. Preferences keep the signed-in sender and a
 * recent-login list across launches, so setDbData can restore the sender on the next start.
 */
package com.melvevia.murpayapp.DmtWithPip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvevia.murpayapp.Api.Object.BalanceData;
import com.melvevia.murpayapp.Api.Object.BalanceType;
import com.melvevia.murpayapp.Api.Object.RecentDmrLogin;
import com.melvevia.murpayapp.Api.Request.DMTParam;
import com.melvevia.murpayapp.Api.Request.GetSenderRequest;
import com.melvevia.murpayapp.Api.Response.BalanceResponse;
import com.melvevia.murpayapp.Api.Response.CreateSenderResponse;
import com.melvevia.murpayapp.Api.Response.DMTData;
import com.melvevia.murpayapp.Api.Response.GetEKYCDetailResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.ApiHits.GetBeneficiaryResponse;
import com.melvevia.murpayapp.Dashboard.Adapter.WalletBalanceAdapter;
import com.melvevia.murpayapp.FundTransactions.Adapter.BeneficiaryAdapter;
import com.melvevia.murpayapp.FundTransactions.Adapter.RecentDmrLoginAdapter;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Reports.Activity.DMRReportActivity;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomAlertDialog;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.EKYCStepsDialog;
import com.melvevia.murpayapp.Util.GetLocation;
import com.melvevia.murpayapp.Util.Utility;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the click listener for submit, logout, add-beneficiary and report, so those four
 * clicks all arrive in onClick and are told apart by comparing the view with the stored fields.
 */
public class DMRNewActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView noticeMsg, senderName, otpLabel, heading, senderNum, remaining,reportText,monthlyLimitTv;
    private LinearLayout recentLoginView, dmrCreate, dmrLoginLayout;
    private EditText senderNumberEt, otpEt, nameEt, lastNameEt, searchEt;
    private LoginResponse mLoginDataResponse;
    /**
     * senderNumberStr holds the signed-in sender's number; DMRStatus resets it to an empty string,
     * and every beneficiary request and child-activity intent reads it.
     */
    private String deviceId, deviceSerialNum,senderNumberStr;
    private AppPreferences mAppPreferences;
    private EKYCStepsDialog mEKYCStepsDialog;
    private CustomAlertDialog mCustomAlertDialogs;
    private Gson gson;
    /**
     * Starts from the stored preference flag and is later overwritten by the GetKycDetails
     * callback in showBalanceData.
     */
    private boolean isEKYCCompleted;
    private View otpView,beneListView;
    private Button submit;
    private ImageView dmrLogout;
    private ConstraintLayout senderLayout;
    /**
     * Null until showBalanceData loads the cached response or a Balancecheck callback stores a
     * fresh one; showBalanceData draws from it once it holds balance data.
     */
    private BalanceResponse balanceCheckResponse;
    /**
     * Package-private and null until the runnable posted in onCreate creates it, which is why
     * dismiss calls are guarded by a null check.
     */
    CustomLoader loader = null;
    private GetLocation mGetLocation;
    /**
     * Replaced in setDbData by whatever Gson parses from preferences, which is null when nothing
     * has been saved yet; setCurrentDetail creates a new list in that case.
     */
    private ArrayList<RecentDmrLogin> mRecentDmrLogins = new ArrayList<>();
    private RecyclerView recentRecyclerView,recyclerView;
    private CardView addBeneficiaryView,dmtReportView;
    /**
     * Request code shared by add and edit beneficiary, so an OK result from either one reloads the
     * beneficiary list in onActivityResult.
     */
    private final int INTENT_ADD_BENE = 5553;
    public View loaderView, noDataView;
    /**
     * Kept as a field so doSenderEKYC and setSenderData can tell, through isShowing, whether a
     * reply belongs to the Aadhaar dialog and whether to reveal its OTP field.
     */
    private BottomSheetDialog dialogAADHARValidateSheet;
    /**
     * Read from the launching intent with a default of 0 and forwarded unchanged in each request
     * and each child-activity intent.
     */
    private int opTypeIntent,oidIntent;
    private WalletBalanceAdapter mWalletBalanceAdapter;
    /**
     * Final list that the wallet balance adapter reads; showBalanceData clears and refills it in
     * place so the adapter keeps seeing the same list object.
     */
    private final ArrayList<BalanceType> mBalanceTypes = new ArrayList<>();
    /**
     * Request code for the send-money screen; an OK result refreshes the wallet balances instead
     * of the beneficiary list.
     */
    private final int INTENT_SEND_MONEY = 4324;
    private BeneficiaryAdapter mAdapter;
    /**
     * Shared with BeneficiaryAdapter and only changed in place (clear, addAll), so
     * notifyDataSetChanged is enough for the adapter to pick up a new list.
     */
    private final ArrayList<BeneficiaryData> mBeneArray = new ArrayList<>();
    /**
     * Last sender reply from the server or from preferences; doSenderEKYC reads its sid and
     * CreateSender falls back to its sid, so both expect it to be set before they run.
     */
    private CreateSenderResponse getSenderData;
    /**
     * Read from the "isPayOut" extra; it switches the screen title and report label and is passed
     * on to the add-beneficiary, report and send-money screens.
     */
    private boolean isPayout;
    private View noNetworkView;
    /**
     * The beneficiary delete-confirmation dialog, kept so a second tap while it is open does not
     * stack another one.
     */
    private Dialog dialog;
    /**
     * Sender id taken from the latest sender reply, sent in each request and passed to child
     * screens.
     */
    private String sidValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status and navigation bar appearance makes the system draw dark icons on those
        // bars.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(),
                getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        setContentView(R.layout.activity_dmr_new);

        // Assumes the theme supplies an action bar; the up arrow it shows is handled in
        // onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The setup runs from the main looper's queue after onCreate returns, not inside it, so
        // every field assigned in this block stays null until the queued message runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            gson = ApiUtilMethods.INSTANCE.getGson();
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);

            // The loader is created before GetLocation because GetLocation receives it in its
            // constructor.
            loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
            mGetLocation = new GetLocation(this, loader);

            // findViews must run before the nested post below, because that block writes to
            // reportText and setDbData touches the bound views.
            findViews();

            // A second post queues this block behind the one now running, so it starts only after
            // findViews has bound all views.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(() -> {
                mEKYCStepsDialog = new EKYCStepsDialog(this, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences);
                isEKYCCompleted = mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.isEKYCComplete);

                mCustomAlertDialogs = new CustomAlertDialog(this);
                // Missing extras fall back to 0 for the ids and false for isPayOut, which selects
                // the "Money Transfer" labels.
                opTypeIntent = getIntent().getIntExtra("OpType", 0);
                oidIntent = getIntent().getIntExtra("OID", 0);
                isPayout = getIntent().getBooleanExtra("isPayOut", false);

                setTitle(isPayout ? "Fund Settlement" : "Money Transfer");
                reportText.setText(isPayout ? "Fund Settlement Report" : "Dmt Report");

                // setDbData needs gson, mAppPreferences, mGetLocation and the views, all assigned
                // above, so it has to stay after them.
                setDbData();
                // showBalanceData may call mEKYCStepsDialog, which is created at the top of this
                // block, so this call must stay after that line.
                showBalanceData();
            });
        });
    }



    /**
     * Binds every view, sets up the three recycler views, attaches the two text watchers and
     * finally wires the click listeners through SetListener.
     */
    private void findViews() {
        TextView errorMsg = findViewById(R.id.errorMsg);
        // The shared no-data view is relabelled here so that an empty beneficiary result reads as
        // a missing beneficiary.
        errorMsg.setText("Beneficiary not found");

        noticeMsg = findViewById(R.id.noticeMsg);
        dmrLoginLayout = findViewById(R.id.dmr_login_layout);
        recentLoginView = findViewById(R.id.recent_login_view);
        otpLabel = findViewById(R.id.otpLabel);
        heading = findViewById(R.id.heading);
        reportText = findViewById(R.id.reportText);
        senderNumberEt = findViewById(R.id.senderNumberEt);
        dmrCreate =  findViewById(R.id.dmr_create);
        nameEt = findViewById(R.id.nameEt);
        lastNameEt = findViewById(R.id.lastNameEt);
        otpView = findViewById(R.id.otpView);
        otpEt = findViewById(R.id.otpEt);
        monthlyLimitTv = findViewById(R.id.monthlyLimitTv);

        submit = findViewById(R.id.submit);
        senderLayout = findViewById(R.id.sender_layout);
        senderName = findViewById(R.id.sender_name);
        senderNum = findViewById(R.id.sender_num);
        dmrLogout = findViewById(R.id.dmr_logout);
        remaining = findViewById(R.id.remaining);
        addBeneficiaryView = findViewById(R.id.addBeneficiaryView);
        dmtReportView = findViewById(R.id.dmtReportView);
        loaderView = findViewById(R.id.loaderView);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        beneListView = findViewById(R.id.beneListView);
        searchEt = findViewById(R.id.searchEt);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        recentRecyclerView = findViewById(R.id.recentRecyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        recentRecyclerView.setLayoutManager(linearLayoutManager2);

        RecyclerView balanceRecyclerView = findViewById(R.id.balanceRecyclerView);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        balanceRecyclerView.setLayoutManager(linearLayoutManager3);

        // The balance adapter reads mBalanceTypes directly, so showBalanceData only has to refill
        // that list and notify.
        mWalletBalanceAdapter = new WalletBalanceAdapter(mBalanceTypes, R.layout.adapter_wallet_balance);
        balanceRecyclerView.setAdapter(mWalletBalanceAdapter);

        View clearIcon = findViewById(R.id.clearIcon);
        // Setting empty text fires the search watcher with an empty string, which resets the
        // adapter's filter to the full list.
        clearIcon.setOnClickListener(view -> searchEt.setText(""));

        senderNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Every edit that leaves exactly ten characters starts a lookup; for example
                // typing the tenth digit of "9876543210", or SetNumber or recentLogin setting a
                // ten-digit number, calls getSenderWithLocation.
                int length = text.length();
                if (length == 10) {
                    getSenderWithLocation( DMRNewActivity.this, senderNumberEt.getText().toString());
                } else {
                    // Any other length while the create-sender form is showing switches back to
                    // the login layout, so the form is not left open for a number that has since
                    // changed.
                    if(dmrCreate.getVisibility()==View.VISIBLE) {
                        noticeMsg.setVisibility(View.VISIBLE);
                        heading.setText("Login Sender");
                        dmrLoginLayout.setVisibility(View.VISIBLE);
                        dmrCreate.setVisibility(View.GONE);
                        senderLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // The adapter receives this activity along with the shared beneficiary list.
        mAdapter = new BeneficiaryAdapter(mBeneArray,this);
        recyclerView.setAdapter(mAdapter);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {
                // Filtering is handed to the adapter's Filter; android.widget.Filter runs the
                // filtering off the main thread and posts the result back.
                mAdapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        SetListener();
    }

    /**
     * Restores the state left from the last run: the recent-login list, and the stored sender if
     * one is still signed in; with no stored sender it prepares location and shows the login
     * layout.
     */
    void setDbData(){
        Type type = new TypeToken<ArrayList<RecentDmrLogin>>() {}.getType();
        // Gson returns null for a null or empty string, so mRecentDmrLogins can be null here when
        // nothing has been saved.
        mRecentDmrLogins = gson.fromJson(mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.RecentDMRLoginPref),type);

        String senderNumb = mAppPreferences.getString(ApplicationConstant.INSTANCE.senderNumberPref);

        // Logout stores an empty string under this key, which Gson turns into null, so a
        // logged-out start skips the block below.
        getSenderData = gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.senderInfoPref), CreateSenderResponse.class);
        String name="";
        String rLimit="";
        String avLimit="";
        // Two stored shapes are read: with a data object, the name comes from first and last name
        // and both limits come from getLimit; without one, the top-level sender name and limit
        // fields are used.
        if(getSenderData!=null){
            sidValue = getSenderData.getSid();

            // With first name only, name is just the first name; with last name only, it becomes "
            // " followed by the last name, because the space is added unconditionally.
            if(getSenderData.getData()!=null) {
                if (getSenderData.getData().getFirstName() != null && !getSenderData.getData().getFirstName().isEmpty())
                    name = getSenderData.getData().getFirstName();
                if (getSenderData.getData().getLastName() != null && !getSenderData.getData().getLastName().isEmpty())
                    name = name + " " + getSenderData.getData().getLastName();

                // Appending "" turns the numeric limit into text; the remaining and available
                // limit shown on screen are therefore the same value in this shape.
                rLimit = getSenderData.getData().getLimit() + "";
                avLimit = getSenderData.getData().getLimit() + "";

            }else{
                name = getSenderData.getSenderName();
                rLimit = getSenderData.getRemainingLimit();
                avLimit = getSenderData.getAvailbleLimit();

            }
        }

        // Restores the sender only when a number is stored and both limits are non-empty; after
        // logout the stored number is "", so control goes to the else branch and the login layout.
        if(senderNumb!=null && senderNumb.length()>0 && rLimit.length()>0 &&avLimit.length()>0) {
            SetSender(senderNumb, name, rLimit, avLimit);
            senderNumberStr = senderNumb;
            getBeneficiaryWithLocation();
        }else{
            // A zero value in either coordinate counts as unknown, so location updates are started
            // here only to warm the shared coordinates before the user types a number; the
            // callback stores them and does nothing else.
            if(ApiUtilMethods.getLatitude==0 || ApiUtilMethods.getLongitude==0){
                mGetLocation.startLocationUpdatesIfSettingEnable( (lat, lon) -> {
                    ApiUtilMethods.getLatitude = lat;
                    ApiUtilMethods.getLongitude = lon;
                });
            }

            DMRStatus();
        }
    }

    /**
     * The four input fields are cleared before setCurrentDetail runs, so the visibility changes
     * made there are the ones that remain after the number watcher reacts to the cleared field.
     */
    public void SetSender(String senderNumber,String senderName,String rLimit,String avLimit){
        senderNumberEt.setText("");
        nameEt.setText("");
        lastNameEt.setText("");
        otpEt.setText("");
        setCurrentDetail(senderNumber,senderName,rLimit,avLimit);
    }


    /**
     * Switches to the create-sender form when the server reports the sender must register,
     * prefilling first and last name from the reply when those are non-empty.
     */
    public void OtherResponse(DMTData data){
        senderLayout.setVisibility(View.GONE);
        noticeMsg.setVisibility(View.GONE);
        heading.setText(  "Create Sender");
        dmrCreate.setVisibility(View.VISIBLE);

        if(data.getFirstName()!=null && !data.getFirstName().isEmpty())
            nameEt.setText(data.getFirstName());

        if(data.getLastName()!=null && !data.getLastName().isEmpty())
            lastNameEt.setText(data.getLastName());

        // The OTP row is shown only when the reply requires it, and createAccount validates the
        // OTP only while that row is visible.
        if(data.isOTPRequired()){
            otpLabel.setVisibility(View.VISIBLE);
            otpView.setVisibility(View.VISIBLE);
        }else{
            otpLabel.setVisibility(View.GONE);
            otpView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the screen into login mode and forgets the current sender number, so the next
     * beneficiary request cannot reuse the number of a logged-out sender.
     */
    private void DMRStatus() {
        noticeMsg.setVisibility(View.VISIBLE);
        heading.setText("Login Sender");
        dmrLoginLayout.setVisibility(View.VISIBLE);
        dmrCreate.setVisibility(View.GONE);
        senderLayout.setVisibility(View.GONE);
        senderNumberStr="";

        // The recent-login list is shown only when it has entries; a new adapter is built each
        // time this runs, so entries added since the last call appear.
        if (mRecentDmrLogins != null && mRecentDmrLogins.size()>0){
            recentLoginView.setVisibility(View.VISIBLE);
            RecentDmrLoginAdapter mAdapter = new RecentDmrLoginAdapter(mRecentDmrLogins, this);
            recentRecyclerView.setAdapter(mAdapter);
        }else
            recentLoginView.setVisibility(View.GONE);
    }


    private void SetListener(){
        submit.setOnClickListener(this);
        dmrLogout.setOnClickListener(this);
        addBeneficiaryView.setOnClickListener(this);
        dmtReportView.setOnClickListener(this);

        View retryBtn = findViewById(R.id.retryBtn);
        // Retry hides the no-network view before reloading, and getBeneficiary's callbacks decide
        // again which state view to show.
        View.OnClickListener onClickListener1 = view -> {
            noNetworkView.setVisibility(View.GONE);
            getBeneficiaryWithLocation();
        };
        retryBtn.setOnClickListener(onClickListener1);
    }


    public void setCurrentDetail(String senderNumber,String senderName,String remainingString,String availableLimit){

        // A literal "null" text is treated the same as a missing or empty name and hides the name
        // row.
        if(senderName != null && !senderName.isEmpty() && !senderName.equalsIgnoreCase("null")) {
            this.senderName.setText(senderName);
            this.senderName.setVisibility(View.VISIBLE);
        }else
            this.senderName.setVisibility(View.GONE);

        senderNum.setText(senderNumber);
        remaining.setText(Utility.INSTANCE.formatedAmountWithOutRupees(remainingString));

        dmrLoginLayout.setVisibility(View.GONE);
        this.senderLayout.setVisibility(View.VISIBLE);

        // trim() is called on all three values, so senderName must be non-null at this point even
        // though the display check above accepts null.
        RecentDmrLogin login = new RecentDmrLogin(senderName.trim(),senderNumber.trim(),remainingString.trim());

        // Entries are matched on number, ignoring case; for an existing number the stored entry
        // keeps its old name and limit and the unchanged list is saved again before returning.
        if(mRecentDmrLogins!=null){
            boolean isExist = false;
            if (mRecentDmrLogins.size() > 0) {
                for (RecentDmrLogin number : mRecentDmrLogins) {
                    if (number.getNumber().equalsIgnoreCase(senderNumber.trim())) {
                        isExist = true;
                        break;
                    }
                }
            }

            if(!isExist)
                mRecentDmrLogins.add(login);
            else {
                mAppPreferences.setNonRemoval(ApplicationConstant.INSTANCE.RecentDMRLoginPref, gson.toJson(mRecentDmrLogins));
                return;
            }
        }else{
            // With no saved list, a new one is started with this single entry and saved below.
            mRecentDmrLogins = new ArrayList<>();
            mRecentDmrLogins.add(login);
        }
        mAppPreferences.setNonRemoval(ApplicationConstant.INSTANCE.RecentDMRLoginPref, gson.toJson(mRecentDmrLogins));
    }




    @Override
    public void onClick(View view) {
        if (view == submit) {
            // Submit on the create-sender form goes through createAccount, which validates the
            // inputs before anything is sent.
            createAccount();
        }
        else if (view == dmrLogout){
            // Logout only proceeds after the user confirms in the warning dialog.
            mCustomAlertDialogs.WarningWithCallBack("Are you sure, you want to logout this sender?", "Logout",true,new CustomAlertDialog.DialogCallBack() {
                @Override
                public void onPositiveClick() {
                    // Clearing both stored sender keys makes the next setDbData skip restoring the
                    // sender and show the login layout.
                    mAppPreferences.set(ApplicationConstant.INSTANCE.senderInfoPref,"");
                    mAppPreferences.set(ApplicationConstant.INSTANCE.senderNumberPref,"");
                    // The beneficiary list is emptied and the state views hidden so no previous
                    // sender's data stays visible after logout.
                    mBeneArray.clear();
                    mAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);

                    DMRStatus();
                }

                @Override
                public void onNegativeClick() {

                }
            });


        } else if (view == addBeneficiaryView) {
            // Opens the add-beneficiary screen with the current sender context; its OK result
            // comes back under INTENT_ADD_BENE and reloads the list.
            Intent intent = new Intent(this,AddBeneficiaryNewActivity.class);
            intent.putExtra("SenderNumber", senderNumberStr);
            intent.putExtra("OpType", opTypeIntent);
            intent.putExtra("OID", oidIntent);
            intent.putExtra("SID",sidValue);
            intent.putExtra("isPayOut", isPayout);
            startActivityForResult(intent,INTENT_ADD_BENE);

        } else if (view == dmtReportView) {
            Intent i = new Intent(this, DMRReportActivity.class);
            i.putExtra("isPayOut", isPayout);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the report activity if it is already on top of the
            // task instead of starting a second copy.
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
    }

    /**
     * Runs in up to two passes: with no balance data it loads the cached response (or fetches one)
     * and calls itself again; with data it rebuilds the wallet rows from the flags.
     */
    private void showBalanceData() {
        // The list is cleared on every call, including the pass that only loads data, and the
        // adapter is notified only in the branch that refills it.
        mBalanceTypes.clear();

        if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData()!=null){

            BalanceData balanceData = balanceCheckResponse.getBalanceData();

            // Each enabled wallet adds one row; a custom name gets " Wallet" appended, for example
            // a prepaid name "Main" gives "Main Wallet", while a null or empty name keeps the
            // default label.
            if (balanceData.getIsBalance()) {
                String name = "Prepaid Wallet";
                if (balanceData.getPrepaidWalletName() != null && !balanceData.getPrepaidWalletName().isEmpty())
                    name = balanceData.getPrepaidWalletName() + " Wallet";

                mBalanceTypes.add(new BalanceType(name,balanceData.getBalance()));
            }

            if (balanceData.getIsUBalance()) {
                String name = "Utility Wallet";
                if (balanceData.getUtilityWalletName() != null && !balanceData.getUtilityWalletName().isEmpty())
                    name = balanceData.getUtilityWalletName() + " Wallet";

                mBalanceTypes.add(new BalanceType(name,balanceData.getuBalance()));
            }

            if (balanceData.getIsCBalance()) {
                String name = "Card Wallet";
                if (balanceData.getCardWalletName() != null && !balanceData.getCardWalletName().isEmpty())
                    name = balanceData.getCardWalletName() + " Wallet";

                mBalanceTypes.add(new BalanceType(name,balanceData.getcBalance()));
            }

            if (balanceData.getIsIDBalance()) {
                String name = "Registration Wallet";
                if (balanceData.getRegIDWalletName() != null && !balanceData.getRegIDWalletName().isEmpty())
                    name = balanceData.getRegIDWalletName() + " Wallet";

                mBalanceTypes.add(new BalanceType(name,balanceData.getIdBalnace()));
            }

            // The Aeps row always uses its fixed label because no custom name is read for it.
            if (balanceData.getIsAEPSBalance()) {
                mBalanceTypes.add(new BalanceType("Aeps Wallet",balanceData.getAepsBalnace()));
            }

            if (balanceData.getIsPacakgeBalance()) {
                String name = "Package Wallet";
                if (balanceData.getPackageWalletName() != null && !balanceData.getPackageWalletName().isEmpty())
                    name = balanceData.getPackageWalletName() + " Wallet";

                mBalanceTypes.add(new BalanceType(name,balanceData.getPackageBalnace()));
            }

            mWalletBalanceAdapter.notifyDataSetChanged();

        }else {
            // Falls back to the balance response stored in preferences before going to the
            // network.
            balanceCheckResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            // The KYC details are requested only when the response forces eKYC and the stored flag
            // says it is not done; the callback updates the flag and shows nothing itself.
            if(balanceCheckResponse!=null && balanceCheckResponse.isEKYCForced() && !isEKYCCompleted) {
                mEKYCStepsDialog.GetKycDetails(new EKYCStepsDialog.ApiCallBackTwoMethod() {
                    @Override
                    public void onSucess(GetEKYCDetailResponse data) {
                        isEKYCCompleted = data.getData().isIsEKYCDone();
                    }

                    @Override
                    public void onError(Object error) { }
                });
            }

            // The recursive call finds balance data and takes the first branch, so the recursion
            // goes only one level deep.
            if (balanceCheckResponse!=null && balanceCheckResponse.getBalanceData() != null ) {
                showBalanceData();
            }else{
                // The fetch callback recurses only when the reply has balance data, so a failed or
                // empty fetch leaves the list empty instead of looping.
                ApiUtilMethods.INSTANCE.Balancecheck(this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, result -> {
                    balanceCheckResponse = (BalanceResponse) result;

                    if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData()!=null) {
                        showBalanceData();
                    }
                });
            }
        }
    }


    /**
     * Checks first name, last name and, when the OTP row is visible, an OTP of at least four
     * characters, in that order, stopping at the first failure before any request is sent.
     */
    void createAccount() {
        if (nameEt.getText().length() == 0) {
            nameEt.setError(getString(R.string.err_empty_field));
            nameEt.requestFocus();
            return;
        } else  if (lastNameEt.getText().length() == 0) {
            lastNameEt.setError(getString(R.string.err_empty_field));
            lastNameEt.requestFocus();
            return;
        } else if (otpView.getVisibility() == View.VISIBLE && otpEt.getText().length()<4) {
            otpEt.setError("Enter Valid OTP");
            otpEt.requestFocus();
        } else if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            // The loader is made non-cancelable so it stays up until CreateSender's callbacks
            // dismiss it.
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            // The number sent is the ten digits still in the number field, which started the
            // lookup that opened this form.
            CreateSender(DMRNewActivity.this,senderNumberEt.getText().toString().trim(),nameEt.getText().toString().trim(),lastNameEt.getText().toString().trim(),otpEt.getText().toString().trim());
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        // An OK result from add or edit beneficiary reloads the list; a non-OK result for either
        // code falls through to the later branches.
        if (requestCode == INTENT_ADD_BENE && resultCode == Activity.RESULT_OK) {
            getBeneficiaryWithLocation();
        }else if (requestCode == INTENT_SEND_MONEY && resultCode == Activity.RESULT_OK) {
            // An OK result under INTENT_SEND_MONEY refreshes the balances.
            ApiUtilMethods.INSTANCE.Balancecheck(this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, result -> {
                balanceCheckResponse = (BalanceResponse) result;
                if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                    showBalanceData();
                }
            });
        } else if (mGetLocation!=null){
            mGetLocation.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to GetLocation, which is where the location requests used by this
        // screen are made.
        if (mGetLocation != null) {
            mGetLocation.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        // GetLocation is paused before super.onPause, and only if it has been created.
        if (mGetLocation!=null)
            mGetLocation.onPause();

        super.onPause();
    }

    /**
     * Strips a "+91" prefix and formatting characters; for example "+91 (987) 654-3210" becomes
     * "9876543210", and since that is ten characters the number watcher then starts a sender
     * lookup.
     */
    public void SetNumber(String number){
        number = number.replace("+91","")
                .replace("(","")
                .replace(")","")
                .replace(" ","")
                .replace("-","")
                .replace("_","");

        senderNumberEt.setText(number);
    }

    /**
     * A zero in either shared coordinate counts as unknown; in that case the lookup waits for a
     * location fix and shows the loader only once the fix arrives.
     */
    private void getSenderWithLocation(Activity context,String MobileNumber) {
        if (ApiUtilMethods.getLatitude != 0 && ApiUtilMethods.getLongitude != 0) {
            loader.show();
            getSender(context, MobileNumber);
        } else {
            if (mGetLocation != null){

                mGetLocation.startLocationUpdates( (lat, lon) -> {
                    ApiUtilMethods.getLatitude = lat;
                    ApiUtilMethods.getLongitude = lon;

                    loader.show();
                    getSender(context, MobileNumber);
                });

            } else {
                // GetLocation is created here when missing, which can happen if this runs before
                // the setup posted in onCreate.
                mGetLocation = new GetLocation(this, loader);
                mGetLocation.startLocationUpdates( (lat, lon) -> {
                    ApiUtilMethods.getLatitude = lat;
                    ApiUtilMethods.getLongitude = lon;

                    loader.show();
                    getSender(context, MobileNumber);
                });
            }
        }
    }

    /**
     * Looks up the sender for a number; a success with data goes to setSenderData, and each other
     * outcome dismisses the loader and reports the problem.
     */
    private void getSender(Activity context,String MobileNumber) {
        try {
            // The request carries the shared coordinates, the OID, the number, sidValue, a
            // DMTParam with the same values, and the user and session fields from the stored login
            // response.
            Call<CreateSenderResponse> call = (Call<CreateSenderResponse>) ApiClient.getClient().create(EndPointInterface.class).GetSender(new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude,ApiUtilMethods.getLongitude,oidIntent,MobileNumber,sidValue,new DMTParam(MobileNumber, oidIntent, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude),mLoginDataResponse.getData().getUserID(),mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,deviceId,"","1.2",deviceSerialNum,mLoginDataResponse.getData().getSessionID(),mLoginDataResponse.getData().getSession(),""));
            call.enqueue(new Callback<CreateSenderResponse>() {
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            getSenderData = (CreateSenderResponse) response.body();
                            if (getSenderData != null) {
                                if (getSenderData.getStatuscode() == 1) {
                                    if (getSenderData.getData() != null) {
                                        // setSenderData dismisses the loader itself in each of its
                                        // branches, so it is not dismissed here.
                                        setSenderData(getSenderData, null,null,MobileNumber,null);
                                    } else {
                                        if (loader != null && loader.isShowing())
                                            loader.dismiss();
                                        ApiUtilMethods.INSTANCE.Error(context, "Data is not available");
                                    }
                                } else {
                                    if (loader != null && loader.isShowing())
                                        loader.dismiss();

                                    // For a non-1 status the shared error handler receives a
                                    // lambda that repeats this lookup with the same context and
                                    // number.
                                    ApiUtilMethods.INSTANCE.getErrorHandler(context,getSenderData.isVersionValid(),true, getSenderData.getMsg(),mGetLocation,loader,()->getSender(context,MobileNumber));
                                }

                            } else {
                                if (loader != null && loader.isShowing())
                                    loader.dismiss();
                            }
                        } else {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(DMRNewActivity.this, response.code(), response.message());

                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }
                }

                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    try {
                        // apiFailureError can throw IllegalStateException, which is caught and
                        // shown as a plain error instead.
                        ApiUtilMethods.INSTANCE.apiFailureError(context, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
                    }
                }
            });
        } catch (Exception ex) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ex.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(context, ex.getMessage());
        }
    }

    /**
     * Shows the biometric capture sheet; its capture callback sends the Aadhaar number, OTP and
     * captured PID data through doSenderEKYC with the sheet passed along, so errors appear inside
     * the sheet.
     */
    private void openBiometricBottomSheet(String senderNumber,boolean isOtpRequired,String wadh,String wadhFace) {
        DMTBiomatricBottomSheetFragment mDMTBiometricBottomSheetFragment = new DMTBiomatricBottomSheetFragment();
        mDMTBiometricBottomSheetFragment.setData(this, senderNumber, isOtpRequired, wadh, wadhFace, new BottomSheetCallBack() {
            @Override
            public void onClickCapture(String aadharNo, String otp,  String pidData) {
                // No dialog views are passed here, so setSenderData cannot take the Aadhaar
                // dialog's OTP path for replies that come back from this sheet.
                doSenderEKYC(DMRNewActivity.this,null,null, senderNumber, otp, aadharNo, pidData,mDMTBiometricBottomSheetFragment);
            }
        });

        mDMTBiometricBottomSheetFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Two callers use this: the Aadhaar dialog passes its OTP view and button with no sheet and no
     * PID data, and the biometric sheet passes itself with null views; each error goes to the
     * sheet when one is given and to an app dialog otherwise.
     */
    private void doSenderEKYC(Activity context, View otpView , TextView okBtn, String MobileNumber, String otp, String aadhar, String pidData,DMTBiomatricBottomSheetFragment biomatricBottomSheetFragment) {
        try {
            // getSenderData.getSid() is read while building the request, so a prior sender reply
            // must already be stored.
            Call<CreateSenderResponse> call = (Call<CreateSenderResponse>) ApiClient.getClient().create(EndPointInterface.class).doSenderEKYC(new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude,ApiUtilMethods.getLongitude,oidIntent,MobileNumber,sidValue,new DMTParam(MobileNumber, aadhar, pidData, oidIntent, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude,otp,getSenderData.getSid(),getSenderData.getSid()),mLoginDataResponse.getData().getUserID(),mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,deviceId,"","1.2",deviceSerialNum,mLoginDataResponse.getData().getSessionID(),mLoginDataResponse.getData().getSession(),""));
            call.enqueue(new Callback<CreateSenderResponse>() {
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // On an HTTP success the loader is dismissed before the body is
                            // examined, so every branch below runs with it hidden.
                            if (loader != null && loader.isShowing())
                                loader.dismiss();

                            if (response.body() != null) {
                                getSenderData = (CreateSenderResponse) response.body();
                                if (getSenderData.getStatuscode() == 1) {
                                    if (getSenderData.getData() != null) {

                                        // Aadhaar validated from the dialog: treat an unverified sender as needing the OTP step
                                        if (dialogAADHARValidateSheet!=null && dialogAADHARValidateSheet.isShowing() && getSenderData.getData().getSenderStatus()==0)
                                            getSenderData.getData().setSenderStatus(2);

                                        // The sheet and dialog views are passed on so
                                        // setSenderData can update or dismiss whichever one
                                        // started the request.
                                        setSenderData(getSenderData, otpView, okBtn, MobileNumber,biomatricBottomSheetFragment);
                                    } else {
                                        if (biomatricBottomSheetFragment == null)
                                            ApiUtilMethods.INSTANCE.Error(context, "Data is not available, try after some time");
                                        else
                                            biomatricBottomSheetFragment.setError("Data is not available, try after some time");
                                    }
                                } else {
                                    // An invalid version closes the sheet first so the version
                                    // dialog is not hidden behind it.
                                    if (!getSenderData.isVersionValid()) {
                                        if( biomatricBottomSheetFragment!=null) {
                                            biomatricBottomSheetFragment.dismiss();
                                        }
                                        ApiUtilMethods.INSTANCE.versionDialog(context);

                                    } else {
                                        if (biomatricBottomSheetFragment == null) {
                                            // A message mentioning "latitude" or "lattitude"
                                            // together with "longitude", ignoring case, is treated
                                            // as a location problem and offers "Find Location";
                                            // the positive button repeats this request with the
                                            // same arguments, after getting a fix if either
                                            // coordinate is zero.
                                            if ((getSenderData.getMsg().toLowerCase().contains("lattitude") || getSenderData.getMsg().toLowerCase().contains("latitude")) && getSenderData.getMsg().toLowerCase().contains("longitude"))
                                                ApiUtilMethods.INSTANCE.ErrorWithDoubleBtnCallBack(DMRNewActivity.this, "Location", getSenderData.getMsg(), "Find Location", "Cancel", true, new CustomAlertDialog.DialogCallBack() {
                                                    @Override
                                                    public void onPositiveClick() {
                                                        if (ApiUtilMethods.getLatitude != 0 && ApiUtilMethods.getLongitude != 0) {
                                                            doSenderEKYC(context, otpView, okBtn, MobileNumber, otp, aadhar, pidData, biomatricBottomSheetFragment);
                                                        } else {
                                                            if (mGetLocation != null){
                                                                mGetLocation.startLocationUpdates( (lat, lon) -> {
                                                                    ApiUtilMethods.getLatitude = lat;
                                                                    ApiUtilMethods.getLongitude = lon;
                                                                    doSenderEKYC(context, otpView, okBtn, MobileNumber, otp, aadhar, pidData, biomatricBottomSheetFragment);
                                                                });
                                                            } else {
                                                                mGetLocation = new GetLocation(DMRNewActivity.this, loader);
                                                                mGetLocation.startLocationUpdates( (lat, lon) -> {
                                                                    ApiUtilMethods.getLatitude = lat;
                                                                    ApiUtilMethods.getLongitude = lon;
                                                                    doSenderEKYC(context, otpView, okBtn, MobileNumber, otp, aadhar, pidData, biomatricBottomSheetFragment);
                                                                });
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onNegativeClick() {
                                                    }
                                                });
                                            else ApiUtilMethods.INSTANCE.Error(context, getSenderData.getMsg());
                                        }else {
                                            // With a sheet open, the server message is shown
                                            // inside the sheet instead of in a dialog.
                                            biomatricBottomSheetFragment.setError(getSenderData.getMsg());
                                        }
                                    }
                                }
                            } else {
                                // A null body is reported only when a sheet is open.
                                if(biomatricBottomSheetFragment!=null)
                                    biomatricBottomSheetFragment.setError("Response is not available, try after some time");
                            }
                        } else {

                            if (loader != null && loader.isShowing())
                                loader.dismiss();

                            // HTTP errors go to the shared handler when no sheet is open, and only
                            // the status message is shown inside the sheet otherwise.
                            if(biomatricBottomSheetFragment==null) {
                                ApiUtilMethods.INSTANCE.apiErrorHandle(DMRNewActivity.this, response.code(), response.message());
                            }else {
                                biomatricBottomSheetFragment.setError(response.message());
                            }
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if(biomatricBottomSheetFragment!=null)
                            biomatricBottomSheetFragment.setError(e.getMessage());
                    }

                }
                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    // apiFailureError can throw IllegalStateException, which is caught and its
                    // message routed to the sheet or to an error dialog the same way.
                    try {
                        if (biomatricBottomSheetFragment==null)
                            ApiUtilMethods.INSTANCE.apiFailureError(context, t);
                        else
                            biomatricBottomSheetFragment.setError(t.getMessage());

                    } catch (IllegalStateException e) {
                        if(biomatricBottomSheetFragment!=null) {
                            biomatricBottomSheetFragment.setError(e.getMessage());
                        }else {
                            ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
                        }
                    }
                }
            });
        } catch (Exception ex) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ex.printStackTrace();
           if(biomatricBottomSheetFragment!=null) {
               biomatricBottomSheetFragment.setError(ex.getMessage());
           }else {
               ApiUtilMethods.INSTANCE.Error(context, ex.getMessage());
           }
        }
    }

    /**
     * Registers the sender from the create-sender form, then passes a successful reply through
     * setSenderData, which may ask for eKYC again or sign the sender in.
     */
    public void CreateSender(Activity context, String MobileNumber, String firstName,String lastName,String otp) {
        try {
            // Both reference slots get the reply's reference ID when it is non-empty, otherwise
            // the stored sid; for an empty reference ID this reads getSenderData.getSid(), so
            // getSenderData must be set here.
            Call<CreateSenderResponse> call = (Call<CreateSenderResponse>) ApiClient.getClient().create(EndPointInterface.class).CreateSender(new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude,ApiUtilMethods.getLongitude,oidIntent,MobileNumber,sidValue,new DMTParam(MobileNumber, oidIntent, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude,firstName,lastName,otp,getSenderData!=null && getSenderData.getData()!=null && getSenderData.getData().getReferenceID()!=null && !getSenderData.getData().getReferenceID().isEmpty()?getSenderData.getData().getReferenceID():getSenderData.getSid(),getSenderData!=null && getSenderData.getData()!=null && getSenderData.getData().getReferenceID()!=null && !getSenderData.getData().getReferenceID().isEmpty()?getSenderData.getData().getReferenceID():getSenderData.getSid()),mLoginDataResponse.getData().getUserID(),mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,deviceId,"","1.2",deviceSerialNum,mLoginDataResponse.getData().getSessionID(),mLoginDataResponse.getData().getSession(),""));
            call.enqueue(new Callback<CreateSenderResponse>() {
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {
                        // The loader is dismissed before the reply is examined, so none of the
                        // branches below needs to hide it.
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                getSenderData = (CreateSenderResponse) response.body();
                                if (getSenderData.getStatuscode() == 1) {
                                    if (getSenderData.getData() != null) {
                                        setSenderData(getSenderData, null, null,MobileNumber,null);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(context, "Data is not available");
                                    }
                                } else {
                                    // The retry lambda repeats the registration with the same
                                    // name, number and OTP.
                                    ApiUtilMethods.INSTANCE.getErrorHandler(context,getSenderData.isVersionValid(), true, getSenderData.getMsg(),mGetLocation,loader,()->CreateSender(context,MobileNumber,firstName,lastName,otp));
                                }
                            }
                        } else {
                            ApiUtilMethods.INSTANCE.apiErrorHandle(DMRNewActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                    }
                }
                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(context, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building the request are printed, the loader is hidden, and the
            // message is shown.
            e.printStackTrace();
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
        }
    }

    /**
     * Same location gate as getSenderWithLocation: a zero in either coordinate defers the request
     * until a fix is stored.
     */
    private void getBeneficiaryWithLocation() {
        if (ApiUtilMethods.getLatitude != 0 && ApiUtilMethods.getLongitude != 0) {
            getBeneficiary();
        } else {
            if (mGetLocation != null){
                mGetLocation.startLocationUpdates( (lat, lon) -> {
                    ApiUtilMethods.getLatitude = lat;
                    ApiUtilMethods.getLongitude = lon;
                    getBeneficiary();
                });
            } else {
                mGetLocation = new GetLocation(this, loader);
                mGetLocation.startLocationUpdates( (lat, lon) -> {
                    ApiUtilMethods.getLatitude = lat;
                    ApiUtilMethods.getLongitude = lon;
                    getBeneficiary();
                });
            }
        }
    }

    private void getBeneficiary() {
        // The full-screen loader is shown only while the list is hidden, that is on a first load;
        // a refresh keeps the current list visible without it.
        if(beneListView.getVisibility()==View.GONE)
            loaderView.setVisibility(View.VISIBLE);

        try {
            // Uses senderNumberStr and sidValue as they stand when the request is built, so
            // callers set those fields before asking for beneficiaries.
            ApiClient.getClient().create(EndPointInterface.class).getBeneficiaries(new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude,ApiUtilMethods.getLongitude,oidIntent,senderNumberStr,sidValue,new DMTParam(senderNumberStr, oidIntent, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude),mLoginDataResponse.getData().getUserID(),mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,deviceId,"","1.2",deviceSerialNum,mLoginDataResponse.getData().getSessionID(),mLoginDataResponse.getData().getSession(),"")).enqueue(new Callback<GetBeneficiaryResponse>() {
                public void onResponse(Call<GetBeneficiaryResponse> call, Response<GetBeneficiaryResponse> response) {
                    try {
                        loaderView.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getStatuscode() == 1) {
                                    // A non-empty result replaces the list; an empty or null
                                    // result shows the no-data view and an error dialog.
                                    if (response.body().getData() != null && response.body().getData().size()>0) {
                                        getBeneficiaryList(response.body().getData());
                                    }else{
                                        noDataView.setVisibility(View.VISIBLE);
                                        noNetworkView.setVisibility(View.GONE);
                                        ApiUtilMethods.INSTANCE.Error(DMRNewActivity.this, "Beneficiary is not available");
                                    }
                                } else {
                                    noDataView.setVisibility(View.VISIBLE);
                                    noNetworkView.setVisibility(View.GONE);
                                    // The retry lambda given to the shared handler repeats this
                                    // request.
                                    ApiUtilMethods.INSTANCE.getErrorHandler(DMRNewActivity.this,response.body().isVersionValid(), true, response.body().getMsg(),mGetLocation,loader,()->getBeneficiary());
                                }
                            } else {
                                noDataView.setVisibility(View.VISIBLE);
                                noNetworkView.setVisibility(View.GONE);
                                ApiUtilMethods.INSTANCE.Error(DMRNewActivity.this, getString(R.string.some_thing_error));
                            }
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            noNetworkView.setVisibility(View.GONE);
                            ApiUtilMethods.INSTANCE.apiErrorHandle(DMRNewActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        loaderView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                        ApiUtilMethods.INSTANCE.Error(DMRNewActivity.this, e.getMessage());
                    }

                }
                public void onFailure(Call<GetBeneficiaryResponse> call, Throwable t) {
                    loaderView.setVisibility(View.GONE);
                    // SocketTimeoutException is itself an IOException, so it is excluded here;
                    // unknown hosts and other I/O failures show the no-network view with its retry
                    // button, while timeouts fall to the next branch.
                    if ((t instanceof UnknownHostException) || ((t instanceof IOException) && !(t instanceof SocketTimeoutException))) {
                        ApiUtilMethods.INSTANCE.NetworkError(DMRNewActivity.this);
                        noDataView.setVisibility(View.GONE);
                        noNetworkView.setVisibility(View.VISIBLE);
                    } else if ((t instanceof SocketTimeoutException) || (t instanceof TimeoutException)) {
                        noDataView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                        ApiUtilMethods.INSTANCE.ErrorWithTitle(DMRNewActivity.this, "TIME OUT ERROR", t.getMessage());
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                        noNetworkView.setVisibility(View.GONE);
                        // Any other failure shows its message under a titled dialog, or a generic
                        // error string when the message is null or empty.
                        if (t.getMessage()!=null  && !t.getMessage().isEmpty())
                            ApiUtilMethods.INSTANCE.ErrorWithTitle(DMRNewActivity.this, "FATAL ERROR", t.getMessage());
                        else
                            ApiUtilMethods.INSTANCE.Error(DMRNewActivity.this, getResources().getString(R.string.some_thing_error));
                    }
                }
            });
        }catch (Exception e){
            // Exceptions while building the request leave the screen in the no-data state with the
            // message shown.
            loaderView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            ApiUtilMethods.INSTANCE.Error(DMRNewActivity.this, e.getMessage());
        }
    }

    /**
     * Replaces the shared list contents in place and notifies the adapter; a null or empty list
     * hides the list and shows the no-data view instead.
     */
    public void getBeneficiaryList(ArrayList<BeneficiaryData> list) {
        if (list !=null && list.size() > 0) {
            beneListView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            mBeneArray.clear();
            mBeneArray.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            beneListView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * Branches on the sender reply: senderStatus 2 or a biometric requirement leads to eKYC,
     * senderStatus 3 leads to the create-sender form, and every other status signs the sender in
     * and loads beneficiaries.
     */
    private void setSenderData(CreateSenderResponse getSenderData, View otpView, TextView ok,String senderNumberStr,DMTBiomatricBottomSheetFragment biomatricBottomSheetFragment) {
        DMTData data = getSenderData.getData();
        if(data.senderStatus==2 ||  data.isBioMetricRequired ){
            // When the reply came from the biometric sheet, the sheet stays open with its loader
            // hidden and a toast says eKYC is still needed.
            if( biomatricBottomSheetFragment!=null) {
                Toast.makeText(DMRNewActivity.this, "Sender EKYC Required", Toast.LENGTH_SHORT).show();
                biomatricBottomSheetFragment.hideLoader();

            }else{
                if (loader != null && loader.isShowing())
                    loader.dismiss();

                // A biometric requirement opens the capture sheet with the reply's wadh values;
                // otherwise the Aadhaar dialog is used.
                if(data.isBioMetricRequired()) {

                    openBiometricBottomSheet(senderNumberStr, data.isOTPRequired, getSenderData.getWadh(),getSenderData.getWadhFace());

                }else {
                    // If the Aadhaar dialog is open and the reply came from it, the dialog
                    // switches to its OTP step and renames its button; for example a first submit
                    // whose reply has senderStatus 0 is turned into 2 by doSenderEKYC, so the OTP
                    // field appears.
                    if (dialogAADHARValidateSheet != null && dialogAADHARValidateSheet.isShowing() && otpView != null) {
                        ok.setText("CONTINUE");
                        otpView.setVisibility(View.VISIBLE);
                    } else {
                        aadharValidateDialog(senderNumberStr);
                    }
                }
            }
        } else if(data.senderStatus==3){
            if( biomatricBottomSheetFragment!=null) {
                Toast.makeText(DMRNewActivity.this, "Sender Registration Required", Toast.LENGTH_SHORT).show();
                biomatricBottomSheetFragment.dismiss();
            }
            if (loader != null && loader.isShowing())
                loader.dismiss();

            if (dialogAADHARValidateSheet != null && dialogAADHARValidateSheet.isShowing()) {
                if (otpView != null) {
                    Toast.makeText(DMRNewActivity.this, "Sender Registration Required", Toast.LENGTH_SHORT).show();
                    dialogAADHARValidateSheet.dismiss();
                }
            }
            OtherResponse(data);
        } else{
            // Any other status counts as signed in: the sheet and the dialog close as above, and
            // the loader is dismissed.
            if( biomatricBottomSheetFragment!=null)
                biomatricBottomSheetFragment.dismiss();

            if (dialogAADHARValidateSheet != null && dialogAADHARValidateSheet.isShowing()) {
                if (otpView != null) {
                    dialogAADHARValidateSheet.dismiss();
                }
            }
            if (loader != null && loader.isShowing())
                loader.dismiss();

            // Storing the reply and the number lets setDbData restore this sender on the next
            // launch.
            mAppPreferences.set(ApplicationConstant.INSTANCE.senderInfoPref,gson.toJson(getSenderData));
            mAppPreferences.set(ApplicationConstant.INSTANCE.senderNumberPref,senderNumberStr);

            // The field is set before getBeneficiaryWithLocation because getBeneficiary reads
            // senderNumberStr when it builds its request.
            this.senderNumberStr = senderNumberStr;
            sidValue = getSenderData.getSid();

            String name="";
            if (data.getFirstName() != null && !data.getFirstName().isEmpty())
                name = data.getFirstName();

            if (data.getLastName() != null && !data.getLastName().isEmpty())
                name = name + " " + data.getLastName();

            // SetSender clears the number field afterwards; the resulting length change is not
            // ten, so no new lookup starts.
            getBeneficiaryWithLocation();
            // Both limit arguments come from the same getLimit value, turned into text by
            // appending "".
            SetSender(senderNumberStr,name,data.getLimit()+"",data.getLimit()+"");
        }
    }

    /**
     * Shows the Aadhaar validation sheet for a sender number; only one can be open at a time, and
     * a second call returns while it is showing.
     */
    public void aadharValidateDialog(String mobileNumber){
        if (dialogAADHARValidateSheet != null && dialogAADHARValidateSheet.isShowing())
            return;

        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the window layout set below makes the sheet full width and as
        // tall as its content.
        @SuppressLint("InflateParams") View dialogView = mInflater.inflate(R.layout.dialog_aadhar_validate, null);

        EditText etAadharNo = dialogView.findViewById(R.id.etAadharNo);
        View otpView = dialogView.findViewById(R.id.otpView);
        EditText etOTPNo = dialogView.findViewById(R.id.etOTPNo);
        TextView sender_num = dialogView.findViewById(R.id.sender_num);
        sender_num.setText(mobileNumber);

        dialogAADHARValidateSheet = new BottomSheetDialog(this, R.style.DialogStyle);
        // Not cancelable, so the sheet closes only through cancel, close, or setSenderData
        // dismissing it.
        dialogAADHARValidateSheet.setCancelable(false);
        dialogAADHARValidateSheet.setContentView(dialogView);
        dialogAADHARValidateSheet.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        View cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAADHARValidateSheet.dismiss();
            }
        });

        View closeIv = dialogView.findViewById(R.id.closeIv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAADHARValidateSheet.dismiss();
            }
        });

        TextView ok = dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Aadhaar number must be exactly twelve characters; the OTP is checked only
                // once the OTP field has been revealed, and must be at least four characters.
                if (etAadharNo.getText().length() != 12) {
                    etAadharNo.setError("Enter valid 12 digits AADHAR number");
                    etAadharNo.requestFocus();
                } else if ((otpView.getVisibility() == View.VISIBLE) && (etOTPNo.getText().length() < 4)) {
                    etOTPNo.setError("Enter valid OTP");
                    etOTPNo.requestFocus();
                } else if (ApiUtilMethods.INSTANCE.isNetworkAvialable(DMRNewActivity.this)) {

                    // Marks this activity's result as OK for whatever launched it before the
                    // request is sent.
                    setResult(RESULT_OK);
                    loader.show();
                    // The first submit sends an empty OTP; after setSenderData reveals the OTP
                    // field, the next submit sends the entered OTP with the same Aadhaar number.
                    if(otpView.getVisibility() == View.VISIBLE) {
                        doSenderEKYC(DMRNewActivity.this, otpView, ok, mobileNumber, etOTPNo.getText().toString().trim(), etAadharNo.getText().toString().trim(), null,null);
                    } else {
                        doSenderEKYC(DMRNewActivity.this, otpView, ok, mobileNumber, "", etAadharNo.getText().toString().trim(), null,null);
                    }
                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(DMRNewActivity.this);
                }
            }
        });

        dialogAADHARValidateSheet.show();
    }

    /**
     * Shows a confirmation with the beneficiary's name, account number, bank and IFSC before
     * deleting it; a second call while it is open returns at once.
     */
    public void confirmationDialog(BeneficiaryData data){
        if (dialog != null && dialog.isShowing())
            return;

        LayoutInflater mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialogView = mInflater.inflate(R.layout.dialog_beneficiary_delete_confirm,null);

        TextView beneName = dialogView.findViewById(R.id.beneName);
        beneName.setText(data.getBeneName());

        TextView beneAccountNumber = dialogView.findViewById(R.id.beneAccountNumber);
        beneAccountNumber.setText(data.getAccountNo());

        TextView beneBank = dialogView.findViewById(R.id.beneBank);
        beneBank.setText(data.getBankName());

        TextView beneIFSC = dialogView.findViewById(R.id.beneIFSC);
        beneIFSC.setText(data.getIfsc());

        dialog = new Dialog(DMRNewActivity.this,R.style.alert_dialog_light);
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        View cancel = dialogView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        View ok = dialogView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the network check, so when offline the network error
                // appears with the dialog already gone.
                dialog.dismiss();

                if (ApiUtilMethods.INSTANCE.isNetworkAvialable(DMRNewActivity.this)) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Deletion is keyed by the beneficiary id only; the sender number and sid come
                    // from the fields.
                    deleteBeneficiary(DMRNewActivity.this,data.getBeneID());
                } else {
                    ApiUtilMethods.INSTANCE.NetworkError(DMRNewActivity.this);
                }

            }
        });

        dialog.show();
    }

    /**
     * Deletes a beneficiary for the current sender; on status 1 it shows the server message and
     * reloads the list, and any other status goes to the shared handler with a retry lambda.
     */
    private void deleteBeneficiary(Activity context,String beneId) {
        try {
            Call<CreateSenderResponse> call = (Call<CreateSenderResponse>) ApiClient.getClient().create(EndPointInterface.class).deleteBeneficiary(new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude,ApiUtilMethods.getLongitude,oidIntent,senderNumberStr,sidValue,new DMTParam(senderNumberStr, oidIntent, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude,beneId),mLoginDataResponse.getData().getUserID(),mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID,deviceId,"","1.2",deviceSerialNum,mLoginDataResponse.getData().getSessionID(),mLoginDataResponse.getData().getSession(),""));
            call.enqueue(new Callback<CreateSenderResponse>() {
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {

                        // The loader is dismissed before the reply is examined, so the reload
                        // below keeps the current list on screen.
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getStatuscode() == 1) {
                                    ApiUtilMethods.INSTANCE.Successful(context, response.body().getMsg());
                                    getBeneficiaryWithLocation();
                                } else {
                                    ApiUtilMethods.INSTANCE.getErrorHandler(DMRNewActivity.this,response.body().isVersionValid(), true, response.body().getMsg(),mGetLocation,loader,()->deleteBeneficiary(context,beneId));
                                }
                            }
                        } else {
                            ApiUtilMethods.INSTANCE.apiErrorHandle(context, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                          ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
                    }
                }

                // The loader is hidden before apiFailureError, and hidden again only if that call
                // throws IllegalStateException.
                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        ApiUtilMethods.INSTANCE.apiFailureError(context, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ApiUtilMethods.INSTANCE.Error(context, e.getMessage());
        }
    }

    /**
     * Leaves the create-sender form if it is showing, then fills the number field; a ten-digit
     * number makes the number watcher start a lookup.
     */
    public void recentLogin(RecentDmrLogin login){
        if(dmrCreate.getVisibility()==View.VISIBLE) {
            noticeMsg.setVisibility(View.VISIBLE);
            heading.setText("Login Sender");
            dmrLoginLayout.setVisibility(View.VISIBLE);
            dmrCreate.setVisibility(View.GONE);
            senderLayout.setVisibility(View.GONE);
        }
        senderNumberEt.setText(login.getNumber());
    }

    /**
     * Opens the transfer screen with the beneficiary's bank details and the current sender
     * context; its OK result comes back under INTENT_SEND_MONEY and refreshes the balances.
     */
    public void sendMoneyClick(BeneficiaryData data){
        Intent i = new Intent(this,MoneyTransferNewActivity.class);
        i.putExtra("name",data.getBeneName());
        i.putExtra("bankAccount",data.getAccountNo());
        i.putExtra("bank",data.getBankName());
        i.putExtra("bankId",data.getBankID());
        i.putExtra("OpType", opTypeIntent);
        i.putExtra("OID", oidIntent);
        i.putExtra("SID", sidValue);
        i.putExtra("beneficiaryCode",data.getBeneID());
        i.putExtra("ifsc",data.getIfsc());
        i.putExtra("SenderNumber",senderNumberStr);
        i.putExtra("isPayOut",isPayout);
        startActivityForResult(i,INTENT_SEND_MONEY);
    }

    /**
     * Reuses the add-beneficiary screen prefilled with the beneficiary's details, under the same
     * request code as adding, so an OK result reloads the list.
     */
    public void editClick(BeneficiaryData data){
        Intent i = new Intent(this,AddBeneficiaryNewActivity.class);
        i.putExtra("name",data.getBeneName());
        i.putExtra("bankAccount",data.getAccountNo());
        i.putExtra("bank",data.getBankName());
        i.putExtra("bankId",data.getBankID());
        i.putExtra("beneficiaryCode",data.getBeneID());
        i.putExtra("ifsc",data.getIfsc());
        i.putExtra("address",data.getAddress());
        i.putExtra("pincode",data.getPinCode());
        i.putExtra("dob",data.getDob());
        i.putExtra("OpType", opTypeIntent);
        i.putExtra("OID", oidIntent);
        i.putExtra("SID", sidValue);
       i. putExtra("SenderNumber",senderNumberStr);
       startActivityForResult(i,INTENT_ADD_BENE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity; super is still called for every item.
        if (item.getItemId() == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
