/*
 * Static filter for receiver log text: errors and exceptions always reach LogWrapper, while info
 * and debug text is dropped unless the shared level's value is at or below that message's level
 * value.
 */
package com.cyroto.gnssserver.sdk.receiver.logging;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.debug.LogLevel;

public class ReceiverLogger {

    /**
     * Shared by every caller in the process, so one setLevel call changes filtering everywhere.
     */
    @NonNull
    private static LogLevel level = LogLevel.INFO;

    @NonNull
    public static LogLevel getLevel() {
        return level;
    }

    public static void setLevel(@NonNull LogLevel level) {
        ReceiverLogger.level = level;
    }

    public static void logException(@NonNull Exception ex) {
        LogWrapper.printException(ex);
    }

    public static void logError(@NonNull String msg) {
        LogWrapper.e("CL:" + msg);
    }

    public static void logInfo(@NonNull String msg) {
        if (level.getValue() > LogLevel.INFO.getValue())
            return;
        LogWrapper.i("CL:" + msg);
    }

    public static void logDebug(@NonNull String msg) {
        if (level.getValue() > LogLevel.DEBUG.getValue())
            return;
        // Debug text goes out on the info channel with the same CL: prefix.
        LogWrapper.i("CL:" + msg);
    }
}
