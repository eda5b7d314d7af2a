/*
 * Holds one byte array for the bus and hands back that same reference from getData.
 */
package com.cyroto.gnssserver.bus;

public class BinaryPayload {
	byte[] data;

	public BinaryPayload(byte[] data) {
		super();
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

}
