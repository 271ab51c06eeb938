/*
 * Holds the middle level of a three-level shopping menu, between ShoppingMenu and MenuLevel2, and
 * passes between screens as a Parcelable. Parcelling recurses: writeTypedList hands each
 * MenuLevel2 to its own writeToParcel, and the Parcel constructor rebuilds them through
 * MenuLevel2.CREATOR. Fields are read back in the same order they are written.
 */
package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A level-1 subcategory of a shopping category, with its level-2 subcategories. */
public class MenuLevel1 implements Parcelable {
    int categoryID;
    int subCategoryID;
    String subCategoryName;
    String icon;
    ArrayList<MenuLevel2> menuLevel2;

    protected MenuLevel1(Parcel in) {
        categoryID = in.readInt();
        subCategoryID = in.readInt();
        subCategoryName = in.readString();
        icon = in.readString();
        // A null list written by writeTypedList reads back as null, so getMenuLevel2 may return
        // null.
        menuLevel2 = in.createTypedArrayList(MenuLevel2.CREATOR);
    }

    public static final Creator<MenuLevel1> CREATOR = new Creator<MenuLevel1>() {
        @Override
        public MenuLevel1 createFromParcel(Parcel in) {
            return new MenuLevel1(in);
        }

        @Override
        public MenuLevel1[] newArray(int size) {
            return new MenuLevel1[size];
        }
    };

    public int getCategoryID() {
        return categoryID;
    }

    public int getSubCategoryID() {
        return subCategoryID;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getIcon() {
        return icon;
    }

    public List<MenuLevel2> getMenuLevel2() {
        // Returns the internal list, not a copy.
        return menuLevel2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryID);
        dest.writeInt(subCategoryID);
        dest.writeString(subCategoryName);
        dest.writeString(icon);
        dest.writeTypedList(menuLevel2);
    }
}
