package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.AdaptiveWorkModeReply;
import com.cyroto.gnssserver.event.AntennaInfoResponse;
import com.cyroto.gnssserver.event.BasePowerResponse;
import com.cyroto.gnssserver.event.BaseWarningResponse;
import com.cyroto.gnssserver.event.CmdResponseReply;
import com.cyroto.gnssserver.event.DeviceInfoReply;
import com.cyroto.gnssserver.event.FirmwareUpdateStatusReply;
import com.cyroto.gnssserver.event.FirmwareUpdateStatusResponse;
import com.cyroto.gnssserver.event.NmeaDataExReply;
import com.cyroto.gnssserver.event.NoneMagneticSetResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fans out receiver events posted on EventBus to every registered remote IReceiverListener. Each
 * handler repeats the same broadcast pattern and differs only in which listener method it calls
 * and which payload it passes.
 */
public class ReceiverListeners {
    /**
     * Android's RemoteCallbackList allows only one broadcast in progress at a time, and
     * beginBroadcast throws IllegalStateException if another is still open. Every handler
     * therefore locks this list first, so that BACKGROUND handlers running at the same moment take
     * turns.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners = new RemoteCallbackList<>();


    /**
     * BACKGROUND mode runs the handler on the poster's thread if that thread is not the main
     * thread. If it is the main thread, the handler runs on EventBus's single background thread.
     * In both cases, binder calls to slow clients block here while holding the list lock.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(NoneMagneticSetResponse noneMagneticSet) {
        synchronized (mReceiverListeners) {
            try {
                // N is the snapshot count taken at beginBroadcast. Listeners registered or
                // unregistered during the loop are not seen until the next event. With no
                // listeners, N is 0 and the loop body never runs, but finishBroadcast is still
                // needed.
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // A RemoteException affects only this listener, and the loop carries on
                        // with the rest. Any other exception leaves the loop, so listeners later
                        // in the list miss this event.
                        mReceiverListeners.getBroadcastItem(i).getNoneMagneticSetParams(noneMagneticSet.getNoneMagneticSet());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                // Catches failures outside a single callback, such as beginBroadcast failing or a
                // payload getter throwing. They are only logged, so one bad event does not stop
                // the EventBus background thread.
                LogWrapper.printException(e);
            } finally {
                // This must run whenever beginBroadcast succeeded, or the next beginBroadcast
                // fails with IllegalStateException and every later event is lost. If
                // beginBroadcast itself threw, this call would throw from the finally block as
                // well.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CmdResponseReply cmdResponse) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // The payload getter is evaluated again for each listener on each pass.
                        // Every client receives what the getter returns at the time of its own
                        // call.
                        mReceiverListeners.getBroadcastItem(i).getCmdResponse(cmdResponse.getCmdResponse());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
    public void onEventBackgroundThread(DeviceInfoReply deviceInfo) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getNewDeviceInfo(deviceInfo.getDeviceInfo());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
    public void onEventBackgroundThread(NmeaDataExReply nmeaDataEx) {

        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // This may be called for every NMEA batch. Its cost scales with the number
                        // of registered listeners, and all other event types wait on the lock
                        // until it finishes.
                        mReceiverListeners.getBroadcastItem(i).getNmeaOutputListEx(nmeaDataEx.getNmeaDataEx());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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

    //基站电源状态
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePowerResponse basePower) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // The base power state from the event is passed through to each listener
                        // as it is.
                        mReceiverListeners.getBroadcastItem(i).getBasePower(basePower.getBasePower());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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

    //基站预警
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaseWarningResponse baseWarning) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // The base warning from the event is passed through to each listener as it
                        // is.
                        mReceiverListeners.getBroadcastItem(i).getBaseWarning(baseWarning.getBaseWarning());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
    public void onEventBackgroundThread(FirmwareUpdateStatusResponse firmwareUpdateStatus) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        // FirmwareUpdateStatusResponse goes to getFirmwareUpdateRemind, while
                        // FirmwareUpdateStatusReply goes to getFirmWareUpdatingStatusEx in the
                        // next handler. Both use a getter named getFirmwareUpdateStatus, so the
                        // event type is the only thing that decides which callback is used.
                        mReceiverListeners.getBroadcastItem(i).getFirmwareUpdateRemind(firmwareUpdateStatus.getFirmwareUpdateStatus());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
    public void onEventBackgroundThread(FirmwareUpdateStatusReply firmwareUpdateStatusReply) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getFirmWareUpdatingStatusEx(firmwareUpdateStatusReply.getFirmwareUpdateStatus());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
    public void onEventBackgroundThread(AntennaInfoResponse antennaInfo) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getAntennaInfo(antennaInfo.getAntennaInfo());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
    public void onEventBackgroundThread(AdaptiveWorkModeReply adaptiveWorkMode) {
        synchronized (mReceiverListeners) {
            try {
                final int N = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        //发送自适应状态
                        mReceiverListeners.getBroadcastItem(i).getAdaptiveWorkModeStatus(adaptiveWorkMode.getAdaptiveWorkMode());
                    } catch (RemoteException e) {
                        // The RemoteCallbackList will take care of removing
                        // the dead object for us.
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
