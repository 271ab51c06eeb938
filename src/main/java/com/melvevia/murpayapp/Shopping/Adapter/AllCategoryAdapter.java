/*
 * Binds each level-1 entry together with a nested grid adapter for its level-2 entries. Both share
 * one ClickView, so taps at either depth reach the same handler. The open or closed state lives
 * only in the row's views, and each bind closes the row again.
 */
package com.melvevia.murpayapp.Shopping.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.MenuLevel1;
import com.melvevia.murpayapp.ApiHits.ApplicationConstant;
import com.melvevia.murpayapp.Shopping.Interfaces.ClickView;
import com.melvevia.murpayapp.databinding.AdapterAllCategoryBinding;

import java.util.List;

/**
 * Level-1 subcategories, each a row (adapter_all_category): a tap on its name hands the MenuLevel1 to
 * clickView; its arrow opens or closes the grid of its level-2 subcategories, whose taps hand the
 * MenuLevel2 on.
 */
public class AllCategoryAdapter extends RecyclerView.Adapter<AllCategoryAdapter.ViewHolder> {
    private final List<MenuLevel1> mList;
    private final Activity mContext;
    private final ClickView clickView;

    public AllCategoryAdapter(List<MenuLevel1> list, Activity context, ClickView clickView) {
        mList = list;
        mContext = context;
        this.clickView = clickView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterAllCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuLevel1 item = mList.get(position);
        AdapterAllCategoryBinding binding = holder.binding;
        binding.name.setText(item.getSubCategoryName());
        ShoppingMenuAdapter.showIcon(mContext, binding.icon, ApplicationConstant.INSTANCE.baseSubCategoryLevelIconUrl, item.getIcon());
        // A null list and an empty list both mean no level 2.
        boolean hasLevel2 = item.getMenuLevel2() != null && item.getMenuLevel2().size() > 0;
        // INVISIBLE keeps the arrow's space so names stay aligned. An invisible view gets no taps,
        // so rows without level 2 cannot be opened.
        binding.arrow.setVisibility(hasLevel2 ? View.VISIBLE : View.INVISIBLE);
        // Reset on every bind because a recycled holder may carry another row's open grid and
        // turned arrow; an opened row closes again once scrolled away and back.
        binding.subCatRecyclerView.setVisibility(View.GONE);
        binding.arrow.setRotation(0);
        if (hasLevel2) {
            // Three columns; the grid's manager and adapter are made anew on each bind of a row
            // that has level 2.
            binding.subCatRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            binding.subCatRecyclerView.setAdapter(new ShoppingMenuLevel2Adapter(item.getMenuLevel2(), mContext, clickView));
        }
        binding.arrow.setOnClickListener(v -> {
            // The toggle reads the view itself: a GONE grid becomes VISIBLE with the arrow turned
            // 180 degrees, and a visible one goes back to GONE and 0.
            boolean open = binding.subCatRecyclerView.getVisibility() != View.VISIBLE;
            binding.subCatRecyclerView.setVisibility(open ? View.VISIBLE : View.GONE);
            binding.arrow.setRotation(open ? 180 : 0);
        });
        // This is the tap area for the level-1 item itself, apart from the arrow.
        binding.expandView.setOnClickListener(v -> clickView.onClick(item));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterAllCategoryBinding binding;

        ViewHolder(AdapterAllCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
