/*
 * Binds the dialog_aadhar_validate layout, a RelativeLayout root with a title, a close icon, edit
 * fields for an Aadhar number and an OTP, several labels, a notice text, and ok and cancel text
 * views. Each of these is exposed as a final public field set once in the private constructor.
 * Callers get an instance either from inflate, which inflates and then calls bind, or by calling
 * bind on a view they already hold. bind resolves thirteen child IDs in a fixed order and throws
 * on the first one that is missing. mainView needs no lookup because it is the root.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

public final class DialogAadharValidateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView aadharLabel;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatEditText etAadharNo;

  @NonNull
  public final AppCompatEditText etOTPNo;

  @NonNull
  public final AppCompatImageView iconPhone;

  /**
   * This is the same object as rootView, because bind assigns it from the root cast. It therefore
   * holds the whole dialog rather than a child.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final AppCompatTextView noticeResetMsg;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView otpLabel;

  /**
   * bind looks this view up and casts it to LinearLayout. A view with this ID but of another type
   * throws ClassCastException at bind time instead of reaching this field.
   */
  @NonNull
  public final LinearLayout otpView;

  @NonNull
  public final AppCompatTextView senderNum;

  @NonNull
  public final AppCompatTextView senderNumLabel;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogAadharValidateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView aadharLabel, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatEditText etAadharNo,
      @NonNull AppCompatEditText etOTPNo, @NonNull AppCompatImageView iconPhone,
      @NonNull RelativeLayout mainView, @NonNull AppCompatTextView noticeResetMsg,
      @NonNull AppCompatTextView ok, @NonNull AppCompatTextView otpLabel,
      @NonNull LinearLayout otpView, @NonNull AppCompatTextView senderNum,
      @NonNull AppCompatTextView senderNumLabel, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.aadharLabel = aadharLabel;
    this.cancel = cancel;
    this.closeIv = closeIv;
    this.etAadharNo = etAadharNo;
    this.etOTPNo = etOTPNo;
    this.iconPhone = iconPhone;
    this.mainView = mainView;
    this.noticeResetMsg = noticeResetMsg;
    this.ok = ok;
    this.otpLabel = otpLabel;
    this.otpView = otpView;
    this.senderNum = senderNum;
    this.senderNumLabel = senderNumLabel;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAadharValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAadharValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. Passing
    // true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_aadhar_validate, parent, false);
    if (attachToParent) {  parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAadharValidateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first miss exits this block with id set to that ID. For
    // example, if both noticeResetMsg and ok were absent, id would stop at R.id.noticeResetMsg and
    // only that one would be reported.
    missingId: {
      id = R.id.aadharLabel;
      AppCompatTextView aadharLabel = ViewBindings.findChildViewById(rootView, id);
      if (aadharLabel == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.etAadharNo;
      AppCompatEditText etAadharNo = ViewBindings.findChildViewById(rootView, id);
      if (etAadharNo == null) {
        break missingId;
      }

      id = R.id.etOTPNo;
      AppCompatEditText etOTPNo = ViewBindings.findChildViewById(rootView, id);
      if (etOTPNo == null) {
        break missingId;
      }

      // The layout ID is icon_phone while the field is iconPhone, and sender_num likewise feeds
      // senderNum. Searching the layout for the field name will not find these IDs.
      id = R.id.icon_phone;
      AppCompatImageView iconPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconPhone == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException before any of the
      // later lookups run.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.noticeResetMsg;
      AppCompatTextView noticeResetMsg = ViewBindings.findChildViewById(rootView, id);
      if (noticeResetMsg == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.otpLabel;
      AppCompatTextView otpLabel = ViewBindings.findChildViewById(rootView, id);
      if (otpLabel == null) {
        break missingId;
      }

      id = R.id.otpView;
      LinearLayout otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.sender_num;
      AppCompatTextView senderNum = ViewBindings.findChildViewById(rootView, id);
      if (senderNum == null) {
        break missingId;
      }

      id = R.id.senderNumLabel;
      AppCompatTextView senderNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (senderNumLabel == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them are
      // AppCompatTextView, so swapping two would still compile but would wire the fields to the
      // wrong views.
      return new DialogAadharValidateBinding((RelativeLayout) rootView, aadharLabel, cancel,
          closeIv, etAadharNo, etOTPNo, iconPhone, mainView, noticeResetMsg, ok, otpLabel, otpView,
          senderNum, senderNumLabel, titleTv);
    }
    // Converts the numeric ID back into its resource name, so the message shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
