package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResponse;

/**
 * Reply event for an HTTP command; only the command is stored here.
 */
public class HttpDataReply extends ReceiverResponse {

    /**
     * Carries no payload field, just the command for matching.
     */
    public HttpDataReply(EnumReceiverCmd cmd) {
        super(cmd);
    }

    /**
     * Return data of HTTP command
     */
    @NonNull
    public HttpDataResponse getHttpDataResponse() {
        throw null;
    }
}
