/*
 * Base for the connection state handlers. It keeps the shared ConnectionContext and a run state
 * that start sets to RUNNING and finish to FINISHED. Its helpers publish a status through the
 * context and post or cancel delayed tasks through HandlerUtils.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.util.HandlerUtils;

abstract class BaseEventHandle implements ConnectionEventHandle {

    @NonNull
    protected ConnectionContext context;
    @NonNull
    protected RunState state = RunState.PENDING;

    public BaseEventHandle(@NonNull ConnectionContext context) {
        this.context = context;
    }

    public void start() {
        state = RunState.RUNNING;
    }

    public void finish() {
        state = RunState.FINISHED;
    }

    public boolean isRunning() {
        return state == RunState.RUNNING;
    }

    protected void updateStatus(@NonNull EnumConnectionStatus status) {
        context.setConnectionStatus(status);
    }

    public final boolean postDelayed(@NonNull Runnable runnable, long delayMillis) {
        return HandlerUtils.postDelayed(runnable, delayMillis);
    }

    public final void removeCallbacks(@NonNull Runnable runnable) {
        HandlerUtils.removeCallbacks(runnable);
    }
}
