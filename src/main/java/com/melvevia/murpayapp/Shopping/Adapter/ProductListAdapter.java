/*
 * Inflates adapter_product_list for each Product and leaves all binding to ViewHolder.bind, which
 * TrendingProductListAdapter also calls with its own layouts. bind fills the name, selling price
 * and MRP as rupee text, shows the MRP struck through only when it is above the selling price,
 * loads the image through ShoppingMenuAdapter.showIcon, and sets the row's tap to hand the product
 * to clickView.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.Product;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;
import com.melvevia.murpayapp.Util.Utility;

import java.util.List;

/** Products, one row each (image, name, price and struck-out MRP). A tap hands the Product to clickView. */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private final List<Product> mList;
    private final Activity mContext;
    private final ClickView clickView;

    public ProductListAdapter(List<Product> list, Activity context, ClickView clickView) {
        mList = list;
        mContext = context;
        this.clickView = clickView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(mContext, mList.get(position), clickView);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** A product row of any of the product item layouts. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, amount, mrp;

        /**
         * Any layout given to this holder needs views with the ids image, name, amount and mrp; a
         * missing one is null and bind fails on it.
         */
        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            amount = view.findViewById(R.id.amount);
            mrp = view.findViewById(R.id.mrp);
        }

        void bind(Activity context, Product product, ClickView clickView) {
            name.setText(product.getProductName());
            amount.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getSellingPrice() + ""));
            mrp.setText(Utility.INSTANCE.formatedAmountWithRupees(product.getMrp() + ""));
            // The strike flag is OR-ed onto the existing paint flags, so other flags stay and
            // rebinding a recycled row leaves it set just once.
            mrp.setPaintFlags(mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // An MRP of 500 with a price of 400 shows the struck 500; an MRP equal to or below the
            // price hides the view and frees its space.
            mrp.setVisibility(product.getMrp() > product.getSellingPrice() ? View.VISIBLE : View.GONE);
            ShoppingMenuAdapter.showIcon(context, image, ApplicationConstant.INSTANCE.baseProductImageUrl, product.getImage());
            // Set on every bind because holders are recycled; otherwise a reused row would report
            // the product it showed before.
            itemView.setOnClickListener(v -> clickView.onClick(product));
        }
    }
}
