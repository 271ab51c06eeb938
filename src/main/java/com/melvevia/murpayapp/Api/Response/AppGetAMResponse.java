package com.melvevia.murpayapp.Api.Response;

import java.util.List;

/** The areas an area-master login manages; stored as JSON under areaListPref. */
public class AppGetAMResponse extends BasicResponse {
    List<AreaMaster> areaMaster;

    public List<AreaMaster> getAreaMaster() {
        return areaMaster;
    }

    public static class AreaMaster {
        int areaID;
        String area;

        public int getAreaID() {
            return areaID;
        }

        public String getArea() {
            return area;
        }
    }
}
