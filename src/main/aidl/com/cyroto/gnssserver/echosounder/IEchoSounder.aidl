package com.cyroto.gnssserver.echosounder;

import com.cyroto.gnssserver.echosounder.IEchoSounderListener;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderOption;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderStatus;

/**
 * Echo sounder, served by EchoSounderService.
 */
interface IEchoSounder {
    void connect(in EchoSounderOption option);
    void disConnect();
    void writeDataToDevice(in byte[] data);
    void addListener(IEchoSounderListener listener);
    void removeListener(IEchoSounderListener listener);
    EchoSounderStatus getStatus();
    EchoSounderOption getEchoSounderOption();
}
