/*
 * Binds the activity_product_list layout, whose root is a NestedScrollView holding two
 * RecyclerViews and two included layouts. bind looks up the four child IDs in order and wraps the
 * two included roots in a NoDataLayoutBinding and a NetworkErrorLayoutBinding. If any ID is
 * missing, bind throws a NullPointerException naming the first one it cannot find. Both inflate
 * overloads inflate the layout and route through bind.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

public final class ActivityProductListBinding implements ViewBinding {
  /**
   * NestedScrollView root. bind casts the passed view to this type, so a root of any other type
   * fails with a ClassCastException once all four lookups succeed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView catRecyclerView;

  @NonNull
  public final NoDataLayoutBinding noDataView;

  @NonNull
  public final NetworkErrorLayoutBinding noNetworkView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityProductListBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView catRecyclerView, @NonNull NoDataLayoutBinding noDataView,
      @NonNull NetworkErrorLayoutBinding noNetworkView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.catRecyclerView = catRecyclerView;
    this.noDataView = noDataView;
    this.noNetworkView = noNetworkView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the root's layout parameters. addView then
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.catRecyclerView;
      RecyclerView catRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      // The included layout is checked only for presence here. Its inner views are bound by the
      // nested call below, before recyclerView is looked up.
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      NoDataLayoutBinding binding_noDataView = NoDataLayoutBinding.bind(noDataView);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      NetworkErrorLayoutBinding binding_noNetworkView = NetworkErrorLayoutBinding.bind(noNetworkView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityProductListBinding((NestedScrollView) rootView, catRecyclerView,
          binding_noDataView, binding_noNetworkView, recyclerView);
    }
    // id still holds the ID of the lookup that returned null, so the message names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
