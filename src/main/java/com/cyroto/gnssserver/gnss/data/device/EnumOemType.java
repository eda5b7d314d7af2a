/*
 * The GNSS board (OEM) inside a receiver. The codes are the OEMID numbers of the device files and
 * equal the ordinals, which BoardInfo parcels; convert/EnumSwitchMap pairs each constant with the
 * SDK's CHC_OEM_TYPE in this order.
 */
package com.cyroto.gnssserver.gnss.data.device;

public enum EnumOemType {

    OEM_TYPE_AUTO(0),

    OEM_TYPE_HEMISPHERE_103(1),

    OEM_TYPE_HEMISPHERE_207(2),

    OEM_TYPE_HEMISPHERE_307(3),

    OEM_TYPE_TRIMBLE(4),

    OEM_TYPE_NOVATEL(5),

    OEM_TYPE_UBLOX_6T(6),

    OEM_TYPE_UBLOX_8T(7),

    OEM_TYPE_UNICORE(8),

    OEM_TYPE_AUTO_UNPACKAGE(9),

    OEM_TYPE_TAIDOU(10),

    OEM_TYPE_UBLOX_F9P(11),

    OEM_TYPE_UB4B0(12),

    OEM_TYPE_B380(13),

    OEM_TYPE_MENGXIN(14),

    OEM_TYPE_M620(15);

    private int mValue;

    EnumOemType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * An unknown code gives OEM_TYPE_AUTO, which lets the SDK detect the board itself.
     */
    public static EnumOemType valueOf(int value) {
        for (EnumOemType type : EnumOemType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return OEM_TYPE_AUTO;
    }
}
