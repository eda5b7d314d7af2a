/*
 * Couples a receiver command code with a byte array; getBytes hands back the same array reference
 * the constructor was given.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BytesCommand extends ReceiverCommand {
    private byte[] bytes;

    public BytesCommand(EnumReceiverCmd cmd, byte[] bytes) {
        super(cmd);
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
