/*
 * Disconnects after a failure, timeout or lost link and reports the cause. It works like the plain
 * disconnecting state: it asks the context to disconnect with a 5 second timeout, then moves to
 * the queued handler or UnconnectedHandler. It differs in two ways: it publishes no
 * DIS_CONNECTING, and it reports failStatus instead of the status that ends the disconnect.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

/**
 * 连接失败或者连接超时 处理类
 */
class FailureOrTimeoutDisConnectingEventHandle extends BaseEventHandle {

    @Nullable
    private ConnectionEventHandle nextEvent = null;   //下一个状态
    @NonNull
    private EnumConnectionStatus failStatus;

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (!isRunning()) {
                    return;
                }
                onTimeout();
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    };

    public FailureOrTimeoutDisConnectingEventHandle(@NonNull ConnectionContext context, @NonNull EnumConnectionStatus failStatus) {
        super(context);
        this.failStatus = failStatus;
    }

    private void startDisConnect() {
        //断开管道连接
        context.executeDisConnect();
        //开始计时，限定超时时间
        if (isRunning()) {
            // Armed only if executeDisConnect has not already moved the context on to another
            // handler.
            postDelayed(timeoutTask, 5000);
        }
    }

    /**
     * 超时会触发的事件
     */
    private void onTimeout() {
        ReceiverLogger.logError("FailureOrTimeoutDisConnectingEventHandle-onTimeout");
        updateStatus(failStatus);
        notifyNext();
    }

    /**
     * Whatever status ended the disconnect, listeners see failStatus; for example, a DIS_CONNECTED
     * after a lost link is published as CONNECT_LOSE.
     */
    private void proceed() {
        updateStatus(failStatus);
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

    /**
     * Same rule as the plain disconnect: false after finish, otherwise a pipeline connect is
     * queued if nothing else is.
     */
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

    @Override
    public void disConnect() {
        nextEvent = null;   //清空后续指令
    }

    /**
     * Live or starting statuses restart the disconnect and its timeout; any other status ends it
     * through proceed.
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
                ReceiverLogger.logError("FailureOrTimeoutDisConnectingEventHandle Exception:" + status.name());
                startDisConnect();
                break;
            default:
                proceed();
                break;
        }
    }
}
