/*
 * Static helpers that move the DataCachePool's three cursors and read from it: offset marks bytes
 * already consumed, readIndex is where the next peek reads, and writeIndex ends the stored data.
 * No read helper advances readIndex, so callers move the cursors themselves after looking.
 */
package com.cyroto.gnssserver.echosounder.parser;

import com.cyroto.gnssserver.app.LogWrapper;

public class DataBufferUtil {

    /**
     * Restarts peeking at the first unconsumed byte.
     */
    public static void syncReadToOffset(DataCachePool cache) {
        cache.setReadIndex(cache.getOffset());
    }

    public static void resetOffsetToRead(DataCachePool cache) {
        cache.setOffset(cache.getReadIndex());
    }

    public static void advanceOffset(int size, DataCachePool cache) {
        int newOffset = cache.getOffset() + size;
        cache.setOffset(newOffset);
    }

    /**
     * Skips size bytes and moves the peek cursor with them, as DepthParser does past non-marker
     * bytes.
     */
    public static void advanceOffsetAndSync(int size, DataCachePool cache) {
        int newOffset = cache.getOffset() + size;
        cache.setOffset(newOffset);
        cache.setReadIndex(cache.getOffset());
    }

    /**
     * Keeps only the unconsumed tail; with writeIndex 1900 and offset 1500, bytes 1500 to 1899
     * move to the front, leaving writeIndex 400 and both other cursors at 0.
     */
    public static void discardConsumed(DataCachePool cache) {
        if (cache.getWriteIndex() == 0) {
            LogWrapper.e("DataBufferAuxUtil, The dataCachePool is empty.");
        }

        int writeIndex = cache.getWriteIndex();
        int offset = cache.getOffset();
        // An offset at or past writeIndex leaves nothing worth keeping, so the pool is emptied.
        if (writeIndex <= offset) {
            cache.reset();
            LogWrapper.e("DataBufferAuxUtil, " + "get writeIndex : " + writeIndex + " and offset : " + offset);
            return;
        }
        if (writeIndex > DataCachePool.PACKET_SIZE) {
            cache.reset();
            return;
        }
        cache.reallocateFrom(writeIndex - offset);
    }

    /**
     * 从缓存的读取位置读出指定长度的数据
     *      数据不足时返回false
     */
    public static boolean tryReadBytes(byte[] buffer, int size, DataCachePool cache) {
        // Copies from readIndex into the start of buffer; a size of zero or less, or one that
        // reaches past writeIndex, yields false with nothing copied.
        int readMark = cache.getReadIndex();
        int limit = cache.getWriteIndex();

        if (size <= 0 || readMark + size > limit) {
            return false;
        }

        cache.readInto(buffer, size);
        return true;
    }

    /**
     * Same check as tryReadBytes, but it also rejects a null buffer and logs the cursors when data
     * falls short.
     */
    public static boolean readExact(byte[] buffer, int size, DataCachePool cache) {
        if (buffer == null || size <= 0) {
            return false;
        }

        int readMark = cache.getReadIndex();
        int limit = cache.getWriteIndex();

        if (readMark + size > limit) {
            LogWrapper.e("DataBufferAuxUtil, getDataContent err : size "
                    + size
                    + ", readMark : "
                    + readMark
                    + ", limit : "
                    + limit);
            return false;
        }
        cache.readInto(buffer, size);
        return true;
    }

    /**
     * Counts stored bytes not yet peeked past, reporting 0 when either cursor lies beyond
     * PACKET_SIZE.
     */
    public static int getAvailable(DataCachePool cache) {
        int readMark = cache.getReadIndex();

        if (readMark > DataCachePool.PACKET_SIZE) {
            LogWrapper.e("DataBufferAuxUtil, read position err, and cache pool size get err.");
            return 0;
        }

        int limit = cache.getWriteIndex();
        if (limit > DataCachePool.PACKET_SIZE) {
            LogWrapper.e("DataBufferAuxUtil, cache pool size get err.");
            return 0;
        }
        return limit - readMark;
    }
}
