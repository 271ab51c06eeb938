/*
 * Wraps one inflated adapter_recharge_report_new layout and keeps a direct reference to each of
 * its labelled child views, so callers can reach them without repeated findViewById calls. Both
 * inflate overloads end in bind, which looks up every required child by id in a fixed order and
 * only then calls the private constructor. If any child is missing, bind throws a
 * NullPointerException naming that id, so no partly filled object is ever returned. The object
 * holds nothing but pointers into the view tree, and those pointers never change, so a caller
 * fills the same views again for each record it shows.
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

public final class AdapterRechargeReportNewBinding implements ViewBinding {
  /**
   * The layout's top view, exactly the object bind received, cast to ConstraintLayout; getRoot
   * hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here down to w2r holds the child that bind found under the id of the
   * same name, with one exception: llAmount is looked up under ll_Amount.
   */
  @NonNull
  public final AppCompatTextView CommissionLabel;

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
   * Declared as plain TextView rather than AppCompatTextView, so the lookup accepts either widget
   * class; AppCompatTextView extends TextView.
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
  public final AppCompatTextView lastbalance;

  @NonNull
  public final AppCompatTextView liveID;

  @NonNull
  public final AppCompatTextView liveIdLabel;

  @NonNull
  public final LinearLayout liveIdView;

  /**
   * Typed as plain View, so the layout may use any widget class under this id without breaking the
   * lookup; liveeView, myview and view are declared the same way.
   */
  @NonNull
  public final View liveView;

  @NonNull
  public final View liveeView;

  /**
   * The field name and the id differ here: bind searches for R.id.ll_Amount, and a missing view is
   * reported under that id name, not under llAmount.
   */
  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final AppCompatTextView mobile;

  @NonNull
  public final View myview;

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
   * Like date, this is a plain TextView, so any TextView subclass in the layout satisfies it.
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
  public final View view;

  /**
   * The last field filled. Its lookup is also the last one in bind, so it is named in an error
   * only when all 49 earlier children were found.
   */
  @NonNull
  public final LinearLayout w2r;

  /**
   * Private, so bind is the only way to create an instance, which is why every field can be marked
   * non-null. The parameter order must match the argument list in bind exactly. Many parameters
   * share the AppCompatTextView or LinearLayout type, so swapping two of them would still compile
   * but would wire fields to the wrong views.
   */
  private AdapterRechargeReportNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView CommissionLabel, @NonNull AppCompatTextView OutletLabel,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView balance,
      @NonNull AppCompatTextView balanceTitle, @NonNull LinearLayout balanceView,
      @NonNull AppCompatTextView bank, @NonNull AppCompatTextView bankLabel,
      @NonNull LinearLayout bankView, @NonNull LinearLayout btnView, @NonNull AppCompatTextView comm,
      @NonNull LinearLayout curBal, @NonNull TextView date, @NonNull AppCompatTextView debit,
      @NonNull AppCompatTextView debitTitle, @NonNull LinearLayout dispute,
      @NonNull LinearLayout disputeStatusView, @NonNull AppCompatTextView lastbalance,
      @NonNull AppCompatTextView liveID, @NonNull AppCompatTextView liveIdLabel,
      @NonNull LinearLayout liveIdView, @NonNull View liveView, @NonNull View liveeView,
      @NonNull LinearLayout llAmount, @NonNull AppCompatTextView mobile, @NonNull View myview,
      @NonNull AppCompatTextView openingBalanceLabel, @NonNull AppCompatImageView operatorImage,
      @NonNull AppCompatTextView operatorName, @NonNull AppCompatTextView outlet,
      @NonNull LinearLayout outletDetailView, @NonNull LinearLayout outletNameView,
      @NonNull AppCompatTextView outletNo, @NonNull AppCompatTextView outletNoLabel,
      @NonNull LinearLayout outletNoView, @NonNull LinearLayout print, @NonNull LinearLayout share,
      @NonNull AppCompatTextView source, @NonNull TextView status,
      @NonNull AppCompatTextView statusDispute, @NonNull AppCompatImageView statusIcon,
      @NonNull LinearLayout transactionDetailView, @NonNull AppCompatTextView transactionIdLabel,
      @NonNull LinearLayout transactionIdView, @NonNull AppCompatTextView txn,
      @NonNull AppCompatTextView userName, @NonNull AppCompatTextView userNameLabel,
      @NonNull LinearLayout userNameView, @NonNull View view, @NonNull LinearLayout w2r) {
    this.rootView = rootView;
    this.CommissionLabel = CommissionLabel;
    this.OutletLabel = OutletLabel;
    this.amount = amount;
    this.balance = balance;
    this.balanceTitle = balanceTitle;
    this.balanceView = balanceView;
    this.bank = bank;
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
    this.lastbalance = lastbalance;
    this.liveID = liveID;
    this.liveIdLabel = liveIdLabel;
    this.liveIdView = liveIdView;
    this.liveView = liveView;
    this.liveeView = liveeView;
    this.llAmount = llAmount;
    this.mobile = mobile;
    this.myview = myview;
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
    this.view = view;
    this.w2r = w2r;
  }

  /**
   * Returns the same view that was inflated or passed to bind, not a copy. This is the view a
   * caller must place on screen, or add to a parent when inflate was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build LayoutParams; the root
   * element's own layout attributes from the XML are then not applied until some later caller adds
   * the view to a parent.
   */
  @NonNull
  public static AdapterRechargeReportNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it lets the inflater turn the root's XML layout attributes into
   * LayoutParams that suit that parent, even when attachToParent is false. When attachToParent is
   * true, parent must not be null, because addView is then called on it directly.
   */
  @NonNull
  public static AdapterRechargeReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches separately afterwards. The returned root is therefore
    // the layout's own top view, not the parent, and bind can search beneath it and cast it.
    View root = inflater.inflate(R.layout.adapter_recharge_report_new, parent, false);
    if (attachToParent) {
      // Adds root as the parent's last child, using the LayoutParams the inflater built from the
      // parent.
      parent.addView(root);
    }
    // Every inflated tree goes through the same checks, so inflate throws the same missing-view
    // exception that bind does.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its top view is a ConstraintLayout
   * containing all 50 ids. The cast to ConstraintLayout happens only after every lookup succeeds,
   * so a wrong root type fails with ClassCastException only when no child is missing; otherwise
   * the missing-view exception comes first.
   */
  @NonNull
  public static AdapterRechargeReportNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The id variable is declared outside this labelled block, so after any break it still holds
    // the id that failed, and the code after the block can name it.
    missingId: {
      // The lookups run in a fixed order. If, for example, both CommissionLabel and w2r were
      // absent, only CommissionLabel would be reported, because the block is left at the first
      // null.
      id = R.id.CommissionLabel;
      // The generic result is cast to the local's declared type at this assignment. A view with
      // this id but an unrelated class therefore raises ClassCastException here instead of a
      // missing-view error.
      AppCompatTextView CommissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (CommissionLabel == null) {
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

      id = R.id.lastbalance;
      AppCompatTextView lastbalance = ViewBindings.findChildViewById(rootView, id);
      if (lastbalance == null) {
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

      id = R.id.liveView;
      // A View-typed local accepts whatever class carries this id, so only absence can fail this
      // step.
      View liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.liveeView;
      View liveeView = ViewBindings.findChildViewById(rootView, id);
      if (liveeView == null) {
        break missingId;
      }

      // Searches the ll_Amount id and stores the result in the llAmount field. A layout missing it
      // produces a message that ends in id/ll_Amount.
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

      id = R.id.view;
      // The local named view shadows nothing here, because the method parameter is called
      // rootView. All 50 locals are in scope only inside the labelled block.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The final check. Passing it means all 50 required children were found, and control reaches
      // the constructor call instead of the throw.
      id = R.id.w2r;
      LinearLayout w2r = ViewBindings.findChildViewById(rootView, id);
      if (w2r == null) {
        break missingId;
      }

      // The only successful exit from bind. The cast assumes the layout's top element is a
      // ConstraintLayout, and the argument list must stay in the same order as the constructor's
      // parameters.
      return new AdapterRechargeReportNewBinding((ConstraintLayout) rootView, CommissionLabel,
          OutletLabel, amount, balance, balanceTitle, balanceView, bank, bankLabel, bankView,
          btnView, comm, curBal, date, debit, debitTitle, dispute, disputeStatusView, lastbalance,
          liveID, liveIdLabel, liveIdView, liveView, liveeView, llAmount, mobile, myview,
          openingBalanceLabel, operatorImage, operatorName, outlet, outletDetailView,
          outletNameView, outletNo, outletNoLabel, outletNoView, print, share, source, status,
          statusDispute, statusIcon, transactionDetailView, transactionIdLabel, transactionIdView,
          txn, userName, userNameLabel, userNameView, view, w2r);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, e.g.
    // com.melvevia.murpayapp:id/amount. An id unknown to these resources makes getResourceName
    // throw Resources.NotFoundException instead of the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it. It leaves no binding behind,
    // and reporting only the first missing id means that fixing one absent view may expose the
    // next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
