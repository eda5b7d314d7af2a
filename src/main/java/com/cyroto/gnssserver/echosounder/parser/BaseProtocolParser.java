/*
 * Scans the shared DataCachePool for text frames that start with a header the subclass recognises
 * and end with a CR/LF pair. It splits each frame on commas and passes any result from the
 * subclass to the listener. process tests one start position at a time, and parseFrame looks for
 * the terminator within a window of at most 64 bytes. The ParseResult that comes back tells
 * process whether to slide on by one byte, wait for more data, clear the pool or keep scanning.
 */
package com.cyroto.gnssserver.echosounder.parser;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

public abstract class BaseProtocolParser implements DataProcessor {
    private DataCachePool reader = DataCachePool.getInstance();
    private EchoSounderListener listener;
    /**
     * process refills this scratch window for each candidate start; checkHeader tests its first
     * six bytes, and parseFrame reuses it for up to 64 bytes.
     */
    private byte[] dataBuffer;

    BaseProtocolParser() {}

    protected abstract boolean checkHeader(@NonNull byte[] data);

    protected abstract EchoSounderResult parseFields(@NonNull String[] fields);

    private ParseResult parseFrame() {
        int available = DataBufferUtil.getAvailable(reader);
        // Fewer than two bytes cannot hold the two-byte terminator, so the caller waits for more
        // data.
        if (available <= 1) {
            return ParseResult.PRC_RSLT_UNLONG;
        }
        available = Math.min(available, 64);
        if (!DataBufferUtil.tryReadBytes(dataBuffer, available, reader)) {
            reader.clear();
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }
        // a frame ends with a CR/LF (or LF/CR) pair
        int position;
        boolean lenFound = false;
        for (position = 0; position + 1 < available; position++) {
            if ((dataBuffer[position] == '\r' && dataBuffer[position + 1] == '\n') ||
                    (dataBuffer[position] == '\n' && dataBuffer[position + 1] == '\r')) {
                lenFound = true;
                position += 2;
                break;
            }
        }
        // With no terminator, a window under 32 bytes (for example 20) may still be incomplete, so
        // process waits. At 32 or more, this start is abandoned and process moves on by one byte.
        if (!lenFound) {
            return available < 32 ?
                    ParseResult.PRC_RSLT_UNLONG : ParseResult.PRC_RSLT_UNFIND_END;
        }
        // position includes the terminator: a 6-character body followed by CR LF gives position 8.
        byte[] tempData = new byte[position];
        if (!DataBufferUtil.tryReadBytes(tempData, position, reader)) {
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }
        reader.setOffsetAndRead(reader.getReadIndex() + position - 2);

        String protocolDataStr = new String(tempData);
        String[] fields = protocolDataStr.split(",");
        // A frame with fewer than three comma-separated fields is logged as a data error, and
        // process keeps scanning.
        if (fields.length < 3) {
            LogWrapper.e("protocolData length exception.");
            return ParseResult.PRC_RSLT_DATA_ERROR;
        }
        // An exception from the subclass is logged and still returns success, so one bad frame
        // does not stop the scan.
        try {
            EchoSounderResult target = parseFields(fields);
            if (target != null && listener != null) {
                listener.onResult(target);
            }
        } catch (Exception e) {
            LogWrapper.printException(e);
        }
        return ParseResult.PRC_RSLT_SUC;
    }

    @Override
    public void setListener(EchoSounderListener listener) {
        this.listener = listener;
    }

    @Override
    public int process() {
        // Example: a write index of 1950 gives 2078, which is over 2048, so consumed bytes are
        // discarded before this round.
        if (reader.getWriteIndex() + 128 > DataCachePool.PACKET_SIZE) {
            DataBufferUtil.discardConsumed(reader);
        }
        DataBufferUtil.syncReadToOffset(reader);
        // Each pass needs six readable bytes to test a header; with fewer, process returns and
        // waits for the next append.
        while (!reader.isConsumed()) {
            dataBuffer = new byte[64];
            if (!DataBufferUtil.tryReadBytes(dataBuffer, 6, reader)) {
                return -1;
            }
            ParseResult res = ParseResult.PRC_RSLT_UNFIND_HEAD;
            if (checkHeader(dataBuffer)) {
                res = parseFrame();
            }
            // An unmatched header or a missing terminator moves the start forward by one byte and
            // retries.
            if (res == ParseResult.PRC_RSLT_UNFIND_HEAD ||
                    res == ParseResult.PRC_RSLT_UNFIND_END) {
                DataBufferUtil.advanceOffsetAndSync(1, reader);
                continue;
            } else if (res == ParseResult.PRC_RSLT_UNLONG) {
                return -1;
            } else if (res == ParseResult.PRC_RSLT_BUFFER_CLEAR) {
                reader.clear();
                return -1;
            } else if (res == ParseResult.PRC_RSLT_DATA_ERROR ||
                    res == ParseResult.PRC_RSLT_SUC) {
                continue;
            } else {
                return -1;
            }
        }
        // process always returns -1. DataParseThread ignores the value, and results reach callers
        // only through the listener.
        return -1;
    }
}
