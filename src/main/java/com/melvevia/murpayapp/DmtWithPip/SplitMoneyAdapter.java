/*
 * Shows each piece of a split transfer with its amount in rupees and its state in words. The state
 * text is looked up from the piece's status code. The list given at construction is held directly,
 * so status changes made on its items appear when the rows are next bound.
 */
package com.melvevia.murpayapp.DmtWithPip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.Utility;

import java.util.List;

/** The pieces of a split transfer in the confirmation dialog, each with its amount and state. */
public class SplitMoneyAdapter extends RecyclerView.Adapter<SplitMoneyAdapter.ViewHolder> {
    /**
     * Indexed by SplitAmountData's status code: 0 gives "Not sent", 1 "Pending" and 2 "Processed".
     */
    private static final String[] STATUS = {"Not sent", "Pending", "Processed"};
    private final List<SplitAmountData> mList;

    public SplitMoneyAdapter(List<SplitAmountData> list, MoneyTransferNewActivity activity) {
        // The list is kept by reference, not copied, so setStatus on its items shows once the
        // screen notifies the adapter.
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_split_money, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SplitAmountData item = mList.get(position);
        holder.amount.setText(Utility.INSTANCE.formatedAmountWithRupees(item.getAmount()));
        // A piece with status 1 shows "Pending"; a new piece keeps the int default 0 and shows
        // "Not sent".
        holder.status.setText(STATUS[item.getStatus()]);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView amount, status;

        ViewHolder(View view) {
            super(view);
            amount = view.findViewById(R.id.amount);
            status = view.findViewById(R.id.status);
        }
    }
}
