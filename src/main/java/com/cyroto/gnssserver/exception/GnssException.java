package com.cyroto.gnssserver.exception;

/**
 * Checked exception carrying only a message; callers must catch or declare it.
 */
public class GnssException extends Exception {
    /**
     * Constructs a new exception with the specified detail message.  The
     * cause is not initialized, and may subsequently be initialized by
     * a call to {@link #initCause}.
     *
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     */
    public GnssException(String message) {
        super(message);
    }
}
