/*
 * Lazily created singleton where the host registers its IOutRegister and ILog implementations.
 * Both fields stay null until set. LogWrapper reads the log field on every call, so a replaced
 * logger takes effect at once.
 */
package com.cyroto.gnssserver.app;

public class GnssServerEnvironment {

    public static GnssServerEnvironment getInstance() {
        if (sInstance == null) {
            synchronized (GnssServerEnvironment.class) {
                if (sInstance == null) {
                    sInstance = new GnssServerEnvironment();
                }
            }
        }
        return sInstance;
    }

    private static volatile GnssServerEnvironment sInstance;

    private GnssServerEnvironment() {
    }

    private IOutRegister mOutRegister;

    public IOutRegister getOutRegister() {
        return mOutRegister;
    }

    public void setOutRegister(IOutRegister outRegister) {
        this.mOutRegister = outRegister;
    }

    private ILog mLog;

    public ILog getLog() {
        return mLog;
    }

    public void setLog(ILog iLog) {
        this.mLog = iLog;
    }
}
