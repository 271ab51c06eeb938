/*
 * Lists a FASTag customer's vehicles, narrowed to those whose vehicle number, description or class
 * contains the search text, ignoring case. The filter only stores the lowered query. Every count
 * and bind rebuilds the visible list from the screen's own list. So vehicles the screen adds or
 * removes in place show after the next notify, with the current query still applied. Recharge and
 * delete taps go straight to methods on the screen.
 */
package com.melvevia.murpayapp.FastagIssue.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.FasTagVehicleList;
import com.melvevia.murpayapp.FastagIssue.Activity.FasTagIssuenceLoginActivity;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.Utility;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A FASTag customer's vehicles, narrowed by the search text (vehicle number, description or
 * class). Recharge and delete go to the screen. The list is the screen's own, filled in place.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.ViewHolder> implements Filterable {
    private final ArrayList<FasTagVehicleList> mList;
    private final FasTagIssuenceLoginActivity mActivity;
    /**
     * An empty query is contained in every text, so every vehicle shows until a search is typed.
     */
    private String query = "";

    public VehicleListAdapter(ArrayList<FasTagVehicleList> list, FasTagIssuenceLoginActivity activity) {
        mList = list;
        mActivity = activity;
    }

    /**
     * Rebuilt on each call rather than cached, so it always reflects the current list and query.
     * The three fields are joined with spaces and lowered with the root locale, matching how the
     * query is lowered: "mh12" matches a vehicle number "MH12AB1234".
     */
    private ArrayList<FasTagVehicleList> shown() {
        ArrayList<FasTagVehicleList> shown = new ArrayList<>();
        for (FasTagVehicleList vehicle : mList) {
            String text = (vehicle.getVrn() + " " + vehicle.getVehDesc() + " " + vehicle.getVehClass()).toLowerCase(Locale.ROOT);
            if (text.contains(query)) {
                shown.add(vehicle);
            }
        }
        return shown;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vehicle_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position counts within the filtered list, not mList, so the same filtering must
        // happen here and in getItemCount.
        FasTagVehicleList item = shown().get(position);
        holder.vrn.setText(item.getVrn());
        holder.desc.setText(item.getVehDesc() + " (" + item.getVehClass() + ")");
        // The numeric balance is turned into text with "" + before formatting.
        holder.balance.setText(Utility.INSTANCE.formatedAmountWithRupees("" + item.getAvailableBal()));
        holder.rechargeBtn.setOnClickListener(v -> mActivity.RechargeClick(item));
        holder.deleteBtn.setOnClickListener(v -> mActivity.confirmationDialog(item));
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The filter itself only trims and lowers the query, with null becoming empty; no
                // matching happens on the filter's worker thread.
                results.values = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Storing the query and notifying makes getItemCount and onBindViewHolder filter
                // again on the next layout.
                query = (String) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView vrn, desc, balance, rechargeBtn, deleteBtn;

        ViewHolder(View view) {
            super(view);
            vrn = view.findViewById(R.id.vrn);
            desc = view.findViewById(R.id.desc);
            balance = view.findViewById(R.id.balance);
            rechargeBtn = view.findViewById(R.id.rechargeBtn);
            deleteBtn = view.findViewById(R.id.deleteBtn);
        }
    }
}
