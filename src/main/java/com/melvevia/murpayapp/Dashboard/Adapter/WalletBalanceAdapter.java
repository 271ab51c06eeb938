/*
 * Lists the agent's wallets, one row per balance type, showing its name and its amount formatted
 * in rupees. The item layout comes from the screen. It must contain TextViews with ids walletName
 * and walletBalance.
 */
package com.melvevia.murpayapp.Dashboard.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.BalanceType;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.Utility;

import java.util.ArrayList;

/** The agent's wallets, one row each (name and balance) in the item layout the screen passes. */
public class WalletBalanceAdapter extends RecyclerView.Adapter<WalletBalanceAdapter.ViewHolder> {
    private final ArrayList<BalanceType> mList;
    private final int layoutRes;

    public WalletBalanceAdapter(ArrayList<BalanceType> list, int layoutRes) {
        mList = list;
        this.layoutRes = layoutRes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BalanceType item = mList.get(position);
        holder.walletName.setText(item.getName());
        // The numeric amount is turned into its string form with + "" because the formatter takes
        // text; an amount of 150.5 is passed as "150.5".
        holder.walletBalance.setText(Utility.INSTANCE.formatedAmountWithRupees(item.getAmount() + ""));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView walletName, walletBalance;

        ViewHolder(View view) {
            super(view);
            walletName = view.findViewById(R.id.walletName);
            walletBalance = view.findViewById(R.id.walletBalance);
        }
    }
}
