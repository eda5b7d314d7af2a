/*
 * A bus event carrying one chunk of bytes received from the device. The array is stored and
 * returned as given.
 */
package com.cyroto.gnssserver.message;

import android.support.annotation.NonNull;

public class DataMessage {

    private byte[] data;

    public DataMessage(@NonNull byte[] data) {
        this.data = data;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }

}
