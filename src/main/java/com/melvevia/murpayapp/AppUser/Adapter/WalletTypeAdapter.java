/*
 * Shows the wallets a fund transfer can go to as a list of names, with no row marked at first. A
 * tap marks that row, redraws the whole list so the earlier mark clears, and hands the wallet's id
 * to the WalletClick given at construction. The selection is kept as a row position, not a wallet
 * id.
 */
package com.melvevia.murpayapp.AppUser.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.WalletType;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;

/** The wallets a fund transfer may go to; the tapped one is marked and its id handed to the callback. */
public class WalletTypeAdapter extends RecyclerView.Adapter<WalletTypeAdapter.ViewHolder> {
    private final Activity mContext;
    private final ArrayList<WalletType> mList;
    private final WalletClick walletClick;
    /**
     * Position of the marked row; -1 matches no position, so no row is marked until the first tap.
     */
    private int selected = -1;

    /** The wallet chosen, by id. */
    public interface WalletClick {
        void onClick(int walletId);
    }

    public WalletTypeAdapter(Activity context, ArrayList<WalletType> list, WalletClick walletClick) {
        mContext = context;
        mList = list;
        this.walletClick = walletClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wallet_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WalletType item = mList.get(position);
        holder.name.setText(item.getName());
        boolean isSelected = position == selected;
        // Resource 0 clears the background, so a row that was marked loses its green shape when it
        // is bound again.
        holder.name.setBackgroundResource(isSelected ? R.drawable.rounded_light_green : 0);
        holder.name.setTextColor(isSelected ? Color.WHITE : mContext.getResources().getColor(R.color.lightDarkGreen));
        holder.itemView.setOnClickListener(v -> {
            // Redrawing every row is what unmarks the previous one: after tapping row 2 and then
            // row 0, selected becomes 0 and row 2 is rebound with no background. The callback runs
            // only after the marking, with the tapped wallet's id.
            selected = position;
            notifyDataSetChanged();
            walletClick.onClick(item.getId());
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
            name = view.findViewById(R.id.name);
        }
    }
}
