/*
 * Stand-in for the correction-service SDK's connectivity callback used by its NetworkManager.
 */
package com.cyrenex.android.common.util.network;

public interface NetworkChangedCallback {
    void onNetworkChanged(boolean isConnected);
}
