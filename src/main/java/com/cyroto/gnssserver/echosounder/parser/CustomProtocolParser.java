/*
 * Extracts space-separated frames from the shared DataCachePool, each opened by a CR LF marker and
 * closed by the next CR LF. process peeks two bytes at offset; on a marker, parseFrame looks up to
 * 32 bytes ahead for the closing pair, decodes depth, battery and quality, and passes the result
 * to the listener. readIndex acts as a scratch cursor, and offset either moves one byte per call
 * or jumps to the closing pair, which then serves as the next frame's marker.
 */
package com.cyroto.gnssserver.echosounder.parser;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.echosounder.EchoSounderResult;
import com.cyroto.gnssserver.util.ParseUtils;

/**
 * 解析帧格式
 */
public class CustomProtocolParser implements DataProcessor {
    private DataCachePool cache = DataCachePool.getInstance();
    private byte[] buffer;
    private EchoSounderListener listener;

    private ParseResult parseFrame() {
        boolean isEof = false;
        int startPosition = 0;
        int frameLen = 0;
        int limit = DataBufferUtil.getAvailable(cache);

        // Two bytes or fewer cannot hold a marker plus content, so it waits for more data.
        if (limit <= 2) {
            return ParseResult.PRC_RSLT_UNLONG;
        }

        // At most 32 bytes are examined, so a frame whose closing pair lies beyond that is never
        // found.
        if (limit > 32) {
            limit = 32;
        }

        if (!DataBufferUtil.readExact(buffer,
                limit, cache)) {
            return ParseResult.PRC_RSLT_UNLONG;
        }

        //特征对比，找出data并保存自节目回车结束，换行结束
        while (startPosition + 2 < limit) {
            if (buffer[startPosition + 1] == 0x0D
                    && buffer[startPosition + 2] == 0x0A) {
                // frameLen runs from the opening marker through the closing CR LF; for \r\nD 1.5
                // 9.8 60\r\n the closing CR is at index 14, so startPosition is 13 and frameLen is
                // 16.
                frameLen = startPosition + 3;
                isEof = true;
                break;
            }
            startPosition = startPosition + 1;
        }

        // As in DepthParser, a short window may still be arriving, so it waits rather than
        // skipping the marker.
        if (!isEof) {
            return limit < 32 ? ParseResult.PRC_RSLT_UNLONG : ParseResult.PRC_RSLT_UNFIND_END;
        }

        byte[] data = new byte[frameLen];

        if (!DataBufferUtil.tryReadBytes(data, frameLen, cache)) {
            return ParseResult.PRC_RSLT_UNLONG;
        }

        String protocolData = new String(data);
        String[] values = protocolData.split(" ");
        // A frame with fewer than four fields is skipped: readIndex moves to its closing pair
        // before returning.
        if (values.length < 4) {
            LogWrapper.e("protocolData length exception.");
            cache.setReadIndex(cache.getReadIndex() + frameLen - 2);
            return ParseResult.PRC_RSLT_UNKNOWN;
        }

        // readIndex lands on the closing CR (index 14 in the example), and process copies it into
        // offset, so the closing pair is peeked as the next marker.
        cache.setReadIndex(cache.getReadIndex() + frameLen - 2);

        EchoSounderResult result = new EchoSounderResult();
        // values[0] holds the opening CR LF and the first token, so the measurements start at
        // index 1.
        result.setDepth(ParseUtils.parseDouble(values[1]));
        result.setBattery(ParseUtils.parseDouble(values[2]));
        result.setQa(ParseUtils.parseInt(values[3]));
        if (listener != null) {
            listener.onResult(result);
        }

        return ParseResult.PRC_RSLT_SUC;
    }

    @Override
    public void setListener(EchoSounderListener listener) {
        this.listener = listener;
    }

    @Override
    public int process() {
        ParseResult parseRslt = ParseResult.PRC_RSLT_UNFIND_END;

        // Compacts the pool before fewer than 128 of its 2048 bytes remain free.
        if (cache.getWriteIndex() + 128 > DataCachePool.PACKET_SIZE) {
            DataBufferUtil.discardConsumed(cache);
        }

        // Every call restarts at offset, dropping any cursor movement left over from the previous
        // call.
        DataBufferUtil.syncReadToOffset(cache);
        while (true) {
            if (parseRslt != ParseResult.PRC_RSLT_UNFIND_END) {
                break;
            } else {
                buffer = new byte[DataCachePool.PACKET_SIZE >> 5];
                //抽头2个字节，识别是不是特征
                if (!DataBufferUtil.tryReadBytes(buffer, 2, cache)) {
                    return -1;
                }

                if (buffer[0] == 0x0D && buffer[1] == 0x0A) {
                    parseRslt = parseFrame();
                }
                switch (parseRslt) {
                    case PRC_RSLT_UNFIND_END:
                        // No marker, or no end found: skip one byte and stop; the next call
                        // resumes one byte later.
                        DataBufferUtil.advanceOffset(1, cache);
                        return -1;
                    case PRC_RSLT_UNKNOWN:
                    default:
                        DataBufferUtil.resetOffsetToRead(cache);
                        return -1;
                    case PRC_RSLT_UNLONG:
                        return -1;
                    case PRC_RSLT_SUC:
                        // After a frame, offset follows readIndex to the closing pair and scanning
                        // goes on within the same call.
                        parseRslt = ParseResult.PRC_RSLT_UNFIND_END;
                        DataBufferUtil.resetOffsetToRead(cache);
                        continue;
                }
            }
        }

        return -1;
    }
}
