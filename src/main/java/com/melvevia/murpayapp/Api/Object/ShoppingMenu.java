/*
 * Holds the top of the shopping menu tree: a category with its name, icon and level-1
 * subcategories, each holding its own level-2 ones. Writing one ShoppingMenu to a Parcel writes
 * the whole tree below it, and the Parcel constructor rebuilds it level by level through
 * MenuLevel1.CREATOR.
 */
package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A top-level shopping category with its level-1 subcategories. */
public class ShoppingMenu implements Parcelable {
    int categoryID;
    String categoryName;
    String icon;
    ArrayList<MenuLevel1> menuLevel1;

    protected ShoppingMenu(Parcel in) {
        categoryID = in.readInt();
        categoryName = in.readString();
        icon = in.readString();
        // Read last because writeToParcel writes it last; a null list written there comes back as
        // null.
        menuLevel1 = in.createTypedArrayList(MenuLevel1.CREATOR);
    }

    public static final Creator<ShoppingMenu> CREATOR = new Creator<ShoppingMenu>() {
        @Override
        public ShoppingMenu createFromParcel(Parcel in) {
            return new ShoppingMenu(in);
        }

        @Override
        public ShoppingMenu[] newArray(int size) {
            return new ShoppingMenu[size];
        }
    };

    public int getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public List<MenuLevel1> getMenuLevel1() {
        // Returns the internal list, not a copy.
        return menuLevel1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryID);
        dest.writeString(categoryName);
        dest.writeString(icon);
        dest.writeTypedList(menuLevel1);
    }
}
