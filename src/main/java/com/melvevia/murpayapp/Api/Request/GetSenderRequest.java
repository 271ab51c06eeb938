/*
 * Builds the request body of the money-transfer calls. Both constructors hand the session and
 * device fields to BasicRequest. The PIN constructor delegates to the other one, so every field
 * except pin is set in one place, and then it adds the PIN.
 */
package com.melvevia.murpayapp.Api.Request;

/** Every money-transfer call: where the agent is, the operator, the sender and the DMTParam. */
public class GetSenderRequest extends BasicRequest {
    /**
     * lat and lattitude are separate fields, each set from its own argument; neither constructor
     * copies one into the other.
     */
    double lat, lattitude, longitude;
    int oid;
    String senderNo, sid, pin, remark;
    DMTParam dmtParam;

    /** Sender and beneficiary calls of the DMT screen. */
    public GetSenderRequest(double lat, double lattitude, double longitude, int oid, String senderNo, String sid,
                            DMTParam dmtParam, String userID, int loginTypeID, String appid, String imei, String regKey,
                            String version, String serialNo, String sessionID, String session, String remark) {
        super(userID, loginTypeID, appid, imei, regKey, version, serialNo, sessionID, session);
        this.lat = lat;
        this.lattitude = lattitude;
        this.longitude = longitude;
        this.oid = oid;
        this.senderNo = senderNo;
        this.sid = sid;
        this.dmtParam = dmtParam;
        this.remark = remark;
    }

    /** Transfer calls, which carry the agent's PIN. */
    public GetSenderRequest(double lat, double lattitude, double longitude, int oid, String senderNo, String sid,
                            String pin, DMTParam dmtParam, String userID, int loginTypeID, String appid, String imei,
                            String regKey, String version, String serialNo, String sessionID, String session) {
        // Passes null for remark, so a transfer request carries no remark; the other constructor
        // in turn leaves pin null.
        this(lat, lattitude, longitude, oid, senderNo, sid, dmtParam, userID, loginTypeID, appid, imei, regKey, version,
                serialNo, sessionID, session, null);
        this.pin = pin;
    }
}
