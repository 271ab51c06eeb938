/*
 * Sends an amount to one beneficiary account taken from the launching Intent, either as a money
 * transfer or, when the "isPayOut" extra is true, as a fund settlement. submitData checks the
 * amount and fetches the charge. confirmationDialog then shows the totals and asks the server to
 * break the amount into pieces held in splitList. The dialog's OK button requests a transaction
 * OTP through sendMoneyOTP and, once any OTP is entered, sends one piece through sendMoney or
 * payOutTransaction. Each answered piece is marked, completeSplitAmountIndex advances and
 * splitAmount takes the next piece; after the last piece a result dialog, receipt or error
 * follows.
 */
package com.melvevia.murpayapp.DmtWithPip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Request.DMTParam;
import com.melvevia.murpayapp.Api.Request.GetSenderRequest;
import com.melvevia.murpayapp.Api.Response.CreateSenderResponse;
import com.melvevia.murpayapp.Api.Response.DMTChargedAmountResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.ApiHits.ApiClient;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.ApiHits.EndPointInterface;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Reports.Activity.DMRReportActivity;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomAlertDialog;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.DropdownDialog.DropDownDialog;
import com.melvevia.murpayapp.Util.DropdownDialog.DropDownModel;
import com.melvevia.murpayapp.Util.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for its own two cards; onClick tells them apart by comparing view
 * identity.
 */
