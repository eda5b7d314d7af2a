/*
 * Owns a single serial device as a process-wide singleton. connect opens the configured path and
 * baud rate, starts a SerialReadThread on the port's input stream and reports CONNECT_SUCCESED.
 * Each chunk the reader produces reaches the ConnectionListener as onDataReceived. Opening,
 * closing and delivery lock the same instance monitor. The reader's callbacks check that their
 * thread or stream is still the current one, so a reader from an earlier connection can neither
 * deliver data nor close a newer port. send runs on the caller's thread without taking that lock.
 */
package com.cyroto.gnssserver.d.d.serial;

import android.serialport.SerialPort;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

public class SerialPortConnection {
    /**
     * Path and baud rate used by connect and openDefault; the setters only take effect on the next
     * open.
     */
    private int baudRate = 9600;
    private String devicePath = "/dev/ttyS1";
    /**
     * True from a successful open until close.
     */
    private boolean connected = false;

    @Nullable
    private SerialPort serialPort;
    @Nullable
    private InputStream inputStream;
    @Nullable
    private OutputStream outputStream;
    @Nullable
    private SerialReadThread readThread;
    @Nullable
    private ConnectionListener listener;

    private SerialPortConnection() {
    }

    public static SerialPortConnection getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * open always calls close first, so serialPort is null here and a new port is built. An empty
     * path or a baud rate of -1 throws InvalidParameterException, which open turns into false.
     */
    private SerialPort createPort(String path, int baudRate) throws IOException {
        if (this.serialPort == null) {
            if (path.length() == 0 || baudRate == -1) {
                throw new InvalidParameterException();
            } else {
                this.serialPort = new SerialPort(new File(path), baudRate);
            }
        }
        return this.serialPort;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setDevicePath(String devicePath) {
        this.devicePath = devicePath;
    }

    public String getDevicePath() {
        return this.devicePath;
    }

    public synchronized boolean isConnected() {
        return this.connected;
    }

    /**
     * The reader starts before the listener hears CONNECT_SUCCESED, so data may follow that status
     * straight away.
     */
    public synchronized boolean connect() {
        if (this.openDefault()) {
            if (this.inputStream == null) {
                return false;
            }
            this.startReading(this.inputStream);
            this.notifyConnected();
            return true;
        }
        return false;
    }

    public synchronized boolean openDefault() {
        return this.open(this.devicePath, this.baudRate);
    }

    /**
     * Any failure while creating the port or fetching its streams leaves everything closed and
     * returns false after logging.
     */
    public synchronized boolean open(String path, int baudRate) {
        try {
            this.close();
            this.serialPort = this.createPort(path, baudRate);
            this.outputStream = this.serialPort.getOutputStream();
            this.inputStream = this.serialPort.getInputStream();
            this.connected = true;
            return true;
        } catch (Exception e) {
            this.close();
            ReceiverLogger.logException(e);
        }
        return false;
    }

    /**
     * DIS_CONNECTED is reported even when nothing was open.
     */
    public synchronized void disconnect() {
        this.close();
        this.notifyDisconnected();
    }

    /**
     * Only clears the reader's flag. Any read that finishes afterwards is dropped, because the
     * reader checks that flag before each callback.
     */
    private void close() {
        if (this.readThread != null) {
            this.readThread.stopReading();
        }
        if (this.serialPort != null) {
            this.serialPort.close();
            this.serialPort = null;
        }
        this.inputStream = null;
        this.outputStream = null;
        this.connected = false;
    }

    /**
     * Writes the whole of data.buffer and flushes. It returns false when not connected, when there
     * is no stream, or when writing throws.
     */
    public boolean send(@NonNull DataPacket data) {
        try {
            if (!this.connected) {
                return false;
            }
            if (this.outputStream == null) {
                return false;
            }
            this.outputStream.write(data.buffer);
            this.outputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ReceiverLogger.logException(e);
        }
        return false;
    }

    /**
     * An earlier reader that is still alive is interrupted and dropped before the new one takes
     * over the given stream.
     */
    private void startReading(@NonNull final InputStream stream) {
        if (this.readThread != null && this.readThread.isAlive()) {
            this.readThread.interrupt();
            this.readThread = null;
        }
        this.readThread = new SerialReadThread(stream, new SerialReadThread.ReadListener() {
            @Override
            public void onData(@NonNull byte[] data) {
                notifyData(data);
            }

            @Override
            public void onError(@NonNull Exception e) {
                ReceiverLogger.logException(e);
                // Runs on the reader thread and, if its stream is still the current one, closes the
                // port before reporting the loss to the listener.
                synchronized (SerialPortConnection.this) {
                    // Compares by identity: after a reopen the fields hold the new stream, so a
                    // failing old reader returns here without touching the new port.
                    if (inputStream != stream) {
                        return;
                    }
                    close();
                    notifyConnectLost();
                }
            }
        });
        this.readThread.start();
    }

    /**
     * Only the current reader thread reports loss. Holding the lock makes the report wait for any
     * connect or disconnect in progress.
     */
    private synchronized void notifyConnectLost() {
        if (this.readThread != null && Thread.currentThread().equals(this.readThread)) {
            if (this.listener != null) {
                this.listener.onStatusChanged(EnumConnectionStatus.CONNECT_LOSE);
            }
        }
    }

    /**
     * Data from a reader thread that has been replaced is dropped rather than passed to the
     * listener.
     */
    private synchronized void notifyData(@NonNull byte[] data) {
        if (this.readThread != null && Thread.currentThread().equals(this.readThread)) {
            if (this.listener != null) {
                this.listener.onDataReceived(data);
            }
        }
    }

    private void notifyDisconnected() {
        if (this.listener != null) {
            this.listener.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }

    private void notifyConnected() {
        if (this.listener != null) {
            this.listener.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        }
    }

    /**
     * The instance is created on the first getInstance, and class initialization makes that
     * creation thread-safe.
     */
    private static final class InstanceHolder {

        private static final SerialPortConnection instance = new SerialPortConnection();

    }
}
