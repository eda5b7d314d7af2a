/*
 * The positioning algorithm a device file names (element Algorithm). Only single-frequency RTK is
 * told apart; any other code gives null, which callers treat as an ordinary receiver.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumAlgorithm {

    SINGLE_FREQUENCY_RTK(1);

    private int mValue;

    EnumAlgorithm(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static EnumAlgorithm valueOf(int value) {
        for (EnumAlgorithm algorithm : EnumAlgorithm.values()) {
            if (algorithm.getValue() == value) {
                return algorithm;
            }
        }
        return null;
    }
}
