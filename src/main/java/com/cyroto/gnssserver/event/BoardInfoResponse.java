/*
 * Reply event carrying a BoardInfo for a receiver command.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.BoardInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class BoardInfoResponse extends ReceiverResponse {

    /**
     * Final, so the reference set in the constructor cannot be replaced; this fixes only the
     * reference, not the contents of the BoardInfo object.
     */
    @NonNull
    private final BoardInfo boardInfo;

    public BoardInfoResponse(@NonNull EnumReceiverCmd cmd, @NonNull BoardInfo boardInfo) {
        super(cmd);
        this.boardInfo = boardInfo;
    }

    @NonNull
    public BoardInfo getBoardInfo() {
        return boardInfo;
    }
}
