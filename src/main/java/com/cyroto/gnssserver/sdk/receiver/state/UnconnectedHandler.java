/*
 * Idle connection state. While the ReconnectTimer window is active, it asks the timer for the next
 * retry delay and reposts its poll until the timer returns a negative delay, which moves the
 * context to pipeline connecting. connect makes that move at once. disConnect stops polling and
 * reports DIS_CONNECTED, and incoming statuses are only logged.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.ReconnectTimer;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class UnconnectedHandler extends BaseEventHandle {

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A poll that fires after finish does nothing, so a stopped handler causes no
                // transition.
                if (!isRunning()) {
                    return;
                }

                schedulePoll();
            } catch (Exception ex) {
                LogWrapper.printException(ex);
            }
        }
    };

    public UnconnectedHandler(@NonNull ConnectionContext context) {
        super(context);

    }

    private void schedulePoll() {
        // With the window inactive, no poll is posted and the handler stays idle until connect.
        if (!ReconnectTimer.getInstance().isWindowActive()) {
            return;
        }

        long delay = ReconnectTimer.getInstance().nextRetryDelay();
        // Negative means retry now, e.g. -1 moves straight to pipeline connecting; zero or more
        // posts the next poll that far ahead.
        if (delay < 0) {
            context.onNext(new PipelineConnectingEventHandle(context));
        } else {
            postDelayed(pollTask, delay);
        }
    }

    @Override
    public void start() {
        super.start();
        schedulePoll();
    }

    @Override
    public void finish() {
        if (!isRunning())
            return;

        super.finish();
        removeCallbacks(pollTask);
    }

    @Override
    public boolean connect() {
        removeCallbacks(pollTask);
        context.onNext(new PipelineConnectingEventHandle(context));
        return true;
    }

    @Override
    public void disConnect() {
        removeCallbacks(pollTask);
        updateStatus(EnumConnectionStatus.DIS_CONNECTED);
    }

    @Override
    public void handleStatus(@NonNull EnumConnectionStatus status) {
        ReceiverLogger.logError("handleStateChanged-UnConnectedEventHandle：" + status.name());
    }
}
