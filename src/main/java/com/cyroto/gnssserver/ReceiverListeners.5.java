package com.cyroto.gnssserver;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.event.update.CmdUpdateErrorEvent;
import com.cyroto.gnssserver.event.update.FileRecordParamsErrorEvent;
import com.cyroto.gnssserver.event.GprsInfoResponse;
import com.cyroto.gnssserver.event.receiver.GprsLoginModeResponse;
import com.cyroto.gnssserver.event.NetworkStatusResponse;
import com.cyroto.gnssserver.event.DataSourceListResponse;
import com.cyroto.gnssserver.event.CorsInfoResponse;
import com.cyroto.gnssserver.event.BoolFlagAckReply;
import com.cyroto.gnssserver.event.RadioChannelArrayReply;
import com.cyroto.gnssserver.event.RadioInfoReply;
import com.cyroto.gnssserver.event.PowerStateReply;
import com.cyroto.gnssserver.gnss.data.receiver.PowerStatus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relays receiver events from the EventBus to every client registered over Binder in
 * mReceiverListeners. Every handler follows one pattern: lock the list, begin the broadcast, call
 * one listener method per client, always finish the broadcast. A new event type should copy that
 * pattern whole, lock and finally block included.
 */
public class ReceiverListeners {
    /**
     * Clients are added and removed through this list elsewhere in the package; RemoteCallbackList
     * drops a client by itself when its process dies.
     */
    final RemoteCallbackList<IReceiverListener> mReceiverListeners = new RemoteCallbackList<>();

    /**
     * BACKGROUND mode keeps the Binder calls below off the posting thread when the event is posted
     * from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final RadioChannelArrayReply reply) {
        // Each broadcast runs under this lock because RemoteCallbackList allows only one
        // beginBroadcast/finishBroadcast pair at a time; two event handlers running on separate
        // background threads would otherwise overlap and the second beginBroadcast would throw.
        synchronized (this.mReceiverListeners) {
            try {
                // N is a snapshot of the registered listeners; registering or unregistering during
                // the loop does not change who gets this event. With no listeners N is 0 and only
                // finishBroadcast runs.
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    // A RemoteException from one listener, such as a client process that has died,
                    // is logged and the loop moves on, so one bad client never stops the others
                    // from getting the event.
                    try {
                        e.getRadioChannelList(reply.getRadioChannelArray());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                // finishBroadcast must follow every beginBroadcast, even when the loop throws, or
                // the list stays in broadcast state and every later handler fails at
                // beginBroadcast.
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final RadioInfoReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        e.getRadioInfo(reply.getRadioInfo());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final PowerStateReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        // A new PowerStatus is built from the raw power state for each listener
                        // instead of passing the reply object itself.
                        e.getRadioPowerStatus(new PowerStatus(reply.getPowerState()));
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final NetworkStatusResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        e.getGprsStatus(reply.getNetworkStatus());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final GprsInfoResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        e.getGprsInfo(reply.getGprsInfo());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final CorsInfoResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        e.getCorsInfo(reply.getCorsInfo());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final DataSourceListResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        e.getSourceTable(reply.getDataSources());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final BoolFlagAckReply reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        // BoolFlagAckReply is always delivered as the radio auto power-on flag;
                        // any other use of this reply type would also reach listeners through this
                        // method.
                        e.getRadioAutoPowerOn(reply.getFlag());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final GprsLoginModeResponse reply) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        e.getGprsLoginMdl(reply.getGprsLoginMode());
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final FileRecordParamsErrorEvent event) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        // This event carries no data to pass on; listeners only hear that the file
                        // record parameters update failed.
                        e.UpdateFileRecordParamsError();
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(final CmdUpdateErrorEvent event) {
        synchronized (this.mReceiverListeners) {
            try {
                int N = this.mReceiverListeners.beginBroadcast();
                int i = 0;

                while (i < N) {
                    IReceiverListener e = (IReceiverListener) this.mReceiverListeners.getBroadcastItem(i);

                    try {
                        // Like the file record error, this is only a signal with no payload.
                        e.GetCmdUpdateError();
                    } catch (RemoteException remoteException) {
                        LogWrapper.printException(remoteException);
                    }

                    ++i;
                }
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            } finally {
                this.mReceiverListeners.finishBroadcast();
            }
        }

    }
}
