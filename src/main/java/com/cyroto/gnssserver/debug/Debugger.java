/*
 * Holds the debug switches exposed through the IDebugger binder stub and pushes each change to the
 * matching record from DebugHelper. Each setter stores its flag and then calls
 * notifyParameterChanged, and the record reads the flag back through isRecord(), so the store must
 * come first. Turning the master switch off notifies all three records so they close their files.
 * Turning it on notifies none, so a record opens only when its own log setter is next called.
 */
package com.cyroto.gnssserver.debug;

import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

public class Debugger extends IDebugger.Stub {
    private static final Debugger sInstance = new Debugger();
    private boolean mIsDebugging = false;
    private boolean mIsLogDataFromReceiver = false;
    private boolean mIsLogDataToReceiver = false;
    private boolean mIsLogDiffData = false;

    public static Debugger getInstance() {
        return sInstance;
    }

    private Debugger() {
    }

    private void onCloseDebugging() {
        DebugHelper.getInstance().getReceiverReadRecord().notifyParameterChanged();
        DebugHelper.getInstance().getReceiverWriteRecord().notifyParameterChanged();
        DebugHelper.getInstance().getReceiverDiffRecord().notifyParameterChanged();
    }

    @Override
    public boolean isDebugging() {
        return mIsDebugging;
    }

    @Override
    public void startDebugging(boolean isDebugging) {
        mIsDebugging = isDebugging;
        if (!isDebugging) {
            onCloseDebugging();
        }
    }

    @Override
    public LogLevel getReceiverConnectLogLevel() {
        // The log level is kept by ReceiverLogger, not by this object.
        return ReceiverLogger.getLevel();
    }

    @Override
    public void setReceiverConnectLogLevel(LogLevel level) {
        ReceiverLogger.setLevel(level);
    }

    @Override
    public boolean isLogDataFromReceiver() {
        return mIsLogDataFromReceiver;
    }

    @Override
    public void logDataFromReceiver(boolean logData) {
        mIsLogDataFromReceiver = logData;
        // Safe to call with an unchanged value: notifyParameterChanged does nothing when the
        // record is already in the wanted state.
        DebugHelper.getInstance().getReceiverReadRecord().notifyParameterChanged();
    }

    @Override
    public boolean isLogDataToReceiver() {
        return mIsLogDataToReceiver;
    }

    @Override
    public void logDataToReceiver(boolean logData) {
        mIsLogDataToReceiver = logData;
        DebugHelper.getInstance().getReceiverWriteRecord().notifyParameterChanged();
    }

    @Override
    public boolean isLogDiffDataToReceiver() {
        return mIsLogDiffData;
    }

    @Override
    public void logDiffDataToReceiver(boolean logData) {
        mIsLogDiffData = logData;
        DebugHelper.getInstance().getReceiverDiffRecord().notifyParameterChanged();
    }
}
