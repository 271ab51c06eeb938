/*
 * Binds the activity_product_details layout, whose RelativeLayout root holds TextViews, two
 * WebViews, a RecyclerView, a ViewPager with its LinearLayout container, and a NestedScrollView.
 * The inflate overloads inflate the layout and hand its root to bind. bind looks up 18 required
 * IDs in order and throws a NullPointerException naming the first ID it cannot find. Two of those
 * IDs are included layouts: bind finds each as a plain View and wraps it in a NoDataLayoutBinding
 * or a NetworkErrorLayoutBinding. Callers reach the views of those layouts through the noDataView
 * and noNetworkView fields.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melvevia.murpayapp.R;

public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * The view handed to bind. It is cast to RelativeLayout only after every lookup succeeds, and
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final WebView commonDescription;

  @NonNull
  public final TextView commonDescriptionLabel;

  @NonNull
  public final WebView description;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView discount;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * Bound from R.id.image_count, an ID spelled differently from this field's name. Search for the
   * underscored form when tracing this field in the layout.
   */
  @NonNull
  public final LinearLayout imageCount;

  @NonNull
  public final TextView mrp;

  @NonNull
  public final TextView name;

  /**
   * Holds a nested binding, not a View. It is built by passing the view found under
   * R.id.noDataView to NoDataLayoutBinding.bind.
   */
  @NonNull
  public final NoDataLayoutBinding noDataView;

  @NonNull
  public final NetworkErrorLayoutBinding noNetworkView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout pagerContainer;

  @NonNull
  public final TextView placeBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView shippingCharge;

  @NonNull
  public final TextView unit;

  private ActivityProductDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull WebView commonDescription, @NonNull TextView commonDescriptionLabel,
      @NonNull WebView description, @NonNull TextView descriptionLabel, @NonNull TextView discount,
      @NonNull RecyclerView filterRecyclerView, @NonNull LinearLayout imageCount,
      @NonNull TextView mrp, @NonNull TextView name, @NonNull NoDataLayoutBinding noDataView,
      @NonNull NetworkErrorLayoutBinding noNetworkView, @NonNull ViewPager pager,
      @NonNull LinearLayout pagerContainer, @NonNull TextView placeBtn,
      @NonNull NestedScrollView scrollView, @NonNull TextView shippingCharge,
      @NonNull TextView unit) {
    this.rootView = rootView;
    this.amount = amount;
    this.commonDescription = commonDescription;
    this.commonDescriptionLabel = commonDescriptionLabel;
    this.description = description;
    this.descriptionLabel = descriptionLabel;
    this.discount = discount;
    this.filterRecyclerView = filterRecyclerView;
    this.imageCount = imageCount;
    this.mrp = mrp;
    this.name = name;
    this.noDataView = noDataView;
    this.noNetworkView = noNetworkView;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.placeBtn = placeBtn;
    this.scrollView = scrollView;
    this.shippingCharge = shippingCharge;
    this.unit = unit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout parameters and the
    // returned view is the layout's own root. If attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID whose lookup
    // returned null, and the message can name it.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.commonDescription;
      WebView commonDescription = ViewBindings.findChildViewById(rootView, id);
      if (commonDescription == null) {
        break missingId;
      }

      id = R.id.commonDescriptionLabel;
      TextView commonDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (commonDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.description;
      WebView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.filterRecyclerView;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // The only lookup here whose resource ID differs from its local name. A missing view reports
      // the image_count resource name.
      id = R.id.image_count;
      LinearLayout imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.mrp;
      TextView mrp = ViewBindings.findChildViewById(rootView, id);
      if (mrp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noDataView;
      // Found as a plain View because only its presence is checked here. The typed views inside it
      // are resolved by the nested bind call below.
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // Built right away, before the next lookup. If a later ID is missing, this nested binding is
      // simply dropped when control breaks to the throw.
      NoDataLayoutBinding binding_noDataView = NoDataLayoutBinding.bind(noDataView);

      id = R.id.noNetworkView;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      NetworkErrorLayoutBinding binding_noNetworkView = NetworkErrorLayoutBinding.bind(noNetworkView);

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pagerContainer;
      LinearLayout pagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = R.id.placeBtn;
      TextView placeBtn = ViewBindings.findChildViewById(rootView, id);
      if (placeBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shippingCharge;
      TextView shippingCharge = ViewBindings.findChildViewById(rootView, id);
      if (shippingCharge == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded. The cast then requires the root to be a
      // RelativeLayout.
      return new ActivityProductDetailsBinding((RelativeLayout) rootView, amount,
          commonDescription, commonDescriptionLabel, description, descriptionLabel, discount,
          filterRecyclerView, imageCount, mrp, name, binding_noDataView, binding_noNetworkView,
          pager, pagerContainer, placeBtn, scrollView, shippingCharge, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if pager is absent, id holds R.id.pager here. The message names that resource,
    // and the lookups after it are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
