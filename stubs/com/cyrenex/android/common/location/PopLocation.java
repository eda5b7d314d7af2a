/*
 * Stand-in for the correction-service SDK's location with its raw (untransformed) fix attached.
 */
package com.cyrenex.android.common.location;

import android.location.Location;

public class PopLocation extends Location implements Cloneable {
    private Location rawLocation;

    public PopLocation(Location location) {
        super(location);
    }

    public Location getRawLocation() {
        return rawLocation;
    }

    public void setRawLocation(Location rawLocation) {
        this.rawLocation = rawLocation;
    }

    @Override
    public Object clone() {
        PopLocation copy = new PopLocation(this);
        copy.rawLocation = rawLocation == null ? null : new Location(rawLocation);
        return copy;
    }
}
