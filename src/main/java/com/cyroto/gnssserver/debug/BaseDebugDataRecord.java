/*
 * Manages one debug capture file that is opened or closed to match a subclass's isRecord() answer.
 * notifyParameterChanged() opens the stream when recording is wanted and closes it when not.
 * restart() moves to a fresh timestamped file only while already started. write() appends bytes
 * only while started. The public entry points are synchronized on the instance, so start, close
 * and write calls made through them are serialised around mOutputStream and mIsStart.
 */
package com.cyroto.gnssserver.debug;

import android.support.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public abstract class BaseDebugDataRecord implements IDebugDataRecord {

    protected FileOutputStream mOutputStream = null;
    private boolean mIsStart = false;

    protected abstract boolean isRecord();

    @Override
    public synchronized void notifyParameterChanged() {
        try {
            if (isRecord()) {
                if (isStart()) {
                    // Already recording, so a repeated notify with an unchanged flag keeps the
                    // current file instead of opening a new one.
                    return;
                }
                start();
            } else {
                if (isStart()) {
                    close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void restart() {
        if (!isStart()) {
            return;
        }

        // start() closes the current stream before opening another, so this rolls recording over
        // to a new timestamped file.
        start();
    }

    protected void start() {
        try {
            close();
            mOutputStream = createOutputStream();
            // Set only after the stream opened; if createOutputStream throws, the flag stays false
            // from the close() just before.
            mIsStart = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected FileOutputStream createOutputStream() throws FileNotFoundException {
        return DebugUtils.createOutputStreamByTimeMillis(getSuffix());
    }

    protected boolean isStart() {
        return mIsStart;
    }

    @Override
    public synchronized void write(byte[] data) {
        try {
            // Bytes are dropped while not started, and stream exceptions are printed rather than
            // passed to the caller.
            if (!mIsStart) {
                return;
            }

            if (mOutputStream != null) {
                mOutputStream.write(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void close() {
        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
            mIsStart = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    protected String getSuffix() {
        return "debug.txt";
    }
}
