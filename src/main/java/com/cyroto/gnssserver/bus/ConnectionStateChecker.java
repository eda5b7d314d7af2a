/*
 * Answers whether a connection is up by asking the wrapped status on every isConnected call, so no
 * result is cached at construction.
 */
package com.cyroto.gnssserver.bus;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionStatus;

public class ConnectionStateChecker {

	@NonNull
	private ConnectionStatus status;

	public ConnectionStateChecker(@NonNull ConnectionStatus status) {
		this.status = status;
	}

	public boolean isConnected() {
		return status.getStatus().isConnected();
	}
}
