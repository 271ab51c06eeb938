/*
 * Binds ShoppingMenu entries into adapter_shopping_menu tiles; a null entry gets the shop_all text
 * and no icon name. It also owns showIcon, the Glide loader the other shopping adapters in this
 * package call to turn a base URL and an image name into a picture.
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

import com.bumptech.glide.Glide;
import com.melvevia.murpayapp.Api.Object.ShoppingMenu;
import com.melvevia.murpayapp.ApiHits.ApiUtilMethods;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;

import java.util.List;

/** Shopping categories as icon tiles; a null entry is the "All" tile. A tap hands the entry to clickView. */
public class ShoppingMenuAdapter extends RecyclerView.Adapter<ShoppingMenuAdapter.ViewHolder> {
    private final List<ShoppingMenu> mList;
    private final Activity mContext;
    private final ClickView clickView;

    public ShoppingMenuAdapter(List<ShoppingMenu> list, Activity context, ClickView clickView) {
        mList = list;
        mContext = context;
        this.clickView = clickView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShoppingMenu item = mList.get(position);
        holder.name.setText(item == null ? mContext.getString(R.string.shop_all) : item.getCategoryName());
        // A null entry passes a null image name, so showIcon loads nothing and the request options
        // decide what appears.
        showIcon(mContext, holder.icon, ApplicationConstant.INSTANCE.baseCategoryIconUrl, item == null ? null : item.getIcon());
        // item may be null here and is passed as is, so clickView must handle null for the All
        // tile.
        holder.itemView.setOnClickListener(v -> clickView.onClick(item));
    }

    /** Loads the icon named image under baseUrl, or shows the placeholder when there is none. */
    static void showIcon(Activity context, ImageView view, String baseUrl, String image) {
        // Null or empty names load null rather than the bare baseUrl, so no request goes to the
        // base path alone; Glide.with(context) ties the load to the activity's lifecycle.
        Glide.with(context).load(image == null || image.isEmpty() ? null : baseUrl + image)
                .apply(ApiUtilMethods.INSTANCE.getRequestOption()).into(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.name);
        }
    }
}
