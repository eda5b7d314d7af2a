/*
 * Contract for one state of the connection: start and finish mark its lifetime, connect and
 * disConnect are incoming requests, and handleStatus receives status changes from the link.
 */
package com.cyroto.gnssserver.sdk.receiver.state;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;

public interface ConnectionEventHandle {
    enum RunState {
        PENDING,
        RUNNING,
        FINISHED
    }

    void start();

    void finish();

    boolean isRunning();

    boolean connect();   //调用连接
    void disConnect();   //调用断开

    void handleStatus(@NonNull EnumConnectionStatus status);   //状态处理
}
