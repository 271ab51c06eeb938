/*
 * Drives a FASTag issuance screen. The agent types a 10-digit customer mobile number and the
 * activity asks the server for that customer's vehicles; depending on the reply it shows the
 * vehicle list, an OTP entry, or a three-step registration form that ends in an onboarding
 * request. From the detail screen the agent can add or delete a vehicle number, open a recharge
 * screen for an operator picked from the cached operator list, or run a three-step dialog that
 * validates a vehicle number and requests a new tag. Shared fields carry the customer number, the
 * ids returned by the OTP request, the current step of each form and the picked document files
 * between these calls. Setup runs in two runnables posted to the main looper after the content
 * view is set, so views and preferences exist only once those have run.
 */
package com.melvevia.murpayapp.FastagIssue.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.b2b.imagepicker.ImagePicker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvevia.murpayapp.Activities.PermissionActivity;
import com.melvevia.murpayapp.Api.Object.BalanceData;
import com.melvevia.murpayapp.Api.Object.BalanceType;
import com.melvevia.murpayapp.Api.Object.FasTagClassList;
import com.melvevia.murpayapp.Api.Object.FasTagVehicleList;
import com.melvevia.murpayapp.Api.Object.OperatorList;
import com.melvevia.murpayapp.Api.Object.PincodeArea;
import com.melvevia.murpayapp.Api.Object.RecentDmrLogin;
import com.melvevia.murpayapp.Api.Request.BasicRequest;
import com.melvevia.murpayapp.Api.Request.FasTagIssuenseOnboardDocRequest;
import com.melvevia.murpayapp.Api.Request.FasTagIssuenseOnboardRequest;
import com.melvevia.murpayapp.Api.Request.FasTagIssuenseRequest;
import com.melvevia.murpayapp.Api.Request.FasTagNewIssuenseRequest;
import com.melvevia.murpayapp.Api.Response.BalanceResponse;
import com.melvevia.murpayapp.Api.Response.FasTagIssuenseResponse;
import com.melvevia.murpayapp.Api.Response.GetEKYCDetailResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.OperatorListResponse;
import com.melvevia.murpayapp.Api.Response.PincodeAreaResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.Dashboard.Adapter.WalletBalanceAdapter;
import com.melvevia.murpayapp.FastagIssue.Adapter.VehicleListAdapter;
import com.melvevia.murpayapp.FundTransactions.Adapter.RecentDmrLoginAdapter;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Recharge.Activity.RechargeBillPaymentActivity;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomAlertDialog;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.DropdownDialog.DropDownDialog;
import com.melvevia.murpayapp.Util.EKYCStepsDialog;
import com.melvevia.murpayapp.Util.PinEntryEditText;
import com.melvevia.murpayapp.Util.Utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that one onClick method handles taps on the fixed views
 * registered in SetListener, by comparing the tapped view against each field in turn.
 */
public class FasTagIssuenceLoginActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Full-screen progress dialog shared by most requests in this activity. Callbacks dismiss it
     * only when it is showing. GetVehicleList does not dismiss it before handing an unknown
     * customer to CheckCustomerExistance, so a single loader spans both calls.
     */
    CustomLoader loader = null;

    /**
     * Filled in the first posted runnable of onCreate. Every request and every cached value read
     * here goes through this preferences object.
     */
    AppPreferences mAppPreferences;
    private TextView noticeMsg, heading, stateTv, countryTv, cityTv, districtTv, dobTv, genderTv, monthlyLimitTv, radioBtnError, timerTv, resendTv, imageError;
    private TextView customerName, customerNum;
    TextView step1_tv, step1_name, step2_tv, step2_name, step3_tv, step3_name;
    private LinearLayout userRegister, customerLoginLayout, detailLayout, recentLoginView;
    private Button verifyOtpBtn, submit;
    private EditText senderNumberEt, firstNameEt, middleNameEt, lastNameEt, mobileNoEt, emailIdEt, pincodeEt, uidEt, gstNoEt, address1Et, address2Et, address3Et;
    private PinEntryEditText otpEt;
    private ImageView phoneBookIv, docImage;
    ImageView step1_iv, step2_iv, step3_iv;
    private RadioButton yesRadio, noRadio;
    private RadioGroup radioGroup;
    private CountDownTimer countDownTimer;
    private FrameLayout docImageChooser;
    private CardView addVehicleView;
    private View newTagView;
    private LinearLayout otpView;
    View step1, step2, step3, step1_line, step2_line;
    public View personalDetailView, addressDetailView, uploadDocView;
    private View dobView, genderView;
    private ImageView customerLogout;

    private RecyclerView recentRecyclerView;
    private RecyclerView recyclerView;

    private EKYCStepsDialog mEKYCStepsDialog;
    DropDownDialog mDropDownDialog;
    /**
     * Read from preferences during setup and updated by the eKYC detail callback in
     * showBalanceData. Its only job is to decide whether that detail fetch runs.
     */
    private boolean isEKYCCompleted;

    /**
     * Delete-confirmation dialog, kept in a field so that confirmationDialog can refuse to open a
     * second one while this one is showing.
     */
    private Dialog dialog;

    /**
     * Null until showBalanceData first loads it from preferences or from the balance request. Once
     * it holds balance data, showBalanceData draws rows from it instead of loading again.
     */
    BalanceResponse balanceCheckResponse;
    /**
     * Dropdown choices, filled once in the inner posted runnable. The gender and document-type
     * dropdowns read these lists when tapped.
     */
    ArrayList<String> genderList = new ArrayList<>(), newTagDocTypeList = new ArrayList<>();
    private int INTENT_ADD_BENE = 5553;
    ArrayList<BalanceType> mBalanceTypes = new ArrayList<>();
    private int INTENT_SEND_MONEY = 4324;
    private WalletBalanceAdapter mWalletBalanceAdapter;
    CustomAlertDialog mCustomAlertDialogs;
    /**
     * Serialises the recent-login list and the vehicle-list response to preferences, and setDbData
     * reads them back with it.
     */
    private Gson gson;

    /**
     * Created in SetListener with one result callback that serves both document pickers. The
     * isDocImage and isNewTagDocImage flags decide which file field and which image view receive
     * the result.
     */
    private ImagePicker imagePicker;
    /**
     * Set to true just before the registration document picker opens and to false before the
     * new-tag picker opens, so the shared picker callback stores the result in uidFile.
     */
    private boolean isDocImage;
    /**
     * Picked images: one for the ID document of the registration form and one for the document of
     * the new-tag dialog. Each is read and Base64-encoded only when its request is built, and each
     * is cleared whenever its form is reset or the customer changes.
     */
    private File uidFile, newTagFile;
    private String deviceId, deviceSerialNum;
    EditText searchEt;
    private LoginResponse mLoginDataResponse;
    /**
     * Read from the launching intent, defaulting to 0. oidIntent is sent as the operator id on the
     * customer lookup, OTP, onboarding and vehicle-number requests. planOidIntent selects the
     * recharge operator and, when it is 0, takes the operator id of the first vehicle response
     * that carries one.
     */
    private int oidIntent, opTypeIntent, planOidIntent;
    /**
     * Active operator whose oid equals planOidIntent, found by getOperator. RechargeClick refuses
     * to open the recharge screen while this is null.
     */
    private OperatorList fasTagOperator;

    public View noDataView, loaderView;
    private View noNetworkView, vehicleListView;
    /**
     * Backing list of the vehicle adapter. setCustomerExistData refills it in place rather than
     * replacing it and then calls notifyDataSetChanged.
     */
    private ArrayList<FasTagVehicleList> mVehicleList = new ArrayList<>();
    private VehicleListAdapter mAdapter;
    /**
     * Number of the customer being served; empty means no customer. It is set when the entry field
     * reaches 10 characters, restored from preferences in setDbData, cleared on logout, and sent
     * with the lookup, OTP, onboarding and tag requests.
     */
    private String customerMobileNumber = "";
    /**
     * Recent customers, persisted as JSON. setDbData replaces this list with the parsed
     * preference, and Gson returns null when nothing is stored, which is why setRecentLoginData
     * and setRecentLoginListData both check for null.
     */
    private ArrayList<RecentDmrLogin> mRecentCustomerLoginsList = new ArrayList<>();
    /**
     * Ids returned by CheckCustomerExistance or by the vehicle response. VerifyIssuance sends the
     * reference number and request id back together with the OTP. The new-tag dialog shows the
     * customer id, requires it, and sends it with the issuance.
     */
    private String customerIdCustomer = "", requestIdCustomer = "", refferencNoCustomer = "";
    /**
     * Step of the registration form: 1 is personal details, 2 is address and 3 is document.
     * createAccount sets 4 only to trigger the onboarding request. clearAllEditText and the step-1
     * indicator tap set it back to 1.
     */
    private int registerStep = 1;

    /**
     * Image view inside the most recently built new-tag dialog. It is reassigned each time that
     * dialog is built, so the picker callback draws into the current dialog.
     */
    private ImageView newTagDocImage;
    /**
     * Step of the new-tag dialog: 1 is vehicle details, 2 is tag details and 3 is document upload
     * with consent; 4 means submit. newTagDialog resets it to 1 each time the dialog opens.
     */
    private int newTagStep = 1;
    /**
     * Set to true when the new-tag document picker opens and to false when the registration picker
     * opens, so the picker callback stores the result in newTagFile.
     */
    private boolean isNewTagDocImage;
    /**
     * Request code for PermissionActivity. onActivityResult opens the picker when a result with
     * this code comes back as RESULT_OK.
     */
    private int INTENT_PERMISSION_IMAGE = 7623;
    /**
     * Tag classes returned by TagClassList. They are loaded when a lookup finds an existing
     * customer while the list is empty, and again when the class chooser is tapped while it is
     * empty.
     */
    private ArrayList<FasTagClassList> vehcleClassList = new ArrayList<>();
    /**
     * Values of the tag class chosen in the new-tag dialog. They are reset to empty each time the
     * dialog is built and are passed to TagIssuance.
     */
    private String mapperVehicleClass = "", tagVehicleClass = "";
    /**
     * Oid of the chosen tag class. TagIssuance uses it as the operator id of the issuance request
     * in place of oidIntent.
     */
    private int tagOID;
    /**
     * The whole chosen tag class. TagIssuance reads its product, and the dialog's step 2 requires
     * the class text, which only the class dropdown sets together with this field.
     */
    private FasTagClassList selectedTagClass;
    /**
     * Held so that ManageVRN and TagIssuance can close the dialog that started them, and so that
     * each dialog method can refuse to open a second copy while one is showing.
     */
    private AlertDialog alertDialogNewTag, alertDialogAddVehicle;

    /**
     * Shows the loader, then posts two nested runnables to the main looper. The first reads
     * preferences and binds the views and listeners; the second creates the dialogs, reads the
     * intent extras and starts loading the balance and the stored customer. Until those run, the
     * view and helper fields are null, which is why onActivityResult defers its work while the
     * picker is still null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light appearance of the status and navigation bars, which means dark icons on those
        // bars.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_fastag_issuence_login);

        //Handling back button click
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //progress
        loader = new CustomLoader(FasTagIssuenceLoginActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        // Shown before setup, so the screen stays covered until setDbData dismisses it for a fresh
        // session or a vehicle request finishes.
        loader.show();

        new Handler(Looper.getMainLooper()).post(() -> {
            // Login data, device id and serial number are read once here and reused by every
            // request this activity builds.
            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            gson = new Gson();
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);

            //find views
            findViews();

            // The inner post runs after the outer one has called findViews, so every view that
            // setDbData and showBalanceData touch is already bound.
            new Handler(Looper.getMainLooper()).post(() -> {
                mEKYCStepsDialog = new EKYCStepsDialog(FasTagIssuenceLoginActivity.this, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences);
                mDropDownDialog = new DropDownDialog(FasTagIssuenceLoginActivity.this);
                // Read before showBalanceData, whose eKYC branch depends on it.
                isEKYCCompleted = mAppPreferences.getBoolean(ApplicationConstant.INSTANCE.isEKYCComplete);
                mCustomAlertDialogs = new CustomAlertDialog(FasTagIssuenceLoginActivity.this);
                // Missing extras default to 0. A planOidIntent of 0 defers the choice of recharge
                // operator to the vehicle response.
                opTypeIntent = getIntent().getIntExtra("OpType", 0);
                oidIntent = getIntent().getIntExtra("OID", 0);
                planOidIntent = getIntent().getIntExtra("PlanOID", 0);
                // Runs after mEKYCStepsDialog is created above, because both its eKYC branch and
                // its balance request pass that dialog along.
                showBalanceData();
                // Restores the last customer and may start GetVehicleList, which needs the login
                // response and device ids read in the outer runnable.
                setDbData();
                genderList.add("Male");
                genderList.add("Female");
                // The only document type offered by the new-tag dialog's document dropdown.
                newTagDocTypeList.add("Vehicel Registration Certificate");
                // With a plan operator id in the intent, the recharge operator is resolved now
                // from the cached operator list. Without one, GetVehicleList may supply an id
                // later.
                if (planOidIntent != 0) {
                    getOperator(ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences));
                }
            });
        });

    }

    /**
     * Binds the views, sets the fixed empty-state text of the vehicle list, creates the balance
     * and vehicle adapters on their shared lists, and finally wires the listeners, so every field
     * a listener uses is bound before it is attached.
     */
    private void findViews() {
        ((TextView) findViewById(R.id.errorMsg)).setText("Vehicle list is not available");
        noticeMsg = findViewById(R.id.noticeMsg);
        customerLoginLayout = findViewById(R.id.customer_login_layout);
        recentLoginView = findViewById(R.id.recent_login_view);
        senderNumberEt = findViewById(R.id.senderNumberEt);
        userRegister = findViewById(R.id.user_register);
        personalDetailView = findViewById(R.id.personalDetailView);
        addressDetailView = findViewById(R.id.addressDetailView);
        uploadDocView = findViewById(R.id.uploadDocView);
        firstNameEt = findViewById(R.id.firstNameEt);
        middleNameEt = findViewById(R.id.middleNameEt);
        lastNameEt = findViewById(R.id.lastNameEt);
        mobileNoEt = findViewById(R.id.mobileNoEt);
        emailIdEt = findViewById(R.id.emailIdEt);
        pincodeEt = findViewById(R.id.pincodeEt);
        cityTv = findViewById(R.id.cityTv);
        districtTv = findViewById(R.id.districtTv);
        stateTv = findViewById(R.id.stateTv);
        countryTv = findViewById(R.id.countryTv);
        uidEt = findViewById(R.id.uidEt);
        gstNoEt = findViewById(R.id.gstNoEt);
        radioBtnError = findViewById(R.id.radioBtnError);
        imageError = findViewById(R.id.imageError);
        radioGroup = findViewById(R.id.radioGroup);
        yesRadio = findViewById(R.id.yesRadio);
        noRadio = findViewById(R.id.noRadio);
        address1Et = findViewById(R.id.address1Et);
        address2Et = findViewById(R.id.address2Et);
        address3Et = findViewById(R.id.address3Et);
        dobTv = findViewById(R.id.dobTv);
        genderTv = findViewById(R.id.genderTv);
        monthlyLimitTv = findViewById(R.id.monthlyLimitTv);
        submit = findViewById(R.id.submit);
        verifyOtpBtn = findViewById(R.id.verifyOtpBtn);
        otpView = findViewById(R.id.otpView);
        otpEt = findViewById(R.id.txt_pin_entry);
        timerTv = findViewById(R.id.timer);
        resendTv = findViewById(R.id.resend);
        phoneBookIv = findViewById(R.id.phoneBookIv);
        heading = findViewById(R.id.heading);
        detailLayout = findViewById(R.id.detail_layout);
        customerName = findViewById(R.id.customer_name);
        customerNum = findViewById(R.id.customer_num);
        customerLogout = findViewById(R.id.customer_logout);

        docImageChooser = findViewById(R.id.docImageChooser);
        docImage = findViewById(R.id.docImage);

        addVehicleView = findViewById(R.id.addVehicleView);
        newTagView = findViewById(R.id.newTagView);

        loaderView = findViewById(R.id.loaderView);
        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        vehicleListView = findViewById(R.id.vehicleListView);

        searchEt = findViewById(R.id.searchEt);
        recyclerView = findViewById(R.id.recyclerView);
        // Both lists use a vertical linear layout; the vehicle list gets its adapter at the end of
        // this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recentRecyclerView = findViewById(R.id.recentRecyclerView);
        recentRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        dobView = findViewById(R.id.dobView);
        genderView = findViewById(R.id.genderView);

        step1_tv = findViewById(R.id.step1_tv);
        step2_tv = findViewById(R.id.step2_tv);
        step3_tv = findViewById(R.id.step3_tv);

        step1_name = findViewById(R.id.step1_name);
        step2_name = findViewById(R.id.step2_name);
        step3_name = findViewById(R.id.step3_name);

        step1_iv = findViewById(R.id.step1_iv);
        step2_iv = findViewById(R.id.step2_iv);
        step3_iv = findViewById(R.id.step3_iv);

        step1_line = findViewById(R.id.step1_line);
        step2_line = findViewById(R.id.step2_line);

        step1 = findViewById(R.id.step1);
        step2 = findViewById(R.id.step2);
        step3 = findViewById(R.id.step3);

        //balance recyclerview
        RecyclerView balanceRecyclerView = findViewById(R.id.balanceRecyclerView);
        balanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given mBalanceTypes, which showBalanceData clears and refills before
        // notifying it.
        mWalletBalanceAdapter = new WalletBalanceAdapter(mBalanceTypes, R.layout.adapter_wallet_balance);
        balanceRecyclerView.setAdapter(mWalletBalanceAdapter);

        //vehicle list adapter
        mAdapter = new VehicleListAdapter(mVehicleList, this);
        // The vehicle adapter receives this activity as its second argument in addition to the
        // list.
        recyclerView.setAdapter(mAdapter);

        SetListener();
    }

    /**
     * Registers this activity as the click listener of the fixed views, adds the text watchers
     * that drive the customer lookup, the vehicle search and the pincode lookup, and builds the
     * image picker.
     */
    private void SetListener() {
        phoneBookIv.setOnClickListener(this);
        submit.setOnClickListener(this);
        verifyOtpBtn.setOnClickListener(this);
        customerLogout.setOnClickListener(this);
        addVehicleView.setOnClickListener(this);
        newTagView.setOnClickListener(this);
        dobView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        step1.setOnClickListener(this);
        step2.setOnClickListener(this);
        step3.setOnClickListener(this);
        resendTv.setOnClickListener(this);
        docImageChooser.setOnClickListener(this);
        // The clear icon empties the search field, which fires the search watcher and resets the
        // filter.
        findViewById(R.id.clearIcon).setOnClickListener(view -> searchEt.setText(""));

        senderNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching exactly 10 characters starts a lookup for the typed number. The OTP
                // view, the registration form and the detail layout are hidden on every edit, so
                // changing the number never leaves an earlier customer's state on screen. For
                // example, typing the tenth digit starts GetVehicleList, while deleting one digit
                // afterwards hides those views without sending a request.
                if (s.length() == 10) {
                    loader.show();
                    customerMobileNumber = s.toString();
                    GetVehicleList();
                }
                if (otpView.getVisibility() == View.VISIBLE) {
                    otpView.setVisibility(View.GONE);
                    otpEt.setText("");
                }
                if (userRegister.getVisibility() == View.VISIBLE) {
                    userRegister.setVisibility(View.GONE);
                    clearAllEditText();
                }
                // Hiding the detail layout also drops any picked new-tag document, since it
                // belonged to the previous customer.
                if (detailLayout.getVisibility() == View.VISIBLE) {
                    detailLayout.setVisibility(View.GONE);
                    newTagFile = null;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Retry hides the no-network view and repeats the lookup only when a complete 10-character
        // number is held; otherwise nothing else happens.
        findViewById(R.id.retryBtn).setOnClickListener(view -> {
            noNetworkView.setVisibility(View.GONE);
            if (customerMobileNumber != null) {
                if (customerMobileNumber.length() == 10) {
                    loader.show();
                    GetVehicleList();
                }
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole search text to the adapter's filter.
                mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        pincodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any pincode edit clears the four area fields, so area data from an earlier
                // pincode cannot pass the step-2 check in createAccount.
                if (districtTv.getText().length() > 0) {
                    districtTv.setText("");
                }
                if (cityTv.getText().length() > 0) {
                    cityTv.setText("");
                }
                if (stateTv.getText().length() > 0) {
                    stateTv.setText("");
                }
                if (countryTv.getText().length() > 0) {
                    countryTv.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 6-character pincode triggers PincodeArea, which refills the area fields. A
                // shorter pincode leaves them empty, which keeps step 2 from passing.
                if (s.length() == 6) {
                    PincodeArea();
                }
            }
        });

        RequestOptions requestOption_With_Placeholder = ApiUtilMethods.INSTANCE.getRequestOption_With_Placeholder();
        // Picker results are routed by the two flags. The registration document sets uidFile and
        // previews it in docImage; the new-tag document sets newTagFile and previews it only if a
        // dialog image view exists. If neither flag is set, the result is dropped.
        imagePicker = new ImagePicker(this, null, uri -> {
            if (isDocImage) {
                uidFile = new File(uri.getPath());
                Glide.with(FasTagIssuenceLoginActivity.this).load(uidFile).apply(requestOption_With_Placeholder).into(docImage);
            } else if (isNewTagDocImage) {
                newTagFile = new File(uri.getPath());
                if(newTagDocImage!=null){
                    Glide.with(FasTagIssuenceLoginActivity.this).load(newTagFile).apply(requestOption_With_Placeholder).into(newTagDocImage);
                }
            }
        }).setWithImageCrop();
    }

    /**
     * Compares the tapped view against each registered view in turn; a tap runs at most one
     * branch.
     */
    @Override
    public void onClick(View v) {
        if (v == dobView) {
            // The picker opens at today's date, but its latest selectable date is set a fixed
            // number of milliseconds before now, so recent dates cannot be picked. The chosen date
            // is kept only as text in dd MMM yyyy form with US month names, for example "05 Jan
            // 1990", and CustomerOnboarding sends that text.
            final Calendar c = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener onDateSetListener = (view, year1, monthOfYear, dayOfMonth) -> {
                c.set(Calendar.YEAR, year1);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat date_format = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                dobTv.setText(date_format.format(c.getTime()));
            };
            DatePickerDialog dialog = new DatePickerDialog(FasTagIssuenceLoginActivity.this, onDateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 568123200000L);
            dialog.show();
        } else if (v == genderView) {
            // The picked gender name is written to genderTv as text, which is what step 1 checks
            // and what onboarding sends.
            mDropDownDialog.showDropDownPopup(v, -1, genderList, new DropDownDialog.ClickDropDownItem() {
                @Override
                public void onClick(int pos, String name, Object object) {
                    genderTv.setText(name);
                }
            });
        } else if (v == step1) {
            // Steps can be revisited only backwards. Tapping step 1 from a later step returns to
            // personal details and repaints all three indicators as not done, while tapping it on
            // step 1 does nothing. Entered values are kept.
            if (registerStep > 1) {
                registerStep = 1;
                personalDetailView.setVisibility(View.VISIBLE);
                uploadDocView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.GONE);
                step1_tv.setVisibility(View.VISIBLE);
                step1_iv.setVisibility(View.GONE);
                step1_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step1_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                step1_line.setBackgroundColor(getResources().getColor(R.color.devider_color));
                step2_iv.setVisibility(View.GONE);
                step2_tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
                step2_name.setTextColor(getResources().getColor(R.color.greycon));
                step2_line.setBackgroundColor(getResources().getColor(R.color.devider_color));
                step3_iv.setVisibility(View.GONE);
                step3_tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
                step3_name.setTextColor(getResources().getColor(R.color.greycon));
                submit.setText("Next");
            }
        } else if (v == step2) {
            // Tapping step 2 acts only from step 3: it returns to the address view, keeps step 1
            // marked as reached, and resets step 3's indicator.
            if (registerStep > 2) {
                registerStep = 2;
                personalDetailView.setVisibility(View.GONE);
                uploadDocView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.VISIBLE);
                step1_line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                step2_tv.setVisibility(View.VISIBLE);
                step2_iv.setVisibility(View.GONE);
                step2_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                step2_line.setBackgroundColor(getResources().getColor(R.color.devider_color));
                step3_iv.setVisibility(View.GONE);
                step3_tv.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
                step3_name.setTextColor(getResources().getColor(R.color.greycon));
                submit.setText("Next");
            }
        } else if (v == submit) {
            // createAccount validates the visible step and either advances the form or submits it.
            createAccount();
        } else if (v == customerLogout) {
            // On confirmation the customer is forgotten. The stored number preference is emptied
            // so that setDbData will not restore it, the list and the forms are cleared, and the
            // recent-login section is shown again. Clearing senderNumberEt also fires its watcher,
            // which hides the detail layout.
            mCustomAlertDialogs.WarningWithCallBack("Are you sure, you want to logout this customer?", "Logout", true, new CustomAlertDialog.DialogCallBack() {
                @Override
                public void onPositiveClick() {
                    senderNumberEt.setText("");
                    customerName.setText("");
                    customerNum.setText("");
                    customerMobileNumber = "";
                    mAppPreferences.set(ApplicationConstant.INSTANCE.fastagCustomerNumberPref, customerMobileNumber);
                    mVehicleList.clear();
                    mAdapter.notifyDataSetChanged();
                    noDataView.setVisibility(View.GONE);
                    noNetworkView.setVisibility(View.GONE);
                    customerLoginLayout.setVisibility(View.VISIBLE);
                    clearAllEditText();
                    otpEt.setText("");
                    uidFile = null;
                    newTagFile = null;
                    setRecentLoginListData();
                }

                @Override
                public void onNegativeClick() {
                }
            });
        } else if (v == addVehicleView) {
           // Opens the add-vehicle dialog unless one is already showing.
           addVehicleDialog();

        }else if (v == newTagView) {
           newTagDialog();

        }else if (v == resendTv) {
            // Resend hides itself and repeats the existence check with isFromResend set to true,
            // so every failure path of that check shows the link again.
            resendTv.setVisibility(View.GONE);
            loader.show();
            CheckCustomerExistance(true);
        } else if (v == verifyOtpBtn) {
            otpEt.setError(null);
            // The OTP must be exactly 6 characters. It is sent together with the reference number
            // and request id stored by CheckCustomerExistance.
            if (otpEt.getText().length() != 6) {
                otpEt.setError("Please enter valid 6 digt OTP");
                otpEt.requestFocus();
            } else {
                VerifyIssuance(otpEt.getText().toString());
            }
        } else if (v == docImageChooser) {
            // The flags are set before the permission check, so they are already correct when the
            // picker opens later from onActivityResult.
            isDocImage= true;
            isNewTagDocImage=false;
            // Camera and, below Android 13, storage permissions are needed before opening the
            // picker directly. Otherwise PermissionActivity is shown, and onActivityResult reopens
            // the picker when it returns RESULT_OK.
            if ((Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                imagePicker.choosePictureWithoutPermission(true, true);
            } else {
                Intent intent1 = new Intent(FasTagIssuenceLoginActivity.this, PermissionActivity.class);
                startActivityForResult(intent1, INTENT_PERMISSION_IMAGE);
            }
        }
    }

    /**
     * Makes at most two passes. When balance data is present it rebuilds the rows; otherwise it
     * loads the cached response, or requests a fresh one, and calls itself again once data is
     * there. If neither source has data, the list stays empty.
     */
    private void showBalanceData() {
        // Cleared first, so each pass replaces the rows rather than appending to them.
        mBalanceTypes.clear();
        if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
            BalanceData balanceData = balanceCheckResponse.getBalanceData();
            // Each enabled wallet flag adds one row, named from the server's wallet name plus "
            // Wallet", or from a default label when the name is null or empty. For example, a
            // prepaid name "Main" gives "Main Wallet", and an empty name gives "Prepaid Wallet".
            if (balanceData.getIsBalance()) {
                String mBalanceType = "";
                if (balanceData.getPrepaidWalletName() != null && !balanceData.getPrepaidWalletName().isEmpty()) {
                    mBalanceType = balanceData.getPrepaidWalletName() + " Wallet";
                } else {
                    mBalanceType = "Prepaid Wallet";
                }
                mBalanceTypes.add(new BalanceType(mBalanceType, balanceData.getBalance()));
            }
            if (balanceData.getIsUBalance()) {
                String mBalanceType = "";
                if (balanceData.getUtilityWalletName() != null && !balanceData.getUtilityWalletName().isEmpty()) {
                    mBalanceType = balanceData.getUtilityWalletName() + " Wallet";
                } else {
                    mBalanceType = "Utility Wallet";
                }
                mBalanceTypes.add(new BalanceType(mBalanceType, balanceData.getuBalance()));
            }
            if (balanceData.getIsCBalance()) {
                String mBalanceType = "";
                if (balanceData.getCardWalletName() != null && !balanceData.getCardWalletName().isEmpty()) {
                    mBalanceType = balanceData.getCardWalletName() + " Wallet";
                } else {
                    mBalanceType = "Card Wallet";
                }
                mBalanceTypes.add(new BalanceType(mBalanceType, balanceData.getcBalance()));
            }

            if (balanceData.getIsIDBalance()) {
                String mBalanceType = "";
                if (balanceData.getRegIDWalletName() != null && !balanceData.getRegIDWalletName().isEmpty()) {
                    mBalanceType = balanceData.getRegIDWalletName() + " Wallet";
                } else {
                    mBalanceType = "Registration Wallet";
                }
                mBalanceTypes.add(new BalanceType(mBalanceType, balanceData.getIdBalnace()));
            }

            // The AEPS row always uses a fixed label, because no wallet name is read for it.
            if (balanceData.getIsAEPSBalance()) {
                mBalanceTypes.add(new BalanceType("Aeps Wallet", balanceData.getAepsBalnace()));
            }
            if (balanceData.getIsPacakgeBalance()) {
                String mBalanceType = "";
                if (balanceData.getPackageWalletName() != null && !balanceData.getPackageWalletName().isEmpty()) {
                    mBalanceType = balanceData.getPackageWalletName() + " Wallet";
                } else {
                    mBalanceType = "Package Wallet";
                }
                mBalanceTypes.add(new BalanceType(mBalanceType, balanceData.getPackageBalnace()));
            }
            // One notify after all rows are added, so the list redraws once per pass.
            mWalletBalanceAdapter.notifyDataSetChanged();
        } else {
            // The cached balance from preferences is tried before any network request.
            balanceCheckResponse = ApiUtilMethods.INSTANCE.getBalanceResponse(mAppPreferences);
            if (balanceCheckResponse != null && balanceCheckResponse.isEKYCForced() && !isEKYCCompleted) {
                //fetch eKYC details when eKYC is forced and not yet completed
                mEKYCStepsDialog.GetKycDetails(new EKYCStepsDialog.ApiCallBackTwoMethod() {
                    @Override
                    public void onSucess(GetEKYCDetailResponse mResponse) {
                        // Stores whether eKYC is done, so a later pass through this branch skips
                        // the detail fetch. Nothing here waits for this callback.
                        isEKYCCompleted = mResponse.getData().isIsEKYCDone();

                    }

                    @Override
                    public void onError(Object mError) {

                    }
                });
            }
            // The return after the recursive call keeps the network request below from running
            // when the cache already holds data.
            if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                showBalanceData();
                return;
            }
            // Balance request as the last resort. Its callback draws only when the reply holds
            // balance data, so an empty reply leaves the list empty without looping.
            ApiUtilMethods.INSTANCE.Balancecheck(this, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, mEKYCStepsDialog, mResponse -> {
                balanceCheckResponse = (BalanceResponse) mResponse;
                if (balanceCheckResponse != null && balanceCheckResponse.getBalanceData() != null) {
                    showBalanceData();
                    return;
                }
            });
        }
    }

    /**
     * Resets the registration form to a blank step 1: fields, consent radio, area fields, picked
     * document and its preview, step indicators and button text. Clearing pincodeEt also fires its
     * watcher, which clears the area fields and does not start a lookup because the text is empty.
     */
    void clearAllEditText() {
        firstNameEt.setText("");
        middleNameEt.setText("");
        lastNameEt.setText("");
        mobileNoEt.setText("");
        emailIdEt.setText("");
        dobTv.setText("");
        genderTv.setText("");
        gstNoEt.setText("");
        radioGroup.clearCheck();
        address1Et.setText("");
        address2Et.setText("");
        address3Et.setText("");
        pincodeEt.setText("");
        districtTv.setText("");
        countryTv.setText("");
        cityTv.setText("");
        stateTv.setText("");
        uidEt.setText("");
        imageError.setText("");
        uidFile = null;
        // Resource id 0 clears the preview image.
        docImage.setImageResource(0);
        registerStep = 1;

        personalDetailView.setVisibility(View.VISIBLE);
        uploadDocView.setVisibility(View.GONE);
        addressDetailView.setVisibility(View.GONE);
        step1_tv.setVisibility(View.VISIBLE);
        step1_iv.setVisibility(View.GONE);
        step1_name.setTextColor(getResources().getColor(R.color.color_orange_light));
        ViewCompat.setBackgroundTintList(step1_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
        step1_line.setBackgroundColor(getResources().getColor(R.color.devider_color));
        step2_iv.setVisibility(View.GONE);
        step2_tv.setVisibility(View.VISIBLE);
        ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
        step2_name.setTextColor(getResources().getColor(R.color.greycon));
        step2_line.setBackgroundColor(getResources().getColor(R.color.devider_color));
        step3_iv.setVisibility(View.GONE);
        step3_tv.setVisibility(View.VISIBLE);
        ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
        step3_name.setTextColor(getResources().getColor(R.color.greycon));
        submit.setText("Next");
    }

    /**
     * Validates only the step being shown and advances one step per tap. Errors from earlier taps
     * are cleared first, so only the first failing field of this step is marked. When step 3
     * passes, registerStep becomes 4 in the same call, and the check at the end submits.
     */
    void createAccount() {
        radioBtnError.setText("");
        imageError.setText("");
        firstNameEt.setError(null);
        middleNameEt.setError(null);
        lastNameEt.setError(null);
        mobileNoEt.setError(null);
        emailIdEt.setError(null);
        dobTv.setError(null);
        genderTv.setError(null);
        address1Et.setError(null);
        address2Et.setError(null);
        address3Et.setError(null);
        pincodeEt.setError(null);
        uidEt.setError(null);
        if (registerStep == 1) {
            // Step 1 needs a first and a last name, a 10-character mobile number, an email that is
            // empty or contains both "@" and ".", a birth date, a gender and a consent answer; the
            // middle name may be empty. For example, "a@b" fails because it has no ".", while an
            // empty email passes.
            if (firstNameEt.getText().length() == 0) {
                firstNameEt.setError(getString(R.string.err_empty_field));
                firstNameEt.requestFocus();
                return;
            } else if (lastNameEt.getText().length() == 0) {
                lastNameEt.setError(getString(R.string.err_empty_field));
                lastNameEt.requestFocus();
                return;
            } else if (mobileNoEt.getText().length() != 10) {
                mobileNoEt.setError("Please Enter Valid 10 Digits Mobile Number");
                mobileNoEt.requestFocus();
                return;
            } else if (emailIdEt.getText().length() > 0 && (!emailIdEt.getText().toString().contains("@") || !emailIdEt.getText().toString().contains("."))) {
                emailIdEt.setError("Please Enter Valid Email Id");
                emailIdEt.requestFocus();
                return;
            } else if (dobTv.getText().length() == 0) {
                dobTv.setError(getString(R.string.err_empty_field));
                dobTv.requestFocus();
                return;
            } else if (genderTv.getText().length() == 0) {
                genderTv.setError(getString(R.string.err_empty_field));
                genderTv.requestFocus();
                return;
            } else if (!yesRadio.isChecked() && !noRadio.isChecked()) {
                radioBtnError.setText("Please Select Consent");
                return;
            } else {
                // Marks step 1 as done (check icon, green name) and step 2 as current, then shows
                // the address view.
                registerStep = 2;
                step1_tv.setVisibility(View.GONE);
                step1_iv.setVisibility(View.VISIBLE);
                step1_name.setTextColor(getResources().getColor(R.color.green));
                step1_line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                step2_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                personalDetailView.setVisibility(View.GONE);
                uploadDocView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.VISIBLE);
                submit.setText("Next");
            }
        } else if (registerStep == 2) {
            // All three address lines are required, and the pincode must be 6 characters with all
            // four area fields filled by PincodeArea. A pincode whose lookup returned nothing is
            // reported on the pincode field itself.
            if (address1Et.getText().length() == 0) {
                address1Et.setError(getString(R.string.err_empty_field));
                address1Et.requestFocus();
                return;
            } else if (address2Et.getText().length() == 0) {
                address2Et.setError(getString(R.string.err_empty_field));
                address2Et.requestFocus();
                return;
            } else if (address3Et.getText().length() == 0) {
                address3Et.setError(getString(R.string.err_empty_field));
                address3Et.requestFocus();
                return;
            } else if (pincodeEt.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.err_empty_field));
                pincodeEt.requestFocus();
                return;
            } else if (pincodeEt.getText().length() != 6) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            } else if (districtTv.getText().length() == 0 || cityTv.getText().length() == 0 || stateTv.getText().length() == 0 || countryTv.getText().length() == 0) {
                pincodeEt.setError(getString(R.string.pincode_error));
                pincodeEt.requestFocus();
                return;
            } else {
                // Marks step 2 as done and step 3 as current, shows the document view, and renames
                // the button Register for the final tap.
                registerStep = 3;
                step2_tv.setVisibility(View.GONE);
                step2_iv.setVisibility(View.VISIBLE);
                step2_name.setTextColor(getResources().getColor(R.color.green));
                step1_line.setBackgroundColor(getResources().getColor(R.color.green));
                step2_line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                step3_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                personalDetailView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.GONE);
                uploadDocView.setVisibility(View.VISIBLE);
                submit.setText("Register");
            }
        } else if (registerStep == 3) {
            // The ID number must be 12 characters. The document image is not required here;
            // CustomerOnboarding sends an empty image string when none was picked.
            if (uidEt.getText().length() == 0) {
                uidEt.setError(getString(R.string.err_empty_field));
                uidEt.requestFocus();
                return;
            } else if (uidEt.getText().length() != 12) {
                uidEt.setError("Please Enter Valid 12 Digits AADHAR Number");
                uidEt.requestFocus();
                return;
            } else {
                // 4 is not a visible step; it only lets the check below submit during this same
                // tap.
                registerStep = 4;
            }

        }
        // registerStep stays 4 after this, so later taps on submit go straight to this check
        // without validating again, until clearAllEditText or the step-1 indicator sets it back.
        if (registerStep == 4) {
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(FasTagIssuenceLoginActivity.this)) {
                loader.show();
                // The loader is made non-cancellable, so back presses and outside touches cannot
                // hide it while the onboarding request runs.
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                CustomerOnboarding();
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(FasTagIssuenceLoginActivity.this);
            }
        }
    }

    /**
     * Looks up the current customerMobileNumber. On status 1, an existing customer gets the detail
     * screen with the vehicles, and the number and response are saved to preferences while the
     * number joins the recent list. An unknown customer is handed to CheckCustomerExistance with
     * the loader still up. Any other status shows the version dialog or the server message.
     */
    public void GetVehicleList() {
        try {
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            // The session part of the request is the same in every call of this activity and comes
            // from the stored login response and device ids. A login response without data throws
            // here, and the outer catch dismisses the loader and shows the exception message.
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(oidIntent, customerMobileNumber, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.GetVehicleList(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (mResponse.isCustomerExist()) {
                                        // Tag classes are fetched only while the class list is
                                        // empty, so a failed fetch is retried by the next lookup
                                        // that finds an existing customer.
                                        if (vehcleClassList==null||vehcleClassList.size()==0){
                                            TagClassList();
                                        }
                                        detailLayout.setVisibility(View.VISIBLE);
                                        customerLoginLayout.setVisibility(View.GONE);
                                        customerNum.setText("" + customerMobileNumber);

                                        // The vehicle data sits in a nested response of the same
                                        // type, which setCustomerExistData reads.
                                        if (mResponse.getVehicleListResponse() != null) {
                                            setCustomerExistData(mResponse.getVehicleListResponse());

                                            // An operator id from the server fills planOidIntent
                                            // only when the intent gave none, and the operator is
                                            // resolved only while none is held. For example, with
                                            // PlanOID 0 in the intent and a vehicle response
                                            // carrying an operator id, that id becomes the
                                            // recharge operator.
                                            if (planOidIntent == 0) {
                                                if (mResponse.getVehicleListResponse().getOperatorId() != 0) {
                                                    planOidIntent = mResponse.getVehicleListResponse().getOperatorId();
                                                    if (planOidIntent != 0) {
                                                        if (fasTagOperator == null) {
                                                            OperatorListResponse mOperatorListResponse = ApiUtilMethods.INSTANCE.getOperatorListResponse(mAppPreferences);
                                                            getOperator(mOperatorListResponse);
                                                        }
                                                    }
                                                }
                                            }
                                            // The nested response is cached, so on the next launch
                                            // setDbData can draw the list immediately, before the
                                            // fresh lookup returns.
                                            mAppPreferences.set(ApplicationConstant.INSTANCE.vehicleListResponsePref, gson.toJson(mResponse.getVehicleListResponse()));
                                        } else {
                                            // Status 1 without vehicle data: the customer id is
                                            // cleared and the empty-list view is shown with no
                                            // name.
                                            customerIdCustomer = "";
                                            customerName.setVisibility(View.GONE);
                                            vehicleListView.setVisibility(View.GONE);
                                            noDataView.setVisibility(View.VISIBLE);
                                            noNetworkView.setVisibility(View.GONE);
                                            loaderView.setVisibility(View.GONE);
                                        }
                                        // For any existing customer, with or without vehicles, the
                                        // number is saved and a recent entry is added, using
                                        // whatever name customerName currently shows.
                                        mAppPreferences.set(ApplicationConstant.INSTANCE.fastagCustomerNumberPref, customerMobileNumber);
                                        setRecentLoginData(customerName.getText().toString(), customerMobileNumber);
                                        if (loader != null && loader.isShowing()) {
                                            loader.dismiss();
                                            return;
                                        }
                                    } else {
                                        // The customer was not found. The entry screen comes back,
                                        // any half-filled registration is cleared, and
                                        // CheckCustomerExistance(false) decides whether an OTP or
                                        // direct registration comes next.
                                        detailLayout.setVisibility(View.GONE);
                                        customerLoginLayout.setVisibility(View.VISIBLE);
                                        if (userRegister.getVisibility() == View.VISIBLE) {
                                            userRegister.setVisibility(View.GONE);
                                            clearAllEditText();
                                        }
                                        newTagFile = null;
                                        CheckCustomerExistance(false);
                                    }
                                } else {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    // For a status other than 1, the version flag is checked
                                    // first, and the update dialog is shown instead of the message
                                    // when the version is invalid.
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        } else {
                            if (loader != null && loader.isShowing()) {
                                loader.dismiss();
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        // Exceptions thrown while handling the reply only dismiss the loader; no
                        // message is shown.
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
        }
    }

    /**
     * Fills the customer header and the vehicle list from one vehicle-list response, and is used
     * both by the live lookup and by the cached copy in setDbData. The name row is hidden when the
     * name is null or empty. A null or empty vehicle list shows the "Vehicle list is not
     * available" view instead of the list.
     */
    void setCustomerExistData(FasTagIssuenseResponse response) {
        customerIdCustomer = response.getCustomerId();
        if (response.getName() != null && !response.getName().isEmpty()) {
            customerName.setVisibility(View.VISIBLE);
            customerName.setText(response.getName());
        } else {
            customerName.setVisibility(View.GONE);
        }
        if (response.getVehicleList() != null && response.getVehicleList().size() > 0) {
            vehicleListView.setVisibility(View.VISIBLE);
            loaderView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            mVehicleList.clear();
            mVehicleList.addAll(response.getVehicleList());
            mAdapter.notifyDataSetChanged();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            vehicleListView.setVisibility(View.GONE);
            loaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server what comes next for a number the vehicle lookup did not find. With an OTP
     * response it stores the reference number, request id and customer id; a non-empty customer id
     * opens the detail screen with an empty vehicle list, and otherwise isOTPRequired chooses
     * between the OTP view with its timer and a blank registration form. Without an OTP response,
     * the ids are cleared and the same OTP-or-register choice is made.
     */
    public void CheckCustomerExistance(boolean isFromResend) {
        try {
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(oidIntent, customerMobileNumber, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.CheckCustomerExistence(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    // The loader was dismissed above, so each branch below only
                                    // switches views.
                                    if (mResponse.getIssuanceOTPResponse() != null) {
                                        refferencNoCustomer = mResponse.getIssuanceOTPResponse().getRefferencNo();
                                        requestIdCustomer = mResponse.getIssuanceOTPResponse().getRequestId();
                                        customerIdCustomer = mResponse.getIssuanceOTPResponse().getCustomerId();
                                        // A customer id in the reply skips both OTP and
                                        // registration: the detail screen opens with the no-data
                                        // view and no vehicles listed.
                                        if (customerIdCustomer != null && !customerIdCustomer.isEmpty()) {
                                            detailLayout.setVisibility(View.VISIBLE);
                                            customerLoginLayout.setVisibility(View.GONE);
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            noDataView.setVisibility(View.VISIBLE);
                                            noNetworkView.setVisibility(View.GONE);
                                            vehicleListView.setVisibility(View.GONE);
                                            loaderView.setVisibility(View.GONE);
                                        } else {
                                            // The OTP path starts a fresh 30-second countdown and
                                            // hides the resend link; any registration form that
                                            // was open is hidden and cleared, and the picked
                                            // new-tag document is dropped.
                                            if (mResponse.isOTPRequired()) {
                                                detailLayout.setVisibility(View.GONE);
                                                customerLoginLayout.setVisibility(View.VISIBLE);
                                                otpView.setVisibility(View.VISIBLE);
                                                setTimer();
                                                timerTv.setVisibility(View.VISIBLE);
                                                resendTv.setVisibility(View.GONE);
                                                if (userRegister.getVisibility() == View.VISIBLE) {
                                                    userRegister.setVisibility(View.GONE);
                                                    clearAllEditText();
                                                }
                                                newTagFile = null;
                                            } else {
                                                detailLayout.setVisibility(View.GONE);
                                                customerLoginLayout.setVisibility(View.VISIBLE);
                                                otpView.setVisibility(View.GONE);
                                                otpEt.setText("");
                                                userRegister.setVisibility(View.VISIBLE);
                                                personalDetailView.setVisibility(View.VISIBLE);
                                                uploadDocView.setVisibility(View.GONE);
                                                addressDetailView.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // With the ids cleared, a later VerifyIssuance sends empty
                                        // reference and request values.
                                        customerIdCustomer = "";
                                        refferencNoCustomer = "";
                                        requestIdCustomer = "";
                                        if (mResponse.isOTPRequired()) {
                                            detailLayout.setVisibility(View.GONE);
                                            customerLoginLayout.setVisibility(View.VISIBLE);
                                            otpView.setVisibility(View.VISIBLE);
                                            setTimer();
                                            timerTv.setVisibility(View.VISIBLE);
                                            resendTv.setVisibility(View.GONE);
                                            if (userRegister.getVisibility() == View.VISIBLE) {
                                                userRegister.setVisibility(View.GONE);
                                                clearAllEditText();
                                            }
                                            newTagFile = null;
                                        } else {
                                            detailLayout.setVisibility(View.GONE);
                                            customerLoginLayout.setVisibility(View.VISIBLE);
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            userRegister.setVisibility(View.VISIBLE);
                                            personalDetailView.setVisibility(View.VISIBLE);
                                            uploadDocView.setVisibility(View.GONE);
                                            addressDetailView.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Every failure path of a resend shows the resend link again,
                                    // because the tap hid it. A first check leaves the link as it
                                    // was.
                                    if (isFromResend) {
                                        resendTv.setVisibility(View.VISIBLE);
                                    }
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (isFromResend) {
                                    resendTv.setVisibility(View.VISIBLE);
                                }
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        } else {
                            if (isFromResend) {
                                resendTv.setVisibility(View.VISIBLE);
                            }
                            if (loader != null && loader.isShowing()) {
                                loader.dismiss();
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (isFromResend) {
                            resendTv.setVisibility(View.VISIBLE);
                        }
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    if (isFromResend) {
                        resendTv.setVisibility(View.VISIBLE);
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            if (isFromResend) {
                resendTv.setVisibility(View.VISIBLE);
            }
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
        }
    }

    /**
     * Sends the OTP together with the ids saved by CheckCustomerExistance. On status 1, a found
     * customer triggers GetVehicleList, which opens the details; otherwise the OTP view and the
     * timer are dropped and the registration form opens. A success message is shown in both cases.
     */
    public void VerifyIssuance(String otp) {
        try {
            loader.show();
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            // This constructor adds the OTP, the reference number and the request id to the usual
            // lookup fields.
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(oidIntent, customerMobileNumber, otp, refferencNoCustomer, requestIdCustomer, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.VerifyIssuance(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    if (mResponse.getIssuanceMatchOTPResponse() != null) {
                                        // A found customer is reloaded through the normal lookup
                                        // rather than drawn from this reply.
                                        if (mResponse.getIssuanceMatchOTPResponse().isCustomerFound()) {
                                            GetVehicleList();
                                        } else {
                                            otpView.setVisibility(View.GONE);
                                            otpEt.setText("");
                                            // Cancelling stops the countdown, so it no longer
                                            // updates the timer and resend views behind the
                                            // registration form.
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                            userRegister.setVisibility(View.VISIBLE);
                                            personalDetailView.setVisibility(View.VISIBLE);
                                            uploadDocView.setVisibility(View.GONE);
                                            addressDetailView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                            countDownTimer = null;
                                        }
                                        userRegister.setVisibility(View.VISIBLE);
                                        personalDetailView.setVisibility(View.VISIBLE);
                                        uploadDocView.setVisibility(View.GONE);
                                        addressDetailView.setVisibility(View.GONE);
                                    }
                                    // Shown for every status-1 reply, whichever of the branches
                                    // above ran.
                                    ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                } else {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        } else {
                            if (loader != null && loader.isShowing()) {
                                loader.dismiss();
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
        }
    }

    /**
     * Looks up the typed pincode and copies the first returned area into the four area fields. An
     * empty reply shows an error and leaves the fields blank, which keeps createAccount on step 2.
     * The loader is shown here and passed to the helper together with the callback.
     */
    void PincodeArea() {
        loader.show();
        ApiUtilMethods.INSTANCE.PincodeArea(this, pincodeEt.getText().toString().trim(), loader, mLoginDataResponse, deviceId, deviceSerialNum, object -> {
            PincodeAreaResponse response = (PincodeAreaResponse) object;
            // Only the first area is used, even when the pincode returns several.
            if (response != null && response.getAreas() != null && response.getAreas().size() > 0) {
                PincodeArea mPincodeArea = response.getAreas().get(0);
                if (mPincodeArea != null) {
                    cityTv.setText("" + mPincodeArea.getCity());
                    districtTv.setText("" + mPincodeArea.getDistrictname());
                    stateTv.setText("" + mPincodeArea.getStatename());
                    countryTv.setText("" + mPincodeArea.getCountry());
                } else {
                    ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "Data is not available");
                }
            } else {
                ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "Data is not available");
            }
        });
    }

    /**
     * Submits the whole registration form as one onboarding request: a single ID-document entry
     * holding the 12-digit number and the picked image, plus the personal and address fields as
     * text and the consent as Y or N. On status 1 it shows the server message and then reruns
     * GetVehicleList for the same number.
     */
    public void CustomerOnboarding() {
        try {
            loader.show();
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            String imageBase64 = "";
            // The whole file is read into memory and Base64-encoded without line breaks, which
            // grows it by a third; for example, a 300 KB image becomes a 400 KB string. With no
            // file, or a path that is not a regular file, the image string stays empty.
            if (uidFile != null && uidFile.isFile()) {
                byte[] bytesArray = Utility.INSTANCE.fullyReadFileToBytes(uidFile);
                imageBase64 = Base64.encodeToString(bytesArray, Base64.NO_WRAP);
            }
            ArrayList<FasTagIssuenseOnboardDocRequest> requestArrayList = new ArrayList<>();
            // The document type code and title are fixed strings; only the number and the image
            // come from the form.
            requestArrayList.add(new FasTagIssuenseOnboardDocRequest("IDN", "Aadhaar Card", uidEt.getText().toString(), imageBase64));
            // The consent is "Y" when yesRadio is checked and "N" otherwise; step 1 guarantees
            // that one of the two radios is checked.
            FasTagIssuenseOnboardRequest onboardRequest = new FasTagIssuenseOnboardRequest(oidIntent, customerMobileNumber, mLoginDataResponse.getData().getUserID(), firstNameEt.getText().toString(), middleNameEt.getText().toString(), lastNameEt.getText().toString(), genderTv.getText().toString(), dobTv.getText().toString(), mobileNoEt.getText().toString(), emailIdEt.getText().toString(), address1Et.getText().toString(), address2Et.getText().toString(), address3Et.getText().toString(), districtTv.getText().toString(), cityTv.getText().toString(), countryTv.getText().toString(), pincodeEt.getText().toString(), stateTv.getText().toString(), yesRadio.isChecked() ? "Y" : "N", requestArrayList);
            // The onboarding data travels inside the usual request wrapper, together with the
            // operator id, the customer number and the session fields.
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(onboardRequest, oidIntent, customerMobileNumber, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.CustomerOnboarding(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    // The loader is dismissed before GetVehicleList runs, so the
                                    // refresh happens without the full-screen loader.
                                    ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    //call vehicle api
                                    GetVehicleList();
                                } else {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        } else {
                            if (loader != null && loader.isShowing()) {
                                loader.dismiss();
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
        }
    }

   /**
    * Sends a vehicle number with an add flag (isDelete false) or a delete flag (isDelete true). A
    * status-1 reply closes the add dialog, and then the nested manage response decides the result:
    * its success leaves the loader up for GetVehicleList to refresh and dismiss, while its failure
    * dismisses the loader and shows the nested message.
    */
   public void ManageVRN(String vrn,boolean isDelete) {
        try {
            loader.show();
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            // This constructor carries the vehicle number and the delete flag in place of the
            // customer number.
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(oidIntent, vrn, isDelete, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.ManageVRN(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (alertDialogAddVehicle!= null && alertDialogAddVehicle.isShowing()) {
                                        alertDialogAddVehicle.dismiss();
                                    }
                                    if (mResponse.getManageVRNResponse() != null) {
                                        // The nested status, not the outer one, tells whether the
                                        // vehicle number was actually added or removed.
                                        if (mResponse.getManageVRNResponse().getStatuscode()==1){
                                            GetVehicleList();
                                            ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getManageVRNResponse().getMsg());
                                        }else {
                                            if (loader != null && loader.isShowing()) {
                                                loader.dismiss();
                                            }
                                            ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getManageVRNResponse().getMsg());
                                        }
                                    }else {
                                        if (loader != null && loader.isShowing()) {
                                            loader.dismiss();
                                        }
                                        // A status-1 reply without a nested response is reported
                                        // with the generic error string.
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, getString(R.string.some_thing_error));
                                    }
                                } else {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        } else {
                            if (loader != null && loader.isShowing()) {
                                loader.dismiss();
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
        }
    }

    /**
     * Loads the tag class list silently. Only a status-1 reply with a non-empty list replaces
     * vehcleClassList; every failure is ignored, and the list is fetched again by the next lookup
     * or class-chooser tap while it stays empty.
     */
    public void TagClassList() {
        try {
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            BasicRequest request = new BasicRequest("" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.TagVehicelList(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (mResponse.getIssuanceTagRequest() != null && mResponse.getIssuanceTagRequest().getTagVehicleList() != null && mResponse.getIssuanceTagRequest().getTagVehicleList().size() > 0) {
                                        // The list is replaced as a whole rather than merged.
                                        vehcleClassList=mResponse.getIssuanceTagRequest().getTagVehicleList();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a vehicle number typed in the new-tag dialog. Status 1 means the number is already
     * taken and only shows a notice. Status 2 locks the field and swaps the Validate button for
     * Edit. Any other status shows the version dialog or the server message.
     */
    public void ValidateVRN(EditText vrn,TextView editBtn,TextView validateBtn) {
        try {
            loader.show();
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            // The delete flag is false here; the request reuses the vehicle-number constructor of
            // ManageVRN.
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(oidIntent, vrn.getText().toString(), false, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.ValidateVRN(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    ApiUtilMethods.INSTANCE.Processing(FasTagIssuenceLoginActivity.this, "VRN is already taken");
                                } else if (mResponse.getStatuscode() == 2) {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    // Locking sets the field not focusable, not clickable and not
                                    // long-clickable, and gives it the unfocused background; the
                                    // Edit button undoes all four settings.
                                    validateBtn.setVisibility(View.GONE);
                                    editBtn.setVisibility(View.VISIBLE);
                                    vrn.setFocusable(false);
                                    vrn.setFocusableInTouchMode(false);
                                    vrn.setClickable(false);
                                    vrn.setLongClickable(false);
                                    vrn.setBackgroundResource(R.drawable.rounded_edittext_unfocus);
                                } else {
                                    if (loader != null && loader.isShowing()) {
                                        loader.dismiss();
                                    }
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "" + mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (loader != null && loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        } else {
                            if (loader != null && loader.isShowing()) {
                                loader.dismiss();
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing()) {
                            loader.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing()) {
                        loader.dismiss();
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            e.printStackTrace();
            ApiUtilMethods.INSTANCE.Error(this, e.getMessage());
        }
    }
   /**
    * Builds and sends the new-tag request from the values gathered in the dialog, using the
    * dialog's own button, loader and error views instead of the activity loader. After an outer
    * status of 1, the nested issuance status decides: 1 closes the dialog with a processing
    * notice, 2 closes it with a success message and refreshes the vehicles.
    */
   public void TagIssuance(TextView verifyBtn,LinearLayout loaderView,LinearLayout apiErrorView,TextView apiErrorTv,String vrn,String barCode,String engineNo,String chaasisNo,String isRegistered,String tagVehicleClass,String mapperVehicleClass,String regDate,String docNumber,int tagOid) {
        try {
            EndPointInterface api = ApiClient.getClient().create(EndPointInterface.class);
            String imageBase64 = "";
            // Same encoding as the onboarding document: the whole file as Base64 without line
            // breaks, or an empty string when nothing was picked.
            if (newTagFile != null && newTagFile.isFile()) {
                byte[] bytesArray = Utility.INSTANCE.fullyReadFileToBytes(newTagFile);
                imageBase64 = Base64.encodeToString(bytesArray, Base64.NO_WRAP);
            }
            // The vehicle number fills two fields, the product comes from selectedTagClass, and
            // the document type code and title are fixed. The document type chosen in the dialog's
            // dropdown is checked but not sent. Fields the dialog does not collect are sent as
            // fixed "0", "false", empty or null values.
            FasTagNewIssuenseRequest fasTagNewIssuenseRequest = new FasTagNewIssuenseRequest(tagOid,customerMobileNumber,"false",mLoginDataResponse.getData().getUserID(), customerIdCustomer, "","",
                    "",vrn,vrn,"",barCode,engineNo,chaasisNo,isRegistered,""+selectedTagClass.getProduct(),
                    tagVehicleClass,mapperVehicleClass,null, "", regDate, "0", "0", "",
                    "","0","0","IDN","Vehicle Registration Certificate",
                    docNumber,imageBase64);
            // The tag class oid, not oidIntent, is the operator id of this request.
            FasTagIssuenseRequest request = new FasTagIssuenseRequest(fasTagNewIssuenseRequest, tagOid, customerMobileNumber, "" + mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());
            api.TagIssuance(request).enqueue(new Callback<FasTagIssuenseResponse>() {
                @Override
                public void onResponse(Call<FasTagIssuenseResponse> call, Response<FasTagIssuenseResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            FasTagIssuenseResponse mResponse = response.body();
                            if (mResponse != null) {
                                if (mResponse.getStatuscode() == 1) {
                                    // The dialog loader is hidden on every reply and failure path,
                                    // and the button comes back on every path that keeps the
                                    // dialog open.
                                    if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                                        loaderView.setVisibility(View.GONE);
                                    }
                                    if (mResponse.getIssuanceCommonResponse() != null) {
                                        if (mResponse.getIssuanceCommonResponse().getStatuscode()==1){
                                            if (alertDialogNewTag!=null&&alertDialogNewTag.isShowing()){
                                                alertDialogNewTag.dismiss();
                                            }
                                            ApiUtilMethods.INSTANCE.Processing(FasTagIssuenceLoginActivity.this, "" + mResponse.getIssuanceCommonResponse().getMsg());
                                        }
                                        // A nested status other than 2 also shows the message
                                        // inside the dialog and brings the button back; for status
                                        // 1, the dialog has already been dismissed at that point.
                                        if (mResponse.getIssuanceCommonResponse().getStatuscode()==2){
                                            if (alertDialogNewTag!=null&&alertDialogNewTag.isShowing()){
                                                alertDialogNewTag.dismiss();
                                            }
                                            ApiUtilMethods.INSTANCE.Successful(FasTagIssuenceLoginActivity.this, "" + mResponse.getIssuanceCommonResponse().getMsg());
                                            //call vehicle api
                                            GetVehicleList();
                                        }else {
                                            if (verifyBtn!=null){
                                                verifyBtn.setVisibility(View.VISIBLE);
                                            }
                                            apiErrorView.setVisibility(View.VISIBLE);
                                            apiErrorTv.setText(""+mResponse.getIssuanceCommonResponse().getMsg());
                                        }
                                    }else {
                                        if (verifyBtn!=null){
                                            verifyBtn.setVisibility(View.VISIBLE);
                                        }
                                        apiErrorView.setVisibility(View.VISIBLE);
                                        apiErrorTv.setText(getString(R.string.some_thing_error));
                                    }
                                } else {
                                    if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                                        loaderView.setVisibility(View.GONE);
                                    }
                                    if (verifyBtn!=null){
                                        verifyBtn.setVisibility(View.VISIBLE);
                                    }
                                    if (!mResponse.isVersionValid()) {
                                        ApiUtilMethods.INSTANCE.versionDialog(FasTagIssuenceLoginActivity.this);
                                    } else {
                                        apiErrorView.setVisibility(View.VISIBLE);
                                        apiErrorTv.setText(""+mResponse.getMsg());
                                    }
                                }
                            } else {
                                if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                                    loaderView.setVisibility(View.GONE);
                                }
                                if (verifyBtn!=null){
                                    verifyBtn.setVisibility(View.VISIBLE);
                                }
                                apiErrorView.setVisibility(View.VISIBLE);
                                apiErrorTv.setText(getString(R.string.some_thing_error));
                            }
                        } else {
                            if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                                loaderView.setVisibility(View.GONE);
                            }
                            if (verifyBtn!=null){
                                verifyBtn.setVisibility(View.VISIBLE);
                            }
                            ApiUtilMethods.INSTANCE.apiErrorHandle(FasTagIssuenceLoginActivity.this, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                            loaderView.setVisibility(View.GONE);
                        }
                        if (verifyBtn!=null){
                            verifyBtn.setVisibility(View.VISIBLE);
                        }
                        apiErrorView.setVisibility(View.VISIBLE);
                        apiErrorTv.setText(""+e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<FasTagIssuenseResponse> call, Throwable t) {
                    if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                        loaderView.setVisibility(View.GONE);
                    }
                    if (verifyBtn!=null){
                        verifyBtn.setVisibility(View.VISIBLE);
                    }
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(FasTagIssuenceLoginActivity.this, t);
                    } catch (IllegalStateException ie) {
                        apiErrorView.setVisibility(View.VISIBLE);
                        apiErrorTv.setText(""+ie.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loaderView!=null&&loaderView.getVisibility()==View.VISIBLE){
                loaderView.setVisibility(View.GONE);
            }
            if (verifyBtn!=null){
                verifyBtn.setVisibility(View.VISIBLE);
            }
            apiErrorView.setVisibility(View.VISIBLE);
            apiErrorTv.setText(""+e.getMessage());
            e.printStackTrace();
        }
    }




    /**
     * Adds a customer to the recent list unless an entry with the same number, compared after
     * trimming and ignoring case, is already there, and then saves the list as JSON under the
     * recent-login key. An existing entry keeps its old name, and the list is saved unchanged.
     */
    void setRecentLoginData(String name, String num) {
        RecentDmrLogin customer = new RecentDmrLogin(name.trim(), num.trim(), "");

        // A null list, left by setDbData when nothing was stored, is replaced by a new list
        // holding this customer.
        if (mRecentCustomerLoginsList != null) {
            if (mRecentCustomerLoginsList.size() > 0) {
                for (RecentDmrLogin recentCustomerLogin : mRecentCustomerLoginsList) {
                    if (recentCustomerLogin.getNumber().equalsIgnoreCase(num.trim())) {
                        mAppPreferences.setNonRemoval(ApplicationConstant.INSTANCE.RecentFastagCustomerLoginPref, gson.toJson(mRecentCustomerLoginsList));
                        return;
                    }
                }
                mRecentCustomerLoginsList.add(customer);
            } else {
                mRecentCustomerLoginsList.add(customer);
            }
        } else {
            mRecentCustomerLoginsList = new ArrayList<>();
            mRecentCustomerLoginsList.add(customer);
        }
        mAppPreferences.setNonRemoval(ApplicationConstant.INSTANCE.RecentFastagCustomerLoginPref, gson.toJson(mRecentCustomerLoginsList));
    }

    /**
     * Shows the recent-login section only when the list has entries, setting a fresh adapter that
     * receives this activity each time; otherwise the section is hidden.
     */
    private void setRecentLoginListData() {
        if (mRecentCustomerLoginsList != null && mRecentCustomerLoginsList.size() > 0) {
            recentLoginView.setVisibility(View.VISIBLE);
            recentRecyclerView.setAdapter(new RecentDmrLoginAdapter(mRecentCustomerLoginsList, this));
        } else {
            recentLoginView.setVisibility(View.GONE);
        }
    }

    /**
     * Restores state on start: first the recent list, then the last customer served. With a stored
     * number and a cached vehicle response, the detail screen is drawn from the cache and
     * refreshed by GetVehicleList. With a number but no cache, the number is put into the entry
     * field, whose watcher starts the lookup when the number has 10 characters. With no number,
     * the loader is dismissed and the entry screen with recent logins is shown.
     */
    void setDbData() {
        mRecentCustomerLoginsList = gson.fromJson(mAppPreferences.getNonRemovalString(ApplicationConstant.INSTANCE.RecentFastagCustomerLoginPref), new TypeToken<ArrayList<RecentDmrLogin>>() {
        }.getType());
        customerMobileNumber = mAppPreferences.getString(ApplicationConstant.INSTANCE.fastagCustomerNumberPref);
        if (customerMobileNumber != null && !customerMobileNumber.isEmpty()) {
            // The cache holds only the nested vehicle response that GetVehicleList saved, which is
            // why it is parsed straight into the type that setCustomerExistData reads.
            FasTagIssuenseResponse mResponse = gson.fromJson(mAppPreferences.getString(ApplicationConstant.INSTANCE.vehicleListResponsePref), FasTagIssuenseResponse.class);
            if (mResponse != null) {
                detailLayout.setVisibility(View.VISIBLE);
                customerLoginLayout.setVisibility(View.GONE);
                customerNum.setText("" + customerMobileNumber);
                setCustomerExistData(mResponse);
                GetVehicleList();
            } else {
                senderNumberEt.setText(customerMobileNumber);
            }
        } else {
            loader.dismiss();
            customerLoginLayout.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            setRecentLoginListData();
        }

    }

    /**
     * Shows a vehicle's number, description, class and available balance, formatted as rupees, in
     * a non-cancellable dialog. OK deletes the vehicle number through ManageVRN with the delete
     * flag set; Cancel only closes the dialog. Only one such dialog can be open at a time.
     */
    public void confirmationDialog(FasTagVehicleList mData) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_vehicle_delete_confirm, null);
        TextView vrn = v.findViewById(R.id.vrn);
        vrn.setText("" + mData.getVrn());
        TextView className = v.findViewById(R.id.desc);
        className.setText("" + mData.getVehDesc());
        TextView balance = v.findViewById(R.id.className);
        balance.setText("Class : " + mData.getVehClass());
        TextView avlBal = v.findViewById(R.id.balance);
        avlBal.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mData.getAvailableBal()));

        dialog = new Dialog(this, R.style.alert_dialog_light);
        dialog.setCancelable(false);
        dialog.setContentView(v);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.findViewById(R.id.cancel).setOnClickListener(v1 -> dialog.dismiss());
        v.findViewById(R.id.ok).setOnClickListener(v1 -> {
            dialog.dismiss();
            // The network is checked before the request. The loader is made non-cancellable here,
            // and ManageVRN shows it again.
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(FasTagIssuenceLoginActivity.this)) {
                loader.show();
                loader.setCancelable(false);
                loader.setCanceledOnTouchOutside(false);
                ManageVRN(mData.getVrn(),true);
            } else {
                ApiUtilMethods.INSTANCE.NetworkError(FasTagIssuenceLoginActivity.this);
            }
        });

        dialog.show();
    }

    /**
     * Opens one add-vehicle dialog at a time. Send requires a non-empty vehicle number and calls
     * ManageVRN with the delete flag false, which closes the dialog on a status-1 reply. The
     * dialog is non-cancellable, so only its close and cancel buttons dismiss it. Exceptions
     * thrown while building or showing it are caught, so a failed show does not end the activity.
     */
    public void addVehicleDialog() {
        try {
            if (alertDialogAddVehicle != null && alertDialogAddVehicle.isShowing())
                return;
            alertDialogAddVehicle = new AlertDialog.Builder(FasTagIssuenceLoginActivity.this, R.style.dialog).create();
            View view = getLayoutInflater().inflate(R.layout.dialog_add_vehicle, null);
            AppCompatEditText vrnEt = view.findViewById(R.id.vrnEt);
            AppCompatTextView cancelBtn = view.findViewById(R.id.cancelBtn);
            AppCompatTextView sendBtn = view.findViewById(R.id.sendBtn);


            AppCompatImageView closeIv = view.findViewById(R.id.closeIv);
            closeIv.setOnClickListener(view1 -> {
                alertDialogAddVehicle.dismiss();
            });
            cancelBtn.setOnClickListener(view12 -> {
                  alertDialogAddVehicle.dismiss();
            });
            sendBtn.setOnClickListener(view13 -> {
                if (vrnEt.getText().toString().isEmpty()) {
                    vrnEt.setError("Please Enter Valid VRN");
                    vrnEt.requestFocus();
                } else {
                    ManageVRN(vrnEt.getText().toString(),false);
                }
            });

            alertDialogAddVehicle.setCancelable(false);
            alertDialogAddVehicle.setView(view);
            alertDialogAddVehicle.show();

        } catch (IllegalStateException | IllegalArgumentException e) {

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

    }

    /**
     * Builds the three-step new-tag dialog. Each opening resets the step, the chosen class, the
     * picked document and the class values, so nothing carries over from an earlier dialog. The
     * dialog's views are local and captured by its listeners, while the picked image and the class
     * choice travel through activity fields that TagIssuance reads.
     */
    public void newTagDialog() {
        try {
            if (alertDialogNewTag != null && alertDialogNewTag.isShowing())
                return;
            newTagStep=1;
            selectedTagClass=null;
            newTagFile=null;
            alertDialogNewTag = new AlertDialog.Builder(FasTagIssuenceLoginActivity.this, R.style.dialog).create();
            View view = getLayoutInflater().inflate(R.layout.dialog_new_fastag, null);
            NestedScrollView scrollView=view.findViewById(R.id.scrollView);

            ImageView closeIv=view.findViewById(R.id.closeIv);
            LinearLayout step1Layout=view.findViewById(R.id.step1);
            TextView step1_tv=view.findViewById(R.id.step1_tv);
            ImageView step1_iv=view.findViewById(R.id.step1_iv);
            TextView step1_name=view.findViewById(R.id.step1_name);
            View step1Line=view.findViewById(R.id.step1_line);

            LinearLayout step2Layout=view.findViewById(R.id.step2);
            TextView step2_tv=view.findViewById(R.id.step2_tv);
            ImageView step2_iv=view.findViewById(R.id.step2_iv);
            TextView step2_name=view.findViewById(R.id.step2_name);
            View step2Line=view.findViewById(R.id.step2_line);

            LinearLayout step3Layout=view.findViewById(R.id.step3);
            TextView step3_tv=view.findViewById(R.id.step3_tv);
            ImageView step3_iv=view.findViewById(R.id.step3_iv);
            TextView step3_name=view.findViewById(R.id.step3_name);

            LinearLayout apiErrorView=view.findViewById(R.id.apiErrorView);
            TextView apiErrorTv=view.findViewById(R.id.apiErrorTv);

            LinearLayout vehicleDetailView=view.findViewById(R.id.vehicleDetailView);
            RadioGroup regRadioGroup=view.findViewById(R.id.regRadioGroup);
            RadioButton yesRadioBtn=view.findViewById(R.id.yesRadio);
            RadioButton noRadioBtn=view.findViewById(R.id.noRadio);
            TextView radioBtnErrorTv=view.findViewById(R.id.radioBtnError);
            EditText vrnEt=view.findViewById(R.id.vrnEt);
            TextView validateBtn=view.findViewById(R.id.validateBtn);
            TextView editBtn=view.findViewById(R.id.editBtn);
            EditText etChassisNo=view.findViewById(R.id.etChassisNo);
            EditText etEngineNo=view.findViewById(R.id.etEngineNo);
            View regDateChooserView=view.findViewById(R.id.regDateChooserView);

            View tagDocChooseView=view.findViewById(R.id.tagDocChooseView);
            TextView regDateTv=view.findViewById(R.id.regDateTv);
            ImageView regDateIv=view.findViewById(R.id.regDateIv);

            LinearLayout tagDetailsView=view.findViewById(R.id.tagDetailsView);
            TextView customerId=view.findViewById(R.id.customerId);
            View tagClassChooserView=view.findViewById(R.id.tagClassChooserView);
            TextView tagClass=view.findViewById(R.id.tagClass);
            ImageView tagClassArrow=view.findViewById(R.id.tagClassArrow);
            EditText barCodeEt=view.findViewById(R.id.barCodeEt);

            LinearLayout docUploadView=view.findViewById(R.id.docUploadView);
            View docTypeChooserView=view.findViewById(R.id.docTypeChooserView);
            TextView docTypeTv=view.findViewById(R.id.docTypeTv);
            ImageView docTypeArrow=view.findViewById(R.id.docTypeArrow);
            EditText docNumEt=view.findViewById(R.id.docNumEt);
            TextView docImageError=view.findViewById(R.id.imageError);
            LinearLayout firstImageViewCenterView=view.findViewById(R.id.firstImageViewCenterView);
            // The field now points at this dialog's image view, so the shared picker callback
            // previews the new-tag document here.
            newTagDocImage=view.findViewById(R.id.newTagDocImage);
            LinearLayout checkBoxView=view.findViewById(R.id.checkBoxView);
            CheckBox checkbox=view.findViewById(R.id.checkbox);
            TextView consentError=view.findViewById(R.id.consentError);

            TextView verifyBtn=view.findViewById(R.id.verifyBtn);
            LinearLayout tagLoaderView=view.findViewById(R.id.loaderView);
            ProgressBar progressBar=view.findViewById(R.id.progress);

            // Shows the customer id stored by the lookup or OTP step. Step 2 requires it to be
            // non-empty, so after CheckCustomerExistance has cleared the id, step 2 cannot pass.
            customerId.setText(""+customerIdCustomer);

            // Choosing either registration answer clears the step-1 radio error.
            regRadioGroup.setOnCheckedChangeListener((group, checkedId) -> radioBtnErrorTv.setText(""));
            closeIv.setOnClickListener(v-> {
                alertDialogNewTag.dismiss();
            });

            // Writes the picked document type as text; step 3 only checks that the text is not
            // empty.
            docTypeChooserView.setOnClickListener(v->{
                mDropDownDialog.showDropDownPopup(v, -1, newTagDocTypeList, new DropDownDialog.ClickDropDownItem() {
                    @Override
                    public void onClick(int pos, String name, Object object) {
                        docTypeTv.setError(null);
                        docTypeTv.setText(name);
                    }
                });
            });
            mapperVehicleClass="";
            tagVehicleClass="";
            tagOID=0;
            tagClassChooserView.setOnClickListener(v->{
                // With an empty class list, a new fetch starts and an error is shown. The dropdown
                // does not open on its own when the list arrives; it needs another tap.
                if (vehcleClassList!=null&&vehcleClassList.size()>0){
                    mDropDownDialog.showDropDownPopupTagClss(v, -1, vehcleClassList, (pos, name, object) -> {
                        tagClass.setError(null);
                        tagClass.setText(name);
                        mapperVehicleClass=object.getMapperVehicleClass();
                        tagVehicleClass=object.getTagVehicleClass();
                        tagOID=object.getOid();
                        selectedTagClass=object;
                    });
                }else {
                    TagClassList();
                    ApiUtilMethods.INSTANCE.Error(FasTagIssuenceLoginActivity.this, "Class List is not available");
                }
            });
            // The registration date picker opens at today and cannot go past it. The date is kept
            // as dd MMM yyyy text with US month names and is sent as that text.
            regDateChooserView.setOnClickListener(v->{
                Calendar calendar=Calendar.getInstance();
                DatePickerDialog.OnDateSetListener onDateSetListener= (view1, year, month, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat date_format = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                    regDateTv.setText(date_format.format(calendar.getTime()));
                };
                DatePickerDialog dialog = new DatePickerDialog(FasTagIssuenceLoginActivity.this, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
            });

            // Validation is optional for moving on: step 1 checks only that the vehicle number is
            // not empty, whether or not it was validated or locked.
            validateBtn.setOnClickListener(v->{
                if (vrnEt.getText().toString().isEmpty()) {
                    vrnEt.setError("Please Enter Valid VRN");
                    vrnEt.requestFocus();
                } else {
                    ValidateVRN(vrnEt,editBtn,validateBtn);
                }
            });
            // Edit reverses the lock applied by ValidateVRN and brings back the Validate button.
            editBtn.setOnClickListener(v->{
                vrnEt.setFocusable(true);
                vrnEt.setFocusableInTouchMode(true);
                vrnEt.setClickable(true);
                vrnEt.setLongClickable(true);
                vrnEt.setBackgroundResource(R.drawable.edittext_bg);
                validateBtn.setVisibility(View.VISIBLE);
                editBtn.setVisibility(View.GONE);
            });
            // Same permission rule as the registration picker, with the flags set the other way
            // round, so the result goes to newTagFile.
            tagDocChooseView.setOnClickListener(v->{
                isDocImage=false;
                isNewTagDocImage = true;
                if ((Build.VERSION.SDK_INT >= 33 || ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                        && ContextCompat.checkSelfPermission(FasTagIssuenceLoginActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    imagePicker.choosePictureWithoutPermission(true, true);
                } else {
                    Intent intent1 = new Intent(FasTagIssuenceLoginActivity.this, PermissionActivity.class);
                    startActivityForResult(intent1, INTENT_PERMISSION_IMAGE);
                }
            });

            // Steps can be revisited only backwards. Step 1 resets the other two indicators and
            // hides the tag, document and consent views; entered values stay.
            step1Layout.setOnClickListener(v1 -> {
                if (newTagStep > 1) {
                    newTagStep = 1;
                    vehicleDetailView.setVisibility(View.VISIBLE);
                    tagDetailsView.setVisibility(View.GONE);
                    docUploadView.setVisibility(View.GONE);
                    checkBoxView.setVisibility(View.GONE);
                    step1_tv.setVisibility(View.VISIBLE);
                    step1_iv.setVisibility(View.GONE);
                    step1_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                    ViewCompat.setBackgroundTintList(step1_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                    step1Line.setBackgroundColor(getResources().getColor(R.color.devider_color));
                    step2_iv.setVisibility(View.GONE);
                    step2_tv.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
                    step2_name.setTextColor(getResources().getColor(R.color.greycon));
                    step2Line.setBackgroundColor(getResources().getColor(R.color.devider_color));
                    step3_iv.setVisibility(View.GONE);
                    step3_tv.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
                    step3_name.setTextColor(getResources().getColor(R.color.greycon));
                    verifyBtn.setText("Next");
                }
            });
            // Tapping step 2 acts only from step 3: it returns to tag details and resets step 3's
            // indicator.
            step2Layout.setOnClickListener(v1 -> {
                if (newTagStep > 2) {
                    newTagStep = 2;
                    vehicleDetailView.setVisibility(View.GONE);
                    tagDetailsView.setVisibility(View.VISIBLE);
                    docUploadView.setVisibility(View.GONE);
                    checkBoxView.setVisibility(View.GONE);
                    step1Line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                    step2_tv.setVisibility(View.VISIBLE);
                    step2_iv.setVisibility(View.GONE);
                    step2_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                    ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                    step2Line.setBackgroundColor(getResources().getColor(R.color.devider_color));
                    step3_iv.setVisibility(View.GONE);
                    step3_tv.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.devider_color));
                    step3_name.setTextColor(getResources().getColor(R.color.greycon));
                    verifyBtn.setText("Next");
                }
            });

            // Follows the same pattern as createAccount: clear every error, check only the current
            // step, advance one step per tap, and submit once step 3 passes by setting newTagStep
            // to 4. The document image is not checked.
            verifyBtn.setOnClickListener(v->{
                radioBtnErrorTv.setText("");
                docImageError.setText("");
                consentError.setText("");
                vrnEt.setError(null);
                regDateTv.setError(null);
                customerId.setError(null);
                tagClass.setError(null);
                barCodeEt.setError(null);
                docTypeTv.setError(null);
                docNumEt.setError(null);
                apiErrorTv.setText("");
                apiErrorView.setVisibility(View.GONE);
                if (newTagStep == 1) {
                    // Step 1 needs a registration answer, a vehicle number and a registration
                    // date; the chassis and engine numbers may be empty. The radio error sits at
                    // the top, so the view scrolls up to show it.
                    if (!yesRadioBtn.isChecked() && !noRadioBtn.isChecked()) {
                        scrollView.fullScroll(View.FOCUS_UP);
                        radioBtnErrorTv.setText("Please Select Vehicle Registerd Or Not");
                        return;
                    } else if (vrnEt.getText().length() == 0) {
                        vrnEt.setError(getString(R.string.err_empty_field));
                        vrnEt.requestFocus();
                        return;
                    } else if (regDateTv.getText().length() == 0) {
                        regDateTv.setError("Choose Vehicle Registration Date");
                        regDateTv.requestFocus();
                        return;
                    } else {
                        newTagStep = 2;
                        step1_tv.setVisibility(View.GONE);
                        step1_iv.setVisibility(View.VISIBLE);
                        step1_name.setTextColor(getResources().getColor(R.color.green));
                        step1Line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                        step2_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                        ViewCompat.setBackgroundTintList(step2_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                        vehicleDetailView.setVisibility(View.GONE);
                        docUploadView.setVisibility(View.GONE);
                        tagDetailsView.setVisibility(View.VISIBLE);
                        checkBoxView.setVisibility(View.GONE);
                        verifyBtn.setText("Next");
                    }
                } else if (newTagStep == 2) {
                    // Step 2 needs a class chosen from the dropdown, a bar code and a non-empty
                    // customer id.
                    if (tagClass.getText().length() == 0) {
                        tagClass.setError("Select Tag Class");
                        tagClass.requestFocus();
                        return;
                    } else if (barCodeEt.getText().length() == 0) {
                        barCodeEt.setError(getString(R.string.err_empty_field));
                        barCodeEt.requestFocus();
                        return;
                    } else if (customerId.getText().length() == 0) {
                        customerId.setError(getString(R.string.err_empty_field));
                        customerId.requestFocus();
                        return;
                    } else {
                        newTagStep = 3;
                        step2_tv.setVisibility(View.GONE);
                        step2_iv.setVisibility(View.VISIBLE);
                        step2_name.setTextColor(getResources().getColor(R.color.green));
                        step1Line.setBackgroundColor(getResources().getColor(R.color.green));
                        step2Line.setBackgroundColor(getResources().getColor(R.color.color_orange_light));
                        step3_name.setTextColor(getResources().getColor(R.color.color_orange_light));
                        ViewCompat.setBackgroundTintList(step3_tv, ContextCompat.getColorStateList(FasTagIssuenceLoginActivity.this, R.color.color_orange_light));
                        vehicleDetailView.setVisibility(View.GONE);
                        tagDetailsView.setVisibility(View.GONE);
                        docUploadView.setVisibility(View.VISIBLE);
                        checkBoxView.setVisibility(View.VISIBLE);
                        verifyBtn.setText("Apply");
                    }
                }else if (newTagStep == 3) {
                    // Step 3 needs a document type, a document number and the consent box checked.
                    if (docTypeTv.getText().length() == 0) {
                        docTypeTv.setError("Select Document Type");
                        docTypeTv.requestFocus();
                        return;
                    } else if (docNumEt.getText().length() == 0) {
                        docNumEt.setError(getString(R.string.err_empty_field));
                        docNumEt.requestFocus();
                        return;
                    } else if (!checkbox.isChecked()) {
                        consentError.setText("Please Check Consent");
                        return;
                    } else {
                        newTagStep = 4;
                    }
                }
                // newTagStep stays 4 after a failed issuance, so the next tap skips validation and
                // resends. The button stays hidden and the dialog loader stays visible until
                // TagIssuance brings them back.
                if (newTagStep == 4) {
                    verifyBtn.setVisibility(View.GONE);
                    tagLoaderView.setVisibility(View.VISIBLE);
                    // Posted, so the scroll to the bottom happens after the loader has been made
                    // visible and laid out.
                    scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
                    TagIssuance(verifyBtn,tagLoaderView,apiErrorView,apiErrorTv,vrnEt.getText().toString(),barCodeEt.getText().toString(),etEngineNo.getText().toString(),etChassisNo.getText().toString(),yesRadioBtn.isChecked()?"Y":"N",tagVehicleClass,mapperVehicleClass,regDateTv.getText().toString(),docNumEt.getText().toString(),tagOID);
                }
            });

            // The dialog is non-cancellable, so only the close icon or a successful issuance
            // dismisses it.
            alertDialogNewTag.setCancelable(false);
            alertDialogNewTag.setView(view);
            alertDialogNewTag.show();

        } catch (IllegalStateException | IllegalArgumentException e) {

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

    }

    /**
     * Starts a 30-second countdown that ticks every second, replacing any countdown already
     * running. The label shows the minutes and seconds left; when the countdown finishes, the
     * timer is hidden and the resend link appears.
     */
    public void setTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerTv.setVisibility(View.VISIBLE);
        resendTv.setVisibility(View.GONE);
        timerTv.setText("Resend OTP - 00:00");
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Seconds are the total seconds minus the whole minutes converted to seconds, both
                // truncated. For example, 29,400 ms left gives 0 minutes and 29 seconds, shown as
                // "Resend OTP - 00:29".
                String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),

                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                timerTv.setText("Resend OTP - " + hms);

            }

            @Override
            public void onFinish() {
                // Clearing the field makes the finished timer release itself, so a later setTimer
                // call starts from a null timer.
                timerTv.setText("");
                timerTv.setVisibility(View.GONE);
                resendTv.setVisibility(View.VISIBLE);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }.start();
    }

    /**
     * Putting the stored number into the entry field fires its watcher, which starts
     * GetVehicleList when the number has 10 characters.
     */
    public void recentLogin(RecentDmrLogin mRecentCustomerLogin) {
        senderNumberEt.setText(mRecentCustomerLogin.getNumber());

    }

    /**
     * Cancelling the timer stops its callbacks from touching views after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * The home arrow enabled in onCreate closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Searches the given list for an active operator whose oid equals planOidIntent and stores the
     * first match; without a match, fasTagOperator keeps its old value. A null or empty list
     * triggers an operator-list request, and its callback repeats the search only on a non-empty
     * reply, so each call makes at most one request.
     */
    void getOperator(OperatorListResponse mOperatorListResponse) {
        if (mOperatorListResponse != null && mOperatorListResponse.getOperators() != null && mOperatorListResponse.getOperators().size() > 0) {
            for (OperatorList mOperatorList : mOperatorListResponse.getOperators()) {
                if (mOperatorList.getOid() == planOidIntent && mOperatorList.isActive()) {
                    fasTagOperator = mOperatorList;
                    return;
                }
            }
        } else {
            String deviceID = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            String deviceSerialNumber = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
            ApiUtilMethods.INSTANCE.OperatorList(this, null, deviceID, deviceSerialNumber, mAppPreferences, mLoginDataResponse, object -> {
                OperatorListResponse response = (OperatorListResponse) object;
                if (response != null && response.getOperators() != null && response.getOperators().size() > 0) {
                    getOperator(response);
                }
            });
        }
    }


    /**
     * Opens the recharge screen for the resolved operator, passing the vehicle number when a
     * vehicle is given, the customer number, and the operator type. SINGLE_TOP reuses the recharge
     * screen if it is already at the top of the stack. Without an operator, only an error is
     * shown.
     */
    public void RechargeClick(FasTagVehicleList mData) {
        if (fasTagOperator != null) {
            Intent intent = new Intent(this, RechargeBillPaymentActivity.class);
            intent.putExtra("SelectedOperator", fasTagOperator);
            intent.putExtra("from", "FASTag");
            if (mData != null) {
                intent.putExtra("VRN", "" + mData.getVrn());
            }
            intent.putExtra("TagMobNum", "" + customerMobileNumber);
            intent.putExtra("fromId", fasTagOperator.getOpType());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            ApiUtilMethods.INSTANCE.Error(this, "Operator is not available or deactivate");
        }
    }

    /**
     * Saves the picker's current camera file name, so a capture that is still in progress when the
     * activity is destroyed can be matched to its file after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("photopath", ImagePicker.currentCameraFileName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the saved name only when the current one is shorter than 5 characters, so a
            // name the picker set in this process is kept.
            if (savedInstanceState.containsKey("photopath") && ImagePicker.currentCameraFileName.length() < 5) {
                ImagePicker.currentCameraFileName = savedInstanceState.getString("photopath");
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Forwards permission results to the picker, which handles the permissions it requested
     * itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.handlePermission(requestCode, grantResults);
    }

    /**
     * A RESULT_OK from PermissionActivity opens the picker. Every other result, including the
     * picker's own camera or gallery results, is passed to handleActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Runnable handle = () -> {
            if (requestCode == INTENT_PERMISSION_IMAGE && resultCode == RESULT_OK) {
                imagePicker.choosePictureWithoutPermission(true, true);
            } else {
                imagePicker.handleActivityResult(resultCode, requestCode, data);
            }
        };
        if (imagePicker == null) {
            // After recreation the result comes before the setup posted in onCreate has built the
            // picker, so it is handled after that setup.
            new Handler(Looper.getMainLooper()).post(handle);
        } else {
            handle.run();
        }

    }
}
