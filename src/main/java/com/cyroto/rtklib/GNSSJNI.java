/*
 * Static bridge to the native GNSSJNI library, loaded once when the class is first initialized.
 * InitRTK takes both settings objects, SetVarRTK passes variable settings in, and GetVarRTK is
 * given an object to read them into.
 */
package com.cyroto.rtklib;

public class GNSSJNI {
    static {
        System.loadLibrary("GNSSJNI");
    }

    public static native int InitRTK(GNSSConstantSettings gConstantSet,
                                     GNSSVarSettings gVariableSet);

    public static native void SetVarRTK(GNSSVarSettings gVarSettings);

    public static native void RunRTK();

    public static native void EndRTK();

    public static native void GetVarRTK(GNSSVarSettings gVarSettings);

    public static native int GetRTKKernelVersion();

    public static native String GetRTKKernelVersionStr();

    public static native void SendResultFIFODefault();

}
