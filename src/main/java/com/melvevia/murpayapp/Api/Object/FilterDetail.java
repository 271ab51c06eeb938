/*
 * Holds one product filter and carries it between screens as a Parcelable. searchText and
 * isSelected start as null and false and change only through their setters. writeToParcel and the
 * Parcel constructor list the fields in the same order, because a Parcel is read back by position.
 */
package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A filter (Colour, RAM, ... or Brands) with its options and the text searched in them. */
public class FilterDetail implements Parcelable {
    int filterID;
    String filterName;
    ArrayList<FilterOption> filterOption;
    String searchText;
    boolean isSelected;

    public FilterDetail(int filterID, String filterName, List<FilterOption> filterOption) {
        this.filterID = filterID;
        this.filterName = filterName;
        // Copies the options into a list of its own, so later changes to the caller's list do not
        // reach this filter; a null list throws here.
        this.filterOption = new ArrayList<>(filterOption);
    }

    protected FilterDetail(Parcel in) {
        filterID = in.readInt();
        filterName = in.readString();
        // Rebuilds each option through FilterOption.CREATOR; a null list written by writeTypedList
        // comes back as null.
        filterOption = in.createTypedArrayList(FilterOption.CREATOR);
        searchText = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<FilterDetail> CREATOR = new Creator<FilterDetail>() {
        @Override
        public FilterDetail createFromParcel(Parcel in) {
            return new FilterDetail(in);
        }

        @Override
        public FilterDetail[] newArray(int size) {
            return new FilterDetail[size];
        }
    };

    public int getFilterID() {
        return filterID;
    }

    public String getFilterName() {
        return filterName;
    }

    public List<FilterOption> getFilterOption() {
        // Returns the internal list, not a copy, so calling setSelected on an option marks it
        // within this filter too.
        return filterOption;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterID);
        dest.writeString(filterName);
        dest.writeTypedList(filterOption);
        dest.writeString(searchText);
        // Stored as one byte, 1 or 0, which the Parcel constructor turns back into a boolean with
        // != 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
