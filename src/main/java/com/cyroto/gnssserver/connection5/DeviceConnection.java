/*
 * The contract every device link follows: connect with a context and options and return a success
 * flag, disconnect, and write raw bytes to the device.
 */
package com.cyroto.gnssserver.connection5;

import android.content.Context;
import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.ts.TsConnectOption;

public interface DeviceConnection {

    boolean connect(@NonNull Context context, @NonNull TsConnectOption option);

    void disConnect();

    boolean writeDataToDevice(@NonNull byte[] data) ;
}
