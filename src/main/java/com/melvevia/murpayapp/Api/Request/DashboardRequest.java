package com.melvevia.murpayapp.Api.Request;

/**
 * A dashboard call with the one or two values it adds to the session fields: a mobile number (day
 * book filter, call-back number), a date range, a service and the agent's location, or a PIN or
 * password change. Unset values are left out of the JSON.
 */
public class DashboardRequest extends BasicRequest {
    String mobileNo, fromDate, toDate, latitude, longitude, oldPassword, newPassword, confirmPassword;
    Integer opTypeID;
    Boolean isPin;

    public DashboardRequest(BasicRequest base) {
        super(base);
    }

    public DashboardRequest mobile(String mobileNo) {
        this.mobileNo = mobileNo;
        return this;
    }

    public DashboardRequest dates(String fromDate, String toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        return this;
    }

    public DashboardRequest service(int opTypeID, String latitude, String longitude) {
        this.opTypeID = opTypeID;
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    public DashboardRequest password(boolean isPin, String oldPassword, String newPassword, String confirmPassword) {
        this.isPin = isPin;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        return this;
    }
}
