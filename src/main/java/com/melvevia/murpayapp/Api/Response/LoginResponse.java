package com.melvevia.murpayapp.Api.Response;

/** The login answer; stored as JSON under LoginPref and read back by every screen. */
public class LoginResponse {
    int statuscode;
    String msg;
    Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        String userID;
        int loginTypeID;
        String sessionID;
        String session;
        boolean isPinRequired;
        boolean isDoubleFactor;

        public String getUserID() {
            return userID;
        }

        public int getLoginTypeID() {
            return loginTypeID;
        }

        public String getSessionID() {
            return sessionID;
        }

        public String getSession() {
            return session;
        }

        public boolean getIsPinRequired() {
            return isPinRequired;
        }

        public boolean getIsDoubleFactor() {
            return isDoubleFactor;
        }
    }
}