public class MoneyTransferNewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled from Intent extras in onCreate. acHolderNameTv and ifscTv are later read back as the
     * name and IFSC sent in each OTP and transaction request, and accountNumberTv is read back as
     * the account number passed to those calls.
     */
    private TextView bankTv, accountNumberTv, ifscTv, acHolderNameTv, paymentModeTv, createText;
    private EditText tranferAmountEt;

    /**
     * Bank name from the Intent; shown in the confirmation dialog, sent in every transaction
     * request and placed first in the result detail text.
     */
    String bank;
    /**
     * paymentModeChooserView opens the IMPS/NEFT drop-down and btTransfer starts submitData;
     * findViews registers this activity as the click listener of both.
     */
    private CardView paymentModeChooserView, btTransfer;
    /**
     * Read from the "SID" extra and placed in every request this screen builds, next to oidValue
     * and senderNumber.
     */
    private String sidValue;
    /**
     * Created inside the posted block of onCreate, so it is null until that block runs; every
     * network callback checks it for null before dismissing it.
     */
    CustomLoader loader;
    /**
     * Login data loaded from preferences. Its data part supplies user ID, login type, session ID
     * and session for every request, and its PIN and double-factor flags decide whether the dialog
     * shows the PIN field.
     */
    private LoginResponse mLoginDataResponse;

    private DropDownDialog mDropDownDialog;
    /**
     * Both are read from preferences and go into every request, including the charge request.
     */
    String deviceId, deviceSerialNum;
    private AppPreferences mAppPreferences;
    /**
     * Choices for the mode drop-down, filled once in onCreate with IMPS then NEFT; each label
     * equals its value.
     */
    ArrayList<DropDownModel> dropDownModels = new ArrayList<>();
    /**
     * Index into dropDownModels of the chosen mode; the starting 0 matches the IMPS text shown in
     * paymentModeTv and the initial value of channel.
     */
    int selectedModePos = 0;
    private final int currentIndex = 0;
    /**
     * Pieces of the current transfer. splitAmounts replaces the whole list with the server's data;
     * when that list comes back empty, confirmationDialog adds the full amount as a single piece.
     * Transaction responses set each piece's status by index.
     */
    private List<SplitAmountData> splitList = new ArrayList<>();

    /**
     * Created in confirmationDialog even when the list is hidden, because the transaction
     * callbacks call notifyItemChanged on it for every answered piece.
     */
    private SplitMoneyAdapter splitMoneyAdapter;
    /**
     * Count of pieces already answered and, at the same time, index of the piece now being sent.
     * The dialog counter shows it, e.g. "1" next to "/3" after the first of three pieces.
     */
    int completeSplitAmountIndex = 0;
    /**
     * amount holds the whole entered text, while splitAmount holds the piece currently being sent;
     * each transaction request carries both.
     */
    String bankAccount, name, ifsc, splitAmount, amount, senderNumber, beneficiaryCode;
    /**
     * Cleared when a transfer's dialog opens, and set when a transaction response carries data. After that it is sent with every later
     * piece, so all pieces of one transfer share the group.
     */
    private String groupID;
    /**
     * Mode value sent in the OTP and transaction requests; onClick replaces it with the value
     * picked in the drop-down.
     */
    String channel = "IMPS";
    /**
     * The confirmation dialog of the current transfer. confirmationDialog refuses to build a
     * second one while it is showing, and the split retry in splitAmounts shows it again after an
     * error closed it.
     */
    private Dialog dialog;
    /**
     * Taken from the launching Intent; oidValue and bankId go into every request, and oidValue
     * also into the charge request as a string.
     */
    private int opTypeValue = 0, oidValue = 0, bankId = 0;
    /**
     * Set from the "isPayOut" extra; it selects payOutTransaction over sendMoney and sets the
     * titles and the wording of the result dialog.
     */
    private boolean isPayout = false;
    /**
     * Latest response of sendMoneyOTP, stored before its status is checked. The OK handler takes
     * the OTP reference from its sid or, when that is null or empty, from its data's reference ID.
     */
    private CreateSenderResponse createSenderResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status and navigation bars, so the system draws their icons dark.
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        setContentView(R.layout.activity_money_transfer);
        // Shows the up arrow that onOptionsItemSelected handles by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The setup below runs in a later main-thread message, after onCreate has returned. Until
        // it runs, loader, mDropDownDialog, mLoginDataResponse and the view fields are still null.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            // isPayout has to be read before findViews, which uses it to set createText.
            isPayout = getIntent().getBooleanExtra("isPayOut", false);
            setTitle(isPayout ? "Fund Settlement" : "Money Transfer");
            mAppPreferences = ApiUtilMethods.INSTANCE.getAppPreferences(this);
            mLoginDataResponse = ApiUtilMethods.INSTANCE.getLoginResponse(mAppPreferences);
            deviceId = ApiUtilMethods.INSTANCE.getDeviceId(mAppPreferences);
            deviceSerialNum = ApiUtilMethods.INSTANCE.getSerialNumber(mAppPreferences);
            loader = new CustomLoader(this,
                    android.R.style.Theme_Translucent_NoTitleBar);
            mDropDownDialog = new DropDownDialog(this);
            findViews();
            // A second post: the Intent values are read and shown in yet another later message,
            // after findViews has found the views that receive them.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(() -> {

                name = getIntent().getStringExtra("name");
                bank = getIntent().getStringExtra("bank");
                bankId = getIntent().getIntExtra("bankId", 0);
                bankAccount = getIntent().getStringExtra("bankAccount");
                beneficiaryCode = getIntent().getStringExtra("beneficiaryCode");
                ifsc = getIntent().getStringExtra("ifsc");
                senderNumber = getIntent().getStringExtra("SenderNumber");

                // Label and value are the same string here; onClick casts the chosen value back to
                // String to store it in channel.
                dropDownModels.add(new DropDownModel("IMPS", "IMPS"));
                dropDownModels.add(new DropDownModel("NEFT", "NEFT"));

                opTypeValue = getIntent().getIntExtra("OpType", 0);
                oidValue = getIntent().getIntExtra("OID", 0);
                sidValue = getIntent().getStringExtra("SID");


                // Missing extras leave these fields null, and the views then show empty text.
                bankTv.setText(bank);
                accountNumberTv.setText(bankAccount);
                ifscTv.setText(ifsc);
                acHolderNameTv.setText(name);
                // Default mode label, kept in step with channel's initial "IMPS" and
                // selectedModePos 0.
                paymentModeTv.setText("IMPS");
            });


        });


    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout; it also
     * wires both cards to onClick.
     */
    private void findViews() {
        bankTv = findViewById(R.id.bankTv);
        accountNumberTv = findViewById(R.id.accountNumberTv);
        ifscTv = findViewById(R.id.ifscTv);
        acHolderNameTv = findViewById(R.id.acHolderNameTv);
        paymentModeChooserView = findViewById(R.id.paymentModeChooserView);
        paymentModeTv = findViewById(R.id.paymentModeTv);
        tranferAmountEt = findViewById(R.id.tranferAmountEt);
        btTransfer = findViewById(R.id.bt_transfer);
        createText = findViewById(R.id.createText);
        // Depends on isPayout, which the posted block in onCreate sets just before calling this
        // method.
        createText.setText(isPayout ? "Fund Settlement" : "Money Transfer");
        paymentModeChooserView.setOnClickListener(this);
        btTransfer.setOnClickListener(this);
    }

    /**
     * The two checks are independent; a view that is neither card does nothing.
     */
    @Override
    public void onClick(View v) {

        if (v == paymentModeChooserView) {
            // The popup opens at the current selection; the picked position, label and value then
            // replace selectedModePos, the shown mode text and channel.
            mDropDownDialog.showDropDownPopup(v, selectedModePos, dropDownModels, (pos, label, value) -> {
                selectedModePos = pos;
                paymentModeTv.setText(label);
                channel = (String) value;
            });
        }
        if (v == btTransfer) {
            submitData();
        }
    }

    /**
     * Validates the entered amount, asks the server for its charge and opens the confirmation
     * dialog from that callback. Nothing is transferred before the dialog's OK button is tapped.
     */
    public void submitData() {
        // Clears an earlier error so a corrected entry shows none.
        tranferAmountEt.setError(null);

        // Whitespace-only input counts as empty because of the trim.
        if (tranferAmountEt.getText().toString().trim().length() == 0) {
            tranferAmountEt.setError(getString(R.string.err_empty_field));
            tranferAmountEt.requestFocus();
            return;
        }

        // Stored in the field amount; the dialog, the split request and every transaction request
        // read this text, not the parsed number.
        amount = tranferAmountEt.getText().toString().trim();
        // Blank input is rejected above. Text that Double.parseDouble does not accept is
        // rejected here.
        double rechargeableAmount;
        try {
            rechargeableAmount = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            tranferAmountEt.setError("Enter valid amount");
            tranferAmountEt.requestFocus();
            return;
        }
        // Without a network nothing is requested and the shared network error is shown instead.
        if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {
            loader.show();
            // The loader cannot be cancelled by the user while the charge request runs.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);


            // Sends the sender number, oidValue as a string and the entered text; the lambda runs
            // with the charge response.
            ApiUtilMethods.INSTANCE.GetChargedAmountWithPipe(MoneyTransferNewActivity.this, senderNumber, oidValue + "", amount, "0", loader, null, mLoginDataResponse, deviceId, deviceSerialNum, mAppPreferences, object -> {
                DMTChargedAmountResponse chargedResponse = ((DMTChargedAmountResponse) object);
                double value = chargedResponse.getChargedAmount();
                // Example: "1000" with a returned charge of 10 gives totalValue 1010.0, so the
                // dialog receives 1000.0, 10.0 and 1010.0.
                double totalValue = rechargeableAmount + value;
                // This is the only caller shown, and it opens the dialog with the OTP field
                // hidden; sendMoneyOTP's answer shows that field later when an OTP is needed.
                confirmationDialog(false, "0", rechargeableAmount, value, totalValue);
            });
        } else {
            ApiUtilMethods.INSTANCE.NetworkError(this);
        }

    }

    /**
     * Builds and shows the confirmation dialog, then fetches the split; PIN and OTP checks and all
     * sending happen from its OK button. It returns at once if its dialog is already showing, so a
     * repeated tap neither stacks dialogs nor resets the split state or groupID.
     */
    public void confirmationDialog(boolean otp, String otpRefId, double rechargeableAmount, double chargeAmount, double totalAmount) {
        if (dialog != null && dialog.isShowing()) return;
        groupID = null;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_money_transfer_new_confiormation, null);
        View pinPassView = view.findViewById(R.id.pinPassView);
        View otpView = view.findViewById(R.id.otpView);
        TextView sentOnLabelTv = view.findViewById(R.id.sentOnLabel);
        TextView numberTv = view.findViewById(R.id.number);
        View loaderView = view.findViewById(R.id.loaderView);
        View splitAmountView = view.findViewById(R.id.splitAmountView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        TextView cancelTv = view.findViewById(R.id.cancel);
        TextView okTv = view.findViewById(R.id.ok);
        // Both buttons stay hidden until the split call succeeds, so OK cannot run before
        // splitList and splitAmount are set.
        cancelTv.setVisibility(View.GONE);
        okTv.setVisibility(View.GONE);
        TextView splitAmountLabel = view.findViewById(R.id.splitAmountLabel);
        TextView splitAmountCount = view.findViewById(R.id.splitAmountCount);
        TextView splitAmountTotal = view.findViewById(R.id.splitAmountTotal);
        AppCompatTextView dmtChargeLabel = view.findViewById(R.id.dmtChargeLabel);
        dmtChargeLabel.setText(isPayout ? "Fund Settlement" : "Money Transfer");
        EditText otpEt = view.findViewById(R.id.otpEt);


        if (otp) {
            otpView.setVisibility(View.VISIBLE);
            // Masks the first seven characters, e.g. "9876543210" becomes "XXXXXXX210"; with seven
            // characters or fewer the "sent on" label is hidden.
            if (senderNumber != null && senderNumber.length() > 7) {
                sentOnLabelTv.setVisibility(View.VISIBLE);
                numberTv.setText(senderNumber.replace(senderNumber.substring(0, 7), "XXXXXXX"));
            } else {
                sentOnLabelTv.setVisibility(View.GONE);
            }
        } else
            otpView.setVisibility(View.GONE);

        EditText pinPassEt = view.findViewById(R.id.pinPassEt);
        TextView bankNameTv = view.findViewById(R.id.bankName);
        // Shows the bank name followed by the IFSC in parentheses.
        bankNameTv.setText(bank + " (" + ifsc + ")");
        TextView accountNoTv = view.findViewById(R.id.accountNo);
        accountNoTv.setText(bankAccount);
        TextView nameTv = view.findViewById(R.id.name);
        nameTv.setText(name);
        TextView modeTv = view.findViewById(R.id.mode);
        // Copies the mode label currently shown in paymentModeTv.
        modeTv.setText(paymentModeTv.getText().toString());
        TextView amountTv = view.findViewById(R.id.amountTv);
        // Each double is turned into text by concatenation before formatting, e.g. 1000.0 becomes
        // "1000.0".
        amountTv.setText(Utility.INSTANCE.formatedAmountWithRupees(rechargeableAmount + ""));
        TextView dmtChargeTv = view.findViewById(R.id.dmtChargeTv);
        dmtChargeTv.setText(Utility.INSTANCE.formatedAmountWithRupees(chargeAmount + ""));
        TextView totalAmtTv = view.findViewById(R.id.totalAmtTv);
        totalAmtTv.setText(Utility.INSTANCE.formatedAmountWithRupees(totalAmount + ""));


        // Not cancelable, so back presses and outside taps do not close it; only Cancel, the split
        // error path and the transaction callbacks dismiss it.
        dialog = new Dialog(this, R.style.alert_dialog_light);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The inline loader covers the wait for the split response.
        loaderView.setVisibility(View.VISIBLE);


        cancelTv.setOnClickListener(v -> dialog.dismiss());

        // The split request runs asynchronously; its callback fills the dialog after dialog.show
        // below has already run.
        splitAmounts(MoneyTransferNewActivity.this, amount, new ApiUtilMethods.ApiCallBackTwoMethod() {
            @Override
            public void onSucess(Object object) {
                loaderView.setVisibility(View.GONE);
                // With pieces, the first piece is sent first and the counter reads "0/N". With no
                // pieces, the whole amount is sent as the one piece.
                if (splitList.size() > 0) {
                    // Example with three pieces: splitAmount takes the first piece's amount, the
                    // counter shows "0" and "/3", and the list shows every piece with its status.
                    splitAmount = splitList.get(0).getAmount() + "";
                    splitAmountLabel.setText("Split Amount - " + Utility.INSTANCE.formatedAmountWithRupees(amount));
                    completeSplitAmountIndex = 0;
                    splitAmountCount.setText(completeSplitAmountIndex + "");
                    splitAmountTotal.setText("/" + splitList.size());
                    splitAmountView.setVisibility(View.VISIBLE);
                    splitMoneyAdapter = new SplitMoneyAdapter(splitList, MoneyTransferNewActivity.this);
                    recyclerView.setAdapter(splitMoneyAdapter);
                } else {
                    // Builds a single piece equal to the whole amount. The list stays hidden, but
                    // the adapter is still needed for notifyItemChanged in the transaction
                    // callbacks, and one answered piece ends the flow.
                    completeSplitAmountIndex = 0;
                    splitAmount = amount;
                    splitList.add(new SplitAmountData(amount));
                    splitMoneyAdapter = new SplitMoneyAdapter(splitList, MoneyTransferNewActivity.this);
                    splitAmountView.setVisibility(View.GONE);
                }
                // The PIN field appears when the login requires a PIN or double factor; OK then
                // refuses an empty PIN.
                if ((mLoginDataResponse.getData().getIsPinRequired() || mLoginDataResponse.getData().getIsDoubleFactor()))
                    pinPassView.setVisibility(View.VISIBLE);
                else
                    pinPassView.setVisibility(View.GONE);
                // Buttons become visible only here, after the split succeeded.
                cancelTv.setVisibility(View.VISIBLE);
                okTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Object errorMsg) {
                // On a split error the dialog closes; splitAmounts shows the message and may offer
                // a retry that shows the dialog again.
                loaderView.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        // Each tap either asks for an OTP or sends the current piece, depending on whether the OTP
        // field is visible and filled.
        okTv.setOnClickListener(view12 -> {
            // Validate PIN field if PIN view is visible
            if (pinPassView.getVisibility() == View.VISIBLE && pinPassEt.getText().length() == 0) {
                pinPassEt.setError(getString(R.string.err_empty_field));
                pinPassEt.requestFocus();
                return;
            }

            // Validate OTP field if OTP view is visible
            if (otpView.getVisibility() == View.VISIBLE && otpEt.getText().length() < 4) {
                otpEt.setError("Enter valid OTP");
                otpEt.requestFocus();
                return;
            }

            // Check network availability
            if (ApiUtilMethods.INSTANCE.isNetworkAvialable(this)) {

                // The result is set to RESULT_OK before any transaction response arrives.
                setResult(RESULT_OK);
                // Covers the OTP or transaction request; the request callbacks dismiss it.
                loader.show();

                // OTP field visible and filled: the current piece is sent with the reference from
                // the last OTP response. Otherwise an OTP is requested first.
                if (otpView.getVisibility() == View.VISIBLE && otpEt.getText().toString().trim().length() >= 4) {
                    // Handle OTP logic
                    String ref = createSenderResponse.getSid();
                    if ((ref == null || ref.isEmpty()) &&
                            createSenderResponse.getData() != null &&
                            createSenderResponse.getData().getReferenceID() != null) {
                        ref = createSenderResponse.getData().getReferenceID();
                    }

                    if (isPayout) {
                        payOutTransaction(MoneyTransferNewActivity.this, splitAmountCount, otpEt, otpView, ref, pinPassEt.getText().toString(), amount, accountNumberTv.getText().toString().trim(), channel,  dialog);
                    } else {
                        sendMoney(MoneyTransferNewActivity.this, splitAmountCount, otpEt, otpView, ref, pinPassEt.getText().toString(), amount, accountNumberTv.getText().toString().trim(), channel,  dialog);
                    }
                } else {
                    // Request the transaction OTP; proceed directly if none is required
                    sendMoneyOTP(MoneyTransferNewActivity.this,"","", pinPassEt.getText().toString(), amount, accountNumberTv.getText().toString().trim(), channel, object -> {
                        createSenderResponse = (CreateSenderResponse) object;

                        // Check if OTP is still required after the API call
                        if (createSenderResponse.isOTPRequired() || (createSenderResponse.getData() != null && createSenderResponse.getData().isOTPRequired())) {
                            otpView.setVisibility(View.VISIBLE);

                            if (senderNumber != null && senderNumber.length() > 7) {
                                sentOnLabelTv.setVisibility(View.VISIBLE);
                                numberTv.setText(senderNumber.replace(senderNumber.substring(0, 7), "XXXXXXX"));
                            } else {
                                sentOnLabelTv.setVisibility(View.GONE);
                            }
                        } else {
                            // No OTP needed, so the piece is sent at once with the same reference
                            // rule.
                            String ref = createSenderResponse.getSid();
                            if ((ref == null || ref.isEmpty()) &&
                                    createSenderResponse.getData() != null &&
                                    createSenderResponse.getData().getReferenceID() != null) {
                                ref = createSenderResponse.getData().getReferenceID();
                            }
                            // Show loader if not already showing
                            if (!loader.isShowing()) {
                                loader.show();
                            }

                            // If the transaction is a PayOut, handle it differently

                            if (isPayout) {
                                payOutTransaction(MoneyTransferNewActivity.this, splitAmountCount, otpEt, otpView, ref, pinPassEt.getText().toString(), amount, accountNumberTv.getText().toString().trim(), channel,  dialog);
                            } else {
                                sendMoney(MoneyTransferNewActivity.this, splitAmountCount, otpEt, otpView, ref, pinPassEt.getText().toString(), amount, accountNumberTv.getText().toString().trim(), channel, dialog);
                            }

                        }
                    });
                }
            } else {
                // Network not available
                ApiUtilMethods.INSTANCE.NetworkError(MoneyTransferNewActivity.this);
            }
        });


        dialog.show();
    }


    /**
     * Posts the amount to the split endpoint. On statuscode 1 with data, splitList is replaced
     * before the callback runs, so onSucess reads the new list. Every other outcome calls onError,
     * which closes the dialog, and then shows a message.
     */
    public void splitAmounts(Activity activity, String amount, ApiUtilMethods.ApiCallBackTwoMethod mApiCallBack) {
        try {

            EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<SplitAmountsResponse> call = null;
            // The DMTParam here carries only the sender, location values, the amount and oidValue.
            GetSenderRequest mGetSenderRequest = new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude, oidValue, senderNumber, sidValue, "", new DMTParam(senderNumber, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude, amount, oidValue), mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());


            call = endPointInterface.splitAmounts(mGetSenderRequest);
            call.enqueue(new Callback<SplitAmountsResponse>() {
                @Override
                public void onResponse(Call<SplitAmountsResponse> call, Response<SplitAmountsResponse> response) {
                    try {
                        // Dismisses the activity loader, if it is showing, before the answer is
                        // handled.
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getStatuscode() == 1) {
                                    if (response.body().getData() != null) {
                                        // The list object is kept as returned; confirmationDialog
                                        // adds the whole amount to it when it is empty.
                                        splitList = response.body().getData();
                                        if (mApiCallBack != null)
                                            mApiCallBack.onSucess(response.body().getData());
                                    } else {
                                        if (mApiCallBack != null)
                                            mApiCallBack.onError(response.body().getMsg());
                                        // Statuscode 1 without data: the callback gets the server
                                        // message and a fixed message is shown.
                                        ApiUtilMethods.INSTANCE.Error(activity, "Split data is not available");
                                    }
                                } else {
                                    if (mApiCallBack != null)
                                        mApiCallBack.onError(response.body().getMsg());
                                    // Any other statuscode: the handler shows the message and may
                                    // run the lambda to retry.
                                    ApiUtilMethods.INSTANCE.getErrorHandler(activity, response.body().isVersionValid(), true, response.body().getMsg(), null, loader, () -> {
                                        // onError has already dismissed the dialog, so the retry
                                        // shows it again before asking for the split once more
                                        // with the same callback, which then fills the same
                                        // dialog's views.
                                        if (dialog != null && !dialog.isShowing()) dialog.show();
                                        splitAmounts(activity, amount, mApiCallBack);
                                    });
                                }
                            } else {
                                if (mApiCallBack != null)
                                    mApiCallBack.onError("Response is not available");
                                ApiUtilMethods.INSTANCE.Error(activity, "Response is not available");
                            }
                        } else {
                            if (mApiCallBack != null)
                                mApiCallBack.onError(response.message());
                            // Non-2xx HTTP answer: the callback gets the status message and the
                            // code goes to the shared handler.
                            ApiUtilMethods.INSTANCE.apiErrorHandle(activity, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        if (mApiCallBack != null)
                            mApiCallBack.onError(e.getMessage());
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }

                // Transport failure; if apiFailureError throws IllegalStateException, a plain
                // error message is shown instead.
                @Override
                public void onFailure(Call<SplitAmountsResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    if (mApiCallBack != null)
                        mApiCallBack.onError(t.getMessage());
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(activity, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueueing the request take the same error path as a
            // failed answer.
            if (loader != null && loader.isShowing())
                loader.dismiss();
            if (mApiCallBack != null)
                mApiCallBack.onError(e.getMessage());
            ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
        }
    }

    /**
     * Requests a transaction OTP for the current piece, with the full transaction request
     * including splitAmount and groupID. It calls back only on statuscode 1; any other outcome
     * shows an error, dismisses the loader and leaves the dialog open so OK can be tapped again.
     */
    public void sendMoneyOTP(Activity activity, String otp, String otpRefId, String pin, String amount, String accountNumber, String channel, ApiUtilMethods.ApiCallBack mApiCallBack) {
        try {

            EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<CreateSenderResponse> call = null;

            GetSenderRequest mGetSenderRequest = new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude, oidValue, senderNumber, sidValue, pin, new DMTParam(senderNumber, oidValue, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude, beneficiaryCode, acHolderNameTv.getText().toString().trim(), accountNumber, ifscTv.getText().toString().trim(), bankId, bank, pin, splitAmount, amount, groupID, otp, otpRefId, otpRefId, channel), mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());

            call = endPointInterface.sendTransactionOTP(mGetSenderRequest);
            call.enqueue(new Callback<CreateSenderResponse>() {
                @Override
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Stored before the status check, so a failed answer also replaces
                                // the previous source of the OTP reference.
                                createSenderResponse = response.body();
                                if (createSenderResponse.getStatuscode() == 1) {
                                    if (mApiCallBack != null)
                                        mApiCallBack.onSucess(createSenderResponse);
                                } else {
                                    // The retry lambda repeats the request with identical
                                    // arguments.
                                    ApiUtilMethods.INSTANCE.getErrorHandler(activity, createSenderResponse.isVersionValid(), true, createSenderResponse.getMsg(), null, loader, () -> sendMoneyOTP(activity, otp, otpRefId, pin, amount, accountNumber, channel, mApiCallBack));
                                }
                            } else {
                                ApiUtilMethods.INSTANCE.Error(activity, "Response is not available");
                            }
                        } else {
                            ApiUtilMethods.INSTANCE.apiErrorHandle(activity, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(activity, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            if (loader != null && loader.isShowing())
                loader.dismiss();
            ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
        }
    }

    /**
     * Sends the current piece to the payout endpoint. The OTP is read from otpEt at call time, and
     * splitAmount and groupID from the fields. The switch on statuscode updates splitList, the
     * counter and the OTP field, and after the last piece ends the flow.
     */
    public void payOutTransaction(Activity activity, TextView counterView,
                                  EditText otpEt, View otpView, String otpRefId, String pin, String amount, String accountNumber, String channel, Dialog dialog) {
        try {
            EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<CreateSenderResponse> call;

            // Build the request
            GetSenderRequest mGetSenderRequest = new GetSenderRequest(
                    ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude,
                    oidValue, senderNumber, sidValue, pin,
                    new DMTParam(senderNumber, oidValue, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude,
                            beneficiaryCode, acHolderNameTv.getText().toString().trim(), accountNumber, ifscTv.getText().toString().trim(),
                            bankId, bank, pin, splitAmount, amount, groupID, otpEt.getText().toString().trim(),
                            otpRefId, otpRefId, channel),
                    mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(),
                    ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum,
                    mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());

            // Enqueue the API call
            call = endPointInterface.payOutTransaction(mGetSenderRequest);
            call.enqueue(new Callback<CreateSenderResponse>() {
                @Override
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Codes 1, 2 and 3 each move on to the next piece, except a code 3
                                // whose message contains "Invalid OTP"; any other code closes the
                                // dialog and goes to the error handler.
                                switch (response.body().getStatuscode()) {
                                    case 1:
                                        // Marks the current piece with status 1 and advances. The
                                        // OTP field is hidden and cleared, so the next OK tap
                                        // requests a fresh OTP for the next piece.
                                        splitList.get(completeSplitAmountIndex).setStatus(1);
                                        splitMoneyAdapter.notifyItemChanged(completeSplitAmountIndex);
                                        completeSplitAmountIndex++;
                                        counterView.setText(completeSplitAmountIndex + "");
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        // Last piece reached: e.g. with three pieces the third
                                        // answer raises the index from 2 to 3, equal to
                                        // splitList.size().
                                        if (completeSplitAmountIndex == splitList.size()) {
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                            // Each detail line is appended only for a non-empty
                                            // value; with an empty bank the text starts with the
                                            // account line's newline. A transaction ID line is
                                            // added only when the response has data.
                                            String detailText = "";
                                            boolean isdata = response.body().getData() != null;
                                            if (isdata) {
                                                groupID = response.body().getData().getGroupID();
                                                if (bank != null && !bank.isEmpty()) detailText = "Bank : " + bank;
                                                if (accountNumber != null && !accountNumber.isEmpty())
                                                    detailText += "\nA/C Number : " + accountNumber;
                                                if (amount != null && !amount.isEmpty())
                                                    detailText += "\nAmount : ₹" + amount;
                                                if (response.body().getData().getTransactionID() != null && !response.body().getData().getTransactionID().isEmpty())
                                                    detailText += "\nTxn. Id : " + response.body().getData().getTransactionID();
                                            } else {
                                                if (bank != null && !bank.isEmpty()) detailText = "Bank : " + bank;
                                                if (accountNumber != null && !accountNumber.isEmpty())
                                                    detailText += "\nA/C Number : " + accountNumber;
                                                if (amount != null && !amount.isEmpty())
                                                    detailText += "\nAmount : ₹" + amount;
                                            }
                                            // The positive button opens the report screen with the
                                            // payout flag and closes this activity; the negative
                                            // one only closes it.
                                            new CustomAlertDialog(activity).DmtPendingDialog(response.body().getMsg().trim(), isPayout, detailText, new CustomAlertDialog.DialogCallBack() {
                                                @Override
                                                public void onPositiveClick() {
                                                    Intent intent = new Intent(activity, DMRReportActivity.class);
                                                    intent.putExtra("isPayOut", isPayout);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    activity.startActivity(intent);
                                                    activity.finish();
                                                }

                                                @Override
                                                public void onNegativeClick() {
                                                    activity.finish();
                                                }
                                            });
                                            // Returning skips the next-piece setup below, whose
                                            // get would be out of range once the index equals the
                                            // list size.
                                            return;
                                        }
                                        // The index now points at the next piece; its amount and
                                        // any group ID from this answer go into the next request.
                                        splitAmount = splitList.get(completeSplitAmountIndex).getAmount() + "";
                                        if (response.body().getData() != null)
                                            groupID = response.body().getData().getGroupID();
                                        break;

                                    case 2:
                                        // Code 2 marks the piece with status 2 and advances the
                                        // same way as code 1.
                                        splitList.get(completeSplitAmountIndex).setStatus(2);
                                        splitMoneyAdapter.notifyItemChanged(completeSplitAmountIndex);
                                        completeSplitAmountIndex++;
                                        counterView.setText(completeSplitAmountIndex + "");
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        if (completeSplitAmountIndex == splitList.size()) {
                                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                            boolean isdata = response.body().getData() != null;
                                            if (isdata) {
                                                groupID = response.body().getData().getGroupID();
                                                // A non-empty group ID fetches the receipt for every
                                                // piece of the group ("All") with the loader shown;
                                                // otherwise a success message is shown.
                                                if (response.body().getData().getGroupID() != null && !response.body().getData().getGroupID().isEmpty()) {
                                                    if (loader != null && !loader.isShowing()) loader.show();
                                                    ApiUtilMethods.INSTANCE.GetDMTReceipt(activity, response.body().getData().getGroupID(), "All", mLoginDataResponse, deviceId, deviceSerialNum, loader, mAppPreferences);
                                                    return;
                                                }
                                            }
                                            ApiUtilMethods.INSTANCE.Successfulok(response.body().getMsg(), activity);
                                            return;
                                        }
                                        splitAmount = splitList.get(completeSplitAmountIndex).getAmount() + "";
                                        if (response.body().getData() != null) {
                                            groupID = response.body().getData().getGroupID();
                                        }
                                        break;
                                    case 3:
                                        // This message only shows the error. The index stays, and
                                        // the OTP field stays visible with its text, so the user
                                        // can correct it and tap OK to resend the same piece.
                                        if (response.body().getMsg().contains("Invalid OTP")) {
                                            ApiUtilMethods.INSTANCE.Error(activity, response.body().getMsg());
                                            break;
                                        }
                                        // Any other code-3 message marks the piece with status 2
                                        // and moves on.
                                        splitList.get(completeSplitAmountIndex).setStatus(2);
                                        splitMoneyAdapter.notifyItemChanged(completeSplitAmountIndex);
                                        completeSplitAmountIndex++;
                                        counterView.setText(completeSplitAmountIndex + "");
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        if (completeSplitAmountIndex == splitList.size()) {
                                            boolean isdata = response.body().getData() != null;
                                            if (isdata) {
                                                groupID = response.body().getData().getGroupID();
                                                // On the last piece a non-empty group ID fetches the
                                                // group receipt; without one, the dialog closes and
                                                // the message is shown as an error.
                                                if (response.body().getData().getGroupID() != null && !response.body().getData().getGroupID().isEmpty()) {
                                                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                                    if (loader != null && !loader.isShowing()) loader.show();
                                                    ApiUtilMethods.INSTANCE.GetDMTReceipt(activity, response.body().getData().getGroupID(), "All", mLoginDataResponse, deviceId, deviceSerialNum, loader, mAppPreferences);
                                                    return;
                                                }
                                                if (!response.body().getMsg().contains("Invalid OTP")) {
                                                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                                }
                                                ApiUtilMethods.INSTANCE.Error(activity, response.body().getMsg());
                                                return;

                                            }
                                            if (!response.body().getMsg().contains("Invalid OTP")) {
                                                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                            }
                                            ApiUtilMethods.INSTANCE.Error(activity, response.body().getMsg());
                                            return;
                                        }
                                        splitAmount = splitList.get(completeSplitAmountIndex).getAmount() + "";
                                        if (response.body().getData() != null) {
                                            groupID = response.body().getData().getGroupID();
                                        }
                                        break;
                                    default:
                                        // Unknown codes close the dialog. The handler's retry
                                        // lambda reruns this method with the same arguments,
                                        // reading splitAmount and groupID from the fields at that
                                        // time.
                                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                        ApiUtilMethods.INSTANCE.getErrorHandler(activity, response.body().isVersionValid(), true, response.body().getMsg(), null, loader, () -> payOutTransaction(activity, counterView, otpEt, otpView, otpRefId, pin, amount, accountNumber, channel, dialog));
                                        break;
                                }
                            }
                        } else {
                            // Non-2xx HTTP answer closes the dialog; the piece is not marked and
                            // the index stays where it was.
                            if (dialog != null && dialog.isShowing()) dialog.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(activity, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        // Any exception while handling the answer closes both the loader and the
                        // dialog.
                        if (loader != null && loader.isShowing()) loader.dismiss();
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }

                // Transport failure closes the loader and dialog, then goes to apiFailureError,
                // with a plain message if that throws IllegalStateException.
                @Override
                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(activity, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueueing the request close the loader and the dialog
            // as well.
            if (loader != null && loader.isShowing())
                loader.dismiss();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
        }
    }


    /**
     * Works like payOutTransaction but posts to the transaction endpoint. Trace with two pieces:
     * the first code-1 answer moves the index from 0 to 1, the counter shows "1", splitAmount
     * becomes the second piece's amount and the dialog stays open; the second answer makes the
     * index 2, equal to the size, and shows the result dialog.
     */
    public void sendMoney(Activity activity,
                          TextView counterView,
                          EditText otpEt,
                          View otpView,
                          String otpRefId,
                          String pin,
                          String amount,
                          String accountNumber,
                          String channel, Dialog dialog) {
        try {

            EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
            Call<CreateSenderResponse> call = null;

            // The request matches sendMoneyOTP's, except that the OTP is read from otpEt here.
            GetSenderRequest mGetSenderRequest = new GetSenderRequest(ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude, oidValue, senderNumber, sidValue, pin, new DMTParam(senderNumber, oidValue, ApiUtilMethods.getLatitude, ApiUtilMethods.getLatitude, ApiUtilMethods.getLongitude, beneficiaryCode, acHolderNameTv.getText().toString().trim(), accountNumber, ifscTv.getText().toString().trim(), bankId, bank, pin, splitAmount, amount, groupID, otpEt.getText().toString().trim(), otpRefId, otpRefId, channel), mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "1.2", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession());

            call = endPointInterface.dmtTransaction(mGetSenderRequest);
            call.enqueue(new Callback<CreateSenderResponse>() {
                @Override
                public void onResponse(Call<CreateSenderResponse> call, Response<CreateSenderResponse> response) {
                    try {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                switch (response.body().getStatuscode()) {
                                    case 1:
                                        // Code 1 marks the piece with status 1; the adapter
                                        // redraws that row and the counter shows the new count.
                                        splitList.get(completeSplitAmountIndex).setStatus(1);
                                        splitMoneyAdapter.notifyItemChanged(completeSplitAmountIndex);
                                        completeSplitAmountIndex++;
                                        counterView.setText(completeSplitAmountIndex + "");
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        if (completeSplitAmountIndex == splitList.size()) {
                                            if (dialog != null && dialog.isShowing())
                                                dialog.dismiss();
                                            // isdata decides whether groupID and the transaction
                                            // ID line are taken from the response.
                                            boolean isdata = false;
                                            String detailText = "";
                                            if (response.body().getData() != null) isdata = true;

                                            if (isdata) {
                                                groupID = response.body().getData().getGroupID();
                                                if (bank != null && !bank.isEmpty())
                                                    detailText = "Bank : " + bank;
                                                if (accountNumber != null && !accountNumber.isEmpty())
                                                    detailText += "\nA/C Number : " + accountNumber;
                                                if (amount != null && !amount.isEmpty())
                                                    detailText += "\nAmount : ₹" + amount;
                                                if (response.body().getData().getTransactionID() != null && !response.body().getData().getTransactionID().isEmpty())
                                                    detailText += "\nTxn. Id : " + response.body().getData().getTransactionID();
                                            } else {
                                                if (bank != null && !bank.isEmpty())
                                                    detailText = "Bank : " + bank;
                                                if (accountNumber != null && !accountNumber.isEmpty())
                                                    detailText += "\nA/C Number : " + accountNumber;
                                                if (amount != null && !amount.isEmpty())
                                                    detailText += "\nAmount : ₹" + amount;
                                            }
                                            // The positive button opens the report screen with
                                            // only the single-top flag; both buttons close this
                                            // activity.
                                            new CustomAlertDialog(activity).DmtPendingDialog(response.body().getMsg().trim(),
                                                    isPayout, detailText, new CustomAlertDialog.DialogCallBack() {
                                                        @Override
                                                        public void onPositiveClick() {
                                                            Intent intent = new Intent(activity, DMRReportActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            activity.startActivity(intent);
                                                            activity.finish();
                                                        }

                                                        @Override
                                                        public void onNegativeClick() {
                                                            activity.finish();
                                                        }
                                                    });
                                            return;
                                        }

                                        // The next piece's amount is used by the next request.
                                        splitAmount = splitList.get(completeSplitAmountIndex).getAmount() + "";
                                        if (response.body().getData() != null)
                                            groupID = response.body().getData().getGroupID();
                                        break;
                                    case 2:
                                        // Code 2 sets status 2 on the piece, then advances.
                                        splitList.get(completeSplitAmountIndex).setStatus(2);
                                        splitMoneyAdapter.notifyItemChanged(completeSplitAmountIndex);
                                        completeSplitAmountIndex++;
                                        counterView.setText(completeSplitAmountIndex + "");
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        if (completeSplitAmountIndex == splitList.size()) {
                                            if (dialog != null && dialog.isShowing())
                                                dialog.dismiss();
                                            boolean isdata = false;
                                            if (response.body().getData() != null) isdata = true;

                                            if (isdata) {
                                                groupID = response.body().getData().getGroupID();
                                                // A returned group ID fetches the receipt for the
                                                // whole group; otherwise a plain success message is
                                                // shown.
                                                if (response.body().getData().getGroupID() != null && !response.body().getData().getGroupID().isEmpty()) {
                                                    if (loader != null && !loader.isShowing())
                                                        loader.show();
                                                    ApiUtilMethods.INSTANCE.GetDMTReceipt(activity, response.body().getData().getGroupID(), "All", mLoginDataResponse, deviceId, deviceSerialNum, loader, mAppPreferences);
                                                    return;
                                                }
                                            }
                                            ApiUtilMethods.INSTANCE.Successfulok(response.body().getMsg(), activity);
                                            return;
                                        }
                                        splitAmount = splitList.get(completeSplitAmountIndex).getAmount() + "";

                                        if (response.body().getData() != null)
                                            groupID = response.body().getData().getGroupID();


                                        break;

                                    case 3:
                                        // The same piece stays pending, with the typed OTP still
                                        // in the field for correction.
                                        if (response.body().getMsg().contains("Invalid OTP")) {
                                            ApiUtilMethods.INSTANCE.Error(activity, response.body().getMsg());
                                            break;
                                        }
                                        splitList.get(completeSplitAmountIndex).setStatus(2);
                                        splitMoneyAdapter.notifyItemChanged(completeSplitAmountIndex);
                                        completeSplitAmountIndex++;
                                        counterView.setText(completeSplitAmountIndex + "");
                                        otpView.setVisibility(View.GONE);
                                        otpEt.setText("");
                                        // Last piece under code 3: a receipt when a group ID is
                                        // present, otherwise the dialog closes and the message is
                                        // shown as an error.
                                        if (completeSplitAmountIndex == splitList.size()) {
                                            boolean isdata = false;
                                            if (response.body().getData() != null) isdata = true;

                                            if (isdata) {
                                                groupID = response.body().getData().getGroupID();
                                                if (response.body().getData().getGroupID() != null && !response.body().getData().getGroupID().isEmpty()) {
                                                    if (dialog != null && dialog.isShowing())
                                                        dialog.dismiss();
                                                    if (loader != null && !loader.isShowing())
                                                        loader.show();
                                                    ApiUtilMethods.INSTANCE.GetDMTReceipt(activity, response.body().getData().getGroupID(), "All", mLoginDataResponse, deviceId, deviceSerialNum, loader, mAppPreferences);
                                                    return;
                                                }
                                                if (!response.body().getMsg().contains("Invalid OTP")) {
                                                    if (dialog != null && dialog.isShowing())
                                                        dialog.dismiss();
                                                }
                                                ApiUtilMethods.INSTANCE.Error(activity, response.body().getMsg());
                                                return;

                                            }
                                            if (!response.body().getMsg().contains("Invalid OTP")) {
                                                if (dialog != null && dialog.isShowing())
                                                    dialog.dismiss();
                                            }
                                            ApiUtilMethods.INSTANCE.Error(activity, response.body().getMsg());
                                            return;
                                        }
                                        // Pieces before the last continue with the next amount and
                                        // any returned group ID.
                                        splitAmount = splitList.get(completeSplitAmountIndex).getAmount() + "";

                                        if (response.body().getData() != null)
                                            groupID = response.body().getData().getGroupID();
                                        break;
                                    default:
                                        // Unknown status: the dialog closes and the handler may
                                        // retry this same call.
                                        if (dialog != null && dialog.isShowing())
                                            dialog.dismiss();
                                        ApiUtilMethods.INSTANCE.getErrorHandler(activity, response.body().isVersionValid(), true, response.body().getMsg(), null, loader, () -> sendMoney(activity, counterView, otpEt, otpView, otpRefId, pin, amount, accountNumber, channel, dialog));
                                        break;
                                }
                            }
                        } else {
                            // HTTP failure closes the dialog, leaving the index unchanged.
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            ApiUtilMethods.INSTANCE.apiErrorHandle(activity, response.code(), response.message());
                        }
                    } catch (Exception e) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }

                // Transport failure takes the same closing path as in payOutTransaction.
                @Override
                public void onFailure(Call<CreateSenderResponse> call, Throwable t) {
                    if (loader != null && loader.isShowing())
                        loader.dismiss();
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    try {
                        ApiUtilMethods.INSTANCE.apiFailureError(activity, t);
                    } catch (IllegalStateException e) {
                        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Build or enqueue exceptions close the loader and the dialog.
            if (loader != null && loader.isShowing())
                loader.dismiss();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
        }
    }


    /**
     * Closes the given dialog, then fetches the group receipt when the response data has a
     * non-empty group ID, or shows the success message when it has none or there is no data.
     */
    private void handleSuccessfulResponse(Activity activity, CreateSenderResponse response, String amount, String accountNumber, Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

        if (response.getData() != null) {
            if (response.getData().getGroupID() != null && !response.getData().getGroupID().isEmpty()) {
                ApiUtilMethods.INSTANCE.GetDMTReceipt(activity, response.getData().getGroupID(), "All", mLoginDataResponse, deviceId, deviceSerialNum, loader, mAppPreferences);
                return;
            }
            ApiUtilMethods.INSTANCE.Successfulok(response.getMsg(), activity);
        } else {
            ApiUtilMethods.INSTANCE.Successfulok(response.getMsg(), activity);
        }
    }

    /**
     * With data and a non-empty group ID, fetches the group receipt; otherwise shows the response
     * message as an error.
     */
    private void handleErrorResponse(Activity activity, CreateSenderResponse response, Dialog dialog) {
        if (response != null && response.getData() != null) {
            if (response.getData().getGroupID() != null && !response.getData().getGroupID().isEmpty()) {
                ApiUtilMethods.INSTANCE.GetDMTReceipt(activity, response.getData().getGroupID(), "All", mLoginDataResponse, deviceId, deviceSerialNum, loader, mAppPreferences);
                return;
            }
            ApiUtilMethods.INSTANCE.Error(activity, response.getMsg());
        } else {
            ApiUtilMethods.INSTANCE.Error(activity, response.getMsg());
        }
    }

    /**
     * Shows the result dialog with the trimmed response message; positive opens the report screen
     * and finishes the given activity, negative only finishes it.
     */
    private void showReport(Activity activity, CreateSenderResponse response, String detailText) {
        new CustomAlertDialog(activity).DmtPendingDialog(response.getMsg().trim(), isPayout, detailText, new CustomAlertDialog.DialogCallBack() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(activity, DMRReportActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onNegativeClick() {
                activity.finish();
            }
        });
    }

    /**
     * Adds detail lines only when the response has data, so a response without data yields an
     * empty string. Example with bank "B", account "1234", amount "500" and no transaction ID:
     * "Bank : B\nA/C Number : 1234\nAmount : ₹500".
     */
    private String buildDetailText(CreateSenderResponse response, String amount, String accountNumber) {
        String detailText = "";
        if (response.getData() != null) {
            if (bank != null && !bank.isEmpty()) detailText = "Bank : " + bank;
            if (accountNumber != null && !accountNumber.isEmpty())
                detailText += "\nA/C Number : " + accountNumber;
            if (amount != null && !amount.isEmpty()) detailText += "\nAmount : ₹" + amount;
            if (response.getData().getTransactionID() != null && !response.getData().getTransactionID().isEmpty())
                detailText += "\nTxn. Id : " + response.getData().getTransactionID();
        }
        return detailText;
    }

    /**
     * Closes the loader and the dialog, then shows the exception's message.
     */
    private void handleException(Exception e, Dialog dialog, Activity activity) {
        if (loader != null && loader.isShowing()) loader.dismiss();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        ApiUtilMethods.INSTANCE.Error(activity, e.getMessage());
    }

    /**
     * Closes the loader and the dialog, then passes the failure to apiFailureError.
     */
    private void handleApiFailure(Throwable t, Dialog dialog, Activity activity) {
        if (loader != null && loader.isShowing()) loader.dismiss();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        ApiUtilMethods.INSTANCE.apiFailureError(activity, t);
    }


    /**
     * The up arrow finishes the activity; the item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
