/*
 * Common contract that every range-finder transport implements, so RangeFinderManager can connect,
 * write and trigger collection without knowing the device.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

public interface RangeFinderConnection {

    boolean connect(Context context, RangerFinderOption option);

    void disConnect();

    boolean writeDataToDevice(byte[] data);

    void readyCollection();

    void collection();
}
