package com.melvevia.murpayapp.Util.DropdownDialog;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.melvevia.murpayapp.Api.Object.FasTagClassList;

import java.util.ArrayList;

/** A list of choices dropped down under a view; a tap closes it and reports the choice. */
public class DropDownDialog {
    public interface ClickDropDownItem {
        void onClick(int pos, String label, Object value);
    }

    public interface ClickTagClass {
        void onClick(int pos, String label, FasTagClassList tagClass);
    }

    private final Activity mActivity;

    public DropDownDialog(Activity activity) {
        mActivity = activity;
    }

    /**
     * items holds DropDownModels (label and value) or plain values shown as text and handed back
     * as they are. selectedPos is marked, -1 for none.
     */
    public void showDropDownPopup(View anchor, int selectedPos, ArrayList<?> items, ClickDropDownItem clickItem) {
        ArrayList<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(item instanceof DropDownModel ? ((DropDownModel) item).getLabel() : String.valueOf(item));
        }
        ListPopupWindow popup = new ListPopupWindow(mActivity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_single_choice, labels));
        popup.setOnItemClickListener((parent, view, pos, id) -> {
            popup.dismiss();
            Object item = items.get(pos);
            clickItem.onClick(pos, labels.get(pos), item instanceof DropDownModel ? ((DropDownModel) item).getValue() : item);
        });
        popup.show();
        popup.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (selectedPos >= 0) {
            popup.getListView().setItemChecked(selectedPos, true);
        }
    }

    /** The FASTag classes, each shown as its class and the vehicles it is for. */
    public void showDropDownPopupTagClss(View anchor, int selectedPos, ArrayList<FasTagClassList> items, ClickTagClass clickItem) {
        ArrayList<DropDownModel> models = new ArrayList<>();
        for (FasTagClassList item : items) {
            models.add(new DropDownModel(item.getTagVehicleClass() + " - " + item.getMapperVehicleClass(), item));
        }
        showDropDownPopup(anchor, selectedPos, models, (pos, label, value) -> clickItem.onClick(pos, label, (FasTagClassList) value));
    }
}
