/*
 * Holds one immutable set of attitude angles in radians. The constructor sets pitch, roll and
 * heading once, and the getters only read them back.
 */
package com.cyroto.gnssserver.position.mode;

/**
 * IMU 姿态角，单位：弧度
 */
public class EulerAngles {
    private final double pitch;
    private final double roll;
    private final double heading;

    public EulerAngles(double pitch, double roll, double heading) {
        this.pitch = pitch;
        this.roll = roll;
        this.heading = heading;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    public double getHeading() {
        return heading;
    }
}
