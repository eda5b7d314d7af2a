/*
 * Extracts space-separated depth frames from the shared DataCachePool, each opened by a CR LF
 * marker and closed by the next. process walks offset forward byte by byte until it peeks a
 * marker; parseFrame then looks up to 64 bytes ahead, moves offset and readIndex to just before
 * the closing pair, and sends depth, lowDepth and battery to the listener. The loop runs until
 * every stored byte is consumed or more data is needed.
 */
package com.cyroto.gnssserver.echosounder.parser;

import android.support.annotation.NonNull;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;

/**
 * 解析以回车换行分隔、以空格分隔字段的帧
 */
public class DepthParser implements DataProcessor {
    private DataCachePool cache = DataCachePool.getInstance();
    private EchoSounderListener listener;
    private byte[] buffer;

    DepthParser() {}

    private ParseResult parseFrame() {
        boolean isEof = false;      //找到帧结尾
        int startPosition = 0;
        int frameLen = 0;
        int limit = DataBufferUtil.getAvailable(cache);

        // One byte or less cannot hold a frame, so it waits for more data.
        if (limit <= 1) {
            return ParseResult.PRC_RSLT_UNLONG;
        }

        if (limit > 64) {
            limit = 64;
        }

        if (!DataBufferUtil.tryReadBytes(buffer, limit, cache)) {
            cache.clear();
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }

        //特征对比，找出data并保存自节目回车结束，换行结束
        while (startPosition + 1 < limit) {
            if (buffer[startPosition + 1] == 0x0D
                    && startPosition + 2 < buffer.length
                    && buffer[startPosition + 2] == 0x0A) {

                // 帧长度不含回车换行
                frameLen = startPosition + 1;
                // frameLen is the index of the closing CR; in \r\nD 1.5 2.0 x 9.8\r\n that CR is
                // at 17, so startPosition is 16 and frameLen is 17.
                isEof = true;
                break;
            }
            startPosition = startPosition + 1;
        }

        if (!isEof) {
            // Without a closing pair, 32 or more bytes means this marker is skipped, while fewer
            // means the frame may still be arriving.
            if (limit >= 32) {
                return ParseResult.PRC_RSLT_UNFIND_END;
            } else {
                return ParseResult.PRC_RSLT_UNLONG;
            }
        }

        byte[] data = new byte[frameLen];
        if (!DataBufferUtil.tryReadBytes(data, frameLen, cache)) {
            return ParseResult.PRC_RSLT_BUFFER_CLEAR;
        }

        // Offset moves before the fields are checked, so a malformed frame is consumed rather than
        // retried; in the example it lands at 15, and process steps forward to the CR LF at 17,
        // which becomes the next marker.
        cache.setOffsetAndRead(cache.getReadIndex() + Math.max(frameLen - 2, 1));
        String protocolData = new String(data);
        // values[0] holds the opening CR LF and first token; the example gives 1.5, 2.0, x and 9.8
        // in values 1 to 4.
        String[] values = protocolData.split(" ");
        if (values.length < 3) {
            LogWrapper.e("protocolData length exception.");
            return ParseResult.PRC_RSLT_DATA_ERROR;
        }

        try {
            EchoSounderResult result = parseFields(values);
            if (result != null && listener != null) {
                listener.onResult(result);
            }
        } catch (Exception ex) {
            LogWrapper.printException(ex);
        }

        return ParseResult.PRC_RSLT_SUC;
    }

    private boolean isLineEnd(@NonNull byte[] header) {
        return header[0] == 0x0D && header[1] == 0x0A;
    }

    private EchoSounderResult parseFields(@NonNull String[] values) {
        if (values.length < 5) {
            return null;
        }
        double depth;
        double lowDepth;
        double battery;
        try {
            // Fields 1, 2 and 4 are read and field 3 is ignored; a missing index or non-numeric
            // text is logged and yields null, so no result is sent.
            depth = Double.valueOf(values[1].trim());
            lowDepth = Double.valueOf(values[2].trim());
            battery = Double.valueOf(values[4].trim());
        } catch (Exception ex) {
            LogWrapper.printException(ex);
            return null;
        }

        EchoSounderResult result = new EchoSounderResult();
        result.setDepth(depth);
        result.setLowDepth(lowDepth);
        result.setBattery(battery);
        result.setQa(-1);

        return result;
    }

    @Override
    public void setListener(EchoSounderListener listener) {
        this.listener = listener;
    }

    @Override
    public int process() {
        // Compacts before fewer than 128 free bytes remain.
        if (cache.getWriteIndex() + 128 > DataCachePool.PACKET_SIZE) {
            DataBufferUtil.discardConsumed(cache);
        }
        DataBufferUtil.syncReadToOffset(cache);
        while (!cache.isConsumed()) {
            // A new 64-byte array, matching parseFrame's look-ahead cap.
            buffer = new byte[DataCachePool.PACKET_SIZE >> 5];

            //抽头2个字节，识别是不是特征
            if (!DataBufferUtil.tryReadBytes(buffer, 2, cache)) {
                return -1;
            }

            ParseResult parseRslt = ParseResult.PRC_RSLT_UNFIND_HEAD;
            if (isLineEnd(buffer)) { //找到头部了
                parseRslt = parseFrame();
            }

            // Not at a marker, or a marker with no reachable end: skip one byte and keep scanning
            // in this call.
            if (parseRslt == ParseResult.PRC_RSLT_UNFIND_HEAD
                    || parseRslt == ParseResult.PRC_RSLT_UNFIND_END) {
                DataBufferUtil.advanceOffsetAndSync(1, cache);
                continue;
            } else if (parseRslt == ParseResult.PRC_RSLT_UNLONG) {
                return -1;
            } else if (parseRslt == ParseResult.PRC_RSLT_BUFFER_CLEAR) {
                cache.clear();
                return -1;
            } else if (parseRslt == ParseResult.PRC_RSLT_DATA_ERROR
                    || parseRslt == ParseResult.PRC_RSLT_SUC) {
                continue;
            } else {
                return -1;
            }
        }

        return -1;
    }
}
