/*
 * SerialUbxConnection variant whose init step sends two fixed text commands in sequence; the
 * results of both sends are ignored.
 */
package com.cyroto.gnssserver.connection2;

import com.cyroto.gnssserver.data.DataPacket;

public class CommandConnection extends SerialUbxConnection  {

    @Override
    protected void sendInitCommand() {
        send(new DataPacket("$CCCAS,1,5*55".getBytes()));
        send(new DataPacket("$CCCFG,1*5F".getBytes()));
    }
}
