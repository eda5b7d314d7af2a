package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResponse;

/**
 * Reply event for an HTTP command, carrying what the receiver returned.
 */
public class HttpDataReply extends ReceiverResponse {

    private HttpDataResponse httpDataResponse;

    /**
     * Carries no payload field, just the command for matching.
     */
    public HttpDataReply(EnumReceiverCmd cmd) {
        super(cmd);
    }

    public HttpDataReply(EnumReceiverCmd cmd, HttpDataResponse httpDataResponse) {
        super(cmd);
        this.httpDataResponse = httpDataResponse;
    }

    /**
     * Return data of HTTP command
     */
    @NonNull
    public HttpDataResponse getHttpDataResponse() {
        return httpDataResponse;
    }
}
