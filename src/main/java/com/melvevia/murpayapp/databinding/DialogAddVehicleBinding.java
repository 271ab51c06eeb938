/*
 * Binds the dialog_add_vehicle layout, a RelativeLayout root holding a title, a close icon, a vrn
 * edit field with its label, a bottomBtnView container, and send and cancel text views. inflate
 * creates the tree and calls bind. bind looks up the seven children in a fixed order and passes
 * them to the private constructor, or throws NullPointerException naming the first ID it cannot
 * find. getRoot returns the root for use as dialog content.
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

public final class DialogAddVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final AppCompatTextView sendBtn;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * This is the only editable view in the binding, so any text the dialog collects is read from
   * here.
   */
  @NonNull
  public final AppCompatEditText vrnEt;

  @NonNull
  public final AppCompatTextView vrnTitleTv;

  private DialogAddVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBtnView, @NonNull AppCompatTextView cancelBtn,
      @NonNull AppCompatImageView closeIv, @NonNull AppCompatTextView sendBtn,
      @NonNull AppCompatTextView titleTv, @NonNull AppCompatEditText vrnEt,
      @NonNull AppCompatTextView vrnTitleTv) {
    this.rootView = rootView;
    this.bottomBtnView = bottomBtnView;
    this.cancelBtn = cancelBtn;
    this.closeIv = closeIv;
    this.sendBtn = sendBtn;
    this.titleTv = titleTv;
    this.vrnEt = vrnEt;
    this.vrnTitleTv = vrnTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached to parent only if attachToParent is true. That
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_vehicle, parent, false);
    if (attachToParent) {  parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddVehicleBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup exits this block with id holding the ID being sought. For example,
    // if only vrnEt were absent, id would equal R.id.vrnEt and the exception would append that
    // view's resource name to "Missing required view with ID: ".
    missingId: {
      id = R.id.bottomBtnView;
      // The search covers the descendants of the root, not only its direct children. Views nested
      // inside bottomBtnView, such as the buttons, are still found by their own IDs.
      LinearLayout bottomBtnView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      AppCompatTextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vrnEt;
      AppCompatEditText vrnEt = ViewBindings.findChildViewById(rootView, id);
      if (vrnEt == null) {
        break missingId;
      }

      id = R.id.vrnTitleTv;
      AppCompatTextView vrnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vrnTitleTv == null) {
        break missingId;
      }

      // Several parameters share the AppCompatTextView type, so this argument order must match the
      // constructor exactly. Otherwise the fields would silently point at the wrong views.
      return new DialogAddVehicleBinding((RelativeLayout) rootView, bottomBtnView, cancelBtn,
          closeIv, sendBtn, titleTv, vrnEt, vrnTitleTv);
    }
    // getResourceName gives the package:type/name form, e.g. com.melvevia.murpayapp:id/vrnEt.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is unchecked, a layout that lacks a required ID fails at bind time
    // instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
