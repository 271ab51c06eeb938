/*
 * Builds the retail dashboard as a list of industry sections, each a title over a four-column grid
 * of service tiles. Each section's tiles get their own OpTypeAdapter, which carries the section's
 * title, sub-title and description. An active tile passes these to ClickIndustryTypeOption's
 * onClick with the tapped tile. An inactive tile is drawn at half opacity, and a tap on it asks
 * for the package upgrade instead. One click handler serves all sections.
 */
package com.melvevia.murpayapp.Dashboard.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.murpayapp.Api.Object.IndustryWiseData;
import com.melvevia.murpayapp.Api.Object.IndustryWiseOpType;
import com.melvevia.murpayapp.Dashboard.Interface.ClickIndustryTypeOption;
import com.melvevia.murpayapp.R;

import java.util.ArrayList;

/** The retail dashboard's industry sections, each a title over a grid of its service tiles. */
public class HomeOptionIndustryWiseListAdapter extends RecyclerView.Adapter<HomeOptionIndustryWiseListAdapter.ViewHolder> {
    /**
     * Tiles per grid row: a section with 6 tiles shows a row of 4 and a row of 2.
     */
    private static final int COLUMNS = 4;
    private final ArrayList<IndustryWiseData> mList;
    private final Activity mActivity;
    private final ClickIndustryTypeOption mClick;

    public HomeOptionIndustryWiseListAdapter(ArrayList<IndustryWiseData> list, Activity activity, ClickIndustryTypeOption click) {
        mList = list;
        mActivity = activity;
        mClick = click;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.adapter_dashboard_industry_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IndustryWiseData section = mList.get(position);
        holder.title.setText(section.getIndustryType());
        // A new layout manager and tile adapter are set on every bind, so a recycled section view
        // never keeps the tiles of the section it showed before.
        holder.grid.setLayoutManager(new GridLayoutManager(mActivity, COLUMNS));
        // A section with no tile list gets an empty one, so it shows its title over an empty grid.
        holder.grid.setAdapter(new OpTypeAdapter(section.getOpTypes() != null ? section.getOpTypes() : new ArrayList<>(), mClick,
                section.getIndustryType(), section.getSubTitle(), section.getDescription()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView grid;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.sectionTitle);
            grid = view.findViewById(R.id.sectionRecyclerView);
        }
    }

    /**
     * The tiles of one section (or of a tile's picker). A tile of the agent's package is tapped
     * through with the section's title, sub-title and description; one outside it is dimmed and
     * offers the package upgrade.
     */
    public static class OpTypeAdapter extends RecyclerView.Adapter<OpTypeAdapter.TileHolder> {
        private final ArrayList<IndustryWiseOpType> mTiles;
        private final ClickIndustryTypeOption mClick;
        /**
         * The section's texts, passed unchanged with every active tap.
         */
        private final String title, subTitle, description;

        public OpTypeAdapter(ArrayList<IndustryWiseOpType> tiles, ClickIndustryTypeOption click, String title, String subTitle,
                             String description) {
            mTiles = tiles;
            mClick = click;
            this.title = title;
            this.subTitle = subTitle;
            this.description = description;
        }

        @NonNull
        @Override
        public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard_option_grid, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull TileHolder holder, int position) {
            IndustryWiseOpType item = mTiles.get(position);
            holder.name.setText(item.getName());
            // Half opacity marks a tile outside the agent's package; the same isActive check picks
            // the click path below.
            holder.itemView.setAlpha(item.isActive() ? 1f : 0.5f);
            holder.itemView.setOnClickListener(view -> {
                if (item.isActive()) {
                    mClick.onClick(item, title, subTitle, description);
                } else {
                    // An inactive tile never reaches onClick; it passes whether the service is
                    // additional, and its service id.
                    mClick.onPackageUpgradeClick(item.isAdditionalService(), item.getServiceID());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTiles.size();
        }

        static class TileHolder extends RecyclerView.ViewHolder {
            final TextView name;

            TileHolder(View view) {
                super(view);
                name = view.findViewById(R.id.optionName);
            }
        }
    }
}
