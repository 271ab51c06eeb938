/*
 * Wraps the views of one inflated report-row layout in a single object with 51 public fields, each
 * a typed reference to a child view, so a caller can reach each view without its own findViewById
 * calls. Either inflate overload creates the layout's view tree and hands its root to bind. bind
 * looks up every required child id in turn and passes the results to the private constructor. bind
 * also accepts a root that was inflated elsewhere. The result is all-or-nothing: if any child id
 * is absent, no binding is built and bind throws, naming the first absent id.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * all the null checks and each field refers to a view found under the root.
 */
public final class AdapterAepsReportNewBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given root to that type; it stays private
     * and is reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView CommissionLabel;

    /**
     * Declared as a bare View, so a caller can use only View methods, such as setVisibility, on it
     * without casting.
     */
    @NonNull
    public final View DetailView;

    @NonNull
    public final AppCompatTextView OutletLabel;

    @NonNull
    public final AppCompatTextView amount;

    @NonNull
    public final AppCompatTextView balance;

    @NonNull
    public final AppCompatTextView balanceTitle;

    @NonNull
    public final LinearLayout balanceView;

    @NonNull
    public final AppCompatTextView bank;

    @NonNull
    public final AppCompatTextView bankBal;

    @NonNull
    public final AppCompatTextView bankBalLabel;

    @NonNull
    public final LinearLayout bankBalView;

    @NonNull
    public final AppCompatTextView bankLabel;

    @NonNull
    public final LinearLayout bankView;

    @NonNull
    public final LinearLayout btnView;

    @NonNull
    public final AppCompatTextView comm;

    @NonNull
    public final LinearLayout curBal;

    /**
     * Typed as a plain TextView, unlike most text fields here, which are AppCompatTextView. The
     * declared type must fit the class of the view with this id in the layout, or the assignment
     * inside bind fails with a ClassCastException.
     */
    @NonNull
    public final TextView date;

    @NonNull
    public final AppCompatTextView debit;

    @NonNull
    public final AppCompatTextView debitTitle;

    @NonNull
    public final LinearLayout dispute;

    @NonNull
    public final LinearLayout disputeStatusView;

    @NonNull
    public final AppCompatTextView liveID;

    @NonNull
    public final AppCompatTextView liveIdLabel;

    @NonNull
    public final LinearLayout liveIdView;

    /**
     * Filled from the id ll_Amount, whose spelling differs from this field name, so renaming
     * either one means keeping the lookup in bind in step.
     */
    @NonNull
    public final LinearLayout llAmount;

    @NonNull
    public final AppCompatTextView mobile;

    /**
     * Another bare View, like DetailView, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View myview;

    @NonNull
    public final AppCompatTextView openingBalance;

    @NonNull
    public final AppCompatTextView openingBalanceLabel;

    @NonNull
    public final AppCompatImageView operatorImage;

    @NonNull
    public final AppCompatTextView operatorName;

    @NonNull
    public final AppCompatTextView outlet;

    @NonNull
    public final LinearLayout outletDetailView;

    @NonNull
    public final LinearLayout outletNameView;

    @NonNull
    public final AppCompatTextView outletNo;

    @NonNull
    public final AppCompatTextView outletNoLabel;

    @NonNull
    public final LinearLayout outletNoView;

    @NonNull
    public final LinearLayout print;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final AppCompatTextView source;

    /**
     * Also a plain TextView; as with date, the declared type must match the view class in the
     * layout.
     */
    @NonNull
    public final TextView status;

    @NonNull
    public final AppCompatTextView statusDispute;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final LinearLayout transactionDetailView;

    @NonNull
    public final AppCompatTextView transactionIdLabel;

    @NonNull
    public final LinearLayout transactionIdView;

    @NonNull
    public final AppCompatTextView txn;

    @NonNull
    public final AppCompatTextView userName;

    @NonNull
    public final AppCompatTextView userNameLabel;

    @NonNull
    public final LinearLayout userNameView;

    @NonNull
    public final LinearLayout w2r;

    /**
     * Only stores references and does no checks of its own. It relies on bind having rejected
     * nulls and takes its parameters in the same order as the argument list bind passes.
     */
    private AdapterAepsReportNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView CommissionLabel,
            @NonNull View DetailView,
            @NonNull AppCompatTextView OutletLabel,
            @NonNull AppCompatTextView amount,
            @NonNull AppCompatTextView balance,
            @NonNull AppCompatTextView balanceTitle,
            @NonNull LinearLayout balanceView,
            @NonNull AppCompatTextView bank,
            @NonNull AppCompatTextView bankBal,
            @NonNull AppCompatTextView bankBalLabel,
            @NonNull LinearLayout bankBalView,
            @NonNull AppCompatTextView bankLabel,
            @NonNull LinearLayout bankView,
            @NonNull LinearLayout btnView,
            @NonNull AppCompatTextView comm,
            @NonNull LinearLayout curBal,
            @NonNull TextView date,
            @NonNull AppCompatTextView debit,
            @NonNull AppCompatTextView debitTitle,
            @NonNull LinearLayout dispute,
            @NonNull LinearLayout disputeStatusView,
            @NonNull AppCompatTextView liveID,
            @NonNull AppCompatTextView liveIdLabel,
            @NonNull LinearLayout liveIdView,
            @NonNull LinearLayout llAmount,
            @NonNull AppCompatTextView mobile,
            @NonNull View myview,
            @NonNull AppCompatTextView openingBalance,
            @NonNull AppCompatTextView openingBalanceLabel,
            @NonNull AppCompatImageView operatorImage,
            @NonNull AppCompatTextView operatorName,
            @NonNull AppCompatTextView outlet,
            @NonNull LinearLayout outletDetailView,
            @NonNull LinearLayout outletNameView,
            @NonNull AppCompatTextView outletNo,
            @NonNull AppCompatTextView outletNoLabel,
            @NonNull LinearLayout outletNoView,
            @NonNull LinearLayout print,
            @NonNull LinearLayout share,
            @NonNull AppCompatTextView source,
            @NonNull TextView status,
            @NonNull AppCompatTextView statusDispute,
            @NonNull AppCompatImageView statusIcon,
            @NonNull LinearLayout transactionDetailView,
            @NonNull AppCompatTextView transactionIdLabel,
            @NonNull LinearLayout transactionIdView,
            @NonNull AppCompatTextView txn,
            @NonNull AppCompatTextView userName,
            @NonNull AppCompatTextView userNameLabel,
            @NonNull LinearLayout userNameView,
            @NonNull LinearLayout w2r) {
        // rootView is the one field kept private; the others are assigned from the argument of the
        // same name.
        this.rootView = rootView;
        this.CommissionLabel = CommissionLabel;
        this.DetailView = DetailView;
        this.OutletLabel = OutletLabel;
        this.amount = amount;
        this.balance = balance;
        this.balanceTitle = balanceTitle;
        this.balanceView = balanceView;
        this.bank = bank;
        this.bankBal = bankBal;
        this.bankBalLabel = bankBalLabel;
        this.bankBalView = bankBalView;
        this.bankLabel = bankLabel;
        this.bankView = bankView;
        this.btnView = btnView;
        this.comm = comm;
        this.curBal = curBal;
        this.date = date;
        this.debit = debit;
        this.debitTitle = debitTitle;
        this.dispute = dispute;
        this.disputeStatusView = disputeStatusView;
        this.liveID = liveID;
        this.liveIdLabel = liveIdLabel;
        this.liveIdView = liveIdView;
        this.llAmount = llAmount;
        this.mobile = mobile;
        this.myview = myview;
        this.openingBalance = openingBalance;
        this.openingBalanceLabel = openingBalanceLabel;
        this.operatorImage = operatorImage;
        this.operatorName = operatorName;
        this.outlet = outlet;
        this.outletDetailView = outletDetailView;
        this.outletNameView = outletNameView;
        this.outletNo = outletNo;
        this.outletNoLabel = outletNoLabel;
        this.outletNoView = outletNoView;
        this.print = print;
        this.share = share;
        this.source = source;
        this.status = status;
        this.statusDispute = statusDispute;
        this.statusIcon = statusIcon;
        this.transactionDetailView = transactionDetailView;
        this.transactionIdLabel = transactionIdLabel;
        this.transactionIdView = transactionIdView;
        this.txn = txn;
        this.userName = userName;
        this.userNameLabel = userNameLabel;
        this.userNameView = userNameView;
        this.w2r = w2r;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, which is the view a caller adds
     * to a container or hands to a list holder.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes are therefore
     * not turned into LayoutParams here, and the root gets LayoutParams only when a container
     * later adds it.
     */
    @NonNull
    public static AdapterAepsReportNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and then attaches by hand, so bind receives the same view tree
     * whether or not attaching was asked for. When attachToParent is true, parent must be
     * non-null, because addView is called on it.
     */
    @NonNull
    public static AdapterAepsReportNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build LayoutParams for the
        // root from the parent's type without adding it. With a null parent, as from the
        // one-argument overload, no LayoutParams are produced.
        View root = inflater.inflate(R.layout.adapter_aeps_report_new, parent, false);
        // Attaching here rather than through the inflater matters because inflate with attach set
        // to true returns the parent instead of the inflated root, and bind needs the root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so when a view is missing, the exception is thrown with
        // the root already inside parent.
        return bind(root);
    }

    /**
     * Checks every required id before building anything, so a caller gets either a complete
     * binding or an exception, never a partly filled one. rootView must be a ConstraintLayout; any
     * other class fails at the cast when the binding is built.
     */
    @NonNull
    public static AdapterAepsReportNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every null check leaves this labeled block with break and skips the return inside it, so
        // the code after the block runs only when a lookup has failed. The id variable then still
        // holds the id of the view that was not found, because it is reassigned just before each
        // lookup.
        missingId: {
            // Lookups run in field order, so when several ids are missing, only the earliest one
            // in this sequence is reported.
            id = R.id.CommissionLabel;
            // findChildViewById searches the children of rootView and their subtrees for the id,
            // not rootView itself, and returns null when no view carries that id.
            AppCompatTextView CommissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (CommissionLabel == null) {
                break missingId;
            }

            id = R.id.DetailView;
            View DetailView = ViewBindings.findChildViewById(rootView, id);
            if (DetailView == null) {
                break missingId;
            }

            id = R.id.OutletLabel;
            AppCompatTextView OutletLabel = ViewBindings.findChildViewById(rootView, id);
            if (OutletLabel == null) {
                break missingId;
            }

            id = R.id.amount;
            AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.balance;
            AppCompatTextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.balanceTitle;
            AppCompatTextView balanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (balanceTitle == null) {
                break missingId;
            }

            id = R.id.balanceView;
            LinearLayout balanceView = ViewBindings.findChildViewById(rootView, id);
            if (balanceView == null) {
                break missingId;
            }

            id = R.id.bank;
            AppCompatTextView bank = ViewBindings.findChildViewById(rootView, id);
            if (bank == null) {
                break missingId;
            }

            id = R.id.bankBal;
            AppCompatTextView bankBal = ViewBindings.findChildViewById(rootView, id);
            if (bankBal == null) {
                break missingId;
            }

            id = R.id.bankBalLabel;
            AppCompatTextView bankBalLabel = ViewBindings.findChildViewById(rootView, id);
            if (bankBalLabel == null) {
                break missingId;
            }

            id = R.id.bankBalView;
            LinearLayout bankBalView = ViewBindings.findChildViewById(rootView, id);
            if (bankBalView == null) {
                break missingId;
            }

            id = R.id.bankLabel;
            AppCompatTextView bankLabel = ViewBindings.findChildViewById(rootView, id);
            if (bankLabel == null) {
                break missingId;
            }

            id = R.id.bankView;
            LinearLayout bankView = ViewBindings.findChildViewById(rootView, id);
            if (bankView == null) {
                break missingId;
            }

            id = R.id.btnView;
            LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.comm;
            AppCompatTextView comm = ViewBindings.findChildViewById(rootView, id);
            if (comm == null) {
                break missingId;
            }

            id = R.id.curBal;
            LinearLayout curBal = ViewBindings.findChildViewById(rootView, id);
            if (curBal == null) {
                break missingId;
            }

            // Example: if the layout lacks only the view with id date, the sixteen lookups before
            // this one succeed. id is set to R.id.date here, the null check breaks out of the
            // block, and bind throws with a message naming date.
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.debit;
            AppCompatTextView debit = ViewBindings.findChildViewById(rootView, id);
            if (debit == null) {
                break missingId;
            }

            id = R.id.debitTitle;
            AppCompatTextView debitTitle = ViewBindings.findChildViewById(rootView, id);
            if (debitTitle == null) {
                break missingId;
            }

            id = R.id.dispute;
            LinearLayout dispute = ViewBindings.findChildViewById(rootView, id);
            if (dispute == null) {
                break missingId;
            }

            id = R.id.disputeStatusView;
            LinearLayout disputeStatusView = ViewBindings.findChildViewById(rootView, id);
            if (disputeStatusView == null) {
                break missingId;
            }

            id = R.id.liveID;
            AppCompatTextView liveID = ViewBindings.findChildViewById(rootView, id);
            if (liveID == null) {
                break missingId;
            }

            id = R.id.liveIdLabel;
            AppCompatTextView liveIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (liveIdLabel == null) {
                break missingId;
            }

            id = R.id.liveIdView;
            LinearLayout liveIdView = ViewBindings.findChildViewById(rootView, id);
            if (liveIdView == null) {
                break missingId;
            }

            // The id here is ll_Amount while the local and the field are llAmount, so a missing
            // view at this step is reported under the name ll_Amount.
            id = R.id.ll_Amount;
            LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
            if (llAmount == null) {
                break missingId;
            }

            id = R.id.mobile;
            AppCompatTextView mobile = ViewBindings.findChildViewById(rootView, id);
            if (mobile == null) {
                break missingId;
            }

            id = R.id.myview;
            View myview = ViewBindings.findChildViewById(rootView, id);
            if (myview == null) {
                break missingId;
            }

            id = R.id.openingBalance;
            AppCompatTextView openingBalance = ViewBindings.findChildViewById(rootView, id);
            if (openingBalance == null) {
                break missingId;
            }

            id = R.id.openingBalanceLabel;
            AppCompatTextView openingBalanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (openingBalanceLabel == null) {
                break missingId;
            }

            id = R.id.operatorImage;
            AppCompatImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
            if (operatorImage == null) {
                break missingId;
            }

            id = R.id.operatorName;
            AppCompatTextView operatorName = ViewBindings.findChildViewById(rootView, id);
            if (operatorName == null) {
                break missingId;
            }

            id = R.id.outlet;
            AppCompatTextView outlet = ViewBindings.findChildViewById(rootView, id);
            if (outlet == null) {
                break missingId;
            }

            id = R.id.outletDetailView;
            LinearLayout outletDetailView = ViewBindings.findChildViewById(rootView, id);
            if (outletDetailView == null) {
                break missingId;
            }

            id = R.id.outletNameView;
            LinearLayout outletNameView = ViewBindings.findChildViewById(rootView, id);
            if (outletNameView == null) {
                break missingId;
            }

            id = R.id.outletNo;
            AppCompatTextView outletNo = ViewBindings.findChildViewById(rootView, id);
            if (outletNo == null) {
                break missingId;
            }

            id = R.id.outletNoLabel;
            AppCompatTextView outletNoLabel = ViewBindings.findChildViewById(rootView, id);
            if (outletNoLabel == null) {
                break missingId;
            }

            id = R.id.outletNoView;
            LinearLayout outletNoView = ViewBindings.findChildViewById(rootView, id);
            if (outletNoView == null) {
                break missingId;
            }

            id = R.id.print;
            LinearLayout print = ViewBindings.findChildViewById(rootView, id);
            if (print == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.source;
            AppCompatTextView source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.statusDispute;
            AppCompatTextView statusDispute = ViewBindings.findChildViewById(rootView, id);
            if (statusDispute == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.transactionDetailView;
            LinearLayout transactionDetailView = ViewBindings.findChildViewById(rootView, id);
            if (transactionDetailView == null) {
                break missingId;
            }

            id = R.id.transactionIdLabel;
            AppCompatTextView transactionIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (transactionIdLabel == null) {
                break missingId;
            }

            id = R.id.transactionIdView;
            LinearLayout transactionIdView = ViewBindings.findChildViewById(rootView, id);
            if (transactionIdView == null) {
                break missingId;
            }

            id = R.id.txn;
            AppCompatTextView txn = ViewBindings.findChildViewById(rootView, id);
            if (txn == null) {
                break missingId;
            }

            id = R.id.userName;
            AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userNameLabel;
            AppCompatTextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (userNameLabel == null) {
                break missingId;
            }

            id = R.id.userNameView;
            LinearLayout userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }

            // This is the last check; reaching the return below means all 51 ids were found.
            id = R.id.w2r;
            LinearLayout w2r = ViewBindings.findChildViewById(rootView, id);
            if (w2r == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all lookups pass. A root of another
            // class therefore throws ClassCastException rather than the missing-view exception.
            return new AdapterAepsReportNewBinding((ConstraintLayout) rootView, CommissionLabel,
                    DetailView, OutletLabel, amount, balance, balanceTitle, balanceView, bank, bankBal,
                    bankBalLabel, bankBalView, bankLabel, bankView, btnView, comm, curBal, date, debit,
                    debitTitle, dispute, disputeStatusView, liveID, liveIdLabel, liveIdView, llAmount,
                    mobile, myview, openingBalance, openingBalanceLabel, operatorImage, operatorName,
                    outlet, outletDetailView, outletNameView, outletNo, outletNoLabel, outletNoView,
                    print, share, source, status, statusDispute, statusIcon, transactionDetailView,
                    transactionIdLabel, transactionIdView, txn, userName, userNameLabel, userNameView,
                    w2r);
        }
        // getResourceName turns the numeric id into a full name of the form package:id/entry,
        // which makes the message readable. If the id cannot be resolved, it throws
        // Resources.NotFoundException, and that exception surfaces instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException, so a caller that catches only
        // other exception types from bind will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
