/*
 * Stand-in for the pipeline locator decoder of the receiver maker's native SDK
 * (com.chc.gnss.pipeline), written from the project's callers only. The locator is taken to speak
 * plain text lines (see the README):
 *     $LOC,<depth mm>,<frequency>,<locate current>,<locator gain>,<mode>[*hh]\r\n
 * where *hh, if present, is the NMEA-style XOR checksum of the characters between '$' and '*'.
 * CHCReceiveData buffers the bytes given (lines may be split across calls) and decodes every
 * complete line; CHCGetLOCInfo copies the last decoded reading. Nothing is canned: a line that does
 * not parse is dropped, and before the first good line the reading is all zero.
 */
package com.chc.gnss.pipeline;

import java.nio.charset.StandardCharsets;

public class CHC_Batyhmetry {

    public static int CHCReceiveData(CHC_BatyhmetryRef ref, byte[] data) {
        if (ref == null || data == null) {
            return -1;
        }
        int decoded = 0;
        ref.pending.append(new String(data, StandardCharsets.ISO_8859_1));
        int end;
        while ((end = ref.pending.indexOf("\n")) >= 0) {
            String line = ref.pending.substring(0, end).trim();
            ref.pending.delete(0, end + 1);
            CHC_LOCInfo info = parse(line);
            if (info != null) {
                ref.last = info;
                decoded++;
            }
        }
        return decoded;
    }

    public static int CHCGetLOCInfo(CHC_BatyhmetryRef ref, CHC_LOCInfo info) {
        if (ref == null || info == null || ref.last == null) {
            return -1;
        }
        info.depth = ref.last.depth;
        info.freq = ref.last.freq;
        info.current = ref.last.current;
        info.locGain = ref.last.locGain;
        info.mode = ref.last.mode;
        return 0;
    }

    private static CHC_LOCInfo parse(String line) {
        int start = line.indexOf('$');
        if (start < 0) {
            return null;
        }
        String body = line.substring(start + 1);
        int star = body.indexOf('*');
        if (star >= 0) {
            int sum = 0;
            for (int i = 0; i < star; i++) {
                sum ^= body.charAt(i);
            }
            try {
                if (Integer.parseInt(body.substring(star + 1).trim(), 16) != sum) {
                    return null;
                }
            } catch (NumberFormatException e) {
                return null;
            }
            body = body.substring(0, star);
        }
        String[] fields = body.split(",", -1);
        if (fields.length != 6 || !"LOC".equals(fields[0])) {
            return null;
        }
        try {
            CHC_LOCInfo info = new CHC_LOCInfo();
            info.depth = Integer.parseInt(fields[1].trim());
            info.freq = Double.parseDouble(fields[2].trim());
            info.current = Double.parseDouble(fields[3].trim());
            info.locGain = Double.parseDouble(fields[4].trim());
            info.mode = Integer.parseInt(fields[5].trim());
            return info;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
