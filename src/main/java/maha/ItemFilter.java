package maha;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;

/**
 * Filters ItemAdapter items by case-insensitive substring match on the title. Android runs
 * performFiltering on a worker thread and publishResults on the UI thread.
 */
public class ItemFilter extends Filter {

    public final ItemAdapter adapter;

    /**
     * Constructor
     * @param adapter ItemAdapter
     */
    public ItemFilter(ItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    /**
     * Filter list according to query
     * @param constraint query
     * @return	Filtered List(Result)
     */
    @Override
    public Filter.FilterResults performFiltering(CharSequence constraint) {

        Filter.FilterResults filterResults = new Filter.FilterResults();
        ArrayList<ListItem> tempList=new ArrayList<ListItem>();

        //constraint is the result from text you want to filter against.
        if (constraint != null && constraint.toString().trim().length() != 0) {

            // The query is not trimmed, so leading or trailing spaces must appear in the title for
            // it to match.
            String qry=constraint.toString().toLowerCase();

            for(ListItem item: ItemAdapter.getItems(adapter)){
                if(item.getTitle().toLowerCase().contains(qry)){
                    tempList.add(item);
                    Log.w("charSeq",qry);
                }
            }

            filterResults.count = tempList.size();
            filterResults.values = tempList;

        }
        else{
            filterResults.values = ItemAdapter.getItems(adapter);
        }

        return filterResults;
    }

    /**
     * Update UI with filtered data
     * @param contraint query
     * @param results filtered list
     */
    @Override
    public void publishResults(CharSequence contraint, Filter.FilterResults results) {

        // Items are swapped only when values is non-null. The query is recorded after the swap and
        // before the list view is told to redraw.
        if(results.values != null){
            ItemAdapter.setItems(adapter,(ArrayList<ListItem>) results.values);
            SearchLogger.getInstance().record(ItemAdapter.getQuery(adapter));
            adapter.notifyDataSetChanged();
        }
    }
}
