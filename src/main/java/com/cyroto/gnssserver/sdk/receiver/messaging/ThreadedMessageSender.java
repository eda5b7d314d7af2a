/*
 * Delivers data packets to a listener on one daemon thread. send appends to a Vector queue, and
 * the thread takes the head, hands it to the listener, then sleeps for a pace taken from the
 * packet's offset. setListener must come first, because it creates and starts the thread. The
 * thread reads the listener field on every dispatch, so a later setListener swaps the receiver
 * without a restart.
 */
package com.cyroto.gnssserver.sdk.receiver.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.data.DataPacket;

import java.util.Vector;

public class ThreadedMessageSender implements MessageSender {


    private class SenderThread extends Thread {

        private boolean running = true;
        final Vector<DataPacket> queue = new Vector<DataPacket>();
        final ThreadedMessageSender owner;

        public SenderThread(String threadName) {
            super(threadName);
            owner = ThreadedMessageSender.this;
        }

        /**
         * A negative offset means no pause. Zero, or 10000 and above, pauses 50 ms. Anything
         * between pauses that many ms, so offset 200 waits 200 ms before the next packet.
         */
        private void dispatch(@NonNull final DataPacket packet) {

            if (owner.listener != null) {
                owner.listener.accept(packet);
            }

            int delay = packet.offset;

            if (delay < 0)
                return;

            if (delay == 0 || delay >= 10 * 1000) {
                try {
                    sleep(50);
                } catch (InterruptedException interrupt) {
                    interrupt.printStackTrace();
                    LogWrapper.printException(interrupt);
                }
            } else {
                try {
                    sleep(delay);
                } catch (InterruptedException interrupt) {
                    interrupt.printStackTrace();
                    LogWrapper.printException(interrupt);
                }
            }
        }


        /**
         * Appends at the tail and wakes the run loop if it is parked in queue.wait.
         */
        public void enqueue(DataPacket packet) {
            synchronized (queue) {
                int i = queue.size();
                queue.add(i, packet);
                queue.notify();
            }
        }

        public void run() {
            try {
                super.run();
            } catch (Exception ex) {
                LogWrapper.printException(ex);
                return;
            }

            // Ends on the interrupt flag or on an exception that escapes the inner catch. An
            // interrupt caught during wait clears the flag, so it is only logged.
            for (; ; ) {
                try {
                    if (!running)
                        break;
                    if (Thread.interrupted())
                        break;

                    try {
                        DataPacket packet;
                        synchronized (queue) {

                            // Takes the head under the queue lock. Dispatch then runs outside the
                            // lock, so senders are not blocked during the listener call and sleep.
                            if (queue.size() > 0) {
                                packet = queue.remove(0);
                            } else {
                                try {
                                    // A bounded wait revisits the exit checks even without a
                                    // notify, and continue skips dispatch.
                                    queue.wait(50);
                                } catch (InterruptedException e) {
                                    LogWrapper.printException(e);
                                }
                                continue;
                            }
                        }
                        if (packet != null)
                            dispatch(packet);
                    } catch (Exception ex) {
                        LogWrapper.printException(ex);
                    }
                } catch (Exception ex) {
                    LogWrapper.printException(ex);
                    break;
                }
            }
        }
    }

    @Nullable
    private MessageListener listener;

    private SenderThread senderThread;

    public ThreadedMessageSender() {

    }

    @Override
    public void setListener(@NonNull MessageListener listener) {
        this.listener = listener;

        // A live thread is kept and goes on with the new listener. Only a null or dead thread is
        // replaced and started.
        if (senderThread == null || !senderThread.isAlive()) {
            senderThread = new SenderThread("---The Thread Send message to Receiver---");
            senderThread.setDaemon(true);
            senderThread.start();
        }
    }

    @Override
    public void send(final DataPacket packet) {


        // Packets sent before setListener, or after the thread has died, are dropped silently.
        if (senderThread == null || !senderThread.isAlive())
            return;

        senderThread.enqueue(packet);

    }

    @Override
    public void clear() {
        // Clears only pending packets; one already taken by the thread is still delivered.
        if (senderThread != null) {
            senderThread.queue.clear();
        }
    }

    @Override
    public int size() {
        if (senderThread != null) {
            return senderThread.queue.size();
        }

        // -1 means no thread has been created yet, as distinct from an empty queue's 0.
        return -1;
    }
}
