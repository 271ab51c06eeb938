/*
 * Shows each FilterDetail's name as a row, painting the current row white and the rest light grey.
 * A tap stores the row's position as current, rebinds every row so the highlight moves, and then
 * passes that position to the listener if one is set.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.FilterDetail;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;

/** The filters (left column of the filter screen); the one last tapped is marked. Taps go to the click listener. */
public class FilterCategoryAdapter extends RecyclerView.Adapter<FilterCategoryAdapter.ViewHolder> {
    private final ArrayList<FilterDetail> mList;
    private final Activity mContext;
    private ClickListener clickListener;
    /**
     * Position of the highlighted row; it starts at 0, so the first filter is marked before any
     * tap.
     */
    private int current;

    /** A tap on the row at position. */
    public interface ClickListener {
        void onClick(View view, int position);
    }

    public FilterCategoryAdapter(ArrayList<FilterDetail> list, Activity context) {
        mList = list;
        mContext = context;
    }

    /**
     * Optional; without a listener a tap still moves the highlight.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_filter_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(mList.get(position).getFilterName());
        holder.name.setBackgroundColor(mContext.getResources().getColor(position == current ? android.R.color.white : R.color.light_grey));
        holder.itemView.setOnClickListener(v -> {
            current = position;
            // A full rebind is needed because two rows change colour: the one tapped and the one
            // marked before it.
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onClick(v, current);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
