/*
 * Shows MenuLevel2 entries with ShoppingMenuAdapter's holder and tile layout, so these tiles look
 * like the top menu's. Each tile shows the level-2 subcategory name and loads its icon under the
 * level-2 subcategory icon base URL.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.MenuLevel2;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.R;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;

import java.util.List;

/** Level-2 subcategories as icon tiles. A tap hands the MenuLevel2 to clickView. */
public class ShoppingMenuLevel2Adapter extends RecyclerView.Adapter<ShoppingMenuAdapter.ViewHolder> {
    private final List<MenuLevel2> mList;
    private final Activity mContext;
    private final ClickView clickView;

    public ShoppingMenuLevel2Adapter(List<MenuLevel2> list, Activity context, ClickView clickView) {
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
        // No null check is made, unlike the top menu and level-1 lists, so every entry must be
        // non-null; there is no All tile here.
        MenuLevel2 item = mList.get(position);
        holder.name.setText(item.getSubCategoryNameLvl2());
        ShoppingMenuAdapter.showIcon(mContext, holder.icon, ApplicationConstant.INSTANCE.baseSubCategoryLeve2IconUrl, item.getIcon());
        // The listener is reset on every bind since holders are recycled between positions.
        holder.itemView.setOnClickListener(v -> clickView.onClick(item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
