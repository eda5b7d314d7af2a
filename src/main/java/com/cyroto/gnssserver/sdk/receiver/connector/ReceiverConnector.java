/*
 * Contract for reaching the receiver: connect and disConnect open and close the link, setListener
 * names who hears link events, and send writes a packet over the open link.
 */
package com.cyroto.gnssserver.sdk.receiver.connector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.data.DataPacket;

/**
 * 连接
 * 1、连接仪器
 */
public interface ReceiverConnector {
    boolean connect(@NonNull Context context);

    void disConnect();   //断开后，处于未连接状态

    void setListener(@Nullable ConnectionListener listener);

    boolean send(@NonNull DataPacket dataPacket);      //直接发送（走链接）
}
