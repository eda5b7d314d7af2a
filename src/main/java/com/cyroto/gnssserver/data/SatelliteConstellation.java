/*
 * Names the satellite constellations a receiver can report, in a fixed declaration order.
 */
package com.cyroto.gnssserver.data;

/**
 * 卫星星座类型
 */
public enum SatelliteConstellation {
    /**
     * 美国GPS
     */
    SATELLITE_CONSTELLAION_GPS,

    /**
     * 俄罗斯GLONASS
     */
    SATELLITE_CONSTELLAION_GLONASS,

    /**
     * 中国BD（北斗）
     */
    SATELLITE_CONSTELLAION_CAMPUSE,

    /**
     * SBAS星基增强系统
     */
    SATELLITE_CONSTELLAION_SBAS,

    /**
     * 欧洲伽利略
     */
    SATELLITE_CONSTELLAION_GALILEO,

    /**
     * 日本准天顶
     */
    SATELLITE_CONSTELLAION_QZSS;


    /**
     * Matches by declaration position, so 2 gives SATELLITE_CONSTELLAION_CAMPUSE and any
     * out-of-range value gives GPS; reordering the constants changes the results.
     */
    public static SatelliteConstellation fromOrdinal(int ordinal) {
        for (SatelliteConstellation satelliteConstellation : SatelliteConstellation.values()) {
            if (satelliteConstellation.ordinal() == ordinal) {
                return satelliteConstellation;
            }
        }
        return SATELLITE_CONSTELLAION_GPS;
    }
}
