package com.cyroto.gnssserver.sdk.databack;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the names of the users that want the receiver's HRCX (raw observation) data; the
 * dispatcher reads that data from the SDK only while at least one is registered.
 */
public class HrcxDataReader {

    private static final HrcxDataReader sInstance = new HrcxDataReader();

    private final Set<String> mUsers = new HashSet<>();

    public static HrcxDataReader getInstance() {
        return sInstance;
    }

    private HrcxDataReader() {
    }

    /**
     * start true registers the named user, false removes it.
     */
    public synchronized void registerStart(String name, boolean start) {
        if (start) {
            mUsers.add(name);
        } else {
            mUsers.remove(name);
        }
    }

    public synchronized boolean isNeedRead() {
        return !mUsers.isEmpty();
    }
}
