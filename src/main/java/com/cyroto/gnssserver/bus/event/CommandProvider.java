/*
 * Lets any object report which receiver command code it stands for.
 */
package com.cyroto.gnssserver.bus.event;

import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;

public interface CommandProvider {
    EnumReceiverCmd getCommand();
}
