/*
 * Lists FilterOption entries as checkboxes whose tick mirrors each option's selected flag.
 * getFilter does no matching itself: it only normalises the typed text into query, and shown()
 * applies that query each time the count or a row is needed, so filtering works on the current
 * contents of mList. Taps are reported through the same ClickListener type the filter category
 * list uses.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.FilterOption;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of the chosen filter, ticked when selected, narrowed by the search text (getFilter).
 * A tap reports the option's position in the full list the adapter was given, also while narrowed.
 */
public class FilterCategorySubListAdapter extends RecyclerView.Adapter<FilterCategorySubListAdapter.ViewHolder> implements Filterable {
    private final List<FilterOption> mList;
    private FilterCategoryAdapter.ClickListener clickListener;
    /**
     * Lower-cased, trimmed search text; empty means every option is shown.
     */
    private String query = "";

    public FilterCategorySubListAdapter(List<FilterOption> list, Activity context) {
        mList = list;
    }

    public void setClickListener(FilterCategoryAdapter.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /** The options shown: those whose name contains the search text. */
    private List<FilterOption> shown() {
        // With no query the adapter's own list is returned, not a copy, so positions match mList
        // directly.
        if (query.isEmpty()) {
            return mList;
        }
        List<FilterOption> shown = new ArrayList<>();
        for (FilterOption option : mList) {
            // Both sides are lower case, so matching ignores case: the query "red" keeps an option
            // named "Dark Red".
            if (String.valueOf(option.getName()).toLowerCase().contains(query)) {
                shown.add(option);
            }
        }
        return shown;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Runs on the filter's worker thread, so it only computes the normalised text and
                // leaves query untouched; a null constraint becomes the empty query.
                results.values = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so query changes there together with the
                // rebind that reads it.
                query = (String) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FilterOption option = shown().get(position);
        holder.name.setText(option.getName());
        holder.name.setChecked(option.isSelected());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // indexOf maps the narrowed position back to the first entry in mList equal to
                // this option.
                clickListener.onClick(v, mList.indexOf(option));
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
