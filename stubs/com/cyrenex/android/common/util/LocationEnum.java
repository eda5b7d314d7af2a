/*
 * Stand-in for the correction-service SDK's location kinds (indoor or outdoor fix).
 */
package com.cyrenex.android.common.util;

public enum LocationEnum {
    LOCATION_OUTDOOR(0),
    LOCATION_INDOOR(1);

    private final int value;

    LocationEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
