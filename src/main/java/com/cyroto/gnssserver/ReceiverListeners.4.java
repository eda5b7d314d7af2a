package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.EnableStateResponse;
import com.cyroto.gnssserver.event.CsdInfoResponse;
import com.cyroto.gnssserver.event.ModemDialParamsResponse;
import com.cyroto.gnssserver.event.ModemDialStatusResponse;
import com.cyroto.gnssserver.event.PowerStatusAckReply;
import com.cyroto.gnssserver.event.PowerStatusReply;
import com.cyroto.gnssserver.event.ModemBandModeResponse;
import com.cyroto.gnssserver.event.ModemSignalReply;
import com.cyroto.gnssserver.event.ReceiverWifiInfoResponse;
import com.cyroto.gnssserver.event.ResultFlagResponse;
import com.cyroto.gnssserver.event.StatusFlagResponse;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.PowerStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fans receiver events posted on the EventBus out to every registered IReceiverListener over
 * Binder. Each handler runs on a background thread, never the poster's thread, so slow clients do
 * not block the sender.
 */
public class ReceiverListeners {

    /**
     * Registered remote listeners; RemoteCallbackList drops a client on its own when its process
     * dies, so no manual cleanup is needed for dead binders. Every handler below locks on this
     * object.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners =
            new RemoteCallbackList<IReceiverListener>();

    /**
     * receiver response event
     */

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PowerStatusAckReply event) {
        // The lock keeps broadcasts from overlapping: RemoteCallbackList allows only one
        // beginBroadcast/finishBroadcast pair at a time, so concurrent background events must take
        // turns here.
        synchronized (mReceiverListeners) {
            try {
                // n is a snapshot of listeners taken at broadcast start; clients registering or
                // leaving during the loop are not seen until the next event. With no listeners n
                // is 0 and nothing is sent.
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A new PowerStatus is built for each listener from the event's value
                        // rather than sharing one object.
                        mReceiverListeners.getBroadcastItem(i).getModemPowerStatus(
                                new PowerStatus(event.getPowerStatus()));
                    } catch (RemoteException e) {
                        // One failing client is only logged, so the remaining listeners still get
                        // the event.
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                // Any other failure, such as from building the payload, ends this broadcast early
                // but is only logged; later clients miss this event.
                LogWrapper.printException(e);
            } finally {
                // finishBroadcast must run after every beginBroadcast, even when the loop throws;
                // skipping it leaves the list stuck in broadcast state and the next beginBroadcast
                // fails.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    /**
     * The handlers below repeat the same locked broadcast pattern; only the event type and the
     * listener method differ.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PowerStatusReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A PowerStatusReply is delivered as Wi-Fi status, while
                        // PowerStatusAckReply above goes to getModemPowerStatus; keep the two
                        // mappings distinct.
                        mReceiverListeners.getBroadcastItem(i).getWifiStatus(
                                new PowerStatus(event.getPowerStatus()));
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
    public void onEventBackgroundThread(EnableStateResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // An EnableStateResponse is delivered as the modem auto-dial setting.
                        mReceiverListeners.getBroadcastItem(i).getModemAutoDial(
                                event.getEnabled());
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
    public void onEventBackgroundThread(ModemDialParamsResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemAutoDialParams(
                                event.getModemDialParams());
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
    public void onEventBackgroundThread(ResultFlagResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A ResultFlagResponse is delivered as the modem auto power-on setting,
                        // while StatusFlagResponse below maps to the Wi-Fi one.
                        mReceiverListeners.getBroadcastItem(i).getModemAutoPowerOn(
                                event.getResultFlag());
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
    public void onEventBackgroundThread(StatusFlagResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A StatusFlagResponse is delivered as the Wi-Fi auto power-on setting.
                        mReceiverListeners.getBroadcastItem(i).getWifiAutoPowerOn(
                                event.getStatusFlag());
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
    public void onEventBackgroundThread(ModemDialStatusResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // A ModemDialStatusResponse is delivered as the CSD dial status.
                        mReceiverListeners.getBroadcastItem(i).getCsdDialStatus(
                                event.getModemDialStatus());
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
    public void onEventBackgroundThread(CsdInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCsdInfo(event.getCsdInfo());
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
    public void onEventBackgroundThread(ModemSignalReply event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getModemSignal(event.getModemSignal());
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
    public void onEventBackgroundThread(ModemBandModeResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        // As with power status, a new ModemBandMode is wrapped around the event's
                        // value for each listener.
                        mReceiverListeners.getBroadcastItem(i).getModemBandMode(
                                new ModemBandMode(event.getModemBandMode()));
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
    public void onEventBackgroundThread(ReceiverWifiInfoResponse event) {
        synchronized (mReceiverListeners) {
            try {
                final int n = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < n; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getWifiInfo(
                                event.getReceiverWifiInfo());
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
