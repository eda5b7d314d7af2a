package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.BatteryLevelResponse;
import com.cyroto.gnssserver.event.ValueResponse;
import com.cyroto.gnssserver.event.ModemCommModeReply;
import com.cyroto.gnssserver.event.ModemDialStatusReply;
import com.cyroto.gnssserver.event.BaudrateReply;
import com.cyroto.gnssserver.event.DataFrequencyArrayReply;
import com.cyroto.gnssserver.event.ExpireDateReply;
import com.cyroto.gnssserver.event.BoolFlagReply;
import com.cyroto.gnssserver.event.FileRecordInfoReply;
import com.cyroto.gnssserver.event.FileRecordStatusReply;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Background event handlers that forward receiver events to every registered listener.
public class ReceiverListeners {
    /**
     * Holds the remote IReceiverListener callbacks; every handler below walks this list under a
     * lock on the list itself, so only one broadcast runs at a time.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners = new RemoteCallbackList();

    /**
     * Runs on an EventBus background thread, so each remote call below may block without holding
     * up the posting thread.
     */
    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordStatusReply reply) {
        // RemoteCallbackList allows only one broadcast in progress; a second beginBroadcast before
        // finishBroadcast throws, and the EventBus background thread pool can run several handlers
        // at once, so all handlers lock this same list.
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                // The count is taken once here; listeners registered or dying after this point
                // only affect the next broadcast, and a count of zero skips the loop but still
                // reaches finishBroadcast.
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    // Each listener gets its own try so that one dead or failing process does not
                    // stop delivery to the rest of the list.
                    try {
                        // A new FileRecordStatus is built for every listener from the reply's
                        // value, so no listener shares the same status object with another.
                        item.getFileRecordStatus(new FileRecordStatus(reply.getFileRecordStatus()));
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DataFrequencyArrayReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // The same frequency array from the reply goes to every listener; nothing
                        // is copied here.
                        item.getFileRecordFrequencyList(reply.getDataFrequencyArray());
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FileRecordInfoReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        item.getFileRecordParams(reply.getFileRecordInfo());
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BoolFlagReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // The reply's flag is delivered through getFileRecordAutoStart, so every
                        // BoolFlagReply posted is treated as the auto-start setting.
                        item.getFileRecordAutoStart(reply.getFlag());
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BaudrateReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // As with the file record status, a fresh Baudrate is wrapped around the
                        // reply's value for each listener.
                        item.getComBaudrate(new Baudrate(reply.getBaudrate()));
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ExpireDateReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // The expire date is passed as it comes from the reply, with no conversion
                        // here.
                        item.getExpireDate(reply.getExpireDate());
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ValueResponse reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // Every ValueResponse is delivered as battery life through the method
                        // spelled getBattteyLife; any ValueResponse posted ends up here.
                        item.getBattteyLife(reply.getValue());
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BatteryLevelResponse reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // Carries the detailed battery level, unlike the single value that the
                        // ValueResponse handler sends.
                        item.getBattteyLifeDetail(reply.getBatteryLevelDetail());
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemCommModeReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // A fresh ModemCommunicationMode is wrapped around the reply's mode for
                        // each listener.
                        item.getModemCommunicationMode(new ModemCommunicationMode(reply.getModemCommMode()));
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

    @Subscribe (threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ModemDialStatusReply reply) {
        synchronized (mReceiverListeners) {
            IReceiverListener item;
            try {
                final int count = mReceiverListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    item = mReceiverListeners.getBroadcastItem(i);
                    try {
                        // The dial status is passed as it comes from the reply; a failure for one
                        // listener is only logged, and the loop goes on to the next.
                        item.getModemDialStatus(reply.getModemDialStatus());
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
