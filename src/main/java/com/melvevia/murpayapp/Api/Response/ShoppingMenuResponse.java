/*
 * Holds the shopping menu answer (status code, message, version flag and the list of ShoppingMenu
 * categories) and lets it travel between screens as a Parcelable. The constructor must read the
 * fields in exactly the order writeToParcel writes them: the int status, the message, the flag as
 * one byte, then the typed list. Reordering either side makes every later field read another
 * field's bytes.
 */
package com.melvevia.murpayapp.Api.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.melvevia.murpayapp.Api.Object.ShoppingMenu;

import java.util.ArrayList;
import java.util.List;

/** The shopping menu: every category with its subcategories. */
public class ShoppingMenuResponse implements Parcelable {
    int statuscode;
    String msg;
    boolean isVersionValid;
    ArrayList<ShoppingMenu> getShoppingMenu;

    protected ShoppingMenuResponse(Parcel in) {
        statuscode = in.readInt();
        msg = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isVersionValid = in.readByte() != 0;
        getShoppingMenu = in.createTypedArrayList(ShoppingMenu.CREATOR);
    }

    public static final Creator<ShoppingMenuResponse> CREATOR = new Creator<ShoppingMenuResponse>() {
        @Override
        public ShoppingMenuResponse createFromParcel(Parcel in) {
            return new ShoppingMenuResponse(in);
        }

        @Override
        public ShoppingMenuResponse[] newArray(int size) {
            return new ShoppingMenuResponse[size];
        }
    };

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public List<ShoppingMenu> getGetShoppingMenu() {
        return getShoppingMenu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statuscode);
        dest.writeString(msg);
        dest.writeByte((byte) (isVersionValid ? 1 : 0));
        // Written last to match the constructor, which rebuilds the list with
        // ShoppingMenu.CREATOR.
        dest.writeTypedList(getShoppingMenu);
    }
}
