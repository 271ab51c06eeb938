/*
 * Binds each CartDetail of the given list into a row inflated from the layout resource the caller
 * passes in, so the caller decides the look. Each row shows the name, a quantity text built from a
 * string resource, the line total (selling price times quantity, formatted as rupees) and the
 * product image, loaded through ShoppingMenuAdapter.showIcon under the product image base URL.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.CartDetail;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Util.Utility;

import java.util.List;

/** The cart's lines (image, name, quantity and line amount) in the item layout the dashboard picks for their number. */
public class DynamicCartListAdapter extends RecyclerView.Adapter<DynamicCartListAdapter.ViewHolder> {
    private final List<CartDetail> mList;
    /**
     * Inflated for every row; it must hold views with the ids image, name, quantity and amount, or
     * ViewHolder gets null views and binding fails.
     */
    private final int layoutRes;
    private final Activity mContext;

    public DynamicCartListAdapter(List<CartDetail> list, int layoutRes, Activity context) {
        mList = list;
        this.layoutRes = layoutRes;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CartDetail item = mList.get(position);
        holder.name.setText(item.getProductName());
        holder.quantity.setText(mContext.getString(R.string.shop_quantity, item.getQuantity()));
        // The line total is computed before formatting: a selling price of 250 and a quantity of 3
        // give 750, which the string concatenation turns into text for the rupee formatter.
        holder.amount.setText(Utility.INSTANCE.formatedAmountWithRupees(item.getSellingPrice() * item.getQuantity() + ""));
        ShoppingMenuAdapter.showIcon(mContext, holder.image, ApplicationConstant.INSTANCE.baseProductImageUrl, item.getImage());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, quantity, amount;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            quantity = view.findViewById(R.id.quantity);
            amount = view.findViewById(R.id.amount);
        }
    }
}
