/*
 * Reply event carrying a SwasAccount for a receiver command.
 */
package com.cyroto.gnssserver.event;

import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.SwasAccount;

public class SwasAccountResponse extends ReceiverResponse {

    /**
     * Nullable, so readers of getSwasAccount() must handle null, which the constructor accepts and
     * stores as is.
     */
    @Nullable
    private SwasAccount swasAccount;

    public SwasAccountResponse(EnumReceiverCmd cmd, @Nullable SwasAccount swasAccount) {
        super(cmd);
        this.swasAccount = swasAccount;
    }

    @Nullable
    public SwasAccount getSwasAccount() {
        return swasAccount;
    }
}
