/*
 * Records data sent to the receiver into a ToReceiver.txt file while debugging and outbound
 * logging are on. Unlike the read and diff records it does not subscribe to the event bus, so
 * bytes arrive only through direct write() calls.
 */
package com.cyroto.gnssserver.debug;

import android.support.annotation.NonNull;

class ReceiverWriteRecord extends BaseDebugDataRecord {
    @Override
    protected boolean isRecord() {
        try {
            if (!Debugger.getInstance().isDebugging()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        try {
            if (Debugger.getInstance().isLogDataToReceiver()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @NonNull
    @Override
    protected String getSuffix() {
        return "ToReceiver.txt";
    }


}
