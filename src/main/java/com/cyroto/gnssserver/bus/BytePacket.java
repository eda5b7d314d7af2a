package com.cyroto.gnssserver.bus;

/**
 * Packet event type built from raw or checked bytes.
 */
public class BytePacket {
    /**
     * 原始数据包
     */
    public BytePacket(byte[] packet) {
    }

    /**
     * 经过效验的数据包
     *
     * @param isValid 是否验证通过
     */
    public BytePacket(boolean isValid, byte[] packet) {

    }


}
