/*
 * Logging callbacks the host supplies through GnssServerEnvironment.setLog.
 */
package com.cyroto.gnssserver.app;

import android.support.annotation.NonNull;

public interface ILog {

    void printException(@NonNull Exception e);

    void d(@NonNull String msg);

    void e(@NonNull String msg);

    void i(@NonNull String msg);
}
