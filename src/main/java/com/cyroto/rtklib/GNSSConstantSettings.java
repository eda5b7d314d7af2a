/*
 * Holds the five path strings given to the native InitRTK call: FIFO names for the rover, IMU,
 * base and result streams plus a buffer folder. The fields stay public and mutable after
 * construction.
 */
package com.cyroto.rtklib;

import android.support.annotation.NonNull;

public class GNSSConstantSettings {
    public String roverFIFO;
    public String imuFIFO;
    public String baseFIFO;
    public String resultFIFO;
    public String innerBuffFolder;

    public GNSSConstantSettings(@NonNull String roverFIFO, @NonNull String imuFIFO, @NonNull String baseFIFO,
                                @NonNull String resultFIFO, @NonNull String innerBuffFolder) {
        this.roverFIFO = roverFIFO;
        this.imuFIFO = imuFIFO;
        this.baseFIFO = baseFIFO;
        this.resultFIFO = resultFIFO;

        this.innerBuffFolder = innerBuffFolder;
    }
}
