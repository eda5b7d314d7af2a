/*
 * Stand-in for the correction-service SDK's connectivity callback used by its uploaders.
 */
package com.qx.wz.util.internal.network;

public interface ConnectionListener {
    void onConnectionChanged(boolean isConnected);
}
