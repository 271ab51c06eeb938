/*
 * Binds the data_not_found_layout, a LinearLayout root holding an error-message text view and a
 * retry text view, and gives callers typed fields for both. inflate creates the tree and passes it
 * to bind. bind checks the two children in order and throws on the first one that is absent. The
 * root is exposed twice, through getRoot and as networkError.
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

public final class DataNotFoundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView errorMsg;

  @NonNull
  public final LinearLayout networkError;

  @NonNull
  public final AppCompatTextView retryBtn;

  private DataNotFoundLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView errorMsg, @NonNull LinearLayout networkError,
      @NonNull AppCompatTextView retryBtn) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.networkError = networkError;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataNotFoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when attachToParent is true,
    // so a null parent is only allowed with false.
    View root = inflater.inflate(R.layout.data_not_found_layout, parent, false);
    if (attachToParent) {  parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataNotFoundLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set to the ID it was seeking. For
    // example, if errorMsg exists but retryBtn does not, id equals R.id.retryBtn and the message
    // names that view.
    missingId: {
      id = R.id.errorMsg;
      AppCompatTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      // networkError is the root itself, not a child. It needs no lookup, cannot be missing, and
      // is the same object getRoot returns.
      LinearLayout networkError = (LinearLayout) rootView;

      id = R.id.retryBtn;
      AppCompatTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new DataNotFoundLayoutBinding((LinearLayout) rootView, errorMsg, networkError,
          retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
