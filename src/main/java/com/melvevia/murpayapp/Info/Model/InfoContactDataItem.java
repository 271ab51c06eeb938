package com.melvevia.murpayapp.Info.Model;

/** One contact line of the company: its icons, its kind (3 WhatsApp, 4 email, else a call) and the number or address. */
public class InfoContactDataItem {
    private final int imageIcon, opType, serviceIcon;
    private final String service, number;

    public InfoContactDataItem(int imageIcon, String service, int opType, String number, int serviceIcon) {
        this.imageIcon = imageIcon;
        this.service = service;
        this.opType = opType;
        this.number = number;
        this.serviceIcon = serviceIcon;
    }

    public int getImageIcon() {
        return imageIcon;
    }

    public String getService() {
        return service;
    }

    public int getOpType() {
        return opType;
    }

    public String getNumber() {
        return number;
    }

    public int getServiceIcon() {
        return serviceIcon;
    }
}
