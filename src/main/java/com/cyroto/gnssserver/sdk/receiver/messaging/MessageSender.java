/*
 * Contract for handing data packets to a listener through a queue that can be emptied and counted.
 */
package com.cyroto.gnssserver.sdk.receiver.messaging;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.data.DataPacket;

public interface MessageSender {

    interface MessageListener {
        boolean accept(@NonNull DataPacket packet);
    }

    void setListener(@NonNull MessageListener listener);

    void send(final DataPacket packet);

    void clear();

    int size();
}
