/*
 * Stand-in for the correction-service SDK's internal helpers: a new track id (time in ms and a
 * random tail, always positive).
 */
package com.qx.wz.util.internal;

import java.util.concurrent.ThreadLocalRandom;

public class CommonUtils {

    public static long generateTrackId() {
        return System.currentTimeMillis() * 1000 + ThreadLocalRandom.current().nextInt(1000);
    }
}
