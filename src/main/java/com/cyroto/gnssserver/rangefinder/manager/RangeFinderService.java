/*
 * Exposes the range-finder features over Binder as a single stub object whose calls are all
 * forwarded to singletons: connection, data and collection commands go to RangeFinderManager, and
 * listener registration goes to ListenerBroadcaster. The static eventBus is a separate EventBus
 * instance rather than the library default. It links device connections, RangeFinderManager and
 * ListenerBroadcaster, and the last two subscribe to it when they are first created.
 */
package com.cyroto.gnssserver.rangefinder.manager;

import android.os.IBinder;
import android.text.TextUtils;

import com.cyroto.gnssserver.gnss.data.rangefinder.RangeFinderStatus;
import com.cyroto.gnssserver.gnss.data.rangefinder.RangerFinderOption;
import com.cyroto.gnssserver.laser.LaserHeightConfig;
import com.cyroto.gnssserver.rangefinder.IRangeFinder;
import com.cyroto.gnssserver.rangefinder.IRangeFinderListener;

import org.greenrobot.eventbus.EventBus;

public class RangeFinderService extends IRangeFinder.Stub {

    public final static EventBus eventBus = new EventBus();
    private static volatile RangeFinderService instance;


    public static RangeFinderService getInstance() {
        if (instance == null) {
            synchronized (RangeFinderService.class) {
                if (instance == null) {
                    instance = new RangeFinderService();
                }
            }
        }
        return instance;
    }

    private RangeFinderService() {
    }

    @Override
    public IBinder asBinder() {
        // The stub itself is the Binder, so this hands back the one shared instance.
        return RangeFinderService.getInstance();
    }

    @Override
    public void connect(RangerFinderOption option) {
        RangeFinderManager.getInstance().connect(option);
    }

    @Override
    public void disConnect() {
        RangeFinderManager.getInstance().disconnect();
    }

    @Override
    public void writeDataToDevice(byte[] data) {
        RangeFinderManager.getInstance().writeData(data);
    }

    @Override
    public void addListener(IRangeFinderListener listener) {
        // The first call here creates the broadcaster and so subscribes it to eventBus; status and
        // distance events posted before that reach no client.
        ListenerBroadcaster.getInstance().register(listener);
    }


    @Override
    public void removeListener(IRangeFinderListener listener) {
        ListenerBroadcaster.getInstance().unregister(listener);
    }

    @Override
    public RangeFinderStatus getStatus() {
        // Returns the manager's shared status object, which later connection events keep changing
        // in place.
        return RangeFinderManager.getInstance().getStatus();
    }

    @Override
    public RangerFinderOption getRangerFinderOption() {
        return RangeFinderManager.getInstance().getOption();
    }

    @Override
    public void readyCollection() {
        RangeFinderManager.getInstance().readyCollection();
    }

    @Override
    public void collection() {
        RangeFinderManager.getInstance().startCollection();
    }

    @Override
    public double getLaserHeight() {
        // Nothing may have stored the height yet; an unset preference reads as 0.
        String laserHeight = LaserHeightConfig.getInstance().getLaserHeight();
        return TextUtils.isEmpty(laserHeight) ? 0 : Double.valueOf(laserHeight);
    }
}
