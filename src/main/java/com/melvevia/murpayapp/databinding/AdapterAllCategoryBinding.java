/*
 * Wraps the five child views of a layout whose root is a LinearLayout, along the same path as the
 * report-row binding. inflate creates a detached tree and attaches it to parent only when asked.
 * bind then looks up each child id in turn, building the object when all are found and throwing
 * with the first missing id otherwise.
 */
package com.melvevia.murpayapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvevia.murpayapp.R;

public final class AdapterAllCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RelativeLayout expandView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    /**
     * Only found and exposed here; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView subCatRecyclerView;

    private AdapterAllCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull RelativeLayout expandView, @NonNull ImageView icon, @NonNull TextView name,
            @NonNull RecyclerView subCatRecyclerView) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.expandView = expandView;
        this.icon = icon;
        this.name = name;
        this.subCatRecyclerView = subCatRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating against parent with attach
     * false gives the root LayoutParams from parent without adding it.
     */
    @NonNull
    public static AdapterAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_all_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAllCategoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Each failed check breaks out of this block with id still holding the absent view's id;
        // when all five are found, the return inside the block runs instead.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.expandView;
            RelativeLayout expandView = ViewBindings.findChildViewById(rootView, id);
            if (expandView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.subCatRecyclerView;
            RecyclerView subCatRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subCatRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a root of another class throws
            // ClassCastException here, after all lookups have succeeded.
            return new AdapterAllCategoryBinding((LinearLayout) rootView, arrow, expandView, icon,
                    name, subCatRecyclerView);
        }
        // Example: if only icon is absent, arrow and expandView are found first, id is left as
        // R.id.icon, and the message names icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
