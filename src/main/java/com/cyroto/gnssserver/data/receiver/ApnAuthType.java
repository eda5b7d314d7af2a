/*
 * Maps integer codes to APN authentication types by scanning the constants in declaration order.
 */
package com.cyroto.gnssserver.data.receiver;

public enum ApnAuthType {
    IDDENTIFY_PAP(0),
    IDDENTIFY_CHAP(1)
    ;

    int code;

    ApnAuthType(int code) {
        this.code = code;
    }

    public static ApnAuthType fromCode(int code) {
        for(ApnAuthType authType : ApnAuthType.values()) {
            if(authType.getCode() == code) {
                return authType;
            }
        }
        // Unknown codes fall back to PAP rather than null; for example, fromCode(7) returns
        // IDDENTIFY_PAP.
        return IDDENTIFY_PAP;
    }

    public int getCode() {
        return code;
    }
}
