/*
 * Static logging facade that forwards each message to the ILog registered in
 * GnssServerEnvironment. When no logger is registered, every call is dropped without error, so
 * callers need no null checks.
 */
package com.cyroto.gnssserver.app;

import android.support.annotation.NonNull;

public class LogWrapper {

    /**
     * Looked up on each call rather than cached, so setLog can run at any time.
     */
    private static ILog getLog() {
        return GnssServerEnvironment.getInstance().getLog();
    }

    public static void printException(@NonNull Exception e) {
        if (getLog() != null) {
            getLog().printException(e);
        }
    }

    public static void d(@NonNull String msg) {
        if (getLog() != null) {
            getLog().d(msg);
        }
    }

    public static void e(@NonNull String msg) {
        if (getLog() != null) {
            getLog().e(msg);
        }
    }

    public static void i(@NonNull String msg) {
        if (getLog() != null) {
            getLog().i(msg);
        }
    }

}
