package com.cyroto.gnssserver.radio;

import com.cyroto.gnssserver.radio.IRadioUpdateFirmwareListener;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;

/**
 * External radio, served by EventHub: firmware update start and stop.
 */
interface IOutRadio {
    void updateFirmware(in RadioUpdateFirmwareOption option, IRadioUpdateFirmwareListener listener);
    void stopUpdateFirmware();
}
