package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.BoardInfoResponse;
import com.cyroto.gnssserver.event.CameraParamArrayResponse;
import com.cyroto.gnssserver.event.CameraResolutionResponse;
import com.cyroto.gnssserver.event.DeviceUidReply;
import com.cyroto.gnssserver.event.FenceInfoReply;
import com.cyroto.gnssserver.event.HardwareInfoResponse;
import com.cyroto.gnssserver.event.HttpDataReply;
import com.cyroto.gnssserver.event.LongValueResponse;
import com.cyroto.gnssserver.event.SnkeyReplyMessage;
import com.cyroto.gnssserver.event.SwasAccountResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Background event handlers that forward events to every registered receiver listener.
public class ReceiverListeners {

    /**
     * Holds the remote clients that receive every forwarded reply. All handlers below lock on this
     * object, because a second beginBroadcast before the matching finishBroadcast is not allowed
     * by RemoteCallbackList.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners
            = new RemoteCallbackList<>();

    /**
     * BACKGROUND delivery keeps the blocking binder calls off the posting thread. If the event is
     * posted from the main thread, EventBus hands it to a background thread first.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(HttpDataReply event) {
        int i;
        // The lock keeps two background deliveries from opening overlapping broadcasts on the
        // shared list; each handler holds it for the whole loop and releases it only after
        // finishBroadcast.
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    IReceiverListener listener = mReceiverListeners.getBroadcastItem(i);
                    event.getHttpDataResponse();
                    // Reaching a listener always fails; the failure is logged below.
                    throw null;
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            } finally {
                // finishBroadcast must run on every exit path, including after an exception, or
                // the next beginBroadcast on this list will fail.
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(SwasAccountResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    // Each client call gets its own catch so a client that has died or failed
                    // mid-call is logged and skipped, and the remaining clients still receive the
                    // value.
                    try {
                        // The account from the event is passed through unchanged; a null value
                        // reaches every client as null.
                        mReceiverListeners.getBroadcastItem(i).getSwasAccount(event.getSwasAccount());
                    } catch (RemoteException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                // This outer catch covers failures outside a single client call, such as a getter
                // on the event throwing. It stops the rest of the loop for this event, but the
                // broadcast is still closed in finally.
                LogWrapper.printException(e);
            } finally {
                mReceiverListeners.finishBroadcast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(DeviceUidReply event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                // With no registered clients, N is 0 and the loop body never runs. The broadcast
                // is still opened and closed.
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getDeviceUid(event.getDeviceUid());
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
    public void onEventBackgroundThread(SnkeyReplyMessage event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSnkeyResponse(event.getSnkeyReply());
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
    public void onEventBackgroundThread(HardwareInfoResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSystemHardwareInfo(event.getHardwareInfo());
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
    public void onEventBackgroundThread(BoardInfoResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getSystemBoardInfo(event.getBoardInfo());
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

    /**
     * A LongValueResponse is always delivered as the RTK timeout, so any other long value posted
     * with this event type would reach clients through getRtkTimeOut as well.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(LongValueResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                // N is taken once from beginBroadcast. Clients that register or unregister during
                // the loop do not change this pass; they take effect on the next event.
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getRtkTimeOut(event.getLongValue());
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

    /**
     * Camera parameters are forwarded as a single array in one call per client, not one call per
     * element.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(CameraParamArrayResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCameraParam(event.getCameraParams());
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
    public void onEventBackgroundThread(CameraResolutionResponse event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getCameraResolution(event.getCameraResolution());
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

    /**
     * The fence info object from the event is handed to every client in the same call; this
     * handler does not filter or split it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(FenceInfoReply event) {
        int i;
        synchronized (mReceiverListeners) {
            try {
                // Broadcast to all clients the new value.
                final int N = mReceiverListeners.beginBroadcast();
                for (i = 0; i < N; i++) {
                    try {
                        mReceiverListeners.getBroadcastItem(i).getElecFenceInfo(event.getFenceInfo());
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
