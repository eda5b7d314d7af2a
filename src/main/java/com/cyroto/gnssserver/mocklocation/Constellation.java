/*
 * Numbers the satellite systems written to the SATELLITES_TYPE_SYSTEM extra;
 * GnssCodeMapper.constellationCode returns these codes.
 */
package com.cyroto.gnssserver.mocklocation;

public enum Constellation {
    /**GPS*/
    GPS(1),
    /**GLONASS*/
    GLONASS(2),
    /**SBAS*/
    SBAS(3),
    /**GALILEO*/
    GALILEO(4),
    /**北斗*/
    BeiDou(5),
    QZSS(6),
    RTX(7),
    TERIAsat(8),
    IRNSS(9);
    private int code;
    Constellation(int i) {
        this.code = i;
    }
    public int getCode() {
        return code;
    }
}
