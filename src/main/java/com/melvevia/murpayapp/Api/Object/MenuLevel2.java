/*
 * Holds the leaf of the three-level shopping menu: the category, level-1 and level-2 ids, with the
 * name and icon shown for it. It passes between screens as a Parcelable and, unlike the levels
 * above it, has no child list. The Parcel constructor reads three ints and two strings in the
 * exact order writeToParcel writes them.
 */
package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/** A level-2 subcategory: the ids a product list is asked by. */
public class MenuLevel2 implements Parcelable {
    int categoryID;
    int subCategoryID;
    int subCategoryIDLvl2;
    String subCategoryNameLvl2;
    String icon;

    protected MenuLevel2(Parcel in) {
        categoryID = in.readInt();
        subCategoryID = in.readInt();
        // Reordering these reads without the matching writes would put subCategoryID into
        // subCategoryIDLvl2 with no error, since both are ints.
        subCategoryIDLvl2 = in.readInt();
        subCategoryNameLvl2 = in.readString();
        icon = in.readString();
    }

    public static final Creator<MenuLevel2> CREATOR = new Creator<MenuLevel2>() {
        @Override
        public MenuLevel2 createFromParcel(Parcel in) {
            return new MenuLevel2(in);
        }

        @Override
        public MenuLevel2[] newArray(int size) {
            return new MenuLevel2[size];
        }
    };

    public int getCategoryID() {
        return categoryID;
    }

    public int getSubCategoryID() {
        return subCategoryID;
    }

    public int getSubCategoryIDLvl2() {
        return subCategoryIDLvl2;
    }

    public String getSubCategoryNameLvl2() {
        return subCategoryNameLvl2;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryID);
        dest.writeInt(subCategoryID);
        dest.writeInt(subCategoryIDLvl2);
        dest.writeString(subCategoryNameLvl2);
        dest.writeString(icon);
    }
}
