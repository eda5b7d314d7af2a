package com.cyroto.gnssserver.mocklocation;

/**
 * Solve type codes published to location consumers; the numbers are the contract, so change them
 * only together with the readers.
 */
public enum SolveType {
    /**未知*/
    UNKNOWN(0),
    /**单点*/
    AUTONOMOUS(1),
    /**差分*/
    DGPS(2),
    /**固定*/
    FIXED(4),
    /**浮点*/
    FLOAT(5),
    /**RTD*/
    RTD(6),
    /**SBAS*/
    SBAS(7),
    /**自定义解算状态，接收机异常等*/
    EXCEPTION(8);

    private int code;
    SolveType(int i) {
        this.code = i;
    }

    public int getCode() {
        return code;
    }
}
