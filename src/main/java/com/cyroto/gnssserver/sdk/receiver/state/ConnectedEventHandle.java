/*
 * Handles the connected state. On start it publishes CONNECT_SUCCESED and calls
 * ReceiverConnectHelper.reconnect. A new connect goes through disconnecting and then a fresh
 * pipeline connect, while a disconnect goes through disconnecting to the unconnected state.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.ReceiverConnectHelper;
import com.cyroto.gnssserver.sdk.receiver.ReconnectTimer;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

/**
 * 已连接状态
 */
class ConnectedEventHandle extends BaseEventHandle {

    public ConnectedEventHandle(@NonNull ConnectionContext context) {
        super(context);
    }

    @Override
    public void start() {
        super.start();
        updateStatus(EnumConnectionStatus.CONNECT_SUCCESED);
        ReceiverConnectHelper.reconnect();
    }

    @Override
    public boolean connect() {
        // A connect while connected disconnects first, with a pipeline connect queued as the next
        // handler.
        context.onNext(new DisConnectingEventHandle(context, new PipelineConnectingEventHandle(context)));
        return true;
    }

    @Override
    public void disConnect() {
        context.onNext(new DisConnectingEventHandle(context));
    }

    @Override
    public void handleStatus(@NonNull EnumConnectionStatus status) {
        switch (status) {
            default:
                if (status.isConnected()) {
                    updateStatus(status);
                } else {
                    ReceiverLogger.logError("ConnectedEventHandle-handleStateChanged:" + status.name());
                    ReconnectTimer.getInstance().startWindow();
                    context.onNext(new FailureOrTimeoutDisConnectingEventHandle(context, EnumConnectionStatus.CONNECT_LOSE));
                }
                break;
        }
    }
}
