/*
 * Receives the total station's connection status from TsDetectorListenerRegistry.
 */
package com.cyroto.gnssserver.ts;

import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatusParcel;

public interface ITsDetectorListener {
    void statusChange(TsConnectionStatusParcel status);
}
