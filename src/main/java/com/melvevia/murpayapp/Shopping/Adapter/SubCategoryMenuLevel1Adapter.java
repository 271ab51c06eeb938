/*
 * Shows MenuLevel1 entries in the shared ShoppingMenuAdapter tile and holder. A null entry reads
 * shop_all and gets no icon; any other shows its subcategory name and loads its icon under the
 * level-1 subcategory icon base URL.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;

import java.util.ArrayList;

/** Level-1 subcategories as icon tiles; a null entry is the "All" tile. A tap hands the entry to clickView. */
public class SubCategoryMenuLevel1Adapter extends RecyclerView.Adapter<ShoppingMenuAdapter.ViewHolder> {
    private final ArrayList<MenuLevel1> mList;
    private final Activity mContext;
    private final ClickView clickView;

    public SubCategoryMenuLevel1Adapter(ArrayList<MenuLevel1> list, Activity context, ClickView clickView) {
        mList = list;
        mContext = context;
        this.clickView = clickView;
    }

    @NonNull
    @Override
    public ShoppingMenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShoppingMenuAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shopping_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingMenuAdapter.ViewHolder holder, int position) {
        MenuLevel1 item = mList.get(position);
        // Null marks the All tile wherever it sits in the list; no other check decides it.
        holder.name.setText(item == null ? mContext.getString(R.string.shop_all) : item.getSubCategoryName());
        ShoppingMenuAdapter.showIcon(mContext, holder.icon, ApplicationConstant.INSTANCE.baseSubCategoryLevelIconUrl,
                item == null ? null : item.getIcon());
        // The entry is passed unchanged, null included, so clickView receives null for the All
        // tile and must tell it apart from a MenuLevel1.
        holder.itemView.setOnClickListener(v -> clickView.onClick(item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
