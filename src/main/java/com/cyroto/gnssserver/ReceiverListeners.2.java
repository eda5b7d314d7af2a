package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.ReceiverInfoResponse;
import com.cyroto.gnssserver.event.IntValueResponse;
import com.cyroto.gnssserver.event.FloatValueResponse;
import com.cyroto.gnssserver.event.CountResponse;
import com.cyroto.gnssserver.event.StringValueResponse;
import com.cyroto.gnssserver.event.BasePositionInfoArrayResponse;
import com.cyroto.gnssserver.event.MagnetometerInfoResponse;
import com.cyroto.gnssserver.event.RawBytesResponse;
import com.cyroto.gnssserver.event.EbubbleInfoReply;
import com.cyroto.gnssserver.event.NmeaDataArrayReply;
import com.cyroto.gnssserver.event.DataFrequencyReply;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fans receiver events from the EventBus out to every remote IReceiverListener. Each handler
 * forwards one event type to one callback method, and all handlers follow the same begin, loop,
 * finish pattern under a shared lock.
 */
public class ReceiverListeners {

    /**
     * RemoteCallbackList tracks the binder of each registered client. It stops delivering to
     * clients whose process has died, and it also serves as the lock object for all broadcasts
     * here.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners
            = new RemoteCallbackList<>();

    /**
     * BACKGROUND mode delivers off the main thread. The binder calls below can therefore block on
     * slow clients without stalling the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NmeaDataArrayReply event) {
        // Every handler locks the same list, because beginBroadcast cannot be nested and
        // BACKGROUND delivery may run two handlers on different threads at once. Without the lock,
        // a second broadcast starting before the first finishes would fail.
        synchronized (mReceiverListeners) {
            try {
                // n is a snapshot of the registered listeners when the broadcast starts.
                // Registrations or removals made meanwhile only take effect in the next broadcast.
                // With no listeners, n is 0 and the loop is skipped.
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    // Each callback is guarded on its own, so a single listener whose process died
                    // or failed only logs. The remaining listeners in this broadcast still receive
                    // the event.
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getNmeaOutputList(event.getNmeaData());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                // finishBroadcast must pair with beginBroadcast, so it sits in finally. It runs
                // even when a listener throws something other than a RemoteException, which leaves
                // the list ready for the next event.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * A CountResponse is forwarded as the PDOP mask, so any other use of CountResponse would also
     * reach listeners here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CountResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getGnssPdopMask(event.getCount());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Every IntValueResponse is treated as the elevation mask.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IntValueResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getGnssElevmask(event.getValue());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(EbubbleInfoReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getEbubbleInfo(event.getEbubbleInfo());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(MagnetometerInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getMagnetometerInfo(event.getMagnetometerInfo());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePositionInfoArrayResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getBasePositionList(event.getBasePositions());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Every FloatValueResponse is treated as the base position difference.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FloatValueResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getBasePositionDifference(event.getValue());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * The raw byte array from the event goes to each listener as the transmission info.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(RawBytesResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getTransmissionInfo(event.getBytes());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataFrequencyReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A new DataFrequency is built from the event's frequency for each
                        // listener, so no two listeners share one instance.
                        mReceiverListeners.getBroadcastItem(i)
                                .getPosDataFrequency(
                                        new DataFrequency(event.getFrequency())
                                );
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceiverInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getReceiverInfo(event.getReceiverInfo());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * Every StringValueResponse is forwarded to getRegCode.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(StringValueResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i)
                                .getRegCode(event.getValue());
                    } catch (RemoteException exp) {
                        LogWrapper.printException(exp);
                    }
                }
            } catch (Exception err) {
                LogWrapper.printException(err);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }
}
