/*
 * Binds the dialog_money_transfer_new_confiormation layout to typed view references. Both inflate
 * methods end in bind. Bind looks up each of the 30 required child views below the root, in field
 * order, and passes them to the private constructor. The constructor stores them as public final
 * fields, and getRoot returns the root LinearLayout. Besides text and input views, the fields
 * include two ConstraintLayout containers, a RecyclerView, a ProgressBar, a LinearLayout and two
 * plain View entries. Each must exist with a compatible class or bind throws, so the binding is
 * either complete or not created at all.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Built only by bind through the private constructor, so all thirty child fields and the root are
 * assigned once from views that were found and stay non-null for the instance's lifetime.
 */
public final class DialogMoneyTransferNewConfiormationBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the bound view to LinearLayout, so the
   * layout's top element must be a LinearLayout or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accountNo;

  @NonNull
  public final AppCompatTextView amountLabel;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; only View
   * methods are available on it without a further cast.
   */
  @NonNull
  public final View amountLabelLine;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatTextView bankName;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView dmtChargeLabel;

  /**
   * Declared as plain View for the same reason as amountLabelLine.
   */
  @NonNull
  public final View dmtChargeLabelLine;

  @NonNull
  public final AppCompatTextView dmtChargeTv;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or subclass or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout loaderView;

  @NonNull
  public final AppCompatTextView mode;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Typed as TextView, not AppCompatTextView, so any TextView subclass with this id is accepted
   * here.
   */
  @NonNull
  public final TextView noteTv;

  @NonNull
  public final AppCompatTextView noticeResetMsg;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatTextView ok;

  /**
   * The two EditText fields give callers the editable text API directly.
   */
  @NonNull
  public final EditText otpEt;

  @NonNull
  public final CardView otpInputView;

  /**
   * Typed as ConstraintLayout, so the layout must use ConstraintLayout or a subclass for this id,
   * as with splitAmountView.
   */
  @NonNull
  public final ConstraintLayout otpView;

  @NonNull
  public final EditText pinPassEt;

  @NonNull
  public final CardView pinPassView;

  /**
   * Typed as ProgressBar; bind only finds it and does not touch its visibility or progress.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Only looked up here; no adapter or layout manager is set in this class, so the caller must
   * supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView sentOnLabel;

  @NonNull
  public final AppCompatTextView splitAmountCount;

  @NonNull
  public final AppCompatTextView splitAmountLabel;

  @NonNull
  public final AppCompatTextView splitAmountTotal;

  @NonNull
  public final ConstraintLayout splitAmountView;

  @NonNull
  public final AppCompatTextView totalAmtLabel;

  @NonNull
  public final AppCompatTextView totalAmtTv;

  /**
   * Stores each view exactly as bind resolved it, with no lookups or checks, which is why the
   * constructor is private and bind is the only way in.
   */
  private DialogMoneyTransferNewConfiormationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView accountNo, @NonNull AppCompatTextView amountLabel,
      @NonNull View amountLabelLine, @NonNull AppCompatTextView amountTv,
      @NonNull AppCompatTextView bankName, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView dmtChargeLabel, @NonNull View dmtChargeLabelLine,
      @NonNull AppCompatTextView dmtChargeTv, @NonNull LinearLayout loaderView,
      @NonNull AppCompatTextView mode, @NonNull AppCompatTextView name, @NonNull TextView noteTv,
      @NonNull AppCompatTextView noticeResetMsg, @NonNull AppCompatTextView number,
      @NonNull AppCompatTextView ok, @NonNull EditText otpEt, @NonNull CardView otpInputView,
      @NonNull ConstraintLayout otpView, @NonNull EditText pinPassEt, @NonNull CardView pinPassView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView sentOnLabel, @NonNull AppCompatTextView splitAmountCount,
      @NonNull AppCompatTextView splitAmountLabel, @NonNull AppCompatTextView splitAmountTotal,
      @NonNull ConstraintLayout splitAmountView, @NonNull AppCompatTextView totalAmtLabel,
      @NonNull AppCompatTextView totalAmtTv) {
    this.rootView = rootView;
    this.accountNo = accountNo;
    this.amountLabel = amountLabel;
    this.amountLabelLine = amountLabelLine;
    this.amountTv = amountTv;
    this.bankName = bankName;
    this.cancel = cancel;
    this.dmtChargeLabel = dmtChargeLabel;
    this.dmtChargeLabelLine = dmtChargeLabelLine;
    this.dmtChargeTv = dmtChargeTv;
    this.loaderView = loaderView;
    this.mode = mode;
    this.name = name;
    this.noteTv = noteTv;
    this.noticeResetMsg = noticeResetMsg;
    this.number = number;
    this.ok = ok;
    this.otpEt = otpEt;
    this.otpInputView = otpInputView;
    this.otpView = otpView;
    this.pinPassEt = pinPassEt;
    this.pinPassView = pinPassView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.sentOnLabel = sentOnLabel;
    this.splitAmountCount = splitAmountCount;
    this.splitAmountLabel = splitAmountLabel;
    this.splitAmountTotal = splitAmountTotal;
    this.splitAmountView = splitAmountView;
    this.totalAmtLabel = totalAmtLabel;
    this.totalAmtTv = totalAmtTv;
  }

  /**
   * Returns the LinearLayout that bind received, the same view that inflate produced or that the
   * caller bound.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root carries no container layout
   * parameters and the caller must add it to a view hierarchy.
   */
  @NonNull
  public static DialogMoneyTransferNewConfiormationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoneyTransferNewConfiormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters for the root,
    // while the returned view remains the layout's root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.dialog_money_transfer_new_confiormation, parent, false);
    // Attaching is done here instead; when attachToParent is true parent must be non-null, since
    // addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains all required ids below the root, not only one from
   * inflate; if several ids are missing, only the first in field order is reported.
   */
  @NonNull
  public static DialogMoneyTransferNewConfiormationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.accountNo;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // variable's declared type, so an id present on an incompatible view class throws
      // ClassCastException rather than leaving the block.
      AppCompatTextView accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      AppCompatTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountLabelLine;
      // A plain View variable accepts whatever view carries this id, so only absence can make this
      // step fail.
      View amountLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (amountLabelLine == null) {
        break missingId;
      }

      id = R.id.amountTv;
      AppCompatTextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.bankName;
      AppCompatTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dmtChargeLabel;
      AppCompatTextView dmtChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dmtChargeLabel == null) {
        break missingId;
      }

      id = R.id.dmtChargeLabelLine;
      View dmtChargeLabelLine = ViewBindings.findChildViewById(rootView, id);
      if (dmtChargeLabelLine == null) {
        break missingId;
      }

      id = R.id.dmtChargeTv;
      AppCompatTextView dmtChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (dmtChargeTv == null) {
        break missingId;
      }

      id = R.id.loaderView;
      LinearLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.mode;
      AppCompatTextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noteTv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.noticeResetMsg;
      AppCompatTextView noticeResetMsg = ViewBindings.findChildViewById(rootView, id);
      if (noticeResetMsg == null) {
        break missingId;
      }

      id = R.id.number;
      AppCompatTextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.otpEt;
      EditText otpEt = ViewBindings.findChildViewById(rootView, id);
      if (otpEt == null) {
        break missingId;
      }

      id = R.id.otpInputView;
      CardView otpInputView = ViewBindings.findChildViewById(rootView, id);
      if (otpInputView == null) {
        break missingId;
      }

      id = R.id.otpView;
      // One of two ConstraintLayout lookups; a view of another container class with this id fails
      // the cast here.
      ConstraintLayout otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.pinPassEt;
      EditText pinPassEt = ViewBindings.findChildViewById(rootView, id);
      if (pinPassEt == null) {
        break missingId;
      }

      id = R.id.pinPassView;
      CardView pinPassView = ViewBindings.findChildViewById(rootView, id);
      if (pinPassView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // A missing RecyclerView ends binding like any other required view, even though the list may
      // be empty at runtime.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sentOnLabel;
      AppCompatTextView sentOnLabel = ViewBindings.findChildViewById(rootView, id);
      if (sentOnLabel == null) {
        break missingId;
      }

      id = R.id.splitAmountCount;
      AppCompatTextView splitAmountCount = ViewBindings.findChildViewById(rootView, id);
      if (splitAmountCount == null) {
        break missingId;
      }

      id = R.id.splitAmountLabel;
      AppCompatTextView splitAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (splitAmountLabel == null) {
        break missingId;
      }

      id = R.id.splitAmountTotal;
      AppCompatTextView splitAmountTotal = ViewBindings.findChildViewById(rootView, id);
      if (splitAmountTotal == null) {
        break missingId;
      }

      id = R.id.splitAmountView;
      ConstraintLayout splitAmountView = ViewBindings.findChildViewById(rootView, id);
      if (splitAmountView == null) {
        break missingId;
      }

      id = R.id.totalAmtLabel;
      AppCompatTextView totalAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtLabel == null) {
        break missingId;
      }

      id = R.id.totalAmtTv;
      AppCompatTextView totalAmtTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtTv == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed; the LinearLayout cast here is the only type
      // check on the root itself.
      return new DialogMoneyTransferNewConfiormationBinding((LinearLayout) rootView, accountNo,
          amountLabel, amountLabelLine, amountTv, bankName, cancel, dmtChargeLabel,
          dmtChargeLabelLine, dmtChargeTv, loaderView, mode, name, noteTv, noticeResetMsg, number,
          ok, otpEt, otpInputView, otpView, pinPassEt, pinPassView, progress, recyclerView,
          sentOnLabel, splitAmountCount, splitAmountLabel, splitAmountTotal, splitAmountView,
          totalAmtLabel, totalAmtTv);
    }
    // For example, if the first nine views are found but loaderView is not, id holds
    // R.id.loaderView when the block exits, and the message carries that id's full resource name
    // with package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when a view is missing, so callers never hold an instance with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
