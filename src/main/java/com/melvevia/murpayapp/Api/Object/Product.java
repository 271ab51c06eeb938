/*
 * Holds a product as a list row shows it and passes it between screens as a Parcelable. Its fields
 * have getters only, and the one constructor shown rebuilds a product from a Parcel. The
 * constructor and writeToParcel read and write the same eight fields in the same order: two ints,
 * two strings, three doubles, then the image string.
 */
package com.melvevia.murpayapp.Api.Object;

import android.os.Parcel;
import android.os.Parcelable;

/** A product as the lists show it: name, brand, prices and image. */
public class Product implements Parcelable {
    int productID;
    int productDetailID;
    String productName;
    String brandName;
    double mrp;
    double sellingPrice;
    /**
     * Kept as its own value; this class does not compute it from mrp and sellingPrice.
     */
    double discount;
    String image;

    protected Product(Parcel in) {
        productID = in.readInt();
        productDetailID = in.readInt();
        productName = in.readString();
        brandName = in.readString();
        mrp = in.readDouble();
        sellingPrice = in.readDouble();
        // All three doubles are read with readDouble, so swapping mrp, sellingPrice or discount on
        // one side goes unnoticed and shows wrong prices.
        discount = in.readDouble();
        image = in.readString();
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getProductID() {
        return productID;
    }

    public int getProductDetailID() {
        return productDetailID;
    }

    public String getProductName() {
        return productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public double getMrp() {
        return mrp;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productID);
        dest.writeInt(productDetailID);
        dest.writeString(productName);
        dest.writeString(brandName);
        dest.writeDouble(mrp);
        dest.writeDouble(sellingPrice);
        dest.writeDouble(discount);
        dest.writeString(image);
    }
}
