package com.cyroto.gnssserver.gnss.receiver;

import com.cyroto.gnssserver.gnss.data.receiver.connection.ConnectionStatus;

interface IReceiverConnectListener {
    void onStatusChange(in ConnectionStatus status);
}
