/*
 * Handles the disconnecting state. start publishes DIS_CONNECTING, asks the context to disconnect
 * and arms a 5 second timeout. The next status or the timeout moves on to the queued next handler,
 * or to UnconnectedHandler when none is queued. Requests that arrive meanwhile only edit that
 * queue.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

/**
 * 断开连接中状态
 */
class DisConnectingEventHandle extends BaseEventHandle {

    @Nullable
    private ConnectionEventHandle nextEvent = null;   //下一个状态

    /**
     * 断开超时
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Skips a timeout that fires after finish.
                if (!isRunning()) {
                    return;
                }
                onTimeout();
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    };

    public DisConnectingEventHandle(@NonNull ConnectionContext context) {
        super(context);
    }

    public DisConnectingEventHandle(@NonNull ConnectionContext context, @Nullable ConnectionEventHandle nextEvent) {
        super(context);
        this.nextEvent = nextEvent;
    }

    private void startDisConnect() {
        //断开管道连接
        updateStatus(EnumConnectionStatus.DIS_CONNECTING);
        context.executeDisConnect();

        //开始计时，限定超时时间
        if (isRunning()) {
            postDelayed(timeoutTask, 5000);
        }
    }

    /**
     * 当断开超时时会触发本方法
     */
    private void onTimeout() {
        ReceiverLogger.logError("DisConnectingEventHandle-onTimeout");
        // No status arrived within 5000 ms, so the disconnect is taken as done and DIS_CONNECTED
        // is published.
        updateStatus(EnumConnectionStatus.DIS_CONNECTED);
        notifyNext();
    }

    private void proceed() {
        notifyNext();
    }


    private void notifyNext() {
        //下一步事件
        if (nextEvent == null) {
            //没有后续指令，转为未连接状态
            context.onNext(new UnconnectedHandler(context));
        } else {
            context.onNext(nextEvent);
        }
    }

    public void start() {
        super.start();
        startDisConnect();
    }

    @Override
    public void finish() {
        if (!isRunning()) {
            return;
        }
        super.finish();
        removeCallbacks(timeoutTask);
    }

    @Override
    public boolean connect() {
        if (!isRunning()) {
            return false;
        }
        if (nextEvent == null) {
            nextEvent = new PipelineConnectingEventHandle(context);
        }
        return true;
    }

    /**
     * A later disconnect overrides a queued connect, so the handler ends in the unconnected state.
     */
    @Override
    public void disConnect() {
        nextEvent = null;   //清空后续指令
    }

    /**
     * Statuses that still show a live or starting link mean the disconnect has not taken effect,
     * so it is logged and started again with a fresh timeout. Any other status is published and
     * the next handler follows.
     */
    @Override
    public void handleStatus(@NonNull EnumConnectionStatus status) {
        removeCallbacks(timeoutTask);

        //处理状态变化
        switch (status) {
            case CONNECT_SUCCESED:
            case PROTOCOL_CONNECTING:
            case PIPELINE_CONNECTING:
            case DIS_CONNECTING:
                ReceiverLogger.logError("DisConnectingEventHandle Exception:" + status.name());
                startDisConnect();
                break;
            default:
                updateStatus(status);
                proceed();
                break;
        }
    }
}
