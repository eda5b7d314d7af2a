/*
 * Common contract for every receiver link: attach an optional listener, connect with a context,
 * disconnect, and send a packet. connect and send report success as a boolean.
 */
package com.cyroto.gnssserver.connection2;

import android.content.Context;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.data.DataPacket;

public interface ReceiverLink {

    void setListener(@Nullable ConnectionListener listener);

    boolean connect(Context context);

    void disConnect();

    boolean send(DataPacket packet);

}
