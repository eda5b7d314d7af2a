/*
 * The Bosch GLM 50C speaks the same request/reply frames over classic Bluetooth (SPP) as the BLE
 * models, so it reuses BleProtocol's framing; the serial stream is fed in through onDataReceived.
 */
package com.cyroto.gnssserver.rangefinder.protocol;

public class BoschGlm50cProtocol extends BleProtocol {

    private BoschGlm50cProtocol() {
    }

    private static volatile BoschGlm50cProtocol instance;

    public static BoschGlm50cProtocol getInstance() {
        if (instance == null) {
            synchronized (BoschGlm50cProtocol.class) {
                if (instance == null) {
                    instance = new BoschGlm50cProtocol();
                }
            }
        }
        return instance;
    }

    @Override
    protected int getReadPacketSize() {
        return 25;
    }

    @Override
    protected int getWritePacketSize() {
        return 25;
    }

    public void onDataReceived(byte[] data) {
        handleData(data);
    }
}
