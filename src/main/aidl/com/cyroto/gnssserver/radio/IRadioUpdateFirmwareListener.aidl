package com.cyroto.gnssserver.radio;

import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareStatus;

/**
 * Callback by which FirmwareUpdateManager hands the radio firmware update status to a client.
 */
interface IRadioUpdateFirmwareListener {
    void onUpdateStatusChanged(in RadioUpdateFirmwareStatus status);
}
