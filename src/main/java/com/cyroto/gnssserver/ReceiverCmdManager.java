package com.cyroto.gnssserver;

/**
 * Holds whether the command broadcast receiver is registered with LocalBroadcastManager (the
 * host's own process only) or globally; the host sets it through GnssToolApp.setLocalBroadcast
 * before the service starts.
 */
public class ReceiverCmdManager {

    private static volatile ReceiverCmdManager sInstance;

    private boolean mLocalBroadcast = false;

    public static ReceiverCmdManager getInstance() {
        if (sInstance == null) {
            synchronized (ReceiverCmdManager.class) {
                if (sInstance == null) {
                    sInstance = new ReceiverCmdManager();
                }
            }
        }
        return sInstance;
    }

    private ReceiverCmdManager() {
    }

    public boolean isLocalBroadcast() {
        return mLocalBroadcast;
    }

    public void setLocalBroadcast(boolean isLocal) {
        mLocalBroadcast = isLocal;
    }
}
