/*
 * The total station as GnssService.getTsDetector() hands it out, in process only: it returns the
 * SDK's model, so it is a plain interface and not a binder.
 */
package com.cyroto.gnssserver.ts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chc.ts.model.ITsModel;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;
import com.cyroto.gnssserver.gnss.data.ts.TsConnectionStatusParcel;

public interface ITsDetector {
    void connect(@NonNull TsConnectOption option);

    void disconnect();

    @NonNull
    TsConnectionStatusParcel getStatus();

    boolean isConnected();

    @Nullable
    TsConnectOption getTsConnectOption();

    @Nullable
    ITsModel getModel();

    void addDetectorListener(@NonNull ITsDetectorListener listener);

    void removeDetectorListener(@NonNull ITsDetectorListener listener);
}
