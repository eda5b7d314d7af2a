/*
 * A record whose isRecord() is always true, so notifyParameterChanged opens a debug.txt file
 * whenever none is open.
 */
package com.cyroto.gnssserver.debug;

public class SimpleRecord extends BaseDebugDataRecord {
    @Override
    protected boolean isRecord() {
        return true;
    }
}
