/*
 * View binding for a layout with a LinearLayout root and an errorMsg text view. Both inflate
 * overloads produce the view and pass it to bind, which requires errorMsg to be present. Callers
 * then set the message text through the public field.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

/**
 * Binds R.layout.no_data_layout, which screens include as a whole.
 */
public final class NoDataLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView errorMsg;

  private NoDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView errorMsg) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout root itself;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.no_data_layout, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent; the one-argument inflate never reaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.errorMsg;
    // Searches only the children of rootView, so the id must be inside this layout.
    AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
    if (errorMsg == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting to LinearLayout ties the binding to that root type in the layout file.
    return new NoDataLayoutBinding((LinearLayout) rootView, errorMsg);
  }
}
