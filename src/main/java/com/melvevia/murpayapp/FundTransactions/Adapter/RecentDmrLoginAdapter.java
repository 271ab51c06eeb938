/*
 * Lists recent entries and, on a tap, looks up recentLogin on the host activity by reflection. The
 * lookup happens at click time, so the host's class is checked only then and not when the adapter
 * is built.
 */
package com.melvevia.murpayapp.FundTransactions.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.RecentDmrLogin;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.Utility;

import java.util.ArrayList;

/**
 * Recently used senders (or FASTag customers). A tap hands the entry to the screen's public
 * recentLogin(RecentDmrLogin), which each screen that shows this list has.
 */
public class RecentDmrLoginAdapter extends RecyclerView.Adapter<RecentDmrLoginAdapter.ViewHolder> {
    private final ArrayList<RecentDmrLogin> mList;
    private final Activity mActivity;

    public RecentDmrLoginAdapter(ArrayList<RecentDmrLogin> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recent_dmr_login, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentDmrLogin item = mList.get(position);
        holder.name.setText(item.getName());
        holder.number.setText(item.getNumber());
        // A null limit and an empty limit both count as no limit.
        boolean hasLimit = item.getLimit() != null && !item.getLimit().isEmpty();
        // GONE rather than INVISIBLE frees the row's space; visibility and text are both set on
        // every bind because recycled holders keep the last item's values.
        holder.limit.setVisibility(hasLimit ? View.VISIBLE : View.GONE);
        holder.limit.setText(hasLimit ? Utility.INSTANCE.formatedAmountWithRupees(item.getLimit()) : "");
        holder.itemView.setOnClickListener(view -> {
            try {
                // getMethod sees only public methods, inherited ones included, whose parameter is
                // exactly RecentDmrLogin.
                mActivity.getClass().getMethod("recentLogin", RecentDmrLogin.class).invoke(mActivity, item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(mActivity.getClass().getName() + " has no recentLogin(RecentDmrLogin)", e);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, number, limit;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            number = view.findViewById(R.id.number);
            limit = view.findViewById(R.id.limit);
        }
    }
}
