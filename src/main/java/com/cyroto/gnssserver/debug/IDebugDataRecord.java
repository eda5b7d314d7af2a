/*
 * Contract for debug byte sinks that can be toggled, rolled over and written.
 */
package com.cyroto.gnssserver.debug;

public interface IDebugDataRecord {
    void notifyParameterChanged();
    void restart();
    void write(byte[] data);
}
