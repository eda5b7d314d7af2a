/*
 * Product names that the code tests for by name.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumProductionName {

    LT300C("LT300C");

    private String mName;

    EnumProductionName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
