/*
 * Lazily created singleton that reads the laser height from the app's stored preferences on every
 * call.
 */
package com.cyroto.gnssserver.laser;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.util.PrefsUtils;

public class LaserHeightConfig {

    private static volatile LaserHeightConfig instance;
    private LaserHeightConfig() {}
    public static LaserHeightConfig getInstance() {
        if (instance == null) {
            synchronized (LaserHeightConfig.class) {
                if (instance == null) {
                    instance = new LaserHeightConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the stored text under "LaserHeight", or the empty default when nothing is saved. The
     * value is never cached.
     */
    public String getLaserHeight() {
        String laserHeight = (String) PrefsUtils.getPreference(GnssToolApp.getInstance()
                .getContext(), "LaserHeight", "");
        return laserHeight;
    }

}
