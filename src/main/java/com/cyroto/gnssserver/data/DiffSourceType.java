/*
 * Lists the differential correction sources with the integer codes used to store them, and
 * converts between codes, constants and EnumDiffSourceType.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.gnss.data.diff.EnumDiffSourceType;

public enum  DiffSourceType {
    /**
     * CORS连接
     */
    DIFF_SOURCE_TYPE_CORS(0),

    /**
     * APIS基站
     */
    DIFF_SOURCE_TYPE_APIS(1),

    /**
     * TCP基站
     */
    DIFF_SOURCE_TYPE_TCP(2),

    /**
     * 千寻超级定位
     */
    DIFF_SOURCE_TYPE_QX(3),

    /**
     * cmcc
     */
    DIFF_SOURCE_TYPE_CMCC(4);

    int code;

    DiffSourceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Scans the constants in order; an unknown code falls back to CORS, so fromCode(7) gives
     * DIFF_SOURCE_TYPE_CORS.
     */
    public static DiffSourceType fromCode(int code) {
        for (DiffSourceType type : DiffSourceType.values()) {
            if(type.getCode() == code)
                return type;
        }
        return DIFF_SOURCE_TYPE_CORS;
    }

    /**
     * Maps each constant to the EnumDiffSourceType of the same name; a null argument throws
     * NullPointerException at the switch.
     */
    public static EnumDiffSourceType toEnumDiffSourceType(DiffSourceType sourceType) {
        switch (sourceType) {
            case DIFF_SOURCE_TYPE_APIS:
                return EnumDiffSourceType.DIFF_SOURCE_TYPE_APIS;
            case DIFF_SOURCE_TYPE_CORS:
                return EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;
            case DIFF_SOURCE_TYPE_TCP:
                return EnumDiffSourceType.DIFF_SOURCE_TYPE_TCP;
            case DIFF_SOURCE_TYPE_QX:
                return EnumDiffSourceType.DIFF_SOURCE_TYPE_QX;
            case DIFF_SOURCE_TYPE_CMCC:
                return EnumDiffSourceType.DIFF_SOURCE_TYPE_CMCC;
        }
        return EnumDiffSourceType.DIFF_SOURCE_TYPE_CORS;
    }
}
