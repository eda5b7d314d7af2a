/*
 * Names the string keys under which the mock location provider stores receiver solution,
 * satellite, battery, tilt and IMU values in a Location's extras Bundle. Each constant carries its
 * key text, and getKey returns it.
 */
package com.cyroto.gnssserver.mocklocation;

enum  BundleKey {
    /**差分状态码*/
    DIFF_STATUS("diffStatus"),

    UTC_TIME("utcTime"),

    /**模拟数据提供者*/
    MOCK_PROVIDE("mockProvider"),

    PDOP("pdop"),

    HDOP("hdop"),

    VDOP("vdop"),

    HRMS("hrms"),

    VRMS("vrms"),

    DIFF_ID("diffID"),

    MSL_HEIGHT("mslHeight"),

    UNDULATION("undulation"),

    DIFF_AGE("diffAge"),

    /**解算所用的卫星数*/
    SATELLITES("satellites"),

    /**视野内卫星数量*/
    SATELLITES_VIEW("satellitesView"),

    /**视野内所有卫星数量 == 视野内卫星数量*/
    TOTAL_SAT_IN_VIEW("totalSatInView"),

    /**卫星id*/
    SATELLITES_ID("satellitesId"),

    /**仰角*/
    SATELLITES_ELV("satellitesElv"),

    /**方位角*/
    SATELLITES_AZM("satellitesAzm"),

    /**信噪比*/
    SATELLITES_SNR("satellitesSnr"),

    /**解算所用的卫星list*/
    SATELLITES_USE("satellitesUse"),

    /** 星系列表，解算id -> 星系*/
    SATELLITES_TYPE_SYSTEM("satellitesTypeSystem"),

    /**A电池电量*/
    BATTERY("battery"),

    /**B电池电量*/
    BATTERY_2("battery_2"),

    /**无磁倾斜补偿状态*/
    NONE_MAGNETIC_TILT_STATUS("noneMagneticTiltStatus"),

    /**无磁倾斜补偿设备是否可用*/
    NONE_MAGNETIC_TILT_AVAILABLE("noneMagneticTiltAvailable"),

    /**姿态改正后的坐标*/
    IMU_COORD("imu_coord"),

    /**方差*/
    IMU_PRECIOUS("imu_precious"),

    /**方位信息*/
    IMU_AZI("imu_azi"),

    /** IMU状态*/
    IMU_STATUS("imu_status")
    ;

    /**
     * Set once by the constructor and used as the Bundle key by putSolveExtras and putImuExtras,
     * so changing the text changes the name that readers of the extras must look up.
     */
    private String key;

    BundleKey(String s) {
        this.key = s;
    }

    public String getKey() {
        return key;
    }
}
