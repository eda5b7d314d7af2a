/*
 * Receives differential correction data over a TCP socket and passes it to the receiver via the
 * app event bus. connect() reads the address from the connection settings and starts
 * TcpLoginThread. That thread opens the socket with a 5 second timeout, wraps its streams and
 * calls startReadWrite() to launch one writer and one reader thread. The writer drains the shared
 * datas queue to the socket. The reader passes each chunk to postData(), which in non-direct mode
 * first looks for the server's login reply. Socket, streams, isRead, isWrite and mLoginStatue are
 * shared across these threads; closeNet() tears them down and stops both loops.
 */
package com.cyroto.gnssserver.diff.client;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.bus.BinaryPayload;
import com.cyroto.gnssserver.bus.EnabledTarget;
import com.cyroto.gnssserver.bus.event.BytesCommand;
import com.cyroto.gnssserver.data.CorsLoginInfo;
import com.cyroto.gnssserver.gnss.data.diff.EnumPdaDiffStatus;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.util.ByteUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class TcpDiffClient extends AbstractDiffClient {
    /**
     * When true, a connected socket alone counts as logged in and received data is not re-posted
     * as BinaryPayload; when false, postData() waits for a text login reply.
     */
    protected boolean isDirect = false;
    SocketAddress socAddress;
    private Socket socket = null;
    private DataInputStream mIn;
    private DataOutputStream mOut;
    TcpLoginThread threadLoginServer = null;
    TcpReadThread threadRead = null;
    TcpWriteThread threadWrite = null;


    @Override
    public boolean connect() {
        try {
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            closeNet();
            awaitThread(threadWrite);
            awaitThread(threadRead);
            mLoginStatue = EnumPdaDiffStatus.LOGINING;
            diffDataInfo = getDiffDataInfo();

            addressInfo = diffDataInfo.getAddressInfo();
            // Ports outside 0..65535 are rejected before any thread starts; for example, port
            // 70000 logs, disables the target and returns false.
            if (addressInfo.getPort() < 0 || addressInfo.getPort() > 0xffff) {
                LogWrapper.d(TcpDiffClient.class.getName() + "Port less than 0\uff01");
                notifyConnectStatue(false);
                return false;
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }

        try {
            threadLoginServer = new TcpLoginThread();
            threadLoginServer.start();
        } catch (Exception e) {
            LogWrapper.d(getClass().getName() + "Login Server Exception\uff01");
            LogWrapper.printException(e);
            return false;
        }
        // true only means the login thread started; success or failure is reported later through
        // EnabledTarget.
        return true;
    }

    /**
     * Protected, so a subclass can supply the login data from another source.
     */
    @NonNull
    protected CorsLoginInfo getDiffDataInfo() {
        return ConnectionWatcher.getInstance().ensureDiffData();
    }

    @Override
    public void disConnect() {
        closeNet();
        mLoginStatue = EnumPdaDiffStatus.DIS_LOGIN;
    }

    protected void notifyConnectStatue(boolean statue) {
        GnssToolApp.BUS.post(new EnabledTarget(statue));
    }

    /**
     * Failure path of the login thread: disables the target, releases the socket and marks the
     * connection as broken.
     */
    void printException(Exception e) {
        notifyConnectStatue(false);
        closeNet();
        mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
        LogWrapper.printException(e);
    }

    /**
     * The socket is closed first, so a reader blocked in read() gets an exception and goes through
     * handleReadError(); its loop then ends because stopReadWrite() clears isRead.
     */
    public void closeNet() {
        try {
            if (null != socket) {
                socket.close();
                socket = null;
            }
            if (null != mOut) {
                mOut.close();
                mOut = null;
            }
            if (null != mIn) {
                mIn.close();
                mIn = null;
            }
            stopReadWrite();
        } catch (IOException e) {
            e.printStackTrace();
            LogWrapper.printException(e);
        }
    }

    /**
     * Writer starts before reader; both run until stopReadWrite() clears their flag.
     */
    protected void startReadWrite() {
        try {
            isRead = true;
            isWrite = true;

            threadWrite = new TcpWriteThread();
            threadWrite.start();

            threadRead = new TcpReadThread();
            threadRead.start();
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
    }

    void stopReadWrite() {
        isRead = false;
        isWrite = false;
    }

    private void awaitThread(Thread thread) {
        if (thread == null || thread == Thread.currentThread()) {
            return;
        }
        thread.interrupt();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    /**
     * In non-direct mode each chunk is checked as text. A chunk containing ICY 200 OK marks the
     * login successful; one containing 401 UNAUTHORIZED closes the connection. Neither of those
     * chunks is forwarded, while every other chunk, and all data in direct mode, goes to
     * notifyData().
     */
    protected void postData(byte[] bt) {
        String str = new String(bt);
        if (!isDirect) {
            if (str.trim().contains("ICY 200 OK")) {
                mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                notifyConnectStatue(true);
                LogWrapper.d(TcpDiffClient.class.getName() + "tcp direct login succeed\uff01");
                return;
            } else if (str.trim().contains("401 UNAUTHORIZED")) {
                notifyConnectStatue(false);
                closeNet();
                mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
                return;
            }
        }
        notifyData(bt);
    }
    /**
     * Every chunk goes to the receiver as diff data; only in non-direct mode is it also posted as
     * a BinaryPayload.
     */
    protected void notifyData(@NonNull byte[] bytes) {
        GnssToolApp.BUS.post(new BytesCommand(EnumReceiverCmd.RECEIVER_CMD_SEND_DIFF_DATA, bytes));
        if (!isDirect) {
            // 直连的设置账号密码下，不发送数据回去
            GnssToolApp.BUS.post(new BinaryPayload(bytes));
        }

    }
    /**
     * Pause the writer takes after each item it sends, 10 seconds here; a subclass can return a
     * different value.
     */
    protected long getWriteSleepTime(){
        return 10 * 1000;
    }

    /**
     * Writes and flushes at once; write errors are only logged and do not close the connection.
     */
    protected void write(@NonNull byte[] data) {
        if (mOut != null) {
            try {
                mOut.write(data);
                mOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
                LogWrapper.printException(e);
            }
        }
    }

    class TcpLoginThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The 5000 ms timeout bounds only connecting; any failure goes through
                // printException(), which disables the target.
                socket = new Socket();
                socAddress = new InetSocketAddress(addressInfo.getIp(), addressInfo.getPort());
                socket.connect(socAddress, 5000); //超时5秒
            } catch (Exception e) {
                LogWrapper.e(TcpDiffClient.class.getName() + "socket Exception\uff01");
                printException(e);
                return;
            }
            // In direct mode success is declared as soon as the socket connects, before the
            // streams are opened.
            if (isDirect) {
                mLoginStatue = EnumPdaDiffStatus.LOGIN_SUCCESED;
                notifyConnectStatue(true);
                LogWrapper.d(TcpDiffClient.class.getName() + "tcp direct login succeed\uff01");
            }
            try {
                mIn = new DataInputStream(socket.getInputStream());
                mOut = new DataOutputStream(socket.getOutputStream());
            } catch (Exception e) {
                printException(e);
                return;
            }
            startReadWrite();
        }
    }

    class TcpWriteThread extends Thread {

        @Override
        public void run() {
            try {
                while (isWrite) {
                    if (socket == null) {
                        return;
                    }
                    if (mOut == null) {
                        return;
                    }

                    // An empty queue is polled every 100 ms; after a send the writer waits
                    // getWriteSleepTime(), so by default at most one item leaves every 10 seconds.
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

                        // Check and removal are done under the queue's lock; null or empty items
                        // are discarded.
                        synchronized (datas) {
                            if (datas.size() > 0
                                    && (sbt = datas.remove(0)) != null
                                    && sbt.length >= 1) {
                            } else {
                                continue;
                            }
                        }
                        // Checked again because closeNet() may have run while this thread was
                        // sleeping.
                        if (isWrite) {
                            write(sbt);
                        } else {
                            return;
                        }

                    }
                    try {
                        Thread.sleep(getWriteSleepTime());
                    } catch (InterruptedException e) {
                        LogWrapper.printException(e);
                    }
                }
            } catch (Exception e) {
                LogWrapper.printException(e);
            }

        }
    }

    class TcpReadThread extends Thread {
        /**
         * Each read takes up to 4096 bytes; only the bytes actually read are copied into a new
         * array before posting.
         */
        byte[] readBuffer = new byte[4096];

        @Override
        public void run() {
            while (isRead) {
                try {
                    // A missing, closed or shut-down socket is handled as a read error, which
                    // closes the network and clears isRead so the loop ends.
                    if (socket == null || socket.isClosed() || !socket.isConnected() || socket.isInputShutdown()) {
                        handleReadError();
                        continue;
                    }

                    int length = mIn.read(readBuffer);
                    if (!isRead) {
                        return;
                    }
                    // A result of -1, the end of the stream, goes to handleReadError(); after
                    // posting a chunk the reader pauses 50 ms.
                    if (length > 0) {
                        byte[] data = ByteUtils.subArray(readBuffer, 0, length);
                        postData(data);
                        Thread.sleep(50);
                    } else {
                        handleReadError();
                    }
                } catch (Exception e) {
                    handleReadError();
                    LogWrapper.printException(e);
                }
            }
        }

        /**
         * The target is disabled if a login had succeeded, or if the connection fails while still
         * logging in and the session was not closed on purpose; the status always becomes
         * EXCEPTION_DIS_LOGIN.
         */
        void handleReadError() {
            if (mLoginStatue == EnumPdaDiffStatus.LOGIN_SUCCESED
                    || (isRead && mLoginStatue == EnumPdaDiffStatus.LOGINING)) {
                notifyConnectStatue(false);
            }
            mLoginStatue = EnumPdaDiffStatus.EXCEPTION_DIS_LOGIN;
            closeNet();
        }
    }
}
