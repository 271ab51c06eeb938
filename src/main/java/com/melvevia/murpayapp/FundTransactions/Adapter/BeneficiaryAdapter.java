/*
 * Shows a sender's beneficiaries and passes each row's button taps back to the DMRNewActivity that
 * owns the list. Two lists are kept: mList, the full list as handed in, and shown, which the rows
 * read. They start as the same object, and the filter swaps shown for a list of matches or back to
 * mList. Matching runs in the filter's background step, then publishResults installs the result
 * and redraws every row.
 */
package com.melvevia.murpayapp.FundTransactions.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.DmtWithPip.BeneficiaryData;
import com.melvevia.murpayapp.DmtWithPip.DMRNewActivity;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The sender's beneficiaries with Send, Edit and Delete, which go to the screen. The filter
 * keeps those whose name, account, bank or IFSC holds the text; an empty text shows all again.
 */
public class BeneficiaryAdapter extends RecyclerView.Adapter<BeneficiaryAdapter.ViewHolder> implements Filterable {
    private final ArrayList<BeneficiaryData> mList;
    private final DMRNewActivity mActivity;
    /**
     * Positions, counts and binds all read this list, never mList directly.
     */
    private List<BeneficiaryData> shown;

    public BeneficiaryAdapter(ArrayList<BeneficiaryData> list, DMRNewActivity activity) {
        mList = list;
        mActivity = activity;
        // The same object as mList, so until a filter runs, changes made to the passed list show
        // up after a notify.
        shown = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_beneficiary, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeneficiaryData item = shown.get(position);
        holder.beneName.setText(item.getBeneName());
        holder.beneAccountNumber.setText(item.getAccountNo());
        holder.beneBank.setText(item.getBankName());
        holder.beneIFSC.setText(item.getIfsc());
        // Listeners are set on every bind and replace those left by the recycled holder's previous
        // item, so each button acts on the item now shown.
        holder.sendMoney.setOnClickListener(view -> mActivity.sendMoneyClick(item));
        holder.edit.setOnClickListener(view -> mActivity.editClick(item));
        holder.delete.setOnClickListener(view -> mActivity.confirmationDialog(item));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // Trimmed and lowercased with a fixed locale, as the fields are below, so " ab12 "
                // finds an IFSC "AB120000".
                String query = text.toString().trim().toLowerCase(Locale.ROOT);
                List<BeneficiaryData> found = new ArrayList<>();
                // Walks a copy of the list taken at this point rather than mList itself.
                for (BeneficiaryData item : new ArrayList<>(mList)) {
                    // The four fields are joined with spaces, so one query can span neighbouring
                    // fields: "0001 state" matches an account ending "0001" followed by a bank
                    // name starting "State".
                    String all = (item.getBeneName() + " " + item.getAccountNo() + " " + item.getBankName() + " " + item.getIfsc())
                            .toLowerCase(Locale.ROOT);
                    if (all.contains(query)) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                // An empty or all-space query hands back mList itself, not a copy, so shown
                // becomes the full live list again.
                results.values = query.isEmpty() ? mList : found;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread; the whole list may change, so every row is redrawn
                // rather than single items being notified.
                shown = (List<BeneficiaryData>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView beneName, beneAccountNumber, beneBank, beneIFSC;
        final View sendMoney, edit, delete;

        ViewHolder(View view) {
            super(view);
            beneName = view.findViewById(R.id.beneName);
            beneAccountNumber = view.findViewById(R.id.beneAccountNumber);
            beneBank = view.findViewById(R.id.beneBank);
            beneIFSC = view.findViewById(R.id.beneIFSC);
            sendMoney = view.findViewById(R.id.sendMoney);
            edit = view.findViewById(R.id.edit);
            delete = view.findViewById(R.id.delete);
        }
    }
}
