/*
 * Bus message wrapping a byte array; getData returns the same array reference the constructor
 * received, so neither side gets a private copy.
 */
package com.cyroto.gnssserver.bus;

import android.support.annotation.NonNull;

public class BinaryHolder {

	private byte[] data;

	public BinaryHolder(@NonNull byte[] data) {
		this.data = data;
	}

	@NonNull
	public byte[] getData() {
		return data;
	}
}
