/*
 * Opens the transport to the receiver. start publishes PIPELINE_CONNECTING and calls
 * executeConnect. A false result ends at UnconnectedHandler with CONNECT_FAILE, while a true
 * result arms a 35 second timeout. A CONNECT_SUCCESED or PROTOCOL_CONNECTING status moves on to
 * ProtocolConnectingHandler, a timeout goes through a failure disconnect, and any other status
 * counts as failure.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

/**
 * 连接管道事件处理类
 */
class PipelineConnectingEventHandle extends BaseEventHandle {

    /**
     * 连接管道 超时
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            try {
                // No isRunning check here; onTimeout does it.
                onTimeout();
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }
    };

    public PipelineConnectingEventHandle(@NonNull ConnectionContext context) {
        super(context);
    }

    /**
     * 开始连接管道
     */
    private void startConnect() {
        //更新状态
        updateStatus(EnumConnectionStatus.PIPELINE_CONNECTING);

        boolean isSuccess = context.executeConnect();
        if (!isSuccess) {   //连接失败
            onFailed(EnumConnectionStatus.CONNECT_FAILE);
        } else {   //连接成功，启动超时定时器
            // Removing first keeps a single pending timeout even if a timer from an earlier start
            // is still queued.
            removeCallbacks(timeoutTask);
            postDelayed(timeoutTask, 35000);
        }
    }

    //连接成功
    private void onConnected() {
        removeCallbacks(timeoutTask);
        //通知下一步,连接协议
        ConnectionContext connectionContext = context;
        connectionContext.onNext(new ProtocolConnectingHandler(connectionContext));
    }

    /**
     * 连接失败
     */
    private void onFailed(@NonNull EnumConnectionStatus status) {
        removeCallbacks(timeoutTask);

        // A failure after finish is only logged, with no status change or switch.
        if (!isRunning()) {
            ReceiverLogger.logError(PipelineConnectingEventHandle.class.getSimpleName() + "-onFailed：" + status.name());
            return;
        }
        //更新状态
        updateStatus(status);

        //通知下一步事件，转未连接状态
        if (!isRunning()) {
            // Reached when the handler stopped running during the status update; no
            // UnconnectedHandler is requested then.
            ReceiverLogger.logError("PipelineConnectingEventHandle-onFailed isRunning == false");
            return;
        }
        context.onNext(new UnconnectedHandler(context));
    }

    /**
     * 连接管道超时会执行到这里
     */
    private void onTimeout() {
        removeCallbacks(timeoutTask);

        if (!isRunning()) {
            return;
        }

        ReceiverLogger.logError("PipelineConnectingEventHandle-onTimeout");
        // Since executeConnect had succeeded, the link is disconnected before the state ends;
        // listeners finally see PIPELINE_CONNECT_TIMEOUT.
        context.onNext(new FailureOrTimeoutDisConnectingEventHandle(context, EnumConnectionStatus.PIPELINE_CONNECT_TIMEOUT));   //这里会触发断开连接
    }

    public void start() {
        super.start();
        startConnect();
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
        //当前状态切换为断开连接 -- 这里是连接过程中调用连接，需要先断开再连接
        context.onNext(new DisConnectingEventHandle(context, new PipelineConnectingEventHandle(context)));   //断开链接后再次连接管道
        return true;
    }

    @Override
    public void disConnect() {
        //当前状态切换为断开连接
        context.onNext(new DisConnectingEventHandle(context));   //断开链接
    }

    /**
     * PIPELINE_CONNECTING is this handler's own status and is ignored. Any other status, for
     * example CONNECT_FAILE or DIS_CONNECTED, leads to onFailed with that status and then the
     * unconnected state.
     */
    @Override
    public void handleStatus(@NonNull EnumConnectionStatus status) {
        //处理状态变化
        switch (status) {
            case CONNECT_SUCCESED:
            case PROTOCOL_CONNECTING:
                onConnected();
                break;
            case PIPELINE_CONNECTING:
                break;
            default:
                onFailed(status);
                break;
        }
    }
}
