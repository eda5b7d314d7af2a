package com.cyroto.gnssserver.debug;

import com.cyroto.gnssserver.debug.LogLevel;

interface IDebugger {
    boolean isDebugging();
    void startDebugging(boolean isDebugging);
    LogLevel getReceiverConnectLogLevel();
    void setReceiverConnectLogLevel(in LogLevel level);
    boolean isLogDataFromReceiver();
    void logDataFromReceiver(boolean logData);
    boolean isLogDataToReceiver();
    void logDataToReceiver(boolean logData);
    boolean isLogDiffDataToReceiver();
    void logDiffDataToReceiver(boolean logData);
}
