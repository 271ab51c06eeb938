/*
 * Binds the activity_meeting_details layout, which has a RelativeLayout root, into fields for its
 * search bar, list and two included layouts. inflate builds the view tree and passes it to bind.
 * bind looks up each id in field order. It hands the two include roots to NoDataLayoutBinding.bind
 * and NetworkErrorLayoutBinding.bind, and stores the objects those calls return, not the raw
 * views. A missing id stops bind with a NullPointerException naming it, so a returned binding has
 * every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

public final class ActivityMeetingDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView clearIcon;

    /**
     * This holds the nested binding built from the included layout, not a View. Callers reach the
     * include's own views through this object.
     */
    @NonNull
    public final NoDataLayoutBinding noDataView;

    @NonNull
    public final NetworkErrorLayoutBinding noNetworkView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatEditText searchAll;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final LinearLayout searchLine;

    @NonNull
    public final RelativeLayout searchViewLayout;

    private ActivityMeetingDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView clearIcon, @NonNull NoDataLayoutBinding noDataView,
            @NonNull NetworkErrorLayoutBinding noNetworkView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatEditText searchAll,
            @NonNull AppCompatImageView searchIcon, @NonNull LinearLayout searchLine,
            @NonNull RelativeLayout searchViewLayout) {
        this.rootView = rootView;
        this.clearIcon = clearIcon;
        this.noDataView = noDataView;
        this.noNetworkView = noNetworkView;
        this.recyclerView = recyclerView;
        this.searchAll = searchAll;
        this.searchIcon = searchIcon;
        this.searchLine = searchLine;
        this.searchViewLayout = searchViewLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMeetingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, the inflater builds LayoutParams for that parent
        // without adding the view. A true attachToParent with a null parent throws at the addView
        // call below.
        View root = inflater.inflate(R.layout.activity_meeting_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMeetingDetailsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block with its id left in "id".
        int id;
        missingId: {
            id = R.id.clearIcon;
            AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.noDataView;
            // An include root is fetched as plain View, because only the nested binding class
            // knows its real type.
            View noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }
            // The nested bind is called right after its root is found and before the remaining ids
            // are checked. Anything it throws therefore surfaces before searchAll or the other
            // later views are looked up.
            NoDataLayoutBinding binding_noDataView = NoDataLayoutBinding.bind(noDataView);

            id = R.id.noNetworkView;
            View noNetworkView = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkView == null) {
                break missingId;
            }
            NetworkErrorLayoutBinding binding_noNetworkView = NetworkErrorLayoutBinding.bind(noNetworkView);

            // Layout ids in snake case, such as recycler_view and search_all, map to camel-case
            // fields. A lookup must use the resource id, not the field name.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_all;
            AppCompatEditText searchAll = ViewBindings.findChildViewById(rootView, id);
            if (searchAll == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.searchLine;
            LinearLayout searchLine = ViewBindings.findChildViewById(rootView, id);
            if (searchLine == null) {
                break missingId;
            }

            id = R.id.searchViewLayout;
            RelativeLayout searchViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchViewLayout == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only once every lookup has passed. A wrong root
            // type with all ids present fails here with ClassCastException.
            return new ActivityMeetingDetailsBinding((RelativeLayout) rootView, clearIcon,
                    binding_noDataView, binding_noNetworkView, recyclerView, searchAll, searchIcon,
                    searchLine, searchViewLayout);
        }
        // id holds the first view not found, e.g. "com.melvevia.murpayapp:id/search_all" when that
        // view is absent and the earlier ones exist.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
