/*
 * View binding for a layout whose root is a LinearLayout holding a retryBtn text view. Both
 * inflate overloads end in bind. bind looks up retryBtn and stops with the resource name if it is
 * absent, so a binding never holds a null button.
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
 * Binds R.layout.network_error_layout, which screens include as a whole.
 */
public final class NetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView retryBtn;

  private NetworkErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView retryBtn) {
    this.rootView = rootView;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It inflates without attaching, then adds the view by hand. This way bind receives the
    // layout's own root and not the parent, which LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.network_error_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.retryBtn;
    AppCompatTextView retryBtn = ViewBindings.findChildViewById(rootView, id);
    if (retryBtn == null) {
      // The full package:type/name form makes the message name the exact missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new NetworkErrorLayoutBinding((LinearLayout) rootView, retryBtn);
  }
}
