/*
 * Binds the dialog_money_transfer_confiormation layout to typed view references. Either inflate
 * method inflates the layout and passes the root to bind; bind looks up each of the 23 required
 * child views below that root and hands them to the private constructor. The resulting object
 * exposes those views as public final fields, with the root available through getRoot. Nothing is
 * shared between instances and nothing changes after construction. A layout that lacks any
 * required id, or whose root is not a LinearLayout, makes bind throw rather than return a partly
 * filled binding.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Instances come only from bind through the private constructor, so every field below is set once
 * from a view that was actually found, and the non-null annotations hold for the object's whole
 * life.
 */
public final class DialogMoneyTransferConfiormationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type matches the cast in bind, so a layout whose top
   * element is another view class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView accountNo;

  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatTextView amountTv;

  @NonNull
  public final AppCompatTextView bankName;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView dmtChargeLabel;

  @NonNull
  public final AppCompatTextView dmtChargeTv;

  /**
   * Container fields such as this one are typed as LinearLayout, so the view carrying this id must
   * be a LinearLayout or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout dmtChargeView;

  @NonNull
  public final AppCompatTextView mode;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView noticeResetMsg;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final LinearLayout numberView;

  @NonNull
  public final AppCompatTextView ok;

  /**
   * Typed as EditText rather than AppCompatTextView, so callers get the editable text API on this
   * field directly.
   */
  @NonNull
  public final EditText otpEt;

  /**
   * The two CardView fields must match CardView in the layout for the same reason as the
   * LinearLayout containers.
   */
  @NonNull
  public final CardView otpInputView;

  @NonNull
  public final LinearLayout otpView;

  @NonNull
  public final EditText pinPassEt;

  @NonNull
  public final CardView pinPassView;

  @NonNull
  public final LinearLayout totalAmountView;

  @NonNull
  public final AppCompatTextView totalAmtLabel;

  @NonNull
  public final AppCompatTextView totalAmtTv;

  @NonNull
  public final LinearLayout transferAmountView;

  /**
   * Stores each view exactly as bind resolved it and performs no lookups or checks of its own,
   * which is why it stays private and bind is the only way to build an instance.
   */
  private DialogMoneyTransferConfiormationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView accountNo, @NonNull AppCompatTextView amountLabel,
      @NonNull AppCompatTextView amountTv, @NonNull AppCompatTextView bankName,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView dmtChargeLabel,
      @NonNull AppCompatTextView dmtChargeTv, @NonNull LinearLayout dmtChargeView,
      @NonNull AppCompatTextView mode, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView noticeResetMsg, @NonNull AppCompatTextView number,
      @NonNull LinearLayout numberView, @NonNull AppCompatTextView ok, @NonNull EditText otpEt,
      @NonNull CardView otpInputView, @NonNull LinearLayout otpView, @NonNull EditText pinPassEt,
      @NonNull CardView pinPassView, @NonNull LinearLayout totalAmountView,
      @NonNull AppCompatTextView totalAmtLabel, @NonNull AppCompatTextView totalAmtTv,
      @NonNull LinearLayout transferAmountView) {
    this.rootView = rootView;
    this.accountNo = accountNo;
    this.amountLabel = amountLabel;
    this.amountTv = amountTv;
    this.bankName = bankName;
    this.cancel = cancel;
    this.dmtChargeLabel = dmtChargeLabel;
    this.dmtChargeTv = dmtChargeTv;
    this.dmtChargeView = dmtChargeView;
    this.mode = mode;
    this.name = name;
    this.noticeResetMsg = noticeResetMsg;
    this.number = number;
    this.numberView = numberView;
    this.ok = ok;
    this.otpEt = otpEt;
    this.otpInputView = otpInputView;
    this.otpView = otpView;
    this.pinPassEt = pinPassEt;
    this.pinPassView = pinPassView;
    this.totalAmountView = totalAmountView;
    this.totalAmtLabel = totalAmtLabel;
    this.totalAmtTv = totalAmtTv;
    this.transferAmountView = transferAmountView;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received, which is the inflated
   * root or the view the caller bound.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and the caller
   * must attach it somewhere itself.
   */
  @NonNull
  public static DialogMoneyTransferConfiormationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoneyTransferConfiormationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout parameters for
    // the root, while the returned view stays the layout's own root rather than the parent, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.dialog_money_transfer_confiormation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, provided every required id exists below the root;
   * lookups run in field order, and that order only decides which id is reported when several are
   * missing.
   */
  @NonNull
  public static DialogMoneyTransferConfiormationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.accountNo;
      // findChildViewById searches below rootView and its generic result is cast to the variable's
      // type, so an id present on a different kind of view throws ClassCastException instead of
      // breaking out of the block.
      AppCompatTextView accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      AppCompatTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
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

      id = R.id.dmtChargeTv;
      AppCompatTextView dmtChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (dmtChargeTv == null) {
        break missingId;
      }

      id = R.id.dmtChargeView;
      LinearLayout dmtChargeView = ViewBindings.findChildViewById(rootView, id);
      if (dmtChargeView == null) {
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

      id = R.id.numberView;
      LinearLayout numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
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
      LinearLayout otpView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.totalAmountView;
      LinearLayout totalAmountView = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountView == null) {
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

      id = R.id.transferAmountView;
      LinearLayout transferAmountView = ViewBindings.findChildViewById(rootView, id);
      if (transferAmountView == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; the cast of rootView to LinearLayout is the
      // only check made on the root itself.
      return new DialogMoneyTransferConfiormationBinding((LinearLayout) rootView, accountNo,
          amountLabel, amountTv, bankName, cancel, dmtChargeLabel, dmtChargeTv, dmtChargeView, mode,
          name, noticeResetMsg, number, numberView, ok, otpEt, otpInputView, otpView, pinPassEt,
          pinPassView, totalAmountView, totalAmtLabel, totalAmtTv, transferAmountView);
    }
    // For example, if accountNo is found but amountLabel is not, id still holds R.id.amountLabel
    // when the block ends, so the message carries amountLabel's full resource name with package,
    // type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so callers never receive an object with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
