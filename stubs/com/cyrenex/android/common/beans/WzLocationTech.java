/*
 * Stand-in for the correction-service SDK's positioning techniques, each with an id.
 */
package com.cyrenex.android.common.beans;

public enum WzLocationTech {
    GNSS(1),
    NETWORK(2);

    private final int id;

    WzLocationTech(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
