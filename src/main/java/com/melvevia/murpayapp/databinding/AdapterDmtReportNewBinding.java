/*
 * Binds the views of R.layout.adapter_dmt_report_new to typed final fields, so callers can reach
 * each view directly instead of searching the tree again. The two inflate methods build the view
 * tree from that layout and pass its root to bind, and bind can also be called alone on a tree
 * inflated elsewhere. bind looks up one id per field in a fixed order and calls the private
 * constructor only after every lookup has returned a view, so a finished instance holds no null
 * view. If an id is absent, no binding is created and a NullPointerException names the first id
 * that was not found. An instance keeps no state other than these view references.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
 * Each instance wraps one inflated copy of the layout: the root plus one final reference per
 * looked-up view. Instances are immutable and do nothing beyond holding views, so a binding lives
 * exactly as long as the caller keeps it, and it points at the same views the whole time.
 */
public final class AdapterDmtReportNewBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, unlike the public child fields. It is the same
     * view object that was handed to bind, narrowed to ConstraintLayout by the cast in bind's
     * return statement.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every field name but llAmount matches its id name in bind, capitals included, which is why
     * CommView, DetailView and OutletLabel start in uppercase. Because this field is declared as
     * plain View, bind accepts any view class at R.id.CommView.
     */
    @NonNull
    public final View CommView;

    @NonNull
    public final View DetailView;

    /**
     * The declared type of each field is also the type bind assigns its lookup to. If the layout
     * gives this id a class that is neither AppCompatTextView nor a subclass of it, bind throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AppCompatTextView OutletLabel;

    @NonNull
    public final AppCompatTextView acceptRejectDate;

    @NonNull
    public final AppCompatTextView acceptRejectDateLabel;

    @NonNull
    public final AppCompatTextView accountNumber;

    @NonNull
    public final AppCompatTextView amount;

    /**
     * amtWithTds, amtWithTdsLabel and amtWithTdsView share a stem, as do the ccf, commission,
     * credited, gstAmt, refundGst, surcharge and tdsAmt groups. Each member is still looked up
     * separately from the root, so no field is reached through another, and removing one member
     * from the layout breaks bind on its own.
     */
    @NonNull
    public final AppCompatTextView amtWithTds;

    @NonNull
    public final AppCompatTextView amtWithTdsLabel;

    /**
     * The container fields in these groups are RelativeLayout, while the Label and value fields
     * are AppCompatTextView. If a layout edit changes a container's class, the change has to be
     * mirrored in this field, in the constructor parameter and in the local variable in bind.
     */
    @NonNull
    public final RelativeLayout amtWithTdsView;

    /**
     * Spelled as its id, R.id.aproveDateView. The field and the id are connected only through the
     * lookup in bind, so renaming one without keeping that lookup in step disconnects them.
     */
    @NonNull
    public final LinearLayout aproveDateView;

    @NonNull
    public final AppCompatTextView balance;

    @NonNull
    public final AppCompatTextView balanceTitle;

    @NonNull
    public final LinearLayout balanceView;

    @NonNull
    public final AppCompatTextView bankName;

    @NonNull
    public final LinearLayout btnView;

    /**
     * AppCompatImageView, like joinByIcon, operatorImage and statusIcon. These four are the only
     * image fields.
     */
    @NonNull
    public final AppCompatImageView calanderIcon;

    @NonNull
    public final AppCompatTextView ccf;

    @NonNull
    public final AppCompatTextView ccfLabel;

    @NonNull
    public final RelativeLayout ccfView;

    @NonNull
    public final AppCompatTextView commission;

    @NonNull
    public final AppCompatTextView commissionLabel;

    @NonNull
    public final RelativeLayout commissionView;

    @NonNull
    public final AppCompatTextView createdDate;

    @NonNull
    public final AppCompatTextView credited;

    @NonNull
    public final AppCompatTextView creditedLabel;

    @NonNull
    public final RelativeLayout creditedView;

    @NonNull
    public final LinearLayout curBal;

    @NonNull
    public final LinearLayout dateDetailView;

    @NonNull
    public final AppCompatTextView debit;

    @NonNull
    public final AppCompatTextView debitTitle;

    @NonNull
    public final LinearLayout dispute;

    @NonNull
    public final LinearLayout disputeStatusView;

    /**
     * The only FrameLayout field. The layout must keep a FrameLayout, or a subclass of it, at
     * R.id.frameContainer, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatTextView gstAmt;

    @NonNull
    public final AppCompatTextView gstAmtLabel;

    @NonNull
    public final RelativeLayout gstAmtView;

    @NonNull
    public final AppCompatImageView joinByIcon;

    /**
     * Spelled liveID with a capital D, while its neighbours are liveIdLabel and liveIdView. Each
     * of the three follows its own id name in bind.
     */
    @NonNull
    public final AppCompatTextView liveID;

    @NonNull
    public final AppCompatTextView liveIdLabel;

    @NonNull
    public final LinearLayout liveIdView;

    /**
     * The name differs from its id: bind fills this field from R.id.ll_Amount, so searching the
     * layout for llAmount will not find the view. It is the only field whose name and id differ.
     */
    @NonNull
    public final LinearLayout llAmount;

    /**
     * Plain View, like CommView, DetailView and outletView. bind accepts any view class at
     * R.id.myview, and callers get only the View API unless they cast.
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
    public final LinearLayout outletDetailView;

    @NonNull
    public final AppCompatTextView outletName;

    @NonNull
    public final LinearLayout outletNameView;

    @NonNull
    public final AppCompatTextView outletNo;

    @NonNull
    public final AppCompatTextView outletNoLabel;

    @NonNull
    public final LinearLayout outletNoView;

    @NonNull
    public final View outletView;

    /**
     * This class attaches no listener or other behaviour to any view. print and share are bare
     * LinearLayout references, and the caller has to configure them.
     */
    @NonNull
    public final LinearLayout print;

    @NonNull
    public final AppCompatTextView refundGst;

    @NonNull
    public final AppCompatTextView refundGstLabel;

    @NonNull
    public final RelativeLayout refundGstView;

    @NonNull
    public final AppCompatTextView requestDateLabel;

    @NonNull
    public final LinearLayout requestDateView;

    @NonNull
    public final AppCompatTextView senderNo;

    @NonNull
    public final AppCompatTextView senderNoLabel;

    @NonNull
    public final LinearLayout senderNoView;

    @NonNull
    public final LinearLayout share;

    @NonNull
    public final LinearLayout slabCommView;

    @NonNull
    public final AppCompatTextView source;

    /**
     * Declared as android.widget.TextView rather than AppCompatTextView, unlike every other text
     * field. Any TextView subclass at R.id.status therefore satisfies bind's lookup.
     */
    @NonNull
    public final TextView status;

    @NonNull
    public final AppCompatTextView statusDispute;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final LinearLayout statusViewItem;

    @NonNull
    public final AppCompatTextView surcharge;

    @NonNull
    public final AppCompatTextView surchargeLabel;

    @NonNull
    public final RelativeLayout surchargeView;

    /**
     * The name is kept as in R.id.tdsAmtAmt, repeated stem included. tdsAmtLabel and tdsAmtView
     * complete its group.
     */
    @NonNull
    public final AppCompatTextView tdsAmtAmt;

    @NonNull
    public final AppCompatTextView tdsAmtLabel;

    @NonNull
    public final RelativeLayout tdsAmtView;

    @NonNull
    public final LinearLayout transactionDetailView;

    @NonNull
    public final AppCompatTextView transactionIdLabel;

    @NonNull
    public final LinearLayout transactionIdView;

    @NonNull
    public final AppCompatTextView transactionMode;

    @NonNull
    public final AppCompatTextView transactionModeLabel;

    @NonNull
    public final LinearLayout transactionModeView;

    @NonNull
    public final AppCompatTextView txnId;

    @NonNull
    public final AppCompatTextView userName;

    @NonNull
    public final AppCompatTextView userNameLabel;

    @NonNull
    public final LinearLayout userNameView;

    /**
     * Last field, matching the last constructor parameter and the last lookup in bind. Fields,
     * parameters and lookups all follow the same name order, capitals first, so a mismatch shows
     * up as an out-of-place entry.
     */
    @NonNull
    public final LinearLayout w2r;

    /**
     * Private, so bind is the only caller, and every argument has already passed its null check.
     * Parameters sit in the same order as the arguments at the end of bind. Many share a type, so
     * swapping two AppCompatTextView arguments would still compile and would attach the wrong view
     * to a field without any error.
     */
    private AdapterDmtReportNewBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull View CommView, @NonNull View DetailView,
                                       @NonNull AppCompatTextView OutletLabel, @NonNull AppCompatTextView acceptRejectDate,
                                       @NonNull AppCompatTextView acceptRejectDateLabel, @NonNull AppCompatTextView accountNumber,
                                       @NonNull AppCompatTextView amount, @NonNull AppCompatTextView amtWithTds,
                                       @NonNull AppCompatTextView amtWithTdsLabel, @NonNull RelativeLayout amtWithTdsView,
                                       @NonNull LinearLayout aproveDateView, @NonNull AppCompatTextView balance,
                                       @NonNull AppCompatTextView balanceTitle, @NonNull LinearLayout balanceView,
                                       @NonNull AppCompatTextView bankName, @NonNull LinearLayout btnView,
                                       @NonNull AppCompatImageView calanderIcon, @NonNull AppCompatTextView ccf,
                                       @NonNull AppCompatTextView ccfLabel, @NonNull RelativeLayout ccfView,
                                       @NonNull AppCompatTextView commission, @NonNull AppCompatTextView commissionLabel,
                                       @NonNull RelativeLayout commissionView, @NonNull AppCompatTextView createdDate,
                                       @NonNull AppCompatTextView credited, @NonNull AppCompatTextView creditedLabel,
                                       @NonNull RelativeLayout creditedView, @NonNull LinearLayout curBal,
                                       @NonNull LinearLayout dateDetailView, @NonNull AppCompatTextView debit,
                                       @NonNull AppCompatTextView debitTitle, @NonNull LinearLayout dispute,
                                       @NonNull LinearLayout disputeStatusView, @NonNull FrameLayout frameContainer,
                                       @NonNull AppCompatTextView gstAmt, @NonNull AppCompatTextView gstAmtLabel,
                                       @NonNull RelativeLayout gstAmtView, @NonNull AppCompatImageView joinByIcon,
                                       @NonNull AppCompatTextView liveID, @NonNull AppCompatTextView liveIdLabel,
                                       @NonNull LinearLayout liveIdView, @NonNull LinearLayout llAmount, @NonNull View myview,
                                       @NonNull AppCompatTextView openingBalance, @NonNull AppCompatTextView openingBalanceLabel,
                                       @NonNull AppCompatImageView operatorImage, @NonNull AppCompatTextView operatorName,
                                       @NonNull LinearLayout outletDetailView, @NonNull AppCompatTextView outletName,
                                       @NonNull LinearLayout outletNameView, @NonNull AppCompatTextView outletNo,
                                       @NonNull AppCompatTextView outletNoLabel, @NonNull LinearLayout outletNoView,
                                       @NonNull View outletView, @NonNull LinearLayout print,
                                       @NonNull AppCompatTextView refundGst, @NonNull AppCompatTextView refundGstLabel,
                                       @NonNull RelativeLayout refundGstView, @NonNull AppCompatTextView requestDateLabel,
                                       @NonNull LinearLayout requestDateView, @NonNull AppCompatTextView senderNo,
                                       @NonNull AppCompatTextView senderNoLabel, @NonNull LinearLayout senderNoView,
                                       @NonNull LinearLayout share, @NonNull LinearLayout slabCommView,
                                       @NonNull AppCompatTextView source, @NonNull TextView status,
                                       @NonNull AppCompatTextView statusDispute, @NonNull AppCompatImageView statusIcon,
                                       @NonNull LinearLayout statusViewItem, @NonNull AppCompatTextView surcharge,
                                       @NonNull AppCompatTextView surchargeLabel, @NonNull RelativeLayout surchargeView,
                                       @NonNull AppCompatTextView tdsAmtAmt, @NonNull AppCompatTextView tdsAmtLabel,
                                       @NonNull RelativeLayout tdsAmtView, @NonNull LinearLayout transactionDetailView,
                                       @NonNull AppCompatTextView transactionIdLabel, @NonNull LinearLayout transactionIdView,
                                       @NonNull AppCompatTextView transactionMode, @NonNull AppCompatTextView transactionModeLabel,
                                       @NonNull LinearLayout transactionModeView, @NonNull AppCompatTextView txnId,
                                       @NonNull AppCompatTextView userName, @NonNull AppCompatTextView userNameLabel,
                                       @NonNull LinearLayout userNameView, @NonNull LinearLayout w2r) {
        // These are the only writes to the final fields. Java rejects the class if a final field
        // is left unassigned here, which catches a field added without a matching assignment.
        this.rootView = rootView;
        this.CommView = CommView;
        this.DetailView = DetailView;
        this.OutletLabel = OutletLabel;
        this.acceptRejectDate = acceptRejectDate;
        this.acceptRejectDateLabel = acceptRejectDateLabel;
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.amtWithTds = amtWithTds;
        this.amtWithTdsLabel = amtWithTdsLabel;
        this.amtWithTdsView = amtWithTdsView;
        this.aproveDateView = aproveDateView;
        this.balance = balance;
        this.balanceTitle = balanceTitle;
        this.balanceView = balanceView;
        this.bankName = bankName;
        this.btnView = btnView;
        this.calanderIcon = calanderIcon;
        this.ccf = ccf;
        this.ccfLabel = ccfLabel;
        this.ccfView = ccfView;
        this.commission = commission;
        this.commissionLabel = commissionLabel;
        this.commissionView = commissionView;
        this.createdDate = createdDate;
        this.credited = credited;
        this.creditedLabel = creditedLabel;
        this.creditedView = creditedView;
        this.curBal = curBal;
        this.dateDetailView = dateDetailView;
        this.debit = debit;
        this.debitTitle = debitTitle;
        this.dispute = dispute;
        this.disputeStatusView = disputeStatusView;
        this.frameContainer = frameContainer;
        this.gstAmt = gstAmt;
        this.gstAmtLabel = gstAmtLabel;
        this.gstAmtView = gstAmtView;
        this.joinByIcon = joinByIcon;
        this.liveID = liveID;
        this.liveIdLabel = liveIdLabel;
        this.liveIdView = liveIdView;
        this.llAmount = llAmount;
        this.myview = myview;
        this.openingBalance = openingBalance;
        this.openingBalanceLabel = openingBalanceLabel;
        this.operatorImage = operatorImage;
        this.operatorName = operatorName;
        this.outletDetailView = outletDetailView;
        this.outletName = outletName;
        this.outletNameView = outletNameView;
        this.outletNo = outletNo;
        this.outletNoLabel = outletNoLabel;
        this.outletNoView = outletNoView;
        this.outletView = outletView;
        this.print = print;
        this.refundGst = refundGst;
        this.refundGstLabel = refundGstLabel;
        this.refundGstView = refundGstView;
        this.requestDateLabel = requestDateLabel;
        this.requestDateView = requestDateView;
        this.senderNo = senderNo;
        this.senderNoLabel = senderNoLabel;
        this.senderNoView = senderNoView;
        this.share = share;
        this.slabCommView = slabCommView;
        this.source = source;
        this.status = status;
        this.statusDispute = statusDispute;
        this.statusIcon = statusIcon;
        this.statusViewItem = statusViewItem;
        this.surcharge = surcharge;
        this.surchargeLabel = surchargeLabel;
        this.surchargeView = surchargeView;
        this.tdsAmtAmt = tdsAmtAmt;
        this.tdsAmtLabel = tdsAmtLabel;
        this.tdsAmtView = tdsAmtView;
        this.transactionDetailView = transactionDetailView;
        this.transactionIdLabel = transactionIdLabel;
        this.transactionIdView = transactionIdView;
        this.transactionMode = transactionMode;
        this.transactionModeLabel = transactionModeLabel;
        this.transactionModeView = transactionModeView;
        this.txnId = txnId;
        this.userName = userName;
        this.userNameLabel = userNameLabel;
        this.userNameView = userNameView;
        this.w2r = w2r;
    }

    /**
     * Returns the same root instance on every call. The ConstraintLayout return type narrows
     * ViewBinding's View, so callers get ConstraintLayout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a tree that has no parent and is not attached anywhere. With no parent,
     * LayoutInflater creates no LayoutParams for the root, so the root's layout_ attributes in the
     * XML are not applied.
     */
    @NonNull
    public static AdapterDmtReportNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false. When attachToParent is true,
     * parent.addView is called on it directly, and a null parent throws NullPointerException
     * before bind runs.
     */
    @NonNull
    public static AdapterDmtReportNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater's own attach flag is always false here. With a non-null parent, the
        // inflater still turns the root's layout_ attributes into LayoutParams for that parent
        // type, and it returns the layout root rather than the parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.adapter_dmt_report_new, parent, false);
        // Attaching is done by hand after inflation. addView places the root after the parent's
        // existing children and keeps the LayoutParams created during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a lookup fails, the exception is thrown while the root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * Works on a tree from any source, including one inflated outside this class. rootView must be
     * a ConstraintLayout whose descendants carry every id looked up below. A missing id ends the
     * method with the exception at the bottom, a view of the wrong class throws ClassCastException
     * at its assignment, and a root of another ViewGroup class fails at the final cast.
     */
    @NonNull
    public static AdapterDmtReportNewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Labeled block: each failed check breaks out of it to the error code below, and full
        // success returns from inside it, so the code after the block runs only when a view is
        // missing. The label and the later String local can share a name because Java keeps labels
        // and variables in separate namespaces.
        missingId: {
            // Lookups run in field-name order, capitals first, so the reported id is the first
            // missing one in that order. If both R.id.ccf and R.id.share are absent, the ccf check
            // comes first, the exception names ccf, and the share check never runs.
            id = R.id.CommView;
            // ViewBindings.findChildViewById returns null for a root that is not a ViewGroup, and
            // otherwise searches each child's subtree but not the root itself. With a
            // non-ViewGroup root, this first lookup already fails, and CommView is the id
            // reported.
            View CommView = ViewBindings.findChildViewById(rootView, id);
            if (CommView == null) {
                break missingId;
            }

            // Each block repeats the same three steps: store the id, look it up, break on null. A
            // new view needs all three steps, because leaving out the id assignment would make a
            // failure report the previous block's id.
            id = R.id.DetailView;
            View DetailView = ViewBindings.findChildViewById(rootView, id);
            if (DetailView == null) {
                break missingId;
            }

            id = R.id.OutletLabel;
            // From here on the declared type matters. The generic result is cast to
            // AppCompatTextView at this assignment, so a non-null view of another class at
            // R.id.OutletLabel throws ClassCastException before the null check is reached.
            AppCompatTextView OutletLabel = ViewBindings.findChildViewById(rootView, id);
            if (OutletLabel == null) {
                break missingId;
            }

            id = R.id.acceptRejectDate;
            AppCompatTextView acceptRejectDate = ViewBindings.findChildViewById(rootView, id);
            if (acceptRejectDate == null) {
                break missingId;
            }

            id = R.id.acceptRejectDateLabel;
            AppCompatTextView acceptRejectDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (acceptRejectDateLabel == null) {
                break missingId;
            }

            id = R.id.accountNumber;
            AppCompatTextView accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }

            id = R.id.amount;
            AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amtWithTds;
            AppCompatTextView amtWithTds = ViewBindings.findChildViewById(rootView, id);
            if (amtWithTds == null) {
                break missingId;
            }

            id = R.id.amtWithTdsLabel;
            AppCompatTextView amtWithTdsLabel = ViewBindings.findChildViewById(rootView, id);
            if (amtWithTdsLabel == null) {
                break missingId;
            }

            id = R.id.amtWithTdsView;
            RelativeLayout amtWithTdsView = ViewBindings.findChildViewById(rootView, id);
            if (amtWithTdsView == null) {
                break missingId;
            }

            id = R.id.aproveDateView;
            LinearLayout aproveDateView = ViewBindings.findChildViewById(rootView, id);
            if (aproveDateView == null) {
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

            id = R.id.bankName;
            AppCompatTextView bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.btnView;
            LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.calanderIcon;
            AppCompatImageView calanderIcon = ViewBindings.findChildViewById(rootView, id);
            if (calanderIcon == null) {
                break missingId;
            }

            id = R.id.ccf;
            AppCompatTextView ccf = ViewBindings.findChildViewById(rootView, id);
            if (ccf == null) {
                break missingId;
            }

            id = R.id.ccfLabel;
            AppCompatTextView ccfLabel = ViewBindings.findChildViewById(rootView, id);
            if (ccfLabel == null) {
                break missingId;
            }

            id = R.id.ccfView;
            RelativeLayout ccfView = ViewBindings.findChildViewById(rootView, id);
            if (ccfView == null) {
                break missingId;
            }

            id = R.id.commission;
            AppCompatTextView commission = ViewBindings.findChildViewById(rootView, id);
            if (commission == null) {
                break missingId;
            }

            id = R.id.commissionLabel;
            AppCompatTextView commissionLabel = ViewBindings.findChildViewById(rootView, id);
            if (commissionLabel == null) {
                break missingId;
            }

            id = R.id.commissionView;
            RelativeLayout commissionView = ViewBindings.findChildViewById(rootView, id);
            if (commissionView == null) {
                break missingId;
            }

            id = R.id.createdDate;
            AppCompatTextView createdDate = ViewBindings.findChildViewById(rootView, id);
            if (createdDate == null) {
                break missingId;
            }

            id = R.id.credited;
            AppCompatTextView credited = ViewBindings.findChildViewById(rootView, id);
            if (credited == null) {
                break missingId;
            }

            id = R.id.creditedLabel;
            AppCompatTextView creditedLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditedLabel == null) {
                break missingId;
            }

            id = R.id.creditedView;
            RelativeLayout creditedView = ViewBindings.findChildViewById(rootView, id);
            if (creditedView == null) {
                break missingId;
            }

            // A LinearLayout lookup differs from the text lookups only in its declared type. A
            // change of widget class in the layout has to be matched in this local, in the field
            // and in the constructor parameter.
            id = R.id.curBal;
            LinearLayout curBal = ViewBindings.findChildViewById(rootView, id);
            if (curBal == null) {
                break missingId;
            }

            id = R.id.dateDetailView;
            LinearLayout dateDetailView = ViewBindings.findChildViewById(rootView, id);
            if (dateDetailView == null) {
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

            id = R.id.frameContainer;
            // If R.id.frameContainer appears more than once in the tree, the first match wins.
            // Children are searched in index order, depth first within each child's subtree, and
            // the same applies to every other id.
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.gstAmt;
            AppCompatTextView gstAmt = ViewBindings.findChildViewById(rootView, id);
            if (gstAmt == null) {
                break missingId;
            }

            id = R.id.gstAmtLabel;
            AppCompatTextView gstAmtLabel = ViewBindings.findChildViewById(rootView, id);
            if (gstAmtLabel == null) {
                break missingId;
            }

            id = R.id.gstAmtView;
            RelativeLayout gstAmtView = ViewBindings.findChildViewById(rootView, id);
            if (gstAmtView == null) {
                break missingId;
            }

            id = R.id.joinByIcon;
            AppCompatImageView joinByIcon = ViewBindings.findChildViewById(rootView, id);
            if (joinByIcon == null) {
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

            id = R.id.ll_Amount;
            // The id here is ll_Amount, while the local and the field are named llAmount. This
            // line is the only place where the two names are tied together.
            LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
            if (llAmount == null) {
                break missingId;
            }

            id = R.id.myview;
            // Declared as View, so this lookup can fail only by returning null. No class check
            // applies to it.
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

            id = R.id.outletDetailView;
            LinearLayout outletDetailView = ViewBindings.findChildViewById(rootView, id);
            if (outletDetailView == null) {
                break missingId;
            }

            id = R.id.outletName;
            AppCompatTextView outletName = ViewBindings.findChildViewById(rootView, id);
            if (outletName == null) {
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

            id = R.id.outletView;
            View outletView = ViewBindings.findChildViewById(rootView, id);
            if (outletView == null) {
                break missingId;
            }

            id = R.id.print;
            LinearLayout print = ViewBindings.findChildViewById(rootView, id);
            if (print == null) {
                break missingId;
            }

            id = R.id.refundGst;
            AppCompatTextView refundGst = ViewBindings.findChildViewById(rootView, id);
            if (refundGst == null) {
                break missingId;
            }

            id = R.id.refundGstLabel;
            AppCompatTextView refundGstLabel = ViewBindings.findChildViewById(rootView, id);
            if (refundGstLabel == null) {
                break missingId;
            }

            id = R.id.refundGstView;
            RelativeLayout refundGstView = ViewBindings.findChildViewById(rootView, id);
            if (refundGstView == null) {
                break missingId;
            }

            id = R.id.requestDateLabel;
            AppCompatTextView requestDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (requestDateLabel == null) {
                break missingId;
            }

            id = R.id.requestDateView;
            LinearLayout requestDateView = ViewBindings.findChildViewById(rootView, id);
            if (requestDateView == null) {
                break missingId;
            }

            id = R.id.senderNo;
            AppCompatTextView senderNo = ViewBindings.findChildViewById(rootView, id);
            if (senderNo == null) {
                break missingId;
            }

            id = R.id.senderNoLabel;
            AppCompatTextView senderNoLabel = ViewBindings.findChildViewById(rootView, id);
            if (senderNoLabel == null) {
                break missingId;
            }

            id = R.id.senderNoView;
            LinearLayout senderNoView = ViewBindings.findChildViewById(rootView, id);
            if (senderNoView == null) {
                break missingId;
            }

            id = R.id.share;
            LinearLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.slabCommView;
            LinearLayout slabCommView = ViewBindings.findChildViewById(rootView, id);
            if (slabCommView == null) {
                break missingId;
            }

            id = R.id.source;
            AppCompatTextView source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            id = R.id.status;
            // Assigned to TextView, so an AppCompatTextView or any other TextView subclass at
            // R.id.status passes. Only a view that is not a TextView throws here.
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

            id = R.id.statusViewItem;
            LinearLayout statusViewItem = ViewBindings.findChildViewById(rootView, id);
            if (statusViewItem == null) {
                break missingId;
            }

            id = R.id.surcharge;
            AppCompatTextView surcharge = ViewBindings.findChildViewById(rootView, id);
            if (surcharge == null) {
                break missingId;
            }

            id = R.id.surchargeLabel;
            AppCompatTextView surchargeLabel = ViewBindings.findChildViewById(rootView, id);
            if (surchargeLabel == null) {
                break missingId;
            }

            id = R.id.surchargeView;
            RelativeLayout surchargeView = ViewBindings.findChildViewById(rootView, id);
            if (surchargeView == null) {
                break missingId;
            }

            id = R.id.tdsAmtAmt;
            AppCompatTextView tdsAmtAmt = ViewBindings.findChildViewById(rootView, id);
            if (tdsAmtAmt == null) {
                break missingId;
            }

            id = R.id.tdsAmtLabel;
            AppCompatTextView tdsAmtLabel = ViewBindings.findChildViewById(rootView, id);
            if (tdsAmtLabel == null) {
                break missingId;
            }

            id = R.id.tdsAmtView;
            RelativeLayout tdsAmtView = ViewBindings.findChildViewById(rootView, id);
            if (tdsAmtView == null) {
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

            id = R.id.transactionMode;
            AppCompatTextView transactionMode = ViewBindings.findChildViewById(rootView, id);
            if (transactionMode == null) {
                break missingId;
            }

            id = R.id.transactionModeLabel;
            AppCompatTextView transactionModeLabel = ViewBindings.findChildViewById(rootView, id);
            if (transactionModeLabel == null) {
                break missingId;
            }

            id = R.id.transactionModeView;
            LinearLayout transactionModeView = ViewBindings.findChildViewById(rootView, id);
            if (transactionModeView == null) {
                break missingId;
            }

            id = R.id.txnId;
            AppCompatTextView txnId = ViewBindings.findChildViewById(rootView, id);
            if (txnId == null) {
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

            id = R.id.w2r;
            // The last lookup. Getting past this check means every id was found with a compatible
            // class.
            LinearLayout w2r = ViewBindings.findChildViewById(rootView, id);
            if (w2r == null) {
                break missingId;
            }

            // The ConstraintLayout cast is the final check. A root that is a ViewGroup of another
            // class passes every lookup but throws ClassCastException here, so no binding is
            // created. The argument order must match the constructor's parameter order exactly.
            return new AdapterDmtReportNewBinding((ConstraintLayout) rootView, CommView, DetailView,
                    OutletLabel, acceptRejectDate, acceptRejectDateLabel, accountNumber, amount,
                    amtWithTds, amtWithTdsLabel, amtWithTdsView, aproveDateView, balance,
                    balanceTitle, balanceView, bankName, btnView, calanderIcon, ccf, ccfLabel,
                    ccfView, commission, commissionLabel, commissionView, createdDate, credited,
                    creditedLabel, creditedView, curBal, dateDetailView, debit, debitTitle, dispute,
                    disputeStatusView, frameContainer, gstAmt, gstAmtLabel, gstAmtView, joinByIcon,
                    liveID, liveIdLabel, liveIdView, llAmount, myview, openingBalance,
                    openingBalanceLabel, operatorImage, operatorName, outletDetailView, outletName,
                    outletNameView, outletNo, outletNoLabel, outletNoView, outletView, print,
                    refundGst, refundGstLabel, refundGstView, requestDateLabel, requestDateView,
                    senderNo, senderNoLabel, senderNoView, share, slabCommView, source, status,
                    statusDispute, statusIcon, statusViewItem, surcharge, surchargeLabel,
                    surchargeView, tdsAmtAmt, tdsAmtLabel, tdsAmtView, transactionDetailView,
                    transactionIdLabel, transactionIdView, transactionMode, transactionModeLabel,
                    transactionModeView, txnId, userName, userNameLabel, userNameView, w2r);
        }
        // id still holds the value stored just before the lookup that failed, so this resolves the
        // missing view's resource name in package:type/entry form. For example, the name ends in
        // id/ccf when the ccf lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means that callers of bind and of both inflate
        // methods never receive a partly filled binding. The message is the fixed prefix followed
        // by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
