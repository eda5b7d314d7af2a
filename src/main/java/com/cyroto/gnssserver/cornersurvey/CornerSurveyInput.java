/*
 * Flattens a list of corner points into the parallel primitive arrays and count that the tilt
 * calculation takes, and keeps the height value alongside them.
 */
package com.cyroto.gnssserver.cornersurvey;

import com.cyroto.gnssserver.exception.GnssException;
import com.cyroto.gnssserver.gnss.data.cornersurvey.CornerPoint;

import java.util.List;

class CornerSurveyInput {

    /**
     * Holds three entries per point, x then y then z; with two points the array has six entries
     * and the second point's x sits at index 3.
     */
    private double[] positions;
    private double[] angles;
    private byte[] flags;
    private int count;
    private double heightOffset;

    /**
     * A null or empty list throws before any field is set, and every flag is then set to 1.
     */
    CornerSurveyInput(List<CornerPoint> points, double height) throws GnssException {
        if (points == null || points.isEmpty()) {
            throw new GnssException("No corner point!");
        }

        heightOffset = height;
        int pointSize = points.size();
        count = pointSize;
        positions = new double[pointSize * 3];
        angles = new double[pointSize];
        flags = new byte[pointSize];
        for (int i = 0; i < count; i++) {
            positions[i * 3] = points.get(i).getPosition().getX();
            positions[i * 3 + 1] = points.get(i).getPosition().getY();
            positions[i * 3 + 2] = points.get(i).getPosition().getZ();
        }
        for (int i = 0; i < count; i++) {
            angles[i] = points.get(i).getAngle();
        }
        for (int i = 0; i < count; i++) {
            flags[i] = 1;
        }
    }

    double[] getPositions() {
        return positions;
    }

    double[] getAngles() {
        return angles;
    }

    byte[] getFlags() {
        return flags;
    }

    int getCount() {
        return count;
    }

    double getHeightOffset() {
        return heightOffset;
    }

}
