/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): a byte buffer that a reader
 * fills; its length is the room given until data is put in.
 */
package com.chc.gnss.sdk;

public class CHC_Buffer {

    private byte[] mData;

    public CHC_Buffer() {
        this(0);
    }

    public CHC_Buffer(int size) {
        mData = new byte[size];
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public int getLength() {
        return mData.length;
    }

    public void delete() {
    }
}
