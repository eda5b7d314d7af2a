/*
 * Reply event carrying a boolean result flag for a receiver command, set in the constructor and
 * read through getResultFlag().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class ResultFlagResponse extends ReceiverResponse {

    boolean resultFlag;

    public ResultFlagResponse(EnumReceiverCmd cmd, boolean resultFlag) {
        super(cmd);
        this.resultFlag = resultFlag;
    }

    public boolean getResultFlag() {
        return this.resultFlag;
    }
}
