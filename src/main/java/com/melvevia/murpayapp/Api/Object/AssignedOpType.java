package com.melvevia.murpayapp.Api.Object;

import java.util.ArrayList;

/**
 * A service tile of a utility grid; a tile with sub-types opens a picker of them. A service outside the
 * agent's package is shown but offers the package upgrade instead.
 */
public class AssignedOpType {
    int serviceID, parentID;
    String name, service;
    boolean isActive, isAdditionalService;
    ArrayList<AssignedOpType> subOpTypeList;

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

    public ArrayList<AssignedOpType> getSubOpTypeList() {
        return subOpTypeList;
    }
}
