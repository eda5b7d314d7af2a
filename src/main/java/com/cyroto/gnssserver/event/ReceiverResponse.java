/*
 * Base for the reply events: it stores the EnumReceiverCmd once and returns it through
 * ReceiverCommandSource.getCommand().
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 命令响应事件基类
 */
public class ReceiverResponse implements ReceiverCommandSource {

    /**
     * Private with no setter; subclasses set it only through super(cmd).
     */
    private EnumReceiverCmd command;

    public ReceiverResponse(EnumReceiverCmd command) {
        this.command = command;
    }

    @Override
    public EnumReceiverCmd getCommand() {
        return command;
    }
}
