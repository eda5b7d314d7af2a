package com.cyroto.gnssserver.gnss.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionStatus;
import com.cyroto.gnssserver.gnss.data.receiver.connection.ReceiverConnectionOption;
import com.cyroto.gnssserver.gnss.receiver.IReceiverConnectListener;

interface IReceiverConnectManager {
    boolean connect(in ReceiverConnectionOption option);
    void disConnect();
    void addListener(IReceiverConnectListener listener);
    void removeListener(IReceiverConnectListener listener);
    ConnectionStatus getConnectionStatus();
    boolean isConnected();
}
