/*
 * Stand-in for the correction-service SDK's location base: an android.location.Location that
 * orders by fix time.
 */
package com.cyrenex.android.common.beans;

import android.location.Location;

public class WzLocation extends Location implements Comparable {

    public WzLocation(String provider) {
        super(provider);
    }

    public WzLocation(Location location) {
        super(location);
    }

    @Override
    public int compareTo(Object another) {
        return another instanceof Location ? Long.compare(getTime(), ((Location) another).getTime()) : -1;
    }
}
