/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk): CHC_RadioInfo holds the values
 * that a command carries to the receiver and that CHC_Receiver reads back from its reply.
 */
package com.chc.gnss.sdk;

public class CHC_RadioInfo {

    private int mBaudrate;
    private double mFrequency;
    private int mPower;
    private CHC_RADIO_PROTOCOL mProtocol;
    private double mStepper;
    private CHC_RadioAdvanceProperty mSatelProperty = new CHC_RadioAdvanceProperty();

    public int getBaudrate() {
        return mBaudrate;
    }

    public void setBaudrate(int baudrate) {
        mBaudrate = baudrate;
    }

    public double getFrequency() {
        return mFrequency;
    }

    public void setFrequency(double frequency) {
        mFrequency = frequency;
    }

    public int getPower() {
        return mPower;
    }

    public void setPower(int power) {
        mPower = power;
    }

    public CHC_RADIO_PROTOCOL getProtocol() {
        return mProtocol;
    }

    public void setProtocol(CHC_RADIO_PROTOCOL protocol) {
        mProtocol = protocol;
    }

    public double getStepper() {
        return mStepper;
    }

    public void setStepper(double stepper) {
        mStepper = stepper;
    }

    public CHC_RadioAdvanceProperty getSatelProperty() {
        return mSatelProperty;
    }

    public void setSatelProperty(CHC_RadioAdvanceProperty satelProperty) {
        mSatelProperty = satelProperty;
    }

    public void delete() {
    }
}
