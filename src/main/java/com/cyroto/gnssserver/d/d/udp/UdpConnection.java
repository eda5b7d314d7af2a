/*
 * Exchanges datagrams with a local peer as a process-wide singleton. Outgoing packets go from an
 * unbound socket to localhost port 46435. A reader thread binds a second socket to localhost port
 * 46434 and passes incoming datagrams to the ConnectionListener. connect tears down any previous
 * sockets and reader, opens the send side, starts the reader and reports CONNECT_SUCCESED. An
 * empty datagram, a receive timeout or any error ends the reader, and a current reader reports
 * CONNECT_LOSE. State changes and deliveries lock the instance monitor.
 */
package com.cyroto.gnssserver.d.d.udp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.connection3.ConnectionListener;
import com.cyroto.gnssserver.data.DataPacket;
import com.cyroto.gnssserver.gnss.data.receiver.connection.EnumConnectionStatus;
import com.cyroto.gnssserver.sdk.receiver.logging.ReceiverLogger;
import com.cyroto.gnssserver.util.ByteUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpConnection {

    /**
     * Send side, created by openSocket and cleared by closeSocket.
     */
    @Nullable
    private DatagramSocket socket;
    @Nullable
    private DatagramPacket sendPacket;
    @Nullable
    private InetAddress address;

    /**
     * Receive side, created by the reader thread under the instance lock and cleared by
     * closeReceiveSocket.
     */
    @Nullable
    private DatagramSocket receiveSocket;
    @Nullable
    private DatagramPacket receivePacket;
    @Nullable
    private InetAddress receiveAddress;

    @Nullable
    private ConnectionListener listener;
    @Nullable
    private UdpReadThread readThread;

    private UdpConnection() {
    }

    public static UdpConnection getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Stopping first ensures at most one reader is ever the current one.
     */
    private void startReadThread() {
        stopReadThread();
        this.readThread = new UdpReadThread();
        this.readThread.start();
    }

    private void closeAll() {
        stopReadThread();
        closeSocket();
        closeReceiveSocket();
    }

    /**
     * Nulling readThread makes the stopped thread fail the current-thread checks in the notify
     * methods. A thread that has already ended keeps its reference.
     */
    private void stopReadThread() {
        if (this.readThread != null && this.readThread.isAlive()) {
            this.readThread.stopReading();
            this.readThread.interrupt();
            this.readThread = null;
        }
    }

    private void closeReceiveSocket() {
        try {
            if (this.receiveSocket != null) {
                this.receiveSocket.close();
                this.receiveSocket = null;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        this.receivePacket = null;
        this.receiveAddress = null;
    }

    /**
     * A reader that was stopped, and whose socket was closed under it, ends up here with a
     * different readThread, so nothing is reported.
     */
    private synchronized void notifyConnectLost() {
        if (this.readThread != null && Thread.currentThread().equals(this.readThread)) {
            if (this.listener != null) {
                this.listener.onStatusChanged(EnumConnectionStatus.CONNECT_LOSE);
            }
        }
    }

    private synchronized void notifyData(@NonNull byte[] data) {
        if (this.readThread != null && Thread.currentThread().equals(this.readThread)) {
            if (this.listener != null) {
                this.listener.onDataReceived(data);
            }
        }
    }

    private void notifyConnected() {
        if (this.listener != null) {
            this.listener.onStatusChanged(EnumConnectionStatus.CONNECT_SUCCESED);
        }
    }

    private void notifyDisconnected() {
        if (this.listener != null) {
            this.listener.onStatusChanged(EnumConnectionStatus.DIS_CONNECTED);
        }
    }

    /**
     * Closing first means a repeated connect replaces the sockets and reader rather than adding to
     * them.
     */
    public synchronized boolean connect() {
        this.closeAll();
        if (this.openSocket()) {
            this.startReadThread();
            this.notifyConnected();
            return true;
        }
        return false;
    }

    /**
     * The 128-byte buffer is only a placeholder, since send replaces the packet's data each time.
     */
    public boolean openSocket() {
        try {
            byte[] sendBuf = new byte[128];
            this.socket = new DatagramSocket();
            this.address = InetAddress.getByName("localhost");
            this.sendPacket = new DatagramPacket(sendBuf, sendBuf.length, this.address, 46435);
            return true;
        } catch (SocketException | UnknownHostException e) {
            ReceiverLogger.logException(e);
        }
        return false;
    }

    public void closeSocket() {
        try {
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        this.address = null;
        this.sendPacket = null;
    }

    /**
     * Local copies keep a concurrent closeSocket, which nulls the fields, from causing a failure
     * between the checks and the send.
     */
    public boolean send(@NonNull DataPacket data) {
        try {
            DatagramPacket packet = this.sendPacket;
            DatagramSocket sock = this.socket;
            if (packet == null) {
                return false;
            }
            if (sock == null) {
                return false;
            }
            // setData also sets the packet length to the full buffer length, so the whole buffer
            // is sent.
            packet.setData(data.buffer);
            sock.send(packet);
            return true;
        } catch (IOException e) {
            LogWrapper.printException(e);
        }
        return false;
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * DIS_CONNECTED is reported whether or not anything was open.
     */
    public synchronized void disconnect() {
        this.closeAll();
        this.notifyDisconnected();
    }

    public class UdpReadThread extends Thread {
        /**
         * Checked under the lock before binding, so a reader stopped before it ran never binds the
         * port.
         */
        private boolean running = true;

        private UdpReadThread() {
            super("---Udp Read Thread---");
            setDaemon(true);
        }

        public void stopReading() {
            this.running = false;
        }

        @Override
        public void run() {
            System.out.println(">Read Thread is Start<");
            try {
                byte[] buf = new byte[1024];
                // Creating the sockets under the lock keeps this from interleaving with closeAll
                // in connect or disconnect.
                synchronized (UdpConnection.this) {
                    if (!this.running) {
                        return;
                    }
                    receiveAddress = InetAddress.getByName("localhost");
                    receiveSocket = new DatagramSocket(46434, receiveAddress);
                    receivePacket = new DatagramPacket(buf, buf.length);
                }

                while (this.running) {
                    // After 10000 ms with no datagram, receive throws SocketTimeoutException. The
                    // catch then ends the reader, and a current reader reports CONNECT_LOSE.
                    receiveSocket.setSoTimeout(10000);
                    receiveSocket.receive(receivePacket);
                    int dataLen = receivePacket.getLength();
                    // An empty datagram is treated as the peer closing: everything is shut down
                    // and loss reported if this reader is still the current one.
                    if (dataLen > 0) {
                        // Copies only the received length out of the 1024-byte buffer, which is
                        // reused for every receive.
                        byte[] data = ByteUtils.subArray(receivePacket.getData(), 0, receivePacket.getLength());
                        notifyData(data);
                    } else {
                        synchronized (UdpConnection.this) {
                            // Read before closeAll, because closeAll nulls readThread. closeAll
                            // also clears running, so the loop then exits.
                            boolean current = readThread == this;
                            closeAll();
                            if (current && listener != null) {
                                listener.onStatusChanged(EnumConnectionStatus.CONNECT_LOSE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The notification is dropped when this thread is no longer the current reader.
                notifyConnectLost();
                ReceiverLogger.logException(e);
            }
        }
    }

    private static final class InstanceHolder {
        private static final UdpConnection instance = new UdpConnection();
    }
}
