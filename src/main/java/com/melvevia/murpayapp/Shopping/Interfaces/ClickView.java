package com.melvevia.murpayapp.Shopping.Interfaces;

/** A tap on a list item, handed the item (a menu, subcategory or product; null for the "all" tile). */
public interface ClickView {
    void onClick(Object object);
}
