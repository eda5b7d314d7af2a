/*
 * Marks a device model that needs its own link or set-up (element SpecialMark of the device
 * files). NONE is the mark of every other device, so the set-up switches never see null; an
 * unknown code gives NONE too.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumSpecialMark {

    NONE(0),

    BX2(1),

    MODIFY_BAUDRATE(2),

    LT600T_NEW(3),

    LT60H_NEW(4),

    LT600TD(5),

    LT700T(6),

    LT700TD(7),

    LT700H(8),

    LT701(9),

    LT60H(10);

    private int mValue;

    EnumSpecialMark(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static EnumSpecialMark valueOf(int value) {
        for (EnumSpecialMark mark : EnumSpecialMark.values()) {
            if (mark.getValue() == value) {
                return mark;
            }
        }
        return NONE;
    }
}
