/*
 * Shows service tiles in whatever item layout the screen passes. Each layout must contain a
 * TextView with id optionName. A tile in the agent's package is drawn at full opacity and a tap
 * reports it to the ClickView. A tile outside the package is drawn at half opacity, and a tap
 * reports the upgrade with the tile's additional-service flag and its service id.
 */
package com.melvevia.murpayapp.Dashboard.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.AssignedOpType;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;

/**
 * A grid of service tiles in the item layout the screen passes. A tile of the agent's package is
 * tapped through to the service; one outside it is dimmed and offers the package upgrade.
 */
public class HomeOptionListAdapter extends RecyclerView.Adapter<HomeOptionListAdapter.ViewHolder> {
    /**
     * The screen's two answers to a tap: the service itself, or an upgrade for a service outside
     * the package.
     */
    public interface ClickView {
        void onClick(AssignedOpType opType);

        /**
         * Receives the tile's getServiceID() value in its opTypeId parameter.
         */
        void onPackageUpgradeClick(boolean isAdditionalService, int opTypeId);
    }

    private final ArrayList<AssignedOpType> mList;
    private final Activity mActivity;
    private final ClickView mClickView;
    private final int layoutRes;

    public HomeOptionListAdapter(ArrayList<AssignedOpType> list, Activity activity, ClickView clickView, int layoutRes,
                                 int columnCount) {
        mList = list;
        mActivity = activity;
        mClickView = clickView;
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the activity given at construction, into the layout passed by the screen.
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AssignedOpType item = mList.get(position);
        holder.name.setText(item.getName());
        // The same isActive value sets both the dimming and which callback a tap reaches.
        holder.itemView.setAlpha(item.isActive() ? 1f : 0.5f);
        holder.itemView.setOnClickListener(view -> {
            if (item.isActive()) {
                mClickView.onClick(item);
            } else {
                mClickView.onPackageUpgradeClick(item.isAdditionalService(), item.getServiceID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.optionName);
        }
    }
}
