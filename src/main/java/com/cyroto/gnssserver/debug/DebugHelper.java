/*
 * Hands out one eagerly created singleton that holds one lazily created read, write and diff
 * record each. Debugger and writers therefore reach the same record objects and the same open
 * files.
 */
package com.cyroto.gnssserver.debug;

import android.support.annotation.NonNull;

public class DebugHelper {
    private static final DebugHelper ourInstance = new DebugHelper();

    public static DebugHelper getInstance() {
        return ourInstance;
    }

    private DebugHelper() {
    }

    private IDebugDataRecord mReceiverReadRecord = null;
    private IDebugDataRecord mReceiverWriteRecord = null;
    private IDebugDataRecord mReceiverDiffDataRecord = null;

    @NonNull
    public IDebugDataRecord getReceiverReadRecord() {
        // Created on first request and reused afterwards, so a notifyParameterChanged from
        // Debugger and later write calls act on one object.
        if (mReceiverReadRecord == null) {
            mReceiverReadRecord = new ReceiverReadRecord();
        }
        return mReceiverReadRecord;
    }

    @NonNull
    public IDebugDataRecord getReceiverWriteRecord() {
        if (mReceiverWriteRecord == null) {
            mReceiverWriteRecord = new ReceiverWriteRecord();
        }
        return mReceiverWriteRecord;
    }

    @NonNull
    public IDebugDataRecord getReceiverDiffRecord() {
        if (mReceiverDiffDataRecord == null) {
            mReceiverDiffDataRecord = new ReceiverDiffDataRecord();
        }
        return mReceiverDiffDataRecord;
    }
}
