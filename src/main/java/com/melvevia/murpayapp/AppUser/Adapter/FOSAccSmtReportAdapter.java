/*
 * Shows outlet account-statement rows in a RecyclerView, lets the user narrow them with a text
 * filter, and opens a fund-transfer dialog for any row. The constructor's list is shown through
 * filterListItem, which getFilter swaps for a matching subset or back to the full list.
 * onBindViewHolder fills each row's amounts and wires two buttons. The transfer button picks a
 * commission rate, either fetched per user or taken from the row. showFundTransferDialog then
 * keeps the chosen wallet, credit or debit, and amount in adapter fields until the send button
 * passes them to ApiUtilMethods.fundTransferApi and notifies FundTransferCallBAck. The collection
 * button hands the row to the hosting FOSAccStmtAndCollActivity.
 */
package com.melvevia.murpayapp.AppUser.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.AscReport;
import com.melvevia.murpayapp.Api.Object.WalletType;
import com.melvevia.murpayapp.Api.Response.BasicResponse;
import com.melvevia.murpayapp.Api.Response.LoginResponse;
import com.melvevia.murpayapp.Api.Response.WalletTypeResponse;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.AppUser.Activity.FOSAccStmtAndCollActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.AppPreferences;
import com.melvevia.murpayapp.Util.CustomLoader;
import com.melvevia.murpayapp.Util.Utility;

import java.util.ArrayList;

/**
 * Filterable so a search box can call getFilter().filter(text), and the adapter then re-renders
 * only the matching rows.
 */
public class FOSAccSmtReportAdapter extends RecyclerView.Adapter<FOSAccSmtReportAdapter.MyViewHolder> implements Filterable {

    /**
     * listItem holds every row and is never replaced after construction; filterListItem is what
     * the RecyclerView actually shows and starts as the same list object.
     */
    private ArrayList<AscReport> listItem = new ArrayList<>(),
            filterListItem = new ArrayList<>();
    /**
     * Stored as an Activity because the dialog code needs getLayoutInflater() and the collection
     * click checks the concrete activity type.
     */
    private Activity mContext;
    /**
     * Wallet id sent with the next transfer; reset to 1 for each new dialog, then changed by the
     * wallet list, the prepaid/utility toggles or a single-wallet preselect.
     */
    private int walletType;
    /**
     * Transfer direction for the next send: false when credit is chosen (the default), true after
     * tapping debit.
     */
    private boolean oType;
    /**
     * Kept so a second tap on a row's transfer button while a dialog is already showing does not
     * stack another dialog.
     */
    private AlertDialog alertDialogFundTransfer;
    /**
     * Amount plus commission, written by the amount field's watcher and read by the send button;
     * zero blocks sending.
     */
    private double calculatedTransferAmtVal;
    FundTransferCallBAck mFundTransferCallBAck;
    private String deviceSerialNum, deviceId;
    AppPreferences mAppPreferences;
    LoginResponse mLoginDataResponse;
    /**
     * Read once in the constructor, so a later preference change is not seen until a new adapter
     * is created.
     */
    boolean isFlatCommission;
    CustomLoader loader;

