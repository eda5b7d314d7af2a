/*
 * Mutable settings passed to the native kernel. They default to an elevation mask of 8.0, a sample
 * gap of 1.0, BroadFlag 4 and every other field 0.
 */
package com.cyroto.rtklib;

public class GNSSVarSettings {

    public byte FixAccMode = 0;
    public double ElevationMask;
    public byte BroadFlag = 0;
    public double SampleGap;
    public byte gtiFlag = 0;
    public float VerticalSTD;
    public float HorizontalSTD;
    public byte roverFormat = 0;

    public GNSSVarSettings() {
        ElevationMask = 8.0;
        SampleGap = 1.0;
        FixAccMode = 0;
        BroadFlag = 4;
        gtiFlag = 0;
    }

}
