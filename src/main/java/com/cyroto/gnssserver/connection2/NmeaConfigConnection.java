/*
 * Uses the same UDP connect sequence as UbxConnection, but its init step sends two fixed text
 * commands instead.
 */
package com.cyroto.gnssserver.connection2;

import com.cyroto.gnssserver.data.DataPacket;

public class NmeaConfigConnection extends UbxConnection {
    @Override
    protected void sendInitCommands(){
        send(new DataPacket("$CCCAS,1,5*55".getBytes()));
        send(new DataPacket("$CCCFG,1*5F".getBytes()));
    }
}
