/*
 * Holds one filter option and its selection state, and crosses screens as a Parcelable. The only
 * constructor shown rebuilds an option from a Parcel. It reads id, name, selectedId and the
 * selection flag in the order writeToParcel writes them, so changing one side without the other
 * shifts every later field.
 */
package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a filter (or one brand). selectedId is what a product list is asked with:
 * "Brand_&lt;id&gt;" for a brand, "&lt;filter id&gt;_&lt;option id&gt;" for an option.
 */
public class FilterOption implements Parcelable {
    int id;
    String name;
    String selectedId;
    boolean isSelected;

    protected FilterOption(Parcel in) {
        id = in.readInt();
        name = in.readString();
        selectedId = in.readString();
        // A byte of 0 reads as false and any other value as true.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<FilterOption> CREATOR = new Creator<FilterOption>() {
        @Override
        public FilterOption createFromParcel(Parcel in) {
            return new FilterOption(in);
        }

        @Override
        public FilterOption[] newArray(int size) {
            return new FilterOption[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        // The only setter; id, name and selectedId have getters alone.
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(selectedId);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
