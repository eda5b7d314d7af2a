/*
 * Single shared 2048-byte receive buffer that both parsers read from; append adds data at
 * writeIndex. offset marks consumed bytes and readIndex the peek position, and readInto copies
 * from readIndex without moving any cursor. When space runs out, the consumed prefix is dropped by
 * copying the tail to the front, and if the data still does not fit, all cursors are reset.
 */
package com.cyroto.gnssserver.echosounder.parser;

import com.cyroto.gnssserver.app.LogWrapper;

class DataCachePool {
    static final int PACKET_SIZE = 2048;

    private int writeIndex = 0;
    private int readIndex = 0;      //标记
    private int offset = 0;
    private int capacity = PACKET_SIZE;
    private byte[] buffer = new byte[PACKET_SIZE];

    private DataCachePool() {}

    private static class DataCachePoolHolder {
        private static final DataCachePool instance = new DataCachePool();
    }

    public static DataCachePool getInstance() {
        return DataCachePoolHolder.instance;
    }

    /**
     * 缓存接收到的数据
     *     写入前需要判断缓存大小是否已经超过容量
     */
    void append(byte[] source) {
        // One byte is always kept free; with writeIndex 2000, 60 new bytes exceed 2047, so the
        // pool compacts and, if it is still too full, empties before copying.
        if (writeIndex + source.length > capacity - 1) {
            discardConsumed();
            if (writeIndex + source.length > capacity - 1) {
                reset();
            }
        }

        System.arraycopy(source, 0, buffer, writeIndex, source.length);
        writeIndex += source.length;
    }

    void readInto(byte[] dest, int length) {
        readIntoAt(dest, -1, length);
    }

    void readIntoAt(byte[] dest, int destOffset, int length) {
        int off = destOffset;
        // A negative destination offset means writing from the start of dest.
        if (destOffset < 0) {
            off = 0;
        }
        System.arraycopy(buffer, readIndex, dest, off, length);
    }

    /**
     * 这里判断writeIndex是否大于offset，writeIndex一定是大于offset，否则offset无缘无故往数值更大的方向移动
     *      这里offset是解析完的数据的标记
     *      writeIndex是缓存存到的数据量，其中可能包含没有解析到的数据
     */
    void discardConsumed() {
        if (writeIndex == 0) {
            LogWrapper.e("DataCachePool, The dataCachePool is empty.");
        }

        int writeIndex = this.writeIndex;
        int offset = this.offset;

        if (writeIndex <= offset) {
            reset();
            LogWrapper.e(
                    "DataCachePool, " + "get writeIndex : " + writeIndex + " and offset : " + offset);
            return;
        }

        // A writeIndex beyond capacity cannot be compacted, so everything is dropped.
        if (writeIndex > capacity) {
            reset();
            return;
        }

        reallocateFrom(writeIndex - offset);
    }

    /**
     * 把旧的缓冲池移除已解析的部分，然后创建新的缓存池
     */
    void reallocateFrom(int start) {
        // start is the length of the unconsumed tail, copied from offset, not an index into the
        // old buffer.
        byte[] newCachePool = new byte[start];
        System.arraycopy(buffer, offset, newCachePool, 0, start);
        buffer = new byte[capacity];
        System.arraycopy(newCachePool, 0, buffer, 0, start);

        offset = 0;
        writeIndex = start;
        readIndex = 0;
    }

    void clear() {
        writeIndex = 0;
        readIndex = 0;
        offset = 0;
    }

    /**
     * 重置writeIndex 和 readIndex
     *      可能超出缓存范围了
     */
    void reset() {
        // An empty pool returns early, leaving readIndex and offset unchanged.
        if (writeIndex == 0) {
            return;
        }
        writeIndex = 0;
        readIndex = 0;
        offset = 0;
    }

    void setReadIndex(int mark) {
        readIndex = mark;
    }

    void setOffsetAndRead(int position) {
        offset = position;
        readIndex = offset;
    }

    void setOffset(int position) {
        offset = position;
    }

    /**
     * True once every stored byte is consumed; DepthParser loops until this holds.
     */
    public boolean isConsumed() {
        return writeIndex == offset;
    }

    int getWriteIndex() {
        return writeIndex;
    }

    int getOffset() {
        return offset;
    }

    int getReadIndex() {
        return readIndex;
    }
}
