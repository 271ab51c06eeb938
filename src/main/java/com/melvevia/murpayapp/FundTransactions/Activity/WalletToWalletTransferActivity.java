/*
 * Lets the logged-in user move money from their own wallet to another user, who is found by a
 * 10-digit mobile number. onCreate shows a loader, then binds views, loads the saved login session
 * and attaches the radio and text listeners in a later main-thread message. When the number
 * reaches 10 digits, getUDetailByMobAPI looks the recipient up, reveals the amount and remark
 * inputs, shows only the wallet buttons that recipient supports and stores their user ID in uid.
 * The transfer button validates the amount and sends uid, the amount, the remark and walletID. uid
 * is reset to 0 whenever the number changes to an incomplete value or a new lookup starts.
 */
package com.melvevia.murpayapp.FundTransactions.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.WindowInsetsControllerCompat;

import com.melvevia.murpayapp.Api.Object.UserDetailsWTW;
import com.melvevia.murpayapp.Api.Request.UserDetailByMobRequest;
import com.melvevia.murpayapp.Api.Request.WalletToWalletFTRequest;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.UserDetailByMobResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletToWalletTransferActivity extends AppCompatActivity implements View.OnClickListener {
    private Activity mActivity;
    private RadioGroup radioGroup;
    private RadioButton prepaidRadioBtn, utilityRadioBtn, bankRadioBtn;
    private EditText customerNoEdit, amountEdit, remarkEdit;
    private View customerNoView, customerDetailsView, amountView, remarkView, inputsView;
    private Button transferBtn;
    /**
     * Shows why the last lookup failed; it is cleared whenever the number changes or a lookup
     * succeeds.
     */
    TextView numberError;


    private AppCompatTextView customerDetailsTv;

    private CustomLoader mLoader;
    private AppPreferences mAppPreferences;
    private LoginResponse mLoginDataResponse;

    String deviceId, deviceSerialNum;

    /**
     * Wallet code sent with the transfer: 1, 2 or 3, set by the radio listener. It starts at 1,
     * the same value the prepaid button sets.
     */
    private int walletID = 1;
    private int roleId;
    /**
     * Recipient user ID taken from a successful lookup; 0 means no recipient is currently
     * resolved.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Light appearance makes the system bar icons dark so they stay readable on a light
        // background.
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);

        setContentView(R.layout.activity_wallet_to_wallet_transfer);
        // The up arrow shown here is handled in onOptionsItemSelected, which finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mLoader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);

        mLoader.show();

        // Posting defers the setup to a later main-thread message so the loader can appear first;
        // the preference, login and device fields stay null until this block runs.
        new Handler(Looper.getMainLooper()).post(() -> {


            getIDS();

            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {

                    // The checked button's id is mapped to its wallet code; an id of -1 from
                    // clearCheck matches no branch, so walletID keeps its previous value.
                    if (i == R.id.btnRd_prepaid) {
                        walletID = 1;
                    } else if (i == R.id.btnRd_utility) {
                        walletID = 2;
                    } else if (i == R.id.btnRd_bank) {
                        walletID = 3;
                    }
                }
            });

            customerNoEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Look up the recipient once a full 10-digit number has been entered
                    if (!customerNoEdit.getText().toString().isEmpty()) {
                        // An error is shown only when the whole text is not 10 characters and this
                        // single edit did not insert 10 characters. Typing "98765" gives length 5
                        // and count 1, so the error appears; pasting 10 digits at once gives count
                        // 10, so the lookup runs.
                        if (customerNoEdit.getText().toString().length() != 10 && count != 10) {
                            inputsView.setVisibility(View.GONE);
                            numberError.setText("");
                            uid = 0;
                            customerNoEdit.setError("Mobile No should be length of 10 digits");
                            customerNoEdit.requestFocus();

                        } else {
                            customerNoEdit.setError(null);
                            // Each edit that passes the check starts its own lookup request.
                            getUDetailByMobAPI();
                        }
                    } else {
                        // An emptied field hides the inputs and clears the recipient without
                        // showing the length error.
                        inputsView.setVisibility(View.GONE);
                        numberError.setText("");
                        uid = 0;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            mLoader.dismiss();
        });

    }

    private void getIDS() {

        // Stored so the Retrofit callbacks can pass this activity to the error and success
        // dialogs.
        mActivity = WalletToWalletTransferActivity.this;
        radioGroup = findViewById(R.id.radioGroup);
        prepaidRadioBtn = findViewById(R.id.btnRd_prepaid);
        utilityRadioBtn = findViewById(R.id.btnRd_utility);
        bankRadioBtn = findViewById(R.id.btnRd_bank);


        customerNoView = findViewById(R.id.customerNoView);
        customerDetailsView = findViewById(R.id.customerDetailsView);
        amountView = findViewById(R.id.amountView);
        remarkView = findViewById(R.id.remarkView);
        inputsView = findViewById(R.id.inputsView);
        numberError=findViewById(R.id.numberError);

        remarkEdit = findViewById(R.id.edit_remark);
        amountEdit = findViewById(R.id.edit_amount);
        customerNoEdit = findViewById(R.id.edit_customerNo);
        customerDetailsTv = findViewById(R.id.customerDetailsTv);


        transferBtn = findViewById(R.id.btn_transfer);
        transferBtn.setOnClickListener(this);

        // The amount and remark inputs stay hidden until a lookup succeeds.
        inputsView.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

        // The transfer button is the only view that registers this listener.
        if (v == transferBtn) {

            boolean isValid = validateForm();

            if (isValid) {
                callWalletToWalletFTAPI();
            }
        }
    }

    private void getUDetailByMobAPI() {
        // The inputs are hidden and uid is cleared before the request, so a failed or pending
        // lookup leaves no recipient from an earlier number.
        inputsView.setVisibility(View.GONE);
        uid = 0;
        mLoader.show();
        // The loader cannot be dismissed by the user; each branch of the callbacks closes it.
        mLoader.setCancelable(false);
        // Session fields come from the stored login response, and the mobile number is trimmed
        // before it is sent.
        UserDetailByMobRequest request = new UserDetailByMobRequest(
                mLoginDataResponse.getData().getUserID(),
                "" + mLoginDataResponse.getData().getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID,
                deviceId,
                "",
                "1.2",
                deviceSerialNum,
                mLoginDataResponse.getData().getSessionID(),
                mLoginDataResponse.getData().getSession(),
                customerNoEdit.getText().toString().trim()
        );

        try {
            ApiClient.getClient().create(EndPointInterface.class)
                    .getUDetailByMob(request).enqueue(new Callback<UserDetailByMobResponse>() {
                        @Override
                        public void onResponse(Call<UserDetailByMobResponse> call, Response<UserDetailByMobResponse> response) {

                            try {
                                if (mLoader != null && mLoader.isShowing()) {
                                    mLoader.dismiss();
                                }
                                // A non-2xx HTTP status is passed to the shared handler together
                                // with its code and message.
                                if (!response.isSuccessful()) {
                                    ApiUtilMethods.INSTANCE.apiErrorHandle(mActivity, response.code(), response.message());
                                } else {
                                    // If the body is null, nothing is shown and the inputs stay
                                    // hidden.
                                    if (response.body() != null) {
                                        if (response.body().getStatuscode() == 1) {
                                            UserDetailsWTW model = response.body().getuDetailsWTW();
                                            if (model != null) {
                                                inputsView.setVisibility(View.VISIBLE);
                                                numberError.setText("");
                                                // Amount and remark are cleared so that values typed
                                                // for an earlier recipient are not carried over.
                                                amountEdit.setText("");
                                                remarkEdit.setText("");


                                                // Each wallet button is visible only when the
                                                // recipient's matching flag is true.
                                                if (model.isPrepaidB()) {
                                                    prepaidRadioBtn.setVisibility(View.VISIBLE);
                                                } else {
                                                    prepaidRadioBtn.setVisibility(View.GONE);
                                                }

                                                if (model.isUtilityB()) {
                                                    utilityRadioBtn.setVisibility(View.VISIBLE);
                                                } else {
                                                    utilityRadioBtn.setVisibility(View.GONE);
                                                }

                                                if (model.isBankB()) {
                                                    bankRadioBtn.setVisibility(View.VISIBLE);
                                                } else {
                                                    bankRadioBtn.setVisibility(View.GONE);
                                                }
                                                // This must run after the visibility updates above,
                                                // because it picks a button by its current
                                                // visibility.
                                                checkShownWallet();

                                                uid = model.getUserID();
                                                // The label is the outlet name followed by the ID in
                                                // brackets, e.g. "ABC Store [ 57 ]" for outlet "ABC
                                                // Store" and user 57.
                                                customerDetailsTv.setText(model.getOutletName()+" [ "+model.getUserID()+" ]");

                                            } else {
                                                // A status of 1 with no detail object is treated as
                                                // an unknown number.
                                                inputsView.setVisibility(View.GONE);
                                                numberError.setText("No Record Found");
                                               ApiUtilMethods.INSTANCE.Error(mActivity,   "No Record Found"  );

                                            }
                                        } else {
                                            // Any other status code shows the server message both
                                            // inline and in a dialog.
                                            inputsView.setVisibility(View.GONE);
                                            numberError.setText(  "" +response.body().getMsg()  );
                                            ApiUtilMethods.INSTANCE.Error(mActivity,   "" +response.body().getMsg()  );
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                // Exceptions thrown while handling the response only close the
                                // loader; no message is shown.
                                if (mLoader != null && mLoader.isShowing()) {
                                    mLoader.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserDetailByMobResponse> call, Throwable t) {
                            // Network or parsing failures close the loader and are reported
                            // through the shared failure handler.
                            if (mLoader != null && mLoader.isShowing()) {
                                mLoader.dismiss();
                            }
                            try {
                                ApiUtilMethods.INSTANCE.apiFailureError(mActivity, t);
                            } catch (IllegalStateException e) {
                                // If the failure handler throws IllegalStateException, that
                                // exception's message is shown instead.
                                ApiUtilMethods.INSTANCE.Error(mActivity, e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building the client or enqueuing the call, before
            // any callback runs.
            if (mLoader != null && mLoader.isShowing()) {
                mLoader.dismiss();
            }
            ApiUtilMethods.INSTANCE.Error(this,  ""  +e.getMessage());
        }
    }

    /**
     * Sends whatever uid and walletID hold when the button is pressed. The amount is trimmed,
     * while the remark is sent as typed.
     */
    private void callWalletToWalletFTAPI() {
        mLoader.show();
        mLoader.setCancelable(false);
        WalletToWalletFTRequest request = new WalletToWalletFTRequest(
                mLoginDataResponse.getData().getUserID(),
                "" + mLoginDataResponse.getData().getLoginTypeID(),
                ApplicationConstant.INSTANCE.APP_ID,
                deviceId,
                "",
                "1.2",
                deviceSerialNum,
                mLoginDataResponse.getData().getSessionID(),
                mLoginDataResponse.getData().getSession(),
                uid,
                amountEdit.getText().toString().trim(),
                remarkEdit.getText().toString(),
                walletID
        );

        try {
            ApiClient.getClient().create(EndPointInterface.class)
                    .walletToWalletFT(request).enqueue(new Callback<UserDetailByMobResponse>() {
                        @Override
                        public void onResponse(Call<UserDetailByMobResponse> call, Response<UserDetailByMobResponse> response) {

                            try {
                                if (mLoader != null && mLoader.isShowing()) {
                                    mLoader.dismiss();
                                }
                                if (!response.isSuccessful()) {
                                    ApiUtilMethods.INSTANCE.apiErrorHandle(mActivity, response.code(), response.message());
                                } else {
                                    if (response.body() != null) {
                                        if (response.body().getStatuscode() == 1) {
                                            // On success only a message is shown; the form keeps
                                            // its values and the screen stays open.
                                            ApiUtilMethods.INSTANCE.Successful(mActivity,   ""+response.body().getMsg()  );

                                        } else {
                                            ApiUtilMethods.INSTANCE.Error(mActivity,  ""  +response.body().getMsg()  );
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                if (mLoader != null && mLoader.isShowing()) {
                                    mLoader.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<UserDetailByMobResponse> call, Throwable t) {
                            if (mLoader != null && mLoader.isShowing()) {
                                mLoader.dismiss();
                            }
                            try {
                                ApiUtilMethods.INSTANCE.apiFailureError(mActivity, t);
                            } catch (IllegalStateException e) {
                                ApiUtilMethods.INSTANCE.Error(mActivity, e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            if (mLoader != null && mLoader.isShowing()) {
                mLoader.dismiss();
            }
            ApiUtilMethods.INSTANCE.Error(this,  ""  +e.getMessage());
        }
    }

    private void checkShownWallet() {
        // If no button is checked, the id is -1, findViewById returns null, and a new choice is
        // made.
        RadioButton checked = findViewById(radioGroup.getCheckedRadioButtonId());
        // A checked button that is still visible is kept, so the user's choice survives a new
        // lookup.
        if (checked != null && checked.getVisibility() == View.VISIBLE) {
            return;
        }
        // Otherwise the first visible button is checked, in the order prepaid, utility, bank, and
        // the radio listener updates walletID. For example, a recipient with only utility and bank
        // enabled, after prepaid was checked, ends with utility checked and walletID 2.
        if (prepaidRadioBtn.getVisibility() == View.VISIBLE) {
            prepaidRadioBtn.setChecked(true);
        } else if (utilityRadioBtn.getVisibility() == View.VISIBLE) {
            utilityRadioBtn.setChecked(true);
        } else if (bankRadioBtn.getVisibility() == View.VISIBLE) {
            bankRadioBtn.setChecked(true);
        } else {
            // With no wallet shown, the group is unchecked, and walletID keeps its last value as
            // described for the listener.
            radioGroup.clearCheck();
        }
    }

    /**
     * Checks only that the amount field is not empty; it sets or clears the field error to match.
     */
    private boolean validateForm() {
        boolean isValid = false;
        if (amountEdit.getText().toString().isEmpty()) {
            amountEdit.setError(getString(R.string.err_empty_field));
            amountEdit.requestFocus();
            isValid = false;
        } else {
            amountEdit.setError(null);
            isValid = true;
        }

        return isValid;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow closes this screen in the same way as back.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
