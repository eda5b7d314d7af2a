/*
 * Contract for anything that can report the receiver command it relates to.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

/**
 * 命令响应源，用于判断获取执行命令后的响应
 */
public interface ReceiverCommandSource {
    EnumReceiverCmd getCommand();
}
