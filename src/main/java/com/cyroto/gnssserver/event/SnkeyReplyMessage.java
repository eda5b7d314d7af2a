/*
 * Reply event carrying a SnkeyResponse for a receiver command.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SnkeyResponse;

public class SnkeyReplyMessage extends ReceiverResponse {

    /**
     * Marked NonNull for lint; the constructor stores the argument without checking it, and the
     * getter returns that reference.
     */
    @NonNull
    private SnkeyResponse snkeyReply;

    public SnkeyReplyMessage(EnumReceiverCmd cmd, @NonNull SnkeyResponse snkeyReply) {
        super(cmd);
        this.snkeyReply = snkeyReply;
    }

    @NonNull
    public SnkeyResponse getSnkeyReply() {
        return snkeyReply;
    }
}
