/*
 * Each section row nests its own horizontal list of products. A tap on a product builds the intent
 * that opens its detail screen.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.CategoryProductObject;
import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Activity.ProductDetailsActivity;

import java.util.ArrayList;

/** The dashboard's category sections: a title and a horizontal row of its products, which open their details. */
public class CategoryProductListAdapter extends RecyclerView.Adapter<CategoryProductListAdapter.ViewHolder> {
    private final ArrayList<CategoryProductObject> mList;
    private final Activity mContext;

    public CategoryProductListAdapter(ArrayList<CategoryProductObject> list, Activity context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_category_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryProductObject item = mList.get(position);
        holder.name.setText(item.getCategoryName());
        // A new manager and inner adapter are made on every bind, since a recycled holder may have
        // shown another category's products.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        holder.recyclerView.setAdapter(new TrendingProductListAdapter(item.getProducts(), mContext, R.layout.adapter_trending_product_list,
                o -> {
                    Product product = (Product) o;
                    // The extra keys must match those ProductDetailsActivity reads, and a missing
                    // one arrives there as 0. With FLAG_ACTIVITY_SINGLE_TOP, a detail screen
                    // already on top is reused through onNewIntent instead of being started again.
                    mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("ProductId", product.getProductID())
                            .putExtra("ProductDetailId", product.getProductDetailID()).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final RecyclerView recyclerView;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }
}
