/*
 * Stand-in for the correction-service SDK's gateway traffic counter: stream wrappers and header
 * sizes add to byte totals for sent and received data.
 */
package com.cyrenex.android.net.connector;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class NetworkFlowStat {
    private static final AtomicLong sent = new AtomicLong();
    private static final AtomicLong received = new AtomicLong();

    public static long getSent() {
        return sent.get();
    }

    public static long getReceived() {
        return received.get();
    }

    public static void countSize(Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        long size = 0;
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            size += e.getKey() == null ? 0 : e.getKey().length() + 2;
            if (e.getValue() != null) {
                for (String v : e.getValue()) {
                    size += v == null ? 0 : v.length() + 2;
                }
            }
        }
        received.addAndGet(size);
    }

    public static class InputStreamWrapper extends FilterInputStream {
        public InputStreamWrapper(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) {
                received.incrementAndGet();
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                received.addAndGet(n);
            }
            return n;
        }
    }

    public static class OutputStreamWrapper extends FilterOutputStream {
        public OutputStreamWrapper(OutputStream out) {
            super(out);
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            sent.incrementAndGet();
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
            sent.addAndGet(len);
        }
    }
}
