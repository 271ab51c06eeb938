package com.melvevia.murpayapp.Util.DropdownDialog;

/** One choice of a DropDownDialog: the text shown and the value handed back. */
public class DropDownModel {
    String label;
    Object value;

    public DropDownModel(String label, Object value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public Object getValue() {
        return value;
    }
}
