package com.cyroto.gnssserver.position.mode;

public enum PositionMode {
    /**
     * 标准的 RTK 数据模式
     */
    NORMAL_RTK_POSITION,
    /**
     * IMU 模式
     */
    IMU_POSITION
}
