package com.melvevia.murpayapp.Api.Object;

import java.util.ArrayList;

/**
 * A service tile of an industry section; a tile with a service list opens a picker of its sub-services. A service outside the
 * agent's package is shown but offers the package upgrade instead.
 */
public class IndustryWiseOpType {
    int serviceID, parentID;
    String name, service;
    boolean isActive, isAdditionalService;
    ArrayList<IndustryWiseOpType> serviceList;

    public int getServiceID() {
        return serviceID;
    }

    /** The service group the tile belongs to (11 recharge providers, 19 insurance, 47 account opening). */
    public int getParentID() {
        return parentID;
    }

    public String getName() {
        return name;
    }

    /** The heading of the tile's picker. */
    public String getService() {
        return service;
    }

    /** In the agent's package; otherwise a tap offers the upgrade. */
    public boolean isActive() {
        return isActive;
    }

    /** Sold on its own, on top of a package. */
    public boolean isAdditionalService() {
        return isAdditionalService;
    }

    public ArrayList<IndustryWiseOpType> getServiceList() {
        return serviceList;
    }
}
