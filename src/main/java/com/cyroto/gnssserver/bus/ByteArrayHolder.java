/*
 * Wraps one byte array; getData returns the reference passed to the constructor.
 */
package com.cyroto.gnssserver.bus;

public class ByteArrayHolder {
	private byte[] data;

	public ByteArrayHolder(byte[] data) {
		super();
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
