package com.melvevia.murpayapp.Api.Response;

/** The login answer; stored as JSON under LoginPref and read back by every screen. */
public class LoginResponse {
    int statuscode;
    String msg;
    boolean isAccountStatement;
    Data data;
    boolean isTargetShow, isAreaMaster;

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

    /** The dashboard shows the sales-target card. */
    public boolean isTargetShow() {
        return isTargetShow;
    }

    /** The login is an area master: the channel entry lists its areas. */
    public boolean isAreaMaster() {
        return isAreaMaster;
    }

    public static class Data {
        String userID;
        int loginTypeID;
        String sessionID;
        String session;
        boolean isPinRequired;
        boolean isDoubleFactor;
        String name, roleName, mobileNo, emailID;
        int roleID, outletID;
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

        public String getName() {
            return name;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getEmailID() {
            return emailID;
        }

        /** 2 and 3 are the retail roles, 8 a field officer (FOS); others are distributors and above. */
        public int getRoleID() {
            return roleID;
        }

        public int getOutletID() {
            return outletID;
        }

        /** Whether the agent may debit its users' wallets in a fund transfer. */
        public boolean isCanDebit() {
            return isCanDebit;
        }
    }
}
