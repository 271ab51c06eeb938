/*
 * Holds a server answer's status code, message and one UserDetailsWTW, each read through its
 * getter.
 */
package com.melvevia.murpayapp.Api.Response;

import com.melvevia.murpayapp.Api.Object.UserDetailsWTW;

public class UserDetailByMobResponse {
    int statuscode;
    String msg;
    UserDetailsWTW uDetailsWTW;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public UserDetailsWTW getuDetailsWTW() {
        return uDetailsWTW;
    }
}
