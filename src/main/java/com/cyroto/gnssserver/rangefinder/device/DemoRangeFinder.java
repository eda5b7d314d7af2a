/*
 * Simulated range finder driven by the simulator in device/RangeFinderManager, which reports through the base class
 * callbacks as a real device would.
 */
package com.cyroto.gnssserver.rangefinder.device;

import android.content.Context;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;

public class DemoRangeFinder extends AbstractRangeFinderConnection {

    @Override
    public boolean connect(Context context, RangerFinderOption option) {
        RangeFinderManager.getInstance().setListener(this);
        RangeFinderManager.getInstance().onConnected();
        return true;
    }

    @Override
    public void disConnect() {
        RangeFinderManager.getInstance().onDisconnected();
    }

    @Override
    public boolean writeDataToDevice(byte[] data) {
        // Writes are discarded but reported as successful.
        return true;
    }

    @Override
    public void readyCollection() {

    }

    @Override
    public void collection() {
        // Each collection asks the simulator to post a result.
        RangeFinderManager.getInstance().postResult();
    }

}
