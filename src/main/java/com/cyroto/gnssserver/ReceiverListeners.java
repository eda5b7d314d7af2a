package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.BaseParamsResponse;
import com.cyroto.gnssserver.event.BasePositionResponse;
import com.cyroto.gnssserver.event.BooleanArrayResponse;
import com.cyroto.gnssserver.event.DopsInfoResponse;
import com.cyroto.gnssserver.event.GnssDataConfigListResponse;
import com.cyroto.gnssserver.event.IndexResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.event.RawDataResponse;
import com.cyroto.gnssserver.event.SatelliteInfoArrayResponse;
import com.cyroto.gnssserver.event.SatelliteNumberResponse;
import com.cyroto.gnssserver.gnss.data.receiver.WorkWay;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fans receiver events from the service's EventBus out to remote IReceiverListener clients over
 * Binder. Each event type has its own handler, and every handler follows the same lock, begin,
 * per-item try and finish pattern.
 */
public class ReceiverListeners {

    private static ReceiverListeners instance;

    final RemoteCallbackList<IReceiverListener> mReceiverListeners = new RemoteCallbackList<>();

    /**
     * Creating the singleton also subscribes it to GnssService.BUS, so no event reaches clients
     * until getInstance has been called at least once.
     */
    private ReceiverListeners() {
        GnssService.BUS.register(this);
    }

    public static ReceiverListeners getInstance() {
        if (instance == null) {
            synchronized (ReceiverListeners.class) {
                if (instance == null) {
                    instance = new ReceiverListeners();
                }
            }
        }
        return instance;
    }

    /**
     * A null listener is ignored. RemoteCallbackList keys entries by the listener's binder, so
     * registering the same client twice keeps a single entry.
     */
    public void register(IReceiverListener listener) {
        if (listener != null) {
            mReceiverListeners.register(listener);
        }
    }

    /**
     * A null listener is ignored, and removing a listener that was never registered has no effect.
     */
    public void unregister(IReceiverListener listener) {
        if (listener != null) {
            mReceiverListeners.unregister(listener);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IndexResponse indexResponse) {
        // beginBroadcast cannot be called again until finishBroadcast runs, and EventBus
        // BACKGROUND delivery can use the posting thread as well as its own background thread.
        // Locking on the list keeps handlers of different event types from overlapping on it.
        synchronized (mReceiverListeners) {
            try {
                // n is the number of callbacks captured at this moment. Listeners registered or
                // unregistered during the loop only take effect on the next broadcast.
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    // A failure is caught per listener, so one client whose process has died does
                    // not stop the others from receiving the event. RemoteCallbackList drops such
                    // clients from the list on its own once their binder dies.
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteConstellations(indexResponse.getIndex());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                // This outer catch keeps any other runtime exception from leaving the bus
                // subscriber. The finally block below still closes the broadcast.
                LogWrapper.printException(e);
            } finally {
                // This must run on every path that entered the broadcast, or the next
                // beginBroadcast on this list will fail.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteNumberResponse satelliteNumberResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteUsedNums(satelliteNumberResponse.getSatelliteNumber());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SatelliteInfoArrayResponse satelliteInfoArrayResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSatelliteInfos(satelliteInfoArrayResponse.getSatelliteInfos());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PositionCourseReply positionCourseReply) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // Position and course travel together in one call, so a client gets both
                        // values from the same reply.
                        mReceiverListeners.getBroadcastItem(i).getPositionEx(positionCourseReply.getPosition(), positionCourseReply.getCourse());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePositionResponse basePositionResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getBasePositionEx(basePositionResponse.getBasePosition());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DopsInfoResponse dopsInfoResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getGnssDops(dopsInfoResponse.getDopsInfo());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawDataResponse rawDataResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // The raw data from the response is passed to the getGpggaData callback
                        // unchanged.
                        mReceiverListeners.getBroadcastItem(i).getGpggaData(rawDataResponse.getRawData());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaseParamsResponse baseParamsResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A new WorkWay is built for each listener from the response's raw
                        // work-way value, so no client shares the object passed to another.
                        mReceiverListeners.getBroadcastItem(i).getBaseParams(baseParamsResponse.getBaseParams(), new WorkWay(baseParamsResponse.getWorkWay()));
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BooleanArrayResponse booleanArrayResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getIoEnable(booleanArrayResponse.getBooleanArray());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(GnssDataConfigListResponse gnssDataConfigListResponse) {
        synchronized (mReceiverListeners) {
            try {
                int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getIoData(gnssDataConfigListResponse.getGnssDataConfigs());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }
}
