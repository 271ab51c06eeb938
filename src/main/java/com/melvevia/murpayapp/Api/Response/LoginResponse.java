package com.melvevia.murpayapp.Api.Response;

/** The login answer; stored as JSON under LoginPref and read back by every screen. */
public class LoginResponse {
    int statuscode;
    String msg;
    boolean isAccountStatement;
    Data data;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    /** Whether the agent keeps account statements of its outlets (FOS). */
    public boolean isAccountStatement() {
        return isAccountStatement;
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
        boolean isCanDebit;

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

        /** Whether the agent may debit its users' wallets in a fund transfer. */
        public boolean isCanDebit() {
            return isCanDebit;
        }
    }
}
