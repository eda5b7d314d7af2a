/*
 * Singleton that queues outgoing receiver packets on a ThreadedMessageSender. The sender hands
 * each packet to writeCallback. That callback records the packet when debugging is on, writes it
 * through ReceiverConnectManager and returns the write result to the sender. clear and
 * getQueuedCount act on the sender's queue.
 */
package com.cyroto.gnssserver.sdk.receiver;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.debug.DebugHelper;
import com.cyroto.gnssserver.debug.Debugger;
import com.cyroto.gnssserver.sdk.receiver.messaging.MessageSender;
import com.cyroto.gnssserver.sdk.receiver.messaging.ThreadedMessageSender;

public class ReceiverWriteProxy {

    private static final ReceiverWriteProxy sInstance = new ReceiverWriteProxy();
    private MessageSender writer = new ThreadedMessageSender();
    private MessageSender.MessageListener writeCallback;

    public static ReceiverWriteProxy getInstance() {
        return sInstance;
    }

    private ReceiverWriteProxy() {
        writeCallback = new MessageSender.MessageListener() {
            @Override
            public boolean accept(@NonNull DataPacket message) {
                // The debug copy is written before the device write, so a packet is recorded even
                // if sending it fails.
                if(Debugger.getInstance().isDebugging()){
                    DebugHelper.getInstance().getReceiverWriteRecord().write(message.buffer);
                }

                return ReceiverConnectManager.getInstance().writeDataToDevice(message);
            }
        };
        // The callback is attached in the constructor, before any send, because accept is the only
        // route to the device here.
        writer.setListener(writeCallback);
    }

    public void send(@NonNull DataPacket btMessage) {
        // No result is reported to the caller; only the sender sees whether the device write
        // succeeded, through accept's return value.
        writer.send(btMessage);
    }

    public void clear() {
        writer.clear();
    }

    public int getQueuedCount() {
        return writer.size();
    }
}
