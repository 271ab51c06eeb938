/*
 * Lists Product entries in a layout chosen by the caller, reusing ProductListAdapter's holder so
 * binding, MRP strike-through and taps match the plain product list; NewArrivalProductListAdapter
 * extends it unchanged.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;

import java.util.List;

/** Trending products in the item layout the dashboard picks for their number. A tap hands the Product to clickView. */
public class TrendingProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private final List<Product> mList;
    private final Activity mContext;
    /**
     * Must contain the image, name, amount and mrp ids that ProductListAdapter.ViewHolder looks
     * up.
     */
    private final int layoutRes;
    private final ClickView clickView;

    public TrendingProductListAdapter(List<Product> list, Activity context, int layoutRes, ClickView clickView) {
        mList = list;
        mContext = context;
        this.layoutRes = layoutRes;
        this.clickView = clickView;
    }

    @NonNull
    @Override
    public ProductListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListAdapter.ViewHolder holder, int position) {
        // All row logic lives in bind, so a change there changes this list, the new-arrival list
        // and the product list together.
        holder.bind(mContext, mList.get(position), clickView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
