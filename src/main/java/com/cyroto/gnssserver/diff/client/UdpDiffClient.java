/*
 * Exchanges differential data with a server over UDP. connect() reads the server address from the
 * connection settings and starts UdpLoginThread. That thread resolves the host, binds a local
 * socket (by default to the same port number), and starts a reader, a writer and a keep-alive
 * timer. After 5 seconds it disables the target unless mLoginStatue has become LOGIN_SUCCESED. The
 * reader hands each datagram to handleReceivedData(), the writer sends items from datas to the
 * server, and the timer sends buildKeepAlive() output every 10 seconds once logged in. The socket,
 * packets, flags and mLoginStatue are shared between these threads, and closeNet() resets them.
 */
package com.cyroto.gnssserver.diff.client;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public abstract class UdpDiffClient extends AbstractDiffClient {
    protected DatagramSocket socket = null;
    protected DatagramPacket receivePacket = null;
    protected DatagramPacket sendPacket = null;
    protected InetAddress address = null;
    /**
     * 20480-byte buffer reused for every datagram; DatagramSocket cuts longer datagrams to this
     * size.
     */
    protected byte[] receiveBuffer = new byte[1024 * 20];

    UdpLoginThread loginThread = null;
    volatile UdpReadThread readThread = null;
    volatile UdpWriteThread writeThread = null;


    @Override
    public boolean connect() {
        try {
            // closeNet() resets the status to UN_LOGIN, so LOGINING has to be set after it.
            closeNet();
            mLoginStatue = EnumPdaDiffStatus.LOGINING;

            diffDataInfo = ConnectionWatcher.getInstance().ensureDiffData();
            addressInfo = diffDataInfo.getAddressInfo();

            // Ports outside 0..65535 are rejected; for example, -1 posts a disabled target and
            // returns false.
            if (addressInfo.getPort() < 0 || addressInfo.getPort() > 0xffff) {
                LogWrapper.d(TcpDiffClient.class.getName() + "Port less than 0\uff01");
                GnssToolApp.BUS.post(new EnabledTarget(false));
                return false;
            }

        } catch (Exception e) {
            LogWrapper.printException(e);
        }

        try {
            loginThread = new UdpLoginThread();
            loginThread.start();
        } catch (Exception e) {
            LogWrapper.e(getClass().getName() + "Login Server Exception\uff01");
            LogWrapper.printException(e);
            return false;
        }
        // true only means the login thread was started.
        return true;
    }

    @Override
    public void disConnect() {
        closeNet();
        mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
    }

    /**
     * Failure path of the login thread: disables the target and closes the network, which leaves
     * the status at UN_LOGIN.
     */
    void printException(Exception e) {
        GnssToolApp.BUS.post(new EnabledTarget(false));
        closeNet();
        LogWrapper.printException(e);
    }

    /**
     * Closing the socket makes a reader blocked in receive() fail and exit; the packets are
     * dropped so the next login builds new ones.
     */
    public void closeNet() {
        mLoginStatue = EnumPdaDiffStatus.UN_LOGIN;
        try {
            if (null != socket) {
                socket.close();
                socket = null;
            }
            receivePacket = null;
            sendPacket = null;
        } catch (Exception e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }

        stopReadWrite();
    }

    /**
     * The keep-alive timer starts last and replaces any earlier timer.
     */
    void startReadWrite() {
        try {
            isRead = true;
            isWrite = true;
            readThread = new UdpReadThread();
            readThread.start();
            writeThread = new UdpWriteThread();
            writeThread.start();
            startKeepAlive();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    /**
     * if not login success, notify that the connection failed
     */
    void checkLogin() {
        try {
            if (mLoginStatue != EnumPdaDiffStatus.LOGIN_SUCCESED) {
                GnssToolApp.BUS.post(new EnabledTarget(false));
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    /*
     * 保持与服务端连接的线程定义
     */
    private Timer keepAliveTimer;

    /**
     * Cancelling the previous timer keeps a reconnect from running two heartbeats; the new daemon
     * timer first fires after 10 s and then every 10 s.
     */
    void startKeepAlive() {
        if (null != keepAliveTimer) {
            keepAliveTimer.cancel();
            keepAliveTimer = null;
        }
        keepAliveTimer = new Timer("Keeplive to Server", true); // 保持后台运行
        keepAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) { //仅在登录成功后才需要发送心跳。
                        sendKeepAlive();
                    }
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }, 10 * 1000, 10 * 1000);
    }

    /**
     * Keep-alive content comes from overriding this; sendKeepAlive() sends nothing when it returns
     * null or an empty array.
     */
    protected abstract byte[] buildKeepAlive();

    /**
     * Returns whether a message was handed to sendData().
     */
    private boolean sendKeepAlive() {
        byte[] keepaliveMsg = buildKeepAlive();
        if (null != keepaliveMsg && keepaliveMsg.length > 0) {
            sendData(keepaliveMsg);
            return true;
        }
        return false;
    }

    /*
     * 处理收到的数据
     */

    public abstract void handleReceivedData(byte[] data);

    class UdpReadThread extends Thread {
        @Override
        public void run() {
            while (isRead && readThread == this) {
                // Reads the shared socket once into a local, so a concurrent closeNet() shows up
                // as an IOException from receive() rather than a null dereference.
                DatagramSocket readSocket = socket;
                if (readSocket == null) {
                    closeNet();
                    GnssToolApp.BUS.post(new EnabledTarget(false));
                    LogWrapper.e("ThreadRead\uff1amdSocket is null");
                    return;
                }

                int nLen;
                try {
                    // Blocks until a datagram arrives; receive() sets the shared packet's length
                    // to the bytes received.
                    readSocket.receive(receivePacket);
                    nLen = receivePacket.getLength();
                    if (nLen < 0) {
                        LogWrapper.e("ThreadRead\uff1anLen < 0");
                        closeNet();
                        GnssToolApp.BUS.post(new EnabledTarget(false));
                        return;
                    }
                } catch (IOException e) {
                    LogWrapper.e(UdpReadThread.class.getCanonicalName() + "netRecieveMessage Error!");
                    // A socket that closeNet() already closed or replaced is no longer this
                    // session's, so the reader exits without touching the new one.
                    if (readSocket != socket) {
                        return;
                    }
                    // Disables the target only if the login had succeeded; the reader then closes
                    // the network and exits.
                    if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED) {
                        GnssToolApp.BUS.post(new EnabledTarget(false));
                    }
                    closeNet();
                    LogWrapper.printException(e);
                    return;
                }

                try {
                    // Copies exactly nLen bytes; for example, a 300-byte datagram becomes a
                    // 300-byte array although the buffer holds 20480. A handler exception is
                    // logged and reading continues.
                    byte[] recieve = new byte[nLen];
                    System.arraycopy(receivePacket.getData(), 0, recieve, 0, nLen);
                    handleReceivedData(recieve);
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    LogWrapper.printException(e);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            }
        }
    }

    class UdpWriteThread extends Thread {
        @Override
        public void run() {
            try {
                while (isWrite && writeThread == this) {
                    if (socket == null) {
                        return;
                    }

                    // An empty queue is polled every 100 ms; after a send the writer waits 10 s,
                    // so at most one queued item is sent every 10 seconds.
                    if (datas.size() <= 0) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            LogWrapper.printException(e);
                        }
                        continue;
                    }

                    if (datas.size() > 0) {
                        byte[] sbt = null;

                        // Check and removal under the queue's lock; null or empty items are
                        // dropped.
                        synchronized (datas) {
                            if (datas.size() > 0
                                    && (sbt = datas.remove(0)) != null
                                    && sbt.length >= 1) {
                            } else {
                                continue;
                            }
                        }

                        // Checked again since closeNet() may have run while the writer slept.
                        if (isWrite) {
                            sendPacket(sbt);
                        } else {
                            return;
                        }
                    }

                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogWrapper.printException(e);
                    }

                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }

        }

        void sendPacket(byte[] bt) {
            try {
                // Each item goes to the resolved server address and port; send errors are only
                // logged.
                sendPacket = new DatagramPacket(bt, bt.length, address, addressInfo.getPort());
                socket.send(sendPacket);
            } catch (IOException e) {
                LogWrapper.e("writes\uff1aUDP write data fault\uff01\uff01");
                LogWrapper.printException(e);
            } catch (Exception e) {
                LogWrapper.printException(e);
            }
        }

    }

    class UdpLoginThread extends Thread {


        @Override
        public void run() {
            super.run();
            try {
                // Host lookup and binding run on this thread; any failure goes to
                // printException(), which disables the target and closes the network.
                address = InetAddress.getByName(addressInfo.getIp());
                // Throws SocketException, handled below, if that local port is already in use.
                // The local port is the setting diff.udp.localPort, by default the server's port
                // (0 binds any free port).
                socket = new DatagramSocket(Integer.getInteger("diff.udp.localPort", addressInfo.getPort())); // 本地绑定与服务端相同的端口
            } catch (UnknownHostException e) {
                printException(e);
                LogWrapper.e(UdpLoginThread.class.getName() + "UnknownHostException\uff01");
                return;
            } catch (SocketException e) {
                printException(e);
                LogWrapper.e(UdpLoginThread.class.getName() + "SocketException\uff01");
                return;
            } catch (Exception e) {
                printException(e);
                return;
            }

            // Must exist before the reader starts, since receive() fills this packet.
            receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);

            startReadWrite();
            try {
                // Gives the server five seconds to produce a successful login before checkLogin()
                // judges it.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }
            checkLogin();
        }
    }
}
