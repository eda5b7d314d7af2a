/*
 * Carries a receiver command code with a text string. Both constructor arguments and the getter
 * are marked NonNull, which guides static checks only.
 */
package com.cyroto.gnssserver.bus.event;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public class TextCommand extends ReceiverCommand {
    @NonNull
    private String text;

    public TextCommand(@NonNull EnumReceiverCmd cmd, @NonNull String text) {
        super(cmd);
        this.text = text;
    }

    @NonNull
    public String getText() {
        return text;
    }
}
