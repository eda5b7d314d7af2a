/*
 * Connection state that brings up the receiver protocol. On start it reports PROTOCOL_CONNECTING,
 * then finishes at once for CONNECTION_DEMON or a non-RTK device after a successful initSdk, and
 * fails if initSdk fails. For an RTK device it waits up to 5 seconds for a status that
 * handleStatus turns into the connected or a failure state. Each outcome moves the shared
 * ConnectionContext to a new handler through onNext.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionType;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.receiver.DataRecorder;
import com.cyroto.gnssserver.sdk.receiver.settings.ReceiverSettings;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

class ProtocolConnectingHandler extends BaseEventHandle {

    /**
     * Exceptions from the timeout transition are logged rather than thrown out of the posted task.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                onConnectTimeout();
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            }
        }
    };

    public ProtocolConnectingHandler(@NonNull ConnectionContext context) {
        super(context);
    }


    private void connectProtocol() {
        // Cancels any earlier timer, so a repeated PROTOCOL_CONNECTING status never leaves two
        // timeouts pending.
        removeCallbacks(timeoutTask);

        if (ReceiverSettings.getConnectionType() == ConnectionType.CONNECTION_DEMON) {
            DataRecorder.getInstance().postPlaceholderData();
            notifyConnected();
            return;
        }

        if (!DataRecorder.getInstance().initSdk(ReceiverSettings.getDeviceInfo())) {
            ReceiverLogger.logError("++initSdk failed++");
            postStatus(EnumConnectionStatus.PROTOCOL_CONNECT_FAILED);
        } else if (!ReceiverSettings.isRtkDevice()) {
            notifyConnected();
        } else {
            // If no status arrives within 5000 ms, onConnectTimeout hands over to the failure
            // handler with PROTOCOL_CONNECT_TIMEOUT.
            postDelayed(timeoutTask, 5 * 1000);
        }
    }

    private void notifyConnected() {
        context.onNext(new ConnectedEventHandle(context));
    }

    private void onConnectTimeout() {
        // A timeout that fires after this handler stopped running causes no transition.
        if (!isRunning())
            return;

        ReceiverLogger.logError("ProtocolConnectingEventHandle-onTimeout");
        context.onNext(new FailureOrTimeoutDisConnectingEventHandle(context, EnumConnectionStatus.PROTOCOL_CONNECT_TIMEOUT));
    }

    private void postStatus(@NonNull EnumConnectionStatus status) {
        context.onNext(new FailureOrTimeoutDisConnectingEventHandle(context, status));
    }

    @Override
    public boolean connect() {
        // Connect goes through a disconnecting handler built with a fresh
        // PipelineConnectingEventHandle, and it always reports true.
        context.onNext(new DisConnectingEventHandle(context, new PipelineConnectingEventHandle(context)));
        return true;
    }

    @Override
    public void disConnect() {
        context.onNext(new DisConnectingEventHandle(context));
    }

    @Override
    public void start() {
        super.start();
        // PROTOCOL_CONNECTING is reported before the attempt, which may resolve within the same
        // call.
        updateStatus(EnumConnectionStatus.PROTOCOL_CONNECTING);
        connectProtocol();
    }

    @Override
    public void finish() {
        // Makes finish a no-op once the handler has stopped.
        if (!isRunning())
            return;

        super.finish();
        removeCallbacks(timeoutTask);
    }

    @Override
    public void handleStatus(@NonNull EnumConnectionStatus status) {
        // Any incoming status ends the current wait before the switch picks the next step.
        removeCallbacks(timeoutTask);
        switch (status) {
            case CONNECT_SUCCESED: {
                notifyConnected();
                break;
            }
            case PROTOCOL_CONNECTING: {
                connectProtocol();
                break;
            }
            case PROTOCOL_CONNECT_FAILED: {
                postStatus(EnumConnectionStatus.PROTOCOL_CONNECT_FAILED);
                break;
            }
            // Any other status goes to the failure handler unchanged.
            default: {
                postStatus(status);
                break;
            }
        }
    }
}