    public FOSAccSmtReportAdapter(ArrayList<AscReport> listItem, Context mContext, CustomLoader loader,
                                  LoginResponse mLoginDataResponse, String deviceId, String deviceSerialNum, AppPreferences mAppPreferences,
                                  FundTransferCallBAck mFundTransferCallBAck) {
        // The cast means the Context passed in must be an Activity, or construction throws
        // ClassCastException.
        this.mContext = (Activity) mContext;
        this.listItem = listItem;
        // Both fields point at the same list here, so with no filter applied the adapter shows the
        // caller's list directly.
        this.filterListItem = listItem;
        this.mFundTransferCallBAck = mFundTransferCallBAck;
        this.deviceSerialNum = deviceSerialNum;
        this.deviceId = deviceId;
        this.mAppPreferences = mAppPreferences;
        this.mLoginDataResponse = mLoginDataResponse;
        this.loader = loader;
        isFlatCommission = ApiUtilMethods.INSTANCE.isFlatCommission(mAppPreferences);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on mobile, outlet name, balance
                // and area; for example "abc" matches outlet "ABC Store", and "150" matches a
                // balance that prints as "150.5".
                String charString = constraint.toString();
                ArrayList<AscReport> resultList;

                // An empty query restores the full list object rather than a copy.
                if (charString.isEmpty()) {
                    resultList = listItem;
                } else {
                    ArrayList<AscReport> filteredList = new ArrayList<>();
                    for (AscReport mItem : listItem) {
                        // Prefixing with "" turns each value, including numbers, into text so the
                        // same contains() test works on all four.
                        String name = "" + mItem.getMobile(),
                                shopName = "" + mItem.getOutletName(),
                                balance = "" + mItem.getBalance(),
                                ad = "" + mItem.getArea();

                        if (name.toLowerCase().contains(charString.toLowerCase()) ||
                                shopName.toLowerCase().contains(charString.toLowerCase()) ||
                                balance.toLowerCase().contains(charString.toLowerCase()) ||
                                ad.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(mItem);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A non-empty query yields a new list, so listItem itself is never changed by
                // filtering.
                filterListItem = (ArrayList<AscReport>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fosaccledger_report, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position indexes the filtered list, matching what getItemCount reports.
        AscReport mItem = filterListItem.get(position);

        // Each amount is turned into a string first and then formatted with a rupee sign by the
        // shared Utility helper.
        holder.openingValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getOpening()));
        holder.purchaseValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getPurchase()));
        holder.salesValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getSales()));
        holder.cCollectionValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getcCollection()));
        holder.closingValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getClosing()));

        holder.outletNameValue.setText("" + mItem.getOutletName());
        holder.mobileValue.setText("" + mItem.getMobile());
        holder.lsaleValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getLsale()));
        holder.lCollectionValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getlCollection()));
        holder.lsDateValue.setText("" + mItem.getLsDate());
        holder.lcDateValue.setText("" + mItem.getLcDate());
        holder.balanceValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getBalance()));
        holder.uBalanceValue.setText(Utility.INSTANCE.formatedAmountWithRupees("" + mItem.getuBalance()));

        // The row's item is captured by the click lambda, so a tap always acts on the row that was
        // bound last to this holder.
        holder.fundTransferView.setOnClickListener(v -> {
            // In flat-commission mode the rate comes from a per-user API call and the dialog opens
            // only inside its callback; otherwise the row's own commission is used at once.
            if (isFlatCommission) {
                ApiUtilMethods.INSTANCE.GeUserCommissionRate(
                        mContext,
                        mItem.getUserID(),
                        loader, deviceId,
                        deviceSerialNum, mLoginDataResponse,
                        (commDataRes) -> {
                            // The callback hands back a generic object, which is cast to
                            // BasicResponse to read the commission rate.
                            BasicResponse commissionData = (BasicResponse) commDataRes;
                            showFundTransferDialog(
                                    mItem.getRoleID(),
                                    mItem.getUserID(),
                                    mItem.getOutletName(),
                                    mItem.getMobile(),
                                    commissionData.getCommRate());
                        });
            } else {

                showFundTransferDialog(
                        mItem.getRoleID(),
                        mItem.getUserID(),
                        mItem.getOutletName(),
                        mItem.getMobile(),
                        mItem.getCommission());
            }
        });
        // The collection action only fires when the adapter lives in FOSAccStmtAndCollActivity; in
        // any other activity the tap does nothing.
        holder.collectionView.setOnClickListener(v -> {
            if (mContext instanceof FOSAccStmtAndCollActivity) {
                ((FOSAccStmtAndCollActivity) mContext).FosCollectionActivity(mItem);
            }
        });
    }

    /**
     * Builds and shows the transfer dialog for one outlet. commissionVal is a percentage that is
     * shown in the dialog and added on top of the typed amount before sending.
     */
    private void showFundTransferDialog(int roleId,
                                        int userID,
                                        String outletName,
                                        String mobile,
                                        double commissionVal) {
        // Any exception while building or showing the dialog is caught and ignored, so in that
        // case no dialog appears and the user sees nothing.
        try {

            // A new dialog is built only when there is none or the previous one is closed; while
            // one is showing, this call is a no-op.
            if ((alertDialogFundTransfer == null) || (!alertDialogFundTransfer.isShowing())) {
                alertDialogFundTransfer = new AlertDialog.Builder(mContext, R.style.alert_dialog_light).create();
                alertDialogFundTransfer.setCancelable(false);
                View view = mContext.getLayoutInflater().inflate(R.layout.dialog_fund_transfer, null);
                alertDialogFundTransfer.setView(view);
                AppCompatImageView closeIv = view.findViewById(R.id.closeIv);
                SwitchCompat actCreditSwitch = view.findViewById(R.id.actCreditSwitch);
                // When the account-statement flag is on, the switch is shown and starts checked;
                // its state is sent as the first flag to fundTransferApi.
                if (mLoginDataResponse.isAccountStatement()) {
                    actCreditSwitch.setVisibility(View.VISIBLE);
                    actCreditSwitch.setChecked(true);
                } else {
                    actCreditSwitch.setVisibility(View.GONE);
                }
                LinearLayout changeTypetView = view.findViewById(R.id.changetTypeView);
                AppCompatTextView prepaidTv = view.findViewById(R.id.prepaidTv),
                        utilityTv = view.findViewById(R.id.utilityTv),
                        creditTv = view.findViewById(R.id.creditTv),
                        debitTv = view.findViewById(R.id.debitTv),
                        nameTv = view.findViewById(R.id.nameTv),
                        mobileTv = view.findViewById(R.id.mobileTv),
                        commissionText = view.findViewById(R.id.amountTv),
                        calculatedamt = view.findViewById(R.id.amountTxtTv),
                        cancelBtn = view.findViewById(R.id.cancelBtn),
                        fundTransferBtn = view.findViewById(R.id.fundTransferBtn),
                        pinPassTv = view.findViewById(R.id.pinPassTv);
                // The separate commission label is hidden; the rate is shown in the commisionTv
                // field instead.
                commissionText.setVisibility(View.GONE);
                AppCompatEditText commisionTv = view.findViewById(R.id.commisionTv),
                        remarksEt = view.findViewById(R.id.remarksEt),
                        amountEt = view.findViewById(R.id.amountEt),
                        pinPassEt = view.findViewById(R.id.pinPassEt);
                amountEt.setVisibility(View.VISIBLE);

                // In flat mode the rate came from the server, so the commission field cannot take
                // focus; otherwise it can be focused.
                if (isFlatCommission) {
                    commisionTv.setFocusableInTouchMode(false);
                    commisionTv.setFocusable(false);
                } else {
                    commisionTv.setFocusableInTouchMode(true);
                    commisionTv.setFocusable(true);
                }

                // The PIN label and field follow the double-factor flag, and the send button
                // checks the PIN only while the field is visible.
                if (mLoginDataResponse.getData().getIsDoubleFactor()) {
                    pinPassTv.setVisibility(View.VISIBLE);
                    pinPassEt.setVisibility(View.VISIBLE);
                } else {
                    pinPassTv.setVisibility(View.GONE);
                    pinPassEt.setVisibility(View.GONE);
                }


                // These defaults are assigned every time the dialog is built, because oType and
                // walletType are adapter fields that keep the last row's choices otherwise. They
                // come before the wallet list, which preselects the only eligible wallet.
                oType = false; //By default Send
                walletType = 1; //By default Prepaid Wallet Type

                View creditDebitView = view.findViewById(R.id.creditDebitView);
                // Users who cannot debit never see the credit/debit choice, so oType stays false
                // for every transfer they send.
                if (mLoginDataResponse.getData().isCanDebit()) {
                    creditDebitView.setVisibility(View.VISIBLE);
                } else {
                    creditDebitView.setVisibility(View.GONE);
                    oType = false; //By default Credit Send
                }

                View walletTypeView = view.findViewById(R.id.walletTypeView);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                WalletTypeResponse walletTypeResponse = ApiUtilMethods.INSTANCE.getWalletTypeResponse(mAppPreferences);
                // With no configured wallet types, the plain wallet-type view stays visible, the
                // list gets no adapter, and walletType keeps its default of 1.
                if ((walletTypeResponse == null) ||
                        (walletTypeResponse.getWalletTypes() == null) ||
                        (walletTypeResponse.getWalletTypes().size() <= 0)) {
                    walletTypeView.setVisibility(View.VISIBLE);
                } else {
                    ArrayList<WalletType> walletTypes = new ArrayList<>();
                    int walletId = -1;
                    // Only wallets marked as part of the fund process are offered. For roleId 3,
                    // wallet id 6 is also dropped unless its retailer package-deduction flag is
                    // set; every other wallet passes.
                    for (int i = 0; i < walletTypeResponse.getWalletTypes().size(); i++) {
                        WalletType wallettype = walletTypeResponse.getWalletTypes().get(i);
                        if (wallettype.getInFundProcess()) {
                            if (roleId == 3) {
                                if (wallettype.getId() == 6) {
                                    if (wallettype.isPackageDedectionForRetailor()) {
                                        walletTypes.add(wallettype);
                                    }

                                } else {
                                    walletTypes.add(wallettype);

                                }
                            } else {
                                walletTypes.add(wallettype);
                            }
                        }
                    }
                    // The change-type row stacks vertically when there are more than two wallets
                    // or the credit/debit block is hidden, and lays out horizontally otherwise;
                    // for example, two wallets with debit allowed stay side by side.
                    if ((walletTypes.size() > 2) || (creditDebitView.getVisibility() != View.VISIBLE)) {
                        changeTypetView.setOrientation(LinearLayout.VERTICAL);
                    } else {
                        changeTypetView.setOrientation(LinearLayout.HORIZONTAL);
                    }

                    walletTypeView.setVisibility(View.GONE);
                    // Selecting a wallet in the list writes its id straight into the walletType
                    // field used by the send button.
                    WalletTypeAdapter mWalletTypeAdapter = new WalletTypeAdapter(mContext, walletTypes, (walletId1 -> {
                        walletType = walletId1;
                    }));
                    recyclerView.setAdapter(mWalletTypeAdapter);
                    // With exactly one eligible wallet there is nothing to choose, so its id is
                    // preselected and the list is hidden.
                    if (walletTypes.size() == 1) {
                        walletId = walletTypes.get(0).getId();
                        walletType = walletId;
                        recyclerView.setVisibility(View.GONE);

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);

                    }
                }
                nameTv.setText(outletName);
                mobileTv.setText(mobile);
                // The rate is formatted without a rupee sign and shown with a percent suffix.
                commisionTv.setText("" + Utility.INSTANCE.formatedAmountWithOutRupees("" + commissionVal) + " %");

                // These two toggles set walletType to the fixed values 1 and 2, which does not
                // depend on the wallet list above; whichever selector was touched last wins.
                prepaidTv.setOnClickListener(v -> {
                    prepaidTv.setBackgroundResource(R.drawable.rounded_light_green);
                    prepaidTv.setTextColor(Color.WHITE);
                    utilityTv.setBackgroundResource(0);
                    utilityTv.setTextColor(mContext.getResources().getColor(R.color.lightDarkGreen));
                    walletType = 1;
                });
                utilityTv.setOnClickListener(v -> {
                    utilityTv.setBackgroundResource(R.drawable.rounded_light_green);
                    utilityTv.setTextColor(Color.WHITE);
                    prepaidTv.setBackgroundResource(0);
                    prepaidTv.setTextColor(mContext.getResources().getColor(R.color.lightDarkGreen));
                    walletType = 2;
                });

                // Credit and debit mirror each other's styling so only the chosen one looks
                // highlighted, and each sets oType for the next send.
                creditTv.setOnClickListener(v -> {
                    creditTv.setBackgroundResource(R.drawable.rounded_light_red);
                    creditTv.setTextColor(Color.WHITE);
                    debitTv.setBackgroundResource(0);
                    debitTv.setTextColor(mContext.getResources().getColor(R.color.red));
                    oType = false;
                });
                debitTv.setOnClickListener(v -> {
                    debitTv.setBackgroundResource(R.drawable.rounded_light_red);
                    debitTv.setTextColor(Color.WHITE);
                    creditTv.setBackgroundResource(0);
                    creditTv.setTextColor(mContext.getResources().getColor(R.color.red));
                    oType = true;
                });
                // Closing or cancelling only dismisses the dialog; the adapter fields keep their
                // values until the next dialog resets oType and walletType.
                closeIv.setOnClickListener(v -> alertDialogFundTransfer.dismiss());
                cancelBtn.setOnClickListener(v -> alertDialogFundTransfer.dismiss());
                fundTransferBtn.setOnClickListener(v -> {
                    // The amount must be non-empty and a whole amount. The PIN is required only
                    // when it is visible, that is, when double factor is on.
                    if (amountEt.getText().toString().isEmpty() || calculatedTransferAmtVal == 0) {
                        amountEt.setError(mContext.getResources().getString(R.string.err_empty_field));
                        amountEt.requestFocus();
                    } else if ((pinPassEt.getVisibility() == View.VISIBLE) && (pinPassEt.getText().toString().isEmpty())) {
                        pinPassEt.setError("Please Enter Pin Password");
                        pinPassEt.requestFocus();
                    } else {
                        // The amount sent is the calculated total with commission, as a string,
                        // not the typed value; the dialog and loader are passed along with it.
                        ApiUtilMethods.INSTANCE.fundTransferApi(mContext,
                                actCreditSwitch.isChecked(),
                                pinPassEt.getText().toString(),
                                0, oType, userID,
                                remarksEt.getText().toString(),
                                walletType,
                                "" + calculatedTransferAmtVal,
                                outletName, alertDialogFundTransfer,
                                loader,
                                mLoginDataResponse,
                                deviceId,
                                deviceSerialNum,
                                (result) -> {
                                    // The listener is optional; when it is set, the host hears
                                    // about the result through onSucessFund.
                                    if (mFundTransferCallBAck != null) {
                                        mFundTransferCallBAck.onSucessFund();
                                    }
                                });
                    }
                });

                amountEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Recomputed on every edit so the total shown and the value sent always
                        // match the current text.
                        if (s.length() > 0) {
                            try {
                                long amt = Long.parseLong(s.toString());
                                // The long is promoted to double for the percentage, so typing
                                // 1000 with a 2.5 rate gives 1000 + 1000 × 2.5 / 100 = 1025.0.
                                calculatedTransferAmtVal = (amt + (amt * commissionVal / 100));
                                calculatedamt.setText(Utility.INSTANCE.formatedAmountWithRupees("" + calculatedTransferAmtVal));
                            } catch (NumberFormatException exp) {
                                // not a whole amount: nothing valid to send
                                calculatedTransferAmtVal = 0;
                                // Casting zero to long shows "₹ 0" rather than "₹ 0.0".
                                calculatedamt.setText("₹ " + (long) calculatedTransferAmtVal);
                            }
                        } else {
                            // Clearing the field sets the total back to zero, which then makes the
                            // send button reject the empty amount.
                            calculatedTransferAmtVal = 0;
                            calculatedamt.setText("₹ " + (long) calculatedTransferAmtVal);
                        }
                    }
                });

                alertDialogFundTransfer.show();
                // The size is set after show(), once the dialog's window exists, making the dialog
                // full width with height fitted to its content.
                alertDialogFundTransfer.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so rows that do not match the current query are not laid out.
        return filterListItem.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets text and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView openingTv, openingValue,
                purchaseTv, purchaseValue,
                salesTv, salesValue,
                cCollectionTv, cCollectionValue,
                closingTv, closingValue,
                outletNameTv, outletNameValue,
                mobileTv, mobileValue,
                lsaleTv, lsaleValue,
                lCollectionTv, lCollectionValue,
                lsDateTv, lsDateValue,
                lcDateTv, lcDateValue,
                balanceTv, balanceValue,
                uBalanceTv, uBalanceValue;
        View remarkView;

        private View fundTransferView, collectionView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            openingTv = itemView.findViewById(R.id.openingTv);
            openingValue = itemView.findViewById(R.id.openingValue);

            purchaseTv = itemView.findViewById(R.id.purchaseTv);
            purchaseValue = itemView.findViewById(R.id.purchaseValue);

            salesTv = itemView.findViewById(R.id.salesTv);
            salesValue = itemView.findViewById(R.id.salesValue);

            cCollectionTv = itemView.findViewById(R.id.cCollectionTv);
            cCollectionValue = itemView.findViewById(R.id.cCollectionValue);

            closingTv = itemView.findViewById(R.id.closingTv);
            closingValue = itemView.findViewById(R.id.closingValue);

            outletNameTv = itemView.findViewById(R.id.outletNameTv);
            outletNameValue = itemView.findViewById(R.id.outletNameValue);

            mobileTv = itemView.findViewById(R.id.mobileTv);
            mobileValue = itemView.findViewById(R.id.mobileValue);

            lsaleTv = itemView.findViewById(R.id.lsaleTv);
            lsaleValue = itemView.findViewById(R.id.lsaleValue);

            lCollectionTv = itemView.findViewById(R.id.lCollectionTv);
            lCollectionValue = itemView.findViewById(R.id.lCollectionValue);

            lsDateTv = itemView.findViewById(R.id.lsDateTv);
            lsDateValue = itemView.findViewById(R.id.lsDateValue);

            lcDateTv = itemView.findViewById(R.id.lcDateTv);
            lcDateValue = itemView.findViewById(R.id.lcDateValue);

            balanceTv = itemView.findViewById(R.id.balanceTv);
            balanceValue = itemView.findViewById(R.id.balanceValue);

            uBalanceTv = itemView.findViewById(R.id.uBalanceTv);
            uBalanceValue = itemView.findViewById(R.id.uBalanceValue);

            remarkView = itemView.findViewById(R.id.remarkView);
            fundTransferView = itemView.findViewById(R.id.fundTransferView);
            collectionView = itemView.findViewById(R.id.collectionView);
        }
    }

    /**
     * Implemented by the host to react after a transfer request completes, for example to reload
     * the statement; it is called from the result callback given to fundTransferApi.
     */
    public interface FundTransferCallBAck {
        public void onSucessFund();
    }
}
