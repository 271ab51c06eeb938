/*
 * Backs the bank picker with two lists: a full, fixed list and a shown list that getCount, getItem
 * and getView read. search stores the query and runs a fresh ItemFilter. That filter reaches the
 * adapter's state through the static getItems, setItems and getQuery accessors.
 */
package maha;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of ListItems searchable by title through ItemFilter. getItems gives the full list the
 * filter searches, setItems the part of it shown.
 */
public class ItemAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final ArrayList<ListItem> items;
    private ArrayList<ListItem> shown;
    private String query = "";

    public ItemAdapter(Context context, ArrayList<ListItem> items) {
        this.context = context;
        this.items = items;
        // shown starts as the same list object as items, so every item is listed before any
        // search.
        this.shown = items;
    }

    public static ArrayList<ListItem> getItems(ItemAdapter adapter) {
        return adapter.items;
    }

    public static void setItems(ItemAdapter adapter, ArrayList<ListItem> shown) {
        adapter.shown = shown;
    }

    public static String getQuery(ItemAdapter adapter) {
        return adapter.query;
    }

    /** Shows the items whose title contains query. */
    public void search(String query) {
        // Stored before filtering so the filter can read it through getQuery.
        this.query = query;
        getFilter().filter(query);
    }

    @Override
    public Filter getFilter() {
        // A new filter on every call; none is cached.
        return new ItemFilter(this);
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public ListItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so they change whenever a search changes that list.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // simple_list_item_1 inflates a single TextView, which the cast below relies on; a
            // recycled view skips inflation.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) view).setText(getItem(position).getTitle());
        return view;
    }
}
