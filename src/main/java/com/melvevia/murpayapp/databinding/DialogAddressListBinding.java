/*
 * Binds the dialog_address_list layout, a LinearLayout root with a header, a title, a close icon,
 * an add text view and a RecyclerView, and exposes each as a typed field. inflate builds the tree
 * and passes it to bind. bind finds the five children in order and throws NullPointerException
 * naming the first one that is absent. getRoot returns the LinearLayout.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

public final class DialogAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final AppCompatImageView closeIv;

  /**
   * Unlike the root, header is a child found by its own ID, so the layout must define R.id.header
   * under the root.
   */
  @NonNull
  public final RelativeLayout header;

  /**
   * bind only finds this view and sets no adapter or layout manager. The caller must attach both
   * before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTv;

  private DialogAddressListBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull AppCompatImageView closeIv, @NonNull RelativeLayout header,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.closeIv = closeIv;
    this.header = header;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. That
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_address_list, parent, false);
    if (attachToParent) {  parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are listed. The first miss exits with id set to that
    // view's ID, so only the earliest missing view is reported.
    missingId: {
      id = R.id.addBtn;
      // addBtn is typed as a plain TextView. An AppCompatTextView in the layout also passes the
      // lookup's cast, because it is a subclass.
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.closeIv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // all five children were found.
      return new DialogAddressListBinding((LinearLayout) rootView, addBtn, closeIv, header,
          recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
