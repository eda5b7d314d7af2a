/*
 * Stand-in for the receiver maker's native SDK (com.chc.gnss.sdk, class CHC_Receiver), written
 * from the project's callers only. One State per CHC_ReceiverRef holds the bytes received and what
 * was parsed from them. The receiver link speaks plain text lines (see the README):
 *  - NMEA 0183 sentences (GGA, RMC, GSA, GSV, VTG, GST, HDT, ZDA; checksum required) give position,
 *    course, DOPs, satellites, time and solve status;
 *  - commands go out as "$CMD,<Name>,<v1>,<v2>,...*hh\r\n", Name being the method name after
 *    "CHCGetCmd" (after "CHC" for AskForMoreData and DataRouting);
 *  - replies come in as "$ASW,<Name>,<v1>,...[*hh]\r\n", Name being the reader's name after "CHCGet"
 *    (e.g. "RadioInfo" fills CHCGetRadioInfo); CHCGetMessageInfo reports it with the message type
 *    and flag bit of REPLY_BITS.
 * Values: numbers in decimal, enums by constant name (or ordinal), byte[] in hex, a struct as key=value pairs
 * (key = field name, nested with '.', array items by index); positional values fill a reader's
 * array outputs in turn. '%', ',', '*', '=', '$', CR and LF inside a value are written as %XX.
 * RTCM 3 messages 1021-1027 are decoded from the bytes given. Nothing is canned: what the receiver
 * has not sent reads as empty or zero, and no registration code is accepted here.
 */
package com.chc.gnss.sdk;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class CHC_Receiver {

    private static final int OK = 0;
    private static final int NONE = -1;

    // GNSS flag bits raised by NMEA sentences
    private static final long POSITION = 0x200L, DOPS = 0x400L, SATELLITES = 0x800L, GGA = 0x10000L;

    /** Reply name -> message type and flag bit that CHCGetMessageInfo reports for it. */
    private static final Map<String, Object[]> REPLY_BITS = new HashMap<>();

    static {
        String[] table = {
            "GNSS GNSSPDopMask:2 GNSSElevmask:4 PosDataFrequency:8 BasePositionEx:1000 EBubbleInfo:2000"
                + " MagnetometerInfo:4000 IOData:40000 BasePositionList:80000 BaseParams:100000 IOEnable:200000"
                + " BasePositionDifference:400000 NMEAOutputListEx:800000 TransmissionInfo:1000000",
            "SYSTEM BattteyLife:1 BatteryLifeEx2:1 FileRecordFrequencyList:4 FileRecordParams:10"
                + " FileRecordAutoStart:20 FileRecordStatus:40 ComBaudrate:80 RegCode:200 ExpireDate:400"
                + " CurrentDate:800 ReceiverInfo:800 InitConnection:1000 SystemBoardInfo:2000 SettingResponse:80000"
                + " StarDiffExpireData:100000 HardwareInfo:100000 NoneMagneticTiltInfo:800000"
                + " NoneMagneticSetParams:1000000 ReceiverMode:2000000 DeviceInfo:4000000"
                + " FirmWareUpdatingStatusEx:10000000",
            "PDA WIFIAutoPowerOn:1 WIFIInfo:4 WIFIStatus:8 ModemAutoDialParams:10 ModemDialStatus:20"
                + " ModemAutoDial:40 ModemAutoPowerOn:80 ModemPowerStatus:100 ModemSignal:200 ModemBandMode:400"
                + " ModemCommunicationMode:2000 CSDInfo:4000 CSDDialStatus:8000",
            "DATALINK RadioAutoPowerOn:40 RadioPowerStatus:100 GPRSStatus:1000 SourceTable_s:2000"
                + " GPRSLoginMdl:4000 RadioChannelList:40000 CORSInfo:80000 GPRSInfo:100000 RadioInfo:400000"
                + " RadioInspectSupport:1000000 RadioChannelListInspect:1000000 WorkModeParams:2000000"
                + " APNInfo:8000000 JT808Info:10000000 JT808Status:20000000",
            "GNSS_NEW RtkTimeout:400 TransData:800",
            "SYSTEM_NEW BasePower:1 BaseWarning:2 AntennaInfo:4 FirmwareUpdateRemind:8 ElectronicFenic:400"
                + " ExpireDateEx:800",
            "DATALINK_NEW WorkModeStatus:1 AdaptiveWorkModeStastus:2 EncryptionRequest:20 SetSNKeyACK:40"
                + " SWASAccount:80",
            "CAMERA CameraDeviceInfo:2 CameraResolutionPair:4"};
        for (String row : table) {
            String[] parts = row.split(" ");
            CHC_MESSAGE_TYPE type = CHC_MESSAGE_TYPE.valueOf("CHC_MESSAGE_TYPE_" + parts[0]);
            for (int i = 1; i < parts.length; i++) {
                String[] nameBit = parts[i].split(":");
                REPLY_BITS.put(nameBit[0], new Object[]{type, Long.parseLong(nameBit[1], 16)});
            }
        }
    }

    /** What one receiver handle has received and parsed. */
    private static final class State {
        final StringBuilder in = new StringBuilder();  // link bytes not parsed yet, one char per byte
        final StringBuilder rtk = new StringBuilder(); // bytes read from the RTK lib position pipe
        CHC_MESSAGE_TYPE type = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN;
        CHC_MESSAGE_TYPE typeEx = CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN;
        long flag, flagEx;
        final Map<String, String[]> replies = new HashMap<>();
        // NMEA
        double lat, lon, alt, sep, hdop, pdop, vdop, diffAge, course, speed, heading, latErr, lonErr, altErr;
        int quality, ggaUsed, year, month, day, hour, minute;
        double second;
        boolean gga, inGsa;
        String ggaLine = "";
        final Map<String, List<double[]>> gsvGroups = new HashMap<>(); // talker+signal -> group being read
        final Map<String, List<double[]>> gsv = new LinkedHashMap<>();  // talker+signal -> last whole group
        final Set<String> used = new HashSet<>();                       // constellation:prn in the last GSA run
        // settings and files
        int softwareCode;
        final List<CHC_DeviceLimit> limits = new ArrayList<>();
        OutputStream record, diagnosis;
        final Map<CHC_TRANSFER_DATA, String> pipes = new HashMap<>();
        RandomAccessFile positionPipe;
    }

    private static final Map<CHC_ReceiverRef, State> STATES = new WeakHashMap<>();

    private static State st(CHC_ReceiverRef ref) {
        synchronized (STATES) {
            return ref == null ? new State() : STATES.computeIfAbsent(ref, r -> new State());
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Data in
    // ---------------------------------------------------------------------------------------------

    public static int CHCReceiveData(CHC_ReceiverRef ref, byte[] data) {
        if (data == null) {
            return 0;
        }
        State s = st(ref);
        s.in.append(new String(data, StandardCharsets.ISO_8859_1));
        if (s.in.length() > 0x10000) {
            s.in.delete(0, s.in.length() - 0x1000);
        }
        write(s.record, data);
        write(s.diagnosis, data);
        return data.length;
    }

    /** Parses the next complete message; 1 when one was found (read it with CHCGetMessageInfo). */
    public static int CHCParseData(CHC_ReceiverRef ref) {
        return parseNext(st(ref), false);
    }

    public static int CHCGetMessageInfo(CHC_ReceiverRef ref, CHC_MessageInfo msg) {
        State s = st(ref);
        msg.setMsgType(s.type);
        msg.setUlmsg(s.flag);
        return OK;
    }

    /** Lines that the RTK lib writes to the position pipe, parsed like the link's. */
    public static int CHCParseRTKlibData(CHC_ReceiverRef ref) {
        State s = st(ref);
        String path = s.pipes.get(CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_POSINFO);
        if (path == null) {
            return 0;
        }
        try {
            if (s.positionPipe == null) {
                s.positionPipe = new RandomAccessFile(path, "rw"); // read-write: opening a FIFO does not block
            }
            FileInputStream pipe = new FileInputStream(s.positionPipe.getFD());
            int n = pipe.available();
            if (n > 0) {
                byte[] b = new byte[n];
                n = s.positionPipe.read(b);
                s.rtk.append(new String(b, 0, Math.max(n, 0), StandardCharsets.ISO_8859_1));
            }
        } catch (IOException e) {
            return 0;
        }
        return parseNext(s, true);
    }

    public static int CHCGetMessageInfoEx(CHC_ReceiverRef ref, CHC_MessageInfo msg) {
        State s = st(ref);
        msg.setMsgType(s.typeEx);
        msg.setUlmsg(s.flagEx);
        return OK;
    }

    public static int CHCConfigSdkRtkLibPipe(CHC_ReceiverRef ref, CHC_PipeInfo pipe) {
        Object name = get(pipe, "pipeName");
        Object type = get(pipe, "pipeType");
        if (!(name instanceof String) || !(type instanceof CHC_TRANSFER_DATA)) {
            return NONE;
        }
        st(ref).pipes.put((CHC_TRANSFER_DATA) type, (String) name);
        return OK;
    }

    public static int CHCSdkRtkLibPipeClose(CHC_ReceiverRef ref, CHC_TRANSFER_DATA type) {
        State s = st(ref);
        if (s.pipes.remove(type) == null) {
            return NONE;
        }
        if (type == CHC_TRANSFER_DATA.CHC_GNSS_TRANSER_DATA_POSINFO && s.positionPipe != null) {
            try {
                s.positionPipe.close();
            } catch (IOException ignored) {
            }
            s.positionPipe = null;
        }
        return OK;
    }

    private static int parseNext(State s, boolean ex) {
        StringBuilder buf = ex ? s.rtk : s.in;
        int nl;
        while ((nl = buf.indexOf("\n")) >= 0) {
            String line = buf.substring(0, nl).trim();
            buf.delete(0, nl + 1);
            int start = line.lastIndexOf('$');
            Object[] msg = start < 0 ? null : sentence(s, line.substring(start));
            if (msg != null) {
                if (ex) {
                    s.typeEx = (CHC_MESSAGE_TYPE) msg[0];
                    s.flagEx = (Long) msg[1];
                } else {
                    s.type = (CHC_MESSAGE_TYPE) msg[0];
                    s.flag = (Long) msg[1];
                }
                return 1;
            }
        }
        return 0;
    }

    /** One line starting with '$': message type and flag, or null when it is not understood. */
    private static Object[] sentence(State s, String line) {
        int star = line.lastIndexOf('*');
        String body = line.substring(1, star < 0 ? line.length() : star);
        if (star >= 0) {
            int sum = 0;
            for (int i = 0; i < body.length(); i++) {
                sum ^= body.charAt(i);
            }
            if (!String.format("%02X", sum).equalsIgnoreCase(line.substring(star + 1).trim())) {
                return null;
            }
        }
        String[] f = body.split(",", -1);
        if (f[0].equals("ASW")) {
            return reply(s, f);
        }
        if (star < 0 || f[0].length() != 5) {
            return null;
        }
        String talker = f[0].substring(0, 2);
        String kind = f[0].substring(2);
        if (!kind.equals("GSA")) {
            s.inGsa = false;
        }
        try {
            switch (kind) {
                case "GGA":
                    gga(s, f);
                    s.ggaLine = line + "\r\n";
                    return gnss(POSITION | GGA);
                case "RMC":
                    rmc(s, f);
                    return gnss(s.gga ? 0 : POSITION);
                case "GSA":
                    gsa(s, talker, f);
                    return gnss(DOPS);
                case "GSV":
                    return gnss(gsv(s, talker, f) ? SATELLITES : 0);
                case "VTG":
                    s.course = num(f[1]);
                    s.speed = f[7].isEmpty() ? num(f[5]) * 0.514444 : num(f[7]) / 3.6;
                    return gnss(0);
                case "GST":
                    s.latErr = num(f[6]);
                    s.lonErr = num(f[7]);
                    s.altErr = num(f[8]);
                    return gnss(0);
                case "HDT":
                    s.heading = num(f[1]);
                    return gnss(0);
                case "ZDA":
                    time(s, f[1]);
                    s.day = (int) num(f[2]);
                    s.month = (int) num(f[3]);
                    s.year = (int) num(f[4]);
                    return gnss(0);
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            return null; // malformed sentence
        }
    }

    private static Object[] gnss(long flag) {
        return new Object[]{CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_GNSS, flag};
    }

    private static Object[] reply(State s, String[] f) {
        if (f.length < 2 || f[1].isEmpty()) {
            return null;
        }
        s.replies.put(f[1], Arrays.copyOfRange(f, 2, f.length));
        Object[] bit = REPLY_BITS.get(f[1]);
        return bit != null ? bit : new Object[]{CHC_MESSAGE_TYPE.CHC_MESSAGE_TYPE_UNKNOWN, 0L};
    }

    private static void gga(State s, String[] f) {
        time(s, f[1]);
        if (!f[2].isEmpty() && !f[4].isEmpty()) {
            s.lat = degrees(f[2], f[3]);
            s.lon = degrees(f[4], f[5]);
        }
        s.quality = (int) num(f[6]);
        s.ggaUsed = (int) num(f[7]);
        s.hdop = num(f[8]);
        s.alt = num(f[9]);
        s.sep = num(f[11]);
        s.diffAge = f.length > 13 ? num(f[13]) : 0;
        s.gga = true;
    }

    private static void rmc(State s, String[] f) {
        time(s, f[1]);
        if (!s.gga && !f[3].isEmpty() && !f[5].isEmpty()) {
            s.lat = degrees(f[3], f[4]);
            s.lon = degrees(f[5], f[6]);
            s.quality = "A".equals(f[2]) ? 1 : 0;
        }
        s.speed = num(f[7]) * 0.514444;
        s.course = num(f[8]);
        if (f[9].length() == 6) {
            s.day = Integer.parseInt(f[9].substring(0, 2));
            s.month = Integer.parseInt(f[9].substring(2, 4));
            int yy = Integer.parseInt(f[9].substring(4, 6));
            s.year = yy < 80 ? 2000 + yy : 1900 + yy;
        }
    }

    private static void gsa(State s, String talker, String[] f) {
        if (!s.inGsa) {
            s.used.clear();
            s.inGsa = true;
        }
        // NMEA 4.1 names the system in field 18: 1 GPS, 2 GLONASS, 3 Galileo, 4 BeiDou, 5 QZSS
        String system = f.length > 18 && !f[18].isEmpty()
                ? new String[]{"GN", "GP", "GL", "GA", "GB", "GQ"}[Math.min((int) num(f[18]), 5)] : talker;
        for (int i = 3; i <= 14; i++) {
            if (!f[i].isEmpty()) {
                int prn = (int) num(f[i]);
                s.used.add(constellation(system, prn) + ":" + prn);
            }
        }
        s.pdop = num(f[15]);
        s.hdop = num(f[16]);
        s.vdop = num(f[17]);
    }

    /** Collects a GSV group; true when its last sentence came. */
    private static boolean gsv(State s, String talker, String[] f) {
        int total = (int) num(f[1]);
        int index = (int) num(f[2]);
        String key = talker + ((f.length - 4) % 4 == 1 ? f[f.length - 1] : "");
        List<double[]> group = s.gsvGroups.computeIfAbsent(key, k -> new ArrayList<>());
        if (index == 1) {
            group.clear();
        }
        for (int i = 4; i + 3 < f.length; i += 4) {
            if (!f[i].isEmpty()) {
                int prn = (int) num(f[i]);
                group.add(new double[]{constellation(talker, prn).ordinal(), prn, num(f[i + 1]), num(f[i + 2]),
                        num(f[i + 3])});
            }
        }
        if (index < total) {
            return false;
        }
        s.gsv.put(key, new ArrayList<>(group));
        return true;
    }

    private static CHC_SATELLITE_CONSTELLAION constellation(String talker, int prn) {
        switch (talker) {
            case "GL":
                return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS;
            case "GA":
                return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GALILEO;
            case "GB":
            case "BD":
                return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_CAMPASE;
            case "GQ":
            case "QZ":
                return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_QZSS;
            default: // GP, GN: NMEA numbering ranges
                if (prn >= 33 && prn <= 64) {
                    return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_SBAS;
                }
                if (prn >= 65 && prn <= 96) {
                    return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GLONASS;
                }
                if (prn >= 193 && prn <= 202) {
                    return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_QZSS;
                }
                return CHC_SATELLITE_CONSTELLAION.CHC_SATELLITE_CONSTELLAION_GPS;
        }
    }

    /** Satellites in view, one entry per constellation and PRN (the strongest signal). */
    private static Map<String, double[]> satellites(State s) {
        Map<String, double[]> all = new LinkedHashMap<>();
        for (List<double[]> group : s.gsv.values()) {
            for (double[] sat : group) {
                String key = CHC_SATELLITE_CONSTELLAION.values()[(int) sat[0]] + ":" + (int) sat[1];
                double[] old = all.get(key);
                if (old == null || old[4] < sat[4]) {
                    all.put(key, sat);
                }
            }
        }
        return all;
    }

    private static void time(State s, String hhmmss) {
        if (hhmmss.length() >= 6) {
            s.hour = Integer.parseInt(hhmmss.substring(0, 2));
            s.minute = Integer.parseInt(hhmmss.substring(2, 4));
            s.second = Double.parseDouble(hhmmss.substring(4));
        }
    }

    private static double degrees(String ddmm, String hemisphere) {
        double v = Double.parseDouble(ddmm);
        double deg = Math.floor(v / 100);
        double d = deg + (v - deg * 100) / 60;
        return "S".equals(hemisphere) || "W".equals(hemisphere) ? -d : d;
    }

    private static double num(String v) {
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static CHC_SOLVE_STATUS solveStatus(int ggaQuality) {
        switch (ggaQuality) {
            case 1:
            case 3:
                return CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_SINGLE;
            case 2:
                return CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_RTD;
            case 4:
                return CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FIX;
            case 5:
                return CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_FLOAT;
            case 9:
                return CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_WAAS;
            default:
                return CHC_SOLVE_STATUS.CHC_SOLVE_STATUS_NONE;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Readers filled from NMEA
    // ---------------------------------------------------------------------------------------------

    public static int CHCGetOffsetPositionEx(CHC_ReceiverRef ref, CHC_Position position, CHC_Course course,
                                             float[] azimuth) {
        State s = st(ref);
        set(position, "pos.pos.x", Math.toRadians(s.lat));
        set(position, "pos.pos.y", Math.toRadians(s.lon));
        set(position, "pos.pos.z", s.alt + s.sep);
        set(position, "pos.solveStatus", solveStatus(s.quality).name());
        set(position, "precision.latpre", s.latErr);
        set(position, "precision.lonpre", s.lonErr);
        set(position, "precision.hpre", Math.hypot(s.latErr, s.lonErr));
        set(position, "precision.vpre", s.altErr);
        set(position, "precision.pre3D", Math.sqrt(s.latErr * s.latErr + s.lonErr * s.lonErr + s.altErr * s.altErr));
        set(position, "diffAge", s.diffAge);
        setTime(position, "time.", s);
        if (s.year > 0) {
            // GPS time runs ahead of UTC by the leap seconds (18 since 2017)
            double gps = java.time.LocalDate.of(s.year, s.month, s.day).toEpochDay() * 86400.0
                    + s.hour * 3600 + s.minute * 60 + s.second + 18 - 3657 * 86400.0;
            set(position, "gpsTime.week", (long) Math.floor(gps / 604800));
            set(position, "gpsTime.second", gps - Math.floor(gps / 604800) * 604800);
        }
        set(course, "course", s.course);
        set(course, "speed", s.speed);
        if (azimuth != null && azimuth.length > 0) {
            azimuth[0] = (float) s.heading;
        }
        return s.gga || s.quality > 0 ? OK : NONE;
    }

    public static int CHCGetGNSSDops(CHC_ReceiverRef ref, CHC_DopsInfo dops) {
        State s = st(ref);
        set(dops, "hDop", s.hdop);
        set(dops, "pDop", s.pdop);
        set(dops, "vDop", s.vdop);
        return OK;
    }

    public static int CHCGetGPGGAData(CHC_ReceiverRef ref, CHC_Buffer buffer) {
        setBuffer(buffer, st(ref).ggaLine.getBytes(StandardCharsets.ISO_8859_1));
        return OK;
    }

    public static int CHCGetSatelliteConstellations(CHC_ReceiverRef ref, int[] count) {
        Set<Integer> seen = new HashSet<>();
        for (double[] sat : satellites(st(ref)).values()) {
            seen.add((int) sat[0]);
        }
        count[0] = seen.size();
        return OK;
    }

    public static int CHCGetSatelliteUsedNums(CHC_ReceiverRef ref, CHC_SatelliteNumber number) {
        State s = st(ref);
        set(number, "satNum", satellites(s).size());
        set(number, "satUsedNum", s.used.isEmpty() ? s.ggaUsed : s.used.size());
        return OK;
    }

    public static int CHCGetSatelliteInfo(CHC_ReceiverRef ref, CHC_SATELLITE_CONSTELLAION constellation,
                                          CHC_SatelliteInfoArray out) {
        State s = st(ref);
        List<CHC_SatelliteInfo> items = new ArrayList<>();
        for (Map.Entry<String, double[]> e : satellites(s).entrySet()) {
            double[] sat = e.getValue();
            if ((int) sat[0] != constellation.ordinal()) {
                continue;
            }
            CHC_SatelliteInfo info = new CHC_SatelliteInfo();
            set(info, "constellation", constellation.name());
            set(info, "prn", (int) sat[1]);
            set(info, "elevation", sat[2]);
            set(info, "azimuth", sat[3]);
            set(info, "l1", sat[4]);
            set(info, "used", s.used.contains(e.getKey()) ? 1 : 0);
            items.add(info);
        }
        setItems(out, items.toArray(new CHC_SatelliteInfo[0]));
        return OK;
    }

    /** The receiver's date from its reply, else from the NMEA time. */
    public static int CHCGetCurrentDate(CHC_ReceiverRef ref, CHC_Time time) {
        if (fill(ref, "CurrentDate", time) == OK) {
            return OK;
        }
        State s = st(ref);
        if (s.year == 0) {
            return NONE;
        }
        setTime(time, "", s);
        return OK;
    }

    private static void setTime(Object target, String prefix, State s) {
        set(target, prefix + "year", s.year);
        set(target, prefix + "month", s.month);
        set(target, prefix + "day", s.day);
        set(target, prefix + "hour", s.hour);
        set(target, prefix + "min", s.minute);
        set(target, prefix + "sec", s.second);
    }

    // ---------------------------------------------------------------------------------------------
    // Readers filled from the receiver's replies
    // ---------------------------------------------------------------------------------------------

    public static int CHCEncryptionRequest(CHC_ReceiverRef r, CHC_Encryption_request d) { return fill(r, "EncryptionRequest", d); }
    public static int CHCGetAPNInfo(CHC_ReceiverRef r, CHC_APNInfo d) { return fill(r, "APNInfo", d); }
    public static int CHCGetAdaptiveWorkModeStastus(CHC_ReceiverRef r, CHC_AdaptiveWorkModeStatus d) { return fill(r, "AdaptiveWorkModeStastus", d); }
    public static int CHCGetAntennaInfo(CHC_ReceiverRef r, CHC_AntennaInfo d) { return fill(r, "AntennaInfo", d); }
    public static int CHCGetBaseParams(CHC_ReceiverRef r, CHC_STATION_MODE[] mode, CHC_BaseParams d) { return fill(r, "BaseParams", mode, d); }
    public static int CHCGetBasePositionDifference(CHC_ReceiverRef r, float[] d) { return fill(r, "BasePositionDifference", d); }
    public static int CHCGetBasePositionEx(CHC_ReceiverRef r, CHC_Position3DEx d) { return fill(r, "BasePositionEx", d); }
    public static int CHCGetBasePositionList(CHC_ReceiverRef r, CHC_BasePositionInfoArray d) { return fill(r, "BasePositionList", d); }
    public static int CHCGetBasePower(CHC_ReceiverRef r, CHC_BasePower d) { return fill(r, "BasePower", d); }
    public static int CHCGetBaseWarning(CHC_ReceiverRef r, CHC_BASE_WARNING[] d) { return fill(r, "BaseWarning", (Object) d); }
    public static int CHCGetBatteryLifeEx2(CHC_ReceiverRef r, int[] external, int[] internal) { return fill(r, "BatteryLifeEx2", external, internal); }
    public static int CHCGetBattteyLife(CHC_ReceiverRef r, int[] d) { return fill(r, "BattteyLife", d); }
    public static int CHCGetCORSInfo(CHC_ReceiverRef r, CHC_CORSInfo d) { return fill(r, "CORSInfo", d); }
    public static int CHCGetCSDDialStatus(CHC_ReceiverRef r, CHC_ModemDialStatus d) { return fill(r, "CSDDialStatus", d); }
    public static int CHCGetCSDInfo(CHC_ReceiverRef r, CHC_CSDInfo d) { return fill(r, "CSDInfo", d); }
    public static int CHCGetCameraDeviceInfo(CHC_ReceiverRef r, CHC_CameraDeviceInfoArray d) { return fill(r, "CameraDeviceInfo", d); }
    public static int CHCGetCameraResolutionPair(CHC_ReceiverRef r, CHC_CameraResolutionPairArray d) { return fill(r, "CameraResolutionPair", d); }
    public static int CHCGetComBaudrate(CHC_ReceiverRef r, CHC_COM_BAUDRATE[] d) { return fill(r, "ComBaudrate", (Object) d); }
    public static int CHCGetDeviceInfo(CHC_ReceiverRef r, CHC_DeviceInfo d) { return fill(r, "DeviceInfo", d); }
    public static int CHCGetEBubbleInfo(CHC_ReceiverRef r, CHC_EBubbleInfo d) { return fill(r, "EBubbleInfo", d); }
    public static int CHCGetEBubbleMatrix(CHC_ReceiverRef r, int[] a, int[] b, int[] c, int[] d) { return fill(r, "EBubbleMatrix", a, b, c, d); }
    public static int CHCGetElectronicFenic(CHC_ReceiverRef r, CHC_ElectronicFenceGet d) { return fill(r, "ElectronicFenic", d); }
    public static int CHCGetExpireDate(CHC_ReceiverRef r, CHC_ExpireDate d) { return fill(r, "ExpireDate", d); }
    public static int CHCGetExpireDateEx(CHC_ReceiverRef r, CHC_ExpireDateEx d) { return fill(r, "ExpireDateEx", d); }
    public static int CHCGetFileRecordAutoStart(CHC_ReceiverRef r, short[] d) { return fill(r, "FileRecordAutoStart", d); }
    public static int CHCGetFileRecordFrequencyList(CHC_ReceiverRef r, CHC_DATA_FREQUENCY[] d) { return fill(r, "FileRecordFrequencyList", (Object) d); }
    public static int CHCGetFileRecordParams(CHC_ReceiverRef r, CHC_FileRecordInfo d) { return fill(r, "FileRecordParams", d); }
    public static int CHCGetFileRecordStatus(CHC_ReceiverRef r, CHC_FILE_RECORD_STATUS[] d) { return fill(r, "FileRecordStatus", (Object) d); }
    public static int CHCGetFirmWareDeviceCode(CHC_ReceiverRef r, int[] d) { return fill(r, "FirmWareDeviceCode", d); }
    public static int CHCGetFirmWareUpdatingStatusEx(CHC_ReceiverRef r, CHC_FirmwareUpdateStatus d) { return fill(r, "FirmWareUpdatingStatusEx", d); }
    public static int CHCGetFirmwareUpdateRemind(CHC_ReceiverRef r, CHC_FirmwareUpdateRemind d) { return fill(r, "FirmwareUpdateRemind", d); }
    public static int CHCGetGNSSElevmask(CHC_ReceiverRef r, int[] d) { return fill(r, "GNSSElevmask", d); }
    public static int CHCGetGNSSPDopMask(CHC_ReceiverRef r, int[] d) { return fill(r, "GNSSPDopMask", d); }
    public static int CHCGetGPRSInfo(CHC_ReceiverRef r, CHC_GPRSInfo d) { return fill(r, "GPRSInfo", d); }
    public static int CHCGetGPRSLoginMdl(CHC_ReceiverRef r, short[] d) { return fill(r, "GPRSLoginMdl", d); }
    public static int CHCGetGPRSStatus(CHC_ReceiverRef r, CHC_NetworkStatus d) { return fill(r, "GPRSStatus", d); }
    public static int CHCGetHardwareInfo(CHC_ReceiverRef r, CHC_HardwareInfo d) { return fill(r, "HardwareInfo", d); }
    public static int CHCGetIOData(CHC_ReceiverRef r, CHC_GNSS_DATA_CONFIG_LIST d) { return fill(r, "IOData", d); }
    public static int CHCGetIOEnable(CHC_ReceiverRef r, short[] sending, short[] logging, short[] triggerRtk) { return fill(r, "IOEnable", sending, logging, triggerRtk); }
    public static int CHCGetJT808Info(CHC_ReceiverRef r, CHC_JT808Info d) { return fill(r, "JT808Info", d); }
    public static int CHCGetJT808Status(CHC_ReceiverRef r, CHC_NETWORK_STATUS[] d) { return fill(r, "JT808Status", (Object) d); }
    public static int CHCGetMagnetometerInfo(CHC_ReceiverRef r, CHC_MagnetometerInfo d) { return fill(r, "MagnetometerInfo", d); }
    public static int CHCGetModemAutoDial(CHC_ReceiverRef r, short[] d) { return fill(r, "ModemAutoDial", d); }
    public static int CHCGetModemAutoDialParams(CHC_ReceiverRef r, CHC_ModemDialParams d) { return fill(r, "ModemAutoDialParams", d); }
    public static int CHCGetModemAutoPowerOn(CHC_ReceiverRef r, short[] d) { return fill(r, "ModemAutoPowerOn", d); }
    public static int CHCGetModemBandMode(CHC_ReceiverRef r, CHC_MODEM_BAND_MODE[] d) { return fill(r, "ModemBandMode", (Object) d); }
    public static int CHCGetModemCommunicationMode(CHC_ReceiverRef r, CHC_MODEM_COMMUNICATION_MODE[] d) { return fill(r, "ModemCommunicationMode", (Object) d); }
    public static int CHCGetModemDialStatus(CHC_ReceiverRef r, CHC_ModemDialStatus d) { return fill(r, "ModemDialStatus", d); }
    public static int CHCGetModemPowerStatus(CHC_ReceiverRef r, CHC_POWER_STATUS[] d) { return fill(r, "ModemPowerStatus", (Object) d); }
    public static int CHCGetModemSignal(CHC_ReceiverRef r, CHC_ModemSignal d) { return fill(r, "ModemSignal", d); }
    public static int CHCGetNMEAOutputListEx(CHC_ReceiverRef r, CHC_GNSS_IO_ID[] io, CHC_NMEADataArray d) { return fill(r, "NMEAOutputListEx", io, d); }
    public static int CHCGetNoneMagneticSetParams(CHC_ReceiverRef r, short[] enable, double[] baseParams, CHC_DATA_FREQUENCY[] frequency) { return fill(r, "NoneMagneticSetParams", enable, baseParams, frequency); }
    public static int CHCGetNoneMagneticSupportedEx(CHC_ReceiverRef r, CHC_NONE_MAGNETIC_SUPPORT_TYPE[] d) { return fill(r, "NoneMagneticSupportedEx", (Object) d); }
    public static int CHCGetNoneMagneticTiltInfo(CHC_ReceiverRef r, CHC_NoneMagneticTiltInfo d) { return fill(r, "NoneMagneticTiltInfo", d); }
    public static int CHCGetPosDataFrequency(CHC_ReceiverRef r, CHC_DATA_FREQUENCY[] d) { return fill(r, "PosDataFrequency", (Object) d); }
    public static int CHCGetRadioAutoPowerOn(CHC_ReceiverRef r, short[] d) { return fill(r, "RadioAutoPowerOn", d); }
    public static int CHCGetRadioChannelList(CHC_ReceiverRef r, CHC_RadioChannelArray d) { return fill(r, "RadioChannelList", d); }
    public static int CHCGetRadioChannelListInspect(CHC_ReceiverRef r, CHC_RadioChannelInspectArray d) { return fill(r, "RadioChannelListInspect", d); }
    public static int CHCGetRadioInfo(CHC_ReceiverRef r, CHC_RadioInfo d) { return fill(r, "RadioInfo", d); }
    public static int CHCGetRadioPowerStatus(CHC_ReceiverRef r, CHC_POWER_STATUS[] d) { return fill(r, "RadioPowerStatus", (Object) d); }
    public static int CHCGetReceiverInfo(CHC_ReceiverRef r, CHC_ReceiverInfo d) { return fill(r, "ReceiverInfo", d); }
    public static int CHCGetReceiverMode(CHC_ReceiverRef r, CHC_RECEIVER_MODE[] d) { return fill(r, "ReceiverMode", (Object) d); }
    public static int CHCGetRegCode(CHC_ReceiverRef r, CHC_Buffer d) { return fill(r, "RegCode", d); }
    public static int CHCGetRtkTimeout(CHC_ReceiverRef r, CHC_GnssRtkTimeout d) { return fill(r, "RtkTimeout", d); }
    public static int CHCGetSWASAccount(CHC_ReceiverRef r, CHC_AdaptiveCORSAccount d) { return fill(r, "SWASAccount", d); }
    public static int CHCGetSetSNKeyACK(CHC_ReceiverRef r, short[] d) { return fill(r, "SetSNKeyACK", d); }
    public static int CHCGetSettingResponse(CHC_ReceiverRef r, CHC_CMDResponse d) { return fill(r, "SettingResponse", d); }
    public static int CHCGetStarDiffExpireData(CHC_ReceiverRef r, CHC_ExpireDate d) { return fill(r, "StarDiffExpireData", d); }
    public static int CHCGetSupportDiffTypeList(CHC_ReceiverRef r, CHC_GNSS_DIFF_TYPE[] d) { return fill(r, "SupportDiffTypeList", (Object) d); }
    public static int CHCGetSupportNMEAList(CHC_ReceiverRef r, CHC_NMEA_TYPE[] types, CHC_DATA_FREQUENCY[] freqs) { return fill(r, "SupportNMEAList", types, freqs); }
    public static int CHCGetSystemBoardInfo(CHC_ReceiverRef r, CHC_BoardInfo d) { return fill(r, "SystemBoardInfo", d); }
    public static int CHCGetTransmissionInfo(CHC_ReceiverRef r, CHC_Buffer d) { return fill(r, "TransmissionInfo", d); }
    public static int CHCGetWIFIAutoPowerOn(CHC_ReceiverRef r, short[] d) { return fill(r, "WIFIAutoPowerOn", d); }
    public static int CHCGetWIFIInfo(CHC_ReceiverRef r, CHC_WIFIInfo d) { return fill(r, "WIFIInfo", d); }
    public static int CHCGetWIFIStatus(CHC_ReceiverRef r, CHC_POWER_STATUS[] d) { return fill(r, "WIFIStatus", (Object) d); }
    public static int CHCGetWorkModeParams(CHC_ReceiverRef r, CHC_WorkModeParams d) { return fill(r, "WorkModeParams", d); }
    public static int CHCGetWorkModeStatus(CHC_ReceiverRef r, CHC_WorkModeStatus d) { return fill(r, "WorkModeStatus", d); }
    public static int CHCGetDeviceSupportRtklibList(CHC_ReceiverRef r, CHC_RTKLIB_ENUM[] d) { return fill(r, "DeviceSupportRtklibList", (Object) d); }

    // capability checks: "$ASW,<Name>,1" from the receiver; nothing reported reads as 0
    public static int CHCGetARSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "ARSupport", d); }
    public static int CHCGetBDSixPtSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "BDSixPtSupport", d); }
    public static int CHCGetBTNetShareSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "BTNetShareSupport", d); }
    public static int CHCGetIsAdaptiveCorsSupported(CHC_ReceiverRef r, short[] d) { return fill(r, "IsAdaptiveCorsSupported", d); }
    public static int CHCGetIsAdaptiveWorkModeSupported(CHC_ReceiverRef r, short[] d) { return fill(r, "IsAdaptiveWorkModeSupported", d); }
    public static int CHCGetIsFirmwareUpdateSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "IsFirmwareUpdateSupport", d); }
    public static int CHCGetIsNewDeviceInfoSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "IsNewDeviceInfoSupport", d); }
    public static int CHCGetIsNewWorkModeSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "IsNewWorkModeSupport", d); }
    public static int CHCGetIsRtkTimeoutSupported(CHC_ReceiverRef r, short[] d) { return fill(r, "IsRtkTimeoutSupported", d); }
    public static int CHCGetNewWorkModeResponseSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "NewWorkModeResponseSupport", d); }
    public static int CHCGetNoneMagneticSupported(CHC_ReceiverRef r, short[] d) { return fill(r, "NoneMagneticSupported", d); }
    public static int CHCGetRadioInspectSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "RadioInspectSupport", d); }
    public static int CHCGetSolvingStateDiagnosisSupported(CHC_ReceiverRef r, short[] d) { return fill(r, "SolvingStateDiagnosisSupported", d); }
    public static int CHCGetVideoMeasuringSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "VideoMeasuringSupport", d); }
    public static int CHCGetVrtkPoseExportSupport(CHC_ReceiverRef r, short[] d) { return fill(r, "VrtkPoseExportSupport", d); }

    /** "$ASW,RtkFunctionSupport,CHC_FUNC_PRICK_POINT=1,..." */
    public static int CHCGetRtkFunctionSupport(CHC_ReceiverRef r, CHC_RTK_FUNCTION function, short[] supported) {
        String v = keyed(r, "RtkFunctionSupport", function.name());
        if (v == null) {
            return NONE;
        }
        supported[0] = (short) num(v);
        return OK;
    }

    /** The source table text; called with a short buffer it only returns the size needed. */
    public static int CHCGetSourceTable_s(CHC_ReceiverRef r, CHC_Buffer buffer) {
        byte[] table = positional(r, "SourceTable_s").getBytes(StandardCharsets.UTF_8);
        if (buffer.getLength() >= table.length) {
            setBuffer(buffer, table);
        }
        return table.length;
    }

    /** Transfer data (e.g. HRCX) sent in hex: "$ASW,TransData,CHC_GNSS_TRANSER_DATA_HRCX=<hex>". */
    public static int CHCGetTransData(CHC_ReceiverRef r, CHC_TRANSFER_DATA type, CHC_Buffer buffer) {
        String v = keyed(r, "TransData", type.name());
        setBuffer(buffer, v == null ? new byte[0] : unhex(v));
        return v == null ? NONE : OK;
    }

    // ---------------------------------------------------------------------------------------------
    // Commands out
    // ---------------------------------------------------------------------------------------------

    public static int CHCGetCmdInitReceiver(CHC_ReceiverRef r, CHC_CMDRef c) {
        State s = st(r);
        return cmd(c, "InitReceiver", s.softwareCode, s.limits.toArray(new CHC_DeviceLimit[0]));
    }

    public static int CHCGetCmdPositionToReceiver(CHC_ReceiverRef r, CHC_CMDRef c) {
        State s = st(r);
        return cmd(c, "PositionToReceiver", s.lat, s.lon, s.alt + s.sep, s.quality);
    }

    public static int CHCAskForMoreData(CHC_ReceiverRef r, short more, CHC_CMDRef c) { return cmd(c, "AskForMoreData", more); }
    public static int CHCDataRouting(CHC_ReceiverRef r, CHC_DataRoutingInfo routing, CHC_CMDRef c) { return cmd(c, "DataRouting", routing); }
    public static int CHCGetCmdAddPostionToBaseList(CHC_ReceiverRef r, CHC_BasePositionInfo v, CHC_CMDRef c) { return cmd(c, "AddPostionToBaseList", v); }
    public static int CHCGetCmdAskForFirmwaerUpdateInformation(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "AskForFirmwaerUpdateInformation"); }
    public static int CHCGetCmdBreakGPRS(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "BreakGPRS"); }
    public static int CHCGetCmdCancelReceiverNetHttp(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "CancelReceiverNetHttp", v); }
    public static int CHCGetCmdClearBasePostionList(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "ClearBasePostionList"); }
    public static int CHCGetCmdDialModem(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "DialModem", v); }
    public static int CHCGetCmdDisableOtherIOs(CHC_ReceiverRef r, int v, CHC_CMDRef c) { return cmd(c, "DisableOtherIOs", v); }
    public static int CHCGetCmdEBubbleCalibration(CHC_ReceiverRef r, CHC_GSENSOR_CALIBRATE_TYPE type, int days, CHC_CMDRef c) { return cmd(c, "EBubbleCalibration", type, days); }
    public static int CHCGetCmdElectronicFenic(CHC_ReceiverRef r, CHC_ElectronicFenceSet v, CHC_CMDRef c) { return cmd(c, "ElectronicFenic", v); }
    public static int CHCGetCmdEphremisReset(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "EphremisReset"); }
    public static int CHCGetCmdFirmWareUpdatingStatus(CHC_ReceiverRef r, CHC_FIRMWARE_UPDATE_STATUS v, CHC_CMDRef c) { return cmd(c, "FirmWareUpdatingStatus", v); }
    public static int CHCGetCmdInitConnection(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "InitConnection"); }
    public static int CHCGetCmdLoginGPRS(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "LoginGPRS"); }
    public static int CHCGetCmdOutputEBubbleData(CHC_ReceiverRef r, CHC_DATA_FREQUENCY v, CHC_CMDRef c) { return cmd(c, "OutputEBubbleData", v); }
    public static int CHCGetCmdOutputEphData(CHC_ReceiverRef r, CHC_CMDRef c, CHC_DATA_FREQUENCY v) { return cmd(c, "OutputEphData", v); }
    public static int CHCGetCmdOutputHrcxData(CHC_ReceiverRef r, CHC_CMDRef c, CHC_DATA_FREQUENCY v) { return cmd(c, "OutputHrcxData", v); }
    public static int CHCGetCmdOutputIMUData(CHC_ReceiverRef r, CHC_CMDRef c, CHC_DATA_FREQUENCY v) { return cmd(c, "OutputIMUData", v); }
    public static int CHCGetCmdOutputMagneticData(CHC_ReceiverRef r, CHC_DATA_FREQUENCY v, CHC_CMDRef c) { return cmd(c, "OutputMagneticData", v); }
    public static int CHCGetCmdOutputNMEA(CHC_ReceiverRef r, CHC_NMEAData[] data, long methods, short save, CHC_CMDRef c) { return cmd(c, "OutputNMEA", methods, save, data); }
    public static int CHCGetCmdOutputPosData(CHC_ReceiverRef r, CHC_DATA_FREQUENCY v, CHC_CMDRef c) { return cmd(c, "OutputPosData", v); }
    public static int CHCGetCmdOutputRawData(CHC_ReceiverRef r, CHC_CMDRef c, CHC_DATA_FREQUENCY v) { return cmd(c, "OutputRawData", v); }
    public static int CHCGetCmdOutputRtcmData(CHC_ReceiverRef r, CHC_CMDRef c, CHC_DATA_FREQUENCY v) { return cmd(c, "OutputRtcmData", v); }
    public static int CHCGetCmdPowerModem(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "PowerModem", v); }
    public static int CHCGetCmdPowerOffReceiver(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "PowerOffReceiver"); }
    public static int CHCGetCmdQueryAPNInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryAPNInfo"); }
    public static int CHCGetCmdQueryBaseParamsEx(CHC_ReceiverRef r, CHC_GNSS_IO_ID v, CHC_CMDRef c) { return cmd(c, "QueryBaseParamsEx", v); }
    public static int CHCGetCmdQueryBasePositionDifference(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryBasePositionDifference"); }
    public static int CHCGetCmdQueryBasePositionList(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryBasePositionList"); }
    public static int CHCGetCmdQueryBasePower(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryBasePower"); }
    public static int CHCGetCmdQueryBatteryLife(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryBatteryLife"); }
    public static int CHCGetCmdQueryCORSInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryCORSInfo"); }
    public static int CHCGetCmdQueryCSDDialStatus(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryCSDDialStatus"); }
    public static int CHCGetCmdQueryCSDInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryCSDInfo"); }
    public static int CHCGetCmdQueryCameraDeviceInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryCameraDeviceInfo"); }
    public static int CHCGetCmdQueryCameraSetParam(CHC_ReceiverRef r, short deviceIndex, CHC_CMDRef c) { return cmd(c, "QueryCameraSetParam", deviceIndex); }
    public static int CHCGetCmdQueryComBaudrate(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryComBaudrate"); }
    public static int CHCGetCmdQueryDeviceInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryDeviceInfo"); }
    public static int CHCGetCmdQueryDeviceUID(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryDeviceUID"); }
    public static int CHCGetCmdQueryElectronicFenic(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryElectronicFenic"); }
    public static int CHCGetCmdQueryExpireDateEx(CHC_ReceiverRef r, CHC_FUNCTION_LIST v, CHC_CMDRef c) { return cmd(c, "QueryExpireDateEx", v); }
    public static int CHCGetCmdQueryFileRecordAutoStart(CHC_ReceiverRef r, CHC_FILE_RECORD_CHANNEL_ID v, CHC_CMDRef c) { return cmd(c, "QueryFileRecordAutoStart", v); }
    public static int CHCGetCmdQueryFileRecordFrequencyList(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryFileRecordFrequencyList"); }
    public static int CHCGetCmdQueryFileRecordParams(CHC_ReceiverRef r, CHC_FILE_RECORD_CHANNEL_ID v, CHC_CMDRef c) { return cmd(c, "QueryFileRecordParams", v); }
    public static int CHCGetCmdQueryFileRecordStatus(CHC_ReceiverRef r, CHC_FILE_RECORD_CHANNEL_ID v, CHC_CMDRef c) { return cmd(c, "QueryFileRecordStatus", v); }
    public static int CHCGetCmdQueryGNSSElevMask(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryGNSSElevMask"); }
    public static int CHCGetCmdQueryGNSSPDopMask(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryGNSSPDopMask"); }
    public static int CHCGetCmdQueryGPRSInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryGPRSInfo"); }
    public static int CHCGetCmdQueryGPRSLoginMdl(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryGPRSLoginMdl"); }
    public static int CHCGetCmdQueryGPRSStatus(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryGPRSStatus"); }
    public static int CHCGetCmdQueryIOData(CHC_ReceiverRef r, CHC_GNSS_IO_ID v, CHC_CMDRef c) { return cmd(c, "QueryIOData", v); }
    public static int CHCGetCmdQueryIOEnable(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryIOEnable"); }
    public static int CHCGetCmdQueryJT808Info(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryJT808Info"); }
    public static int CHCGetCmdQueryJT808Status(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryJT808Status"); }
    public static int CHCGetCmdQueryModemAutoDial(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemAutoDial"); }
    public static int CHCGetCmdQueryModemAutoPowerOn(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemAutoPowerOn"); }
    public static int CHCGetCmdQueryModemBandMode(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemBandMode"); }
    public static int CHCGetCmdQueryModemCommunicationMode(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemCommunicationMode"); }
    public static int CHCGetCmdQueryModemDialParams(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemDialParams"); }
    public static int CHCGetCmdQueryModemDialStatus(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemDialStatus"); }
    public static int CHCGetCmdQueryModemPowerStatus(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemPowerStatus"); }
    public static int CHCGetCmdQueryModemSignal(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryModemSignal"); }
    public static int CHCGetCmdQueryNMEAOutputList(CHC_ReceiverRef r, CHC_GNSS_IO_ID v, CHC_CMDRef c) { return cmd(c, "QueryNMEAOutputList", v); }
    public static int CHCGetCmdQueryNoneMagneticSetParams(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryNoneMagneticSetParams"); }
    public static int CHCGetCmdQueryPosDataFrequency(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryPosDataFrequency"); }
    public static int CHCGetCmdQueryRadioAutoPower(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRadioAutoPower"); }
    public static int CHCGetCmdQueryRadioChannelList(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRadioChannelList"); }
    public static int CHCGetCmdQueryRadioChannelListInspect(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRadioChannelListInspect"); }
    public static int CHCGetCmdQueryRadioInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRadioInfo"); }
    public static int CHCGetCmdQueryRadioPowerStatus(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRadioPowerStatus"); }
    public static int CHCGetCmdQueryReceiverInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryReceiverInfo"); }
    public static int CHCGetCmdQueryReceiverMode(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryReceiverMode"); }
    public static int CHCGetCmdQueryRegCode(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRegCode"); }
    public static int CHCGetCmdQueryRtkTimeout(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryRtkTimeout"); }
    public static int CHCGetCmdQuerySWASAccount(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QuerySWASAccount"); }
    public static int CHCGetCmdQuerySourceTable(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QuerySourceTable"); }
    public static int CHCGetCmdQuerySupportFunction(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QuerySupportFunction"); }
    public static int CHCGetCmdQueryWIFIAutoPowerOn(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryWIFIAutoPowerOn"); }
    public static int CHCGetCmdQueryWIFIParams(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryWIFIParams"); }
    public static int CHCGetCmdQueryWIFIStatus(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryWIFIStatus"); }
    public static int CHCGetCmdQueryWorkMode(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "QueryWorkMode"); }
    public static int CHCGetCmdRegReceiver(CHC_ReceiverRef r, String one, String two, String three, CHC_CMDRef c) { return cmd(c, "RegReceiver", one, two, three); }
    public static int CHCGetCmdRemovePostionFromBaseList(CHC_ReceiverRef r, int index, CHC_CMDRef c) { return cmd(c, "RemovePostionFromBaseList", index); }
    public static int CHCGetCmdResetBaseWarning(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "ResetBaseWarning"); }
    public static int CHCGetCmdResetReceiver(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "ResetReceiver"); }
    public static int CHCGetCmdSendDiffDataToOEM(CHC_ReceiverRef r, byte[] data, CHC_CMDRef c) { return cmd(c, "SendDiffDataToOEM", (Object) data); }
    public static int CHCGetCmdSetDifftype(CHC_ReceiverRef r, CHC_GNSS_DIFF_TYPE v, CHC_CMDRef c) { return cmd(c, "SetDifftype", v); }
    public static int CHCGetCmdSetGNSSDataUnLogall(CHC_ReceiverRef r, CHC_GNSS_IO_ID v, CHC_CMDRef c) { return cmd(c, "SetGNSSDataUnLogall", v); }
    public static int CHCGetCmdSetOutputSatelliteConstllition(CHC_ReceiverRef r, CHC_SatelliteConstControl[] v, CHC_CMDRef c) { return cmd(c, "SetOutputSatelliteConstllition", (Object) v); }
    public static int CHCGetCmdSetReceiverMode(CHC_ReceiverRef r, CHC_RECEIVER_MODE v, CHC_CMDRef c) { return cmd(c, "SetReceiverMode", v); }
    public static int CHCGetCmdSetReceiverNetHttpData(CHC_ReceiverRef r, int level, long deviceId, short requestId, CHC_AddressPort addressPort,
            long timeOut, String data, long pageSize, int status, CHC_CMDRef c) {
        return cmd(c, "SetReceiverNetHttpData", level, deviceId, requestId, addressPort, timeOut, data, pageSize, status);
    }
    public static int CHCGetCmdSetRtkTimeout(CHC_ReceiverRef r, CHC_GnssRtkTimeout v, CHC_CMDRef c) { return cmd(c, "SetRtkTimeout", v); }
    public static int CHCGetCmdSetSNKey(CHC_ReceiverRef r, CHC_SN_KEY v, CHC_CMDRef c) { return cmd(c, "SetSNKey", v); }
    public static int CHCGetCmdSetWorkMode(CHC_ReceiverRef r, CHC_WorkModeParams v, CHC_CMDRef c) { return cmd(c, "SetWorkMode", v); }
    public static int CHCGetCmdStartAdaptiveCors(CHC_ReceiverRef r, CHC_CORSsource v, CHC_CMDRef c) { return cmd(c, "StartAdaptiveCors", v); }
    public static int CHCGetCmdStartAdaptiveWorkModeBase(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "StartAdaptiveWorkModeBase"); }
    public static int CHCGetCmdStartAdaptiveWorkModeRover(CHC_ReceiverRef r, CHC_AdaptiveRoverParams v, CHC_CMDRef c) { return cmd(c, "StartAdaptiveWorkModeRover", v); }
    public static int CHCGetCmdStartBase(CHC_ReceiverRef r, CHC_BaseParams v, CHC_CMDRef c) { return cmd(c, "StartBase", v); }
    public static int CHCGetCmdStartFileRecord(CHC_ReceiverRef r, short enabled, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef c) { return cmd(c, "StartFileRecord", enabled, id); }
    public static int CHCGetCmdStartNoneMagneticTilt(CHC_ReceiverRef r, double antennaHeight, CHC_DATA_FREQUENCY f, CHC_CMDRef c) { return cmd(c, "StartNoneMagneticTilt", antennaHeight, f); }
    public static int CHCGetCmdStartNoneMagneticTiltEx(CHC_ReceiverRef r, double antennaHeight, CHC_DATA_FREQUENCY f, CHC_NONE_MAGNETIC_MEASURE_TYPE m, CHC_CMDRef c) { return cmd(c, "StartNoneMagneticTiltEx", antennaHeight, f, m); }
    public static int CHCGetCmdStartPPK(CHC_ReceiverRef r, CHC_PPKBasicInfo basic, CHC_PPKAntenaInfo antenna, CHC_PPKPointInfo point, CHC_CMDRef c) { return cmd(c, "StartPPK", basic, antenna, point); }
    public static int CHCGetCmdStartRover(CHC_ReceiverRef r, CHC_RoverParams v, CHC_CMDRef c) { return cmd(c, "StartRover", v); }
    public static int CHCGetCmdStartRoverNoMask(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "StartRoverNoMask"); }
    public static int CHCGetCmdStopNoneMagneticTilt(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "StopNoneMagneticTilt"); }
    public static int CHCGetCmdStopPPK(CHC_ReceiverRef r, CHC_PPKBasicInfo basic, long epochs, CHC_CMDRef c) { return cmd(c, "StopPPK", basic, epochs); }
    public static int CHCGetCmdSystemBoardInfo(CHC_ReceiverRef r, CHC_CMDRef c) { return cmd(c, "SystemBoardInfo"); }
    public static int CHCGetCmdUpDateRadioChannelListInspect(CHC_ReceiverRef r, double[] freqs, int count, short inspect, CHC_CMDRef c) { return cmd(c, "UpDateRadioChannelListInspect", count, inspect, freqs); }
    public static int CHCGetCmdUpdateAPN(CHC_ReceiverRef r, CHC_APNInfo v, CHC_CMDRef c) { return cmd(c, "UpdateAPN", v); }
    public static int CHCGetCmdUpdateBasePositionDifference(CHC_ReceiverRef r, float v, CHC_CMDRef c) { return cmd(c, "UpdateBasePositionDifference", v); }
    public static int CHCGetCmdUpdateCORSInfo(CHC_ReceiverRef r, CHC_CORSInfo v, CHC_CMDRef c) { return cmd(c, "UpdateCORSInfo", v); }
    public static int CHCGetCmdUpdateCSDInfo(CHC_ReceiverRef r, CHC_CSDInfo v, CHC_CMDRef c) { return cmd(c, "UpdateCSDInfo", v); }
    public static int CHCGetCmdUpdateComBaudrate(CHC_ReceiverRef r, CHC_COM_BAUDRATE v, CHC_CMDRef c) { return cmd(c, "UpdateComBaudrate", v); }
    public static int CHCGetCmdUpdateCommunicationType(CHC_ReceiverRef r, CHC_COMMUNICATION_TYPE v, CHC_CMDRef c) { return cmd(c, "UpdateCommunicationType", v); }
    public static int CHCGetCmdUpdateDiffModule(CHC_ReceiverRef r, CHC_DIFF_MODULE_TYPE v, CHC_CMDRef c) { return cmd(c, "UpdateDiffModule", v); }
    public static int CHCGetCmdUpdateFileRecordAutoStart(CHC_ReceiverRef r, CHC_FILE_RECORD_CHANNEL_ID id, short v, CHC_CMDRef c) { return cmd(c, "UpdateFileRecordAutoStart", id, v); }
    public static int CHCGetCmdUpdateFileRecordParams(CHC_ReceiverRef r, CHC_FileRecordInfo v, CHC_FILE_RECORD_CHANNEL_ID id, CHC_CMDRef c) { return cmd(c, "UpdateFileRecordParams", id, v); }
    public static int CHCGetCmdUpdateGNSSElevMask(CHC_ReceiverRef r, int v, CHC_CMDRef c) { return cmd(c, "UpdateGNSSElevMask", v); }
    public static int CHCGetCmdUpdateGNSSPDopMask(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateGNSSPDopMask", v); }
    public static int CHCGetCmdUpdateGPRSInfo(CHC_ReceiverRef r, CHC_GPRSInfo v, CHC_CMDRef c) { return cmd(c, "UpdateGPRSInfo", v); }
    public static int CHCGetCmdUpdateGPRSLoginMdl(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateGPRSLoginMdl", v); }
    public static int CHCGetCmdUpdateJT808Info(CHC_ReceiverRef r, CHC_JT808Info v, CHC_CMDRef c) { return cmd(c, "UpdateJT808Info", v); }
    public static int CHCGetCmdUpdateModemAutoDial(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateModemAutoDial", v); }
    public static int CHCGetCmdUpdateModemAutoPowerOn(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateModemAutoPowerOn", v); }
    public static int CHCGetCmdUpdateModemBandMode(CHC_ReceiverRef r, CHC_MODEM_BAND_MODE v, CHC_CMDRef c) { return cmd(c, "UpdateModemBandMode", v); }
    public static int CHCGetCmdUpdateModemCommunicationMode(CHC_ReceiverRef r, CHC_MODEM_COMMUNICATION_MODE v, CHC_CMDRef c) { return cmd(c, "UpdateModemCommunicationMode", v); }
    public static int CHCGetCmdUpdateModemDialParams(CHC_ReceiverRef r, CHC_ModemDialParams v, CHC_CMDRef c) { return cmd(c, "UpdateModemDialParams", v); }
    public static int CHCGetCmdUpdateRadioAirBaudrate(CHC_ReceiverRef r, int v, CHC_CMDRef c) { return cmd(c, "UpdateRadioAirBaudrate", v); }
    public static int CHCGetCmdUpdateRadioAutoPower(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateRadioAutoPower", v); }
    public static int CHCGetCmdUpdateRadioCallSign(CHC_ReceiverRef r, CHC_RadioCallSign v, CHC_CMDRef c) { return cmd(c, "UpdateRadioCallSign", v); }
    public static int CHCGetCmdUpdateRadioFEC(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateRadioFEC", v); }
    public static int CHCGetCmdUpdateRadioFrequency(CHC_ReceiverRef r, float v, CHC_CMDRef c) { return cmd(c, "UpdateRadioFrequency", v); }
    public static int CHCGetCmdUpdateRadioPower(CHC_ReceiverRef r, long v, CHC_CMDRef c) { return cmd(c, "UpdateRadioPower", v); }
    public static int CHCGetCmdUpdateRadioPowerOn(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateRadioPowerOn", v); }
    public static int CHCGetCmdUpdateRadioProtocol(CHC_ReceiverRef r, CHC_RADIO_PROTOCOL v, CHC_CMDRef c) { return cmd(c, "UpdateRadioProtocol", v); }
    public static int CHCGetCmdUpdateRadioSensitivity(CHC_ReceiverRef r, CHC_RADIO_SENSITIVITY v, CHC_CMDRef c) { return cmd(c, "UpdateRadioSensitivity", v); }
    public static int CHCGetCmdUpdateRadioStepper(CHC_ReceiverRef r, long v, CHC_CMDRef c) { return cmd(c, "UpdateRadioStepper", v); }
    public static int CHCGetCmdUpdateRadioTransferPowerOn(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateRadioTransferPowerOn", v); }
    public static int CHCGetCmdUpdateRadioTransferSendFreq(CHC_ReceiverRef r, float v, CHC_CMDRef c) { return cmd(c, "UpdateRadioTransferSendFreq", v); }
    public static int CHCGetCmdUpdateRadioWorkMode(CHC_ReceiverRef r, CHC_RADIO_WORK_MODE_ENUM v, CHC_CMDRef c) { return cmd(c, "UpdateRadioWorkMode", v); }
    public static int CHCGetCmdUpdateWIFIAutoPowerOn(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateWIFIAutoPowerOn", v); }
    public static int CHCGetCmdUpdateWIFIParams(CHC_ReceiverRef r, CHC_WIFIInfo v, CHC_CMDRef c) { return cmd(c, "UpdateWIFIParams", v); }
    public static int CHCGetCmdUpdateWIFIPowerOn(CHC_ReceiverRef r, short v, CHC_CMDRef c) { return cmd(c, "UpdateWIFIPowerOn", v); }

    // ---------------------------------------------------------------------------------------------
    // Session settings and files
    // ---------------------------------------------------------------------------------------------

    public static int CHCSetSoftWareDeviceCode(CHC_ReceiverRef r, int code) {
        st(r).softwareCode = code;
        return OK;
    }

    public static int CHCSetSingleDeviceConnectLimit(CHC_ReceiverRef r, CHC_DeviceLimit limit) {
        st(r).limits.add(limit);
        return OK;
    }

    /** The RTK lib is fed through the pipes of CHCConfigSdkRtkLibPipe; nothing else to switch here. */
    public static int CHCSetUseRTKlib(CHC_ReceiverRef r, short use) {
        return OK;
    }

    /** Records the link's bytes into fileName from now on. */
    public static int CHCStartFileRecord(CHC_ReceiverRef r, short patchRecord, String fileName) {
        State s = st(r);
        close(s.record);
        s.record = open(fileName);
        return s.record != null ? OK : NONE;
    }

    public static int CHCWriteFileHeader(CHC_ReceiverRef r, CHC_FileRecordFileHeader header) {
        return writeLine(st(r).record, "HDR", header);
    }

    public static int CHCStartDiagnonsisDataFileRecord(CHC_ReceiverRef r, String fileName, CHC_FileRecordFileHeader header) {
        State s = st(r);
        close(s.diagnosis);
        s.diagnosis = open(fileName);
        return writeLine(s.diagnosis, "HDR", header);
    }

    public static int CHCStopDiagnonsisDataFileRecord(CHC_ReceiverRef r) {
        State s = st(r);
        close(s.diagnosis);
        s.diagnosis = null;
        return OK;
    }

    public static int CHCSavePPKStartPoint(CHC_ReceiverRef r, CHC_PPKBasicInfo basic, CHC_PPKAntenaInfo antenna, CHC_PPKPointInfo point) {
        return writeLine(st(r).record, "PPK,StartPoint", basic, antenna, point);
    }

    public static int CHCSavePPKStopPoint(CHC_ReceiverRef r, CHC_PPKBasicInfo basic, CHC_PPKPointInfo point, long epochs) {
        return writeLine(st(r).record, "PPK,StopPoint", basic, point, epochs);
    }

    private static OutputStream open(String fileName) {
        try {
            return fileName == null ? null : new FileOutputStream(fileName, true);
        } catch (IOException e) {
            return null;
        }
    }

    private static void close(OutputStream out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
    }

    private static void write(OutputStream out, byte[] data) {
        try {
            if (out != null) {
                out.write(data);
            }
        } catch (IOException ignored) {
        }
    }

    private static int writeLine(OutputStream out, String name, Object... values) {
        if (out == null) {
            return NONE;
        }
        write(out, line(name, values));
        return OK;
    }

    // ---------------------------------------------------------------------------------------------
    // RTCM 3
    // ---------------------------------------------------------------------------------------------

    /** Splits the bytes into RTCM 3 frames (preamble 0xD3, 10-bit length, CRC-24Q). */
    public static int CHCParseRTCM3DataType(byte[] data, CHC_TransmissionInfoArray out) {
        List<CHC_TransmissionInfo> items = new ArrayList<>();
        for (int i = 0; data != null && i + 6 <= data.length; ) {
            int length = ((data[i + 1] & 0x03) << 8) | (data[i + 2] & 0xFF);
            int end = i + 3 + length;
            if ((data[i] & 0xFF) != 0xD3 || end + 3 > data.length || crc24q(data, i, end)
                    != (((data[end] & 0xFF) << 16) | ((data[end + 1] & 0xFF) << 8) | (data[end + 2] & 0xFF))) {
                i++;
                continue;
            }
            CHC_TransmissionInfo info = new CHC_TransmissionInfo();
            set(info, "cmdId", length < 2 ? 0 : ((data[i + 3] & 0xFF) << 4) | ((data[i + 4] & 0xFF) >> 4));
            set(info, "data", hex(Arrays.copyOfRange(data, i, end + 3)));
            items.add(info);
            i = end + 3;
        }
        setItems(out, items.toArray(new CHC_TransmissionInfo[0]));
        return items.size();
    }

    private static int crc24q(byte[] b, int from, int to) {
        int crc = 0;
        for (int i = from; i < to; i++) {
            crc ^= (b[i] & 0xFF) << 16;
            for (int k = 0; k < 8; k++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        return crc & 0xFFFFFF;
    }

    /** Reads the message fields MSB first, after the 3-byte frame header. */
    private static final class Bits {
        final byte[] b;
        int pos = 24;

        Bits(byte[] frame) {
            b = frame;
        }

        long u(int n) {
            long v = 0;
            for (int i = 0; i < n; i++, pos++) {
                v = (v << 1) | ((b[pos >> 3] >> (7 - (pos & 7))) & 1);
            }
            return v;
        }

        long s(int n) {
            long v = u(n);
            return (v & (1L << (n - 1))) != 0 ? v - (1L << n) : v;
        }

        String text(int n) {
            byte[] t = new byte[n];
            for (int i = 0; i < n; i++) {
                t[i] = (byte) u(8);
            }
            return new String(t, StandardCharsets.ISO_8859_1);
        }
    }

    /** The frame of a transmission info, positioned after the message number; null if it is not msg. */
    private static Bits frame(CHC_TransmissionInfo info, int msg) {
        Object data = get(info, "data");
        byte[] frame = data instanceof byte[] ? (byte[]) data : data instanceof String ? unhex((String) data) : null;
        if (frame == null || frame.length < 8) {
            return null;
        }
        Bits bits = new Bits(frame);
        return bits.u(12) == msg ? bits : null;
    }

    private static final double ARC_SEC = 1.0 / 3600;

    /** 1021 Helmert / abridged Molodenski and 1022 Molodenski-Badekas transformation parameters. */
    private static int transform(CHC_TransmissionInfo info, int msg, CHC_TransformInfo out) {
        Bits b = frame(info, msg);
        if (b == null) {
            return NONE;
        }
        b.text((int) b.u(5)); // source name
        set(out, "targetName", b.text((int) b.u(5)));
        set(out, "sysId", b.u(8));
        set(out, "ids", b.u(10));
        b.u(5); // plate number
        set(out, "computationIndicator", String.valueOf(b.u(4) + 1)); // constant 0 is UNKNOWN
        set(out, "heightIndicator", String.valueOf(b.u(2) + 1));
        set(out, "latitude", b.s(19) * 2 * ARC_SEC);
        set(out, "longitude", b.s(20) * 2 * ARC_SEC);
        set(out, "nsExtension", b.u(14) * 2 * ARC_SEC);
        set(out, "ewExtension", b.u(14) * 2 * ARC_SEC);
        set(out, "dx", b.s(23) * 0.001);
        set(out, "dy", b.s(23) * 0.001);
        set(out, "dz", b.s(23) * 0.001);
        set(out, "r1", b.s(32) * 0.00002);
        set(out, "r2", b.s(32) * 0.00002);
        set(out, "r3", b.s(32) * 0.00002);
        set(out, "dS", b.s(25) * 0.00001);
        if (msg == 1022) {
            set(out, "xp", b.s(35) * 0.001);
            set(out, "yp", b.s(35) * 0.001);
            set(out, "zp", b.s(35) * 0.001);
        }
        set(out, "as", b.s(24) * 0.001);
        set(out, "bs", b.s(25) * 0.001);
        set(out, "at", b.s(24) * 0.001);
        set(out, "bt", b.s(25) * 0.001);
        set(out, "horQuality", String.valueOf(b.u(3)));
        set(out, "verQuality", String.valueOf(b.u(3)));
        return OK;
    }

    /** 1023 ellipsoidal and 1024 plane grid residuals. */
    private static int geoid(CHC_TransmissionInfo info, int msg, int[] sysId, CHC_GeoidModelInfo out) {
        Bits b = frame(info, msg);
        if (b == null) {
            return NONE;
        }
        boolean plane = msg == 1024;
        sysId[0] = (int) b.u(8);
        set(out, "sysId", sysId[0]);
        b.u(2); // horizontal and vertical shift indicators
        if (plane) {
            set(out, "originLatitude", b.s(25) * 0.1);
            set(out, "originLongitude", b.s(26) * 0.1);
            set(out, "nsExtension", b.u(12) * 0.1);
            set(out, "ewExtension", b.u(12) * 0.1);
            set(out, "meanLatOffset", b.s(10) * 0.01);
            set(out, "meanLonOffset", b.s(10) * 0.01);
        } else {
            set(out, "originLatitude", b.s(21) * 0.5 * ARC_SEC);
            set(out, "originLongitude", b.s(22) * 0.5 * ARC_SEC);
            set(out, "nsExtension", b.u(12) * 0.5 * ARC_SEC);
            set(out, "ewExtension", b.u(12) * 0.5 * ARC_SEC);
            set(out, "meanLatOffset", b.s(8) * 0.001);
            set(out, "meanLonOffset", b.s(8) * 0.001);
        }
        set(out, "meanHeightOffset", b.s(15) * 0.01);
        for (int i = 0; i < 16; i++) {
            set(out, "latResiduals." + i, b.s(9) * (plane ? 0.001 : 0.00003));
            set(out, "lonResiduals." + i, b.s(9) * (plane ? 0.001 : 0.00003));
            set(out, "heightResiduals." + i, b.s(9) * 0.001);
        }
        set(out, "horInterpolationMethod", String.valueOf(b.u(2) + 1));
        set(out, "verInterpolationMethod", String.valueOf(b.u(2) + 1));
        set(out, "horGridQuality", String.valueOf(b.u(3)));
        set(out, "verGridQuality", String.valueOf(b.u(3)));
        set(out, "mjd", b.u(16));
        return OK;
    }

    /** 1025 projection parameters, 1026 LCC2SP, 1027 oblique Mercator. */
    private static int projection(CHC_TransmissionInfo info, int msg, int[] sysId, CHC_ProjectionInfo out) {
        Bits b = frame(info, msg);
        if (b == null) {
            return NONE;
        }
        final double deg = 0.000000011;
        sysId[0] = (int) b.u(8);
        set(out, "sysId", sysId[0]);
        set(out, "projectionType", String.valueOf(b.u(6)));
        if (msg == 1025) {
            set(out, "originLatitude", b.s(34) * deg);
            set(out, "originLongitude", b.s(35) * deg);
            set(out, "scale", (993000 + b.u(30) * 0.00001) * 1e-6);
            set(out, "falseEasting", b.u(36) * 0.001);
            set(out, "falseNorthing", b.s(35) * 0.001);
        } else if (msg == 1026) {
            set(out, "originLatitude", b.s(34) * deg);
            set(out, "originLongitude", b.s(35) * deg);
            set(out, "firstStdParallel", b.s(34) * deg);
            set(out, "secondStdParallel", b.s(34) * deg);
            set(out, "falseEasting", b.u(36) * 0.001);
            set(out, "falseNorthing", b.s(35) * 0.001);
        } else {
            set(out, "rectification", b.u(1));
            set(out, "originLatitude", b.s(34) * deg);
            set(out, "originLongitude", b.s(35) * deg);
            set(out, "azimuth", b.u(35) * deg);
            set(out, "skewAngle", b.s(26) * deg);
            set(out, "scale", (993000 + b.u(30) * 0.00001) * 1e-6);
            set(out, "falseEasting", b.u(36) * 0.001);
            set(out, "falseNorthing", b.s(35) * 0.001);
        }
        return OK;
    }

    public static int CHCParseRTCM3DataType1021(CHC_TransmissionInfo info, CHC_TransformInfo out) { return decode(() -> transform(info, 1021, out)); }
    public static int CHCParseRTCM3DataType1022(CHC_TransmissionInfo info, CHC_TransformInfo out) { return decode(() -> transform(info, 1022, out)); }
    public static int CHCParseRTCM3DataType1023(CHC_TransmissionInfo info, int[] sysId, CHC_GeoidModelInfo out) { return decode(() -> geoid(info, 1023, sysId, out)); }
    public static int CHCParseRTCM3DataType1024(CHC_TransmissionInfo info, int[] sysId, CHC_GeoidModelInfo out) { return decode(() -> geoid(info, 1024, sysId, out)); }
    public static int CHCParseRTCM3DataType1025(CHC_TransmissionInfo info, int[] sysId, CHC_ProjectionInfo out) { return decode(() -> projection(info, 1025, sysId, out)); }
    public static int CHCParseRTCM3DataType1026(CHC_TransmissionInfo info, int[] sysId, CHC_ProjectionInfo out) { return decode(() -> projection(info, 1026, sysId, out)); }
    public static int CHCParseRTCM3DataType1027(CHC_TransmissionInfo info, int[] sysId, CHC_ProjectionInfo out) { return decode(() -> projection(info, 1027, sysId, out)); }

    /** A frame shorter than its message type needs reads past its end: that is a failed decode. */
    private static int decode(java.util.function.IntSupplier decoder) {
        try {
            return decoder.getAsInt();
        } catch (ArrayIndexOutOfBoundsException e) {
            return NONE;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Line format: one helper formats every command, one fills every reader
    // ---------------------------------------------------------------------------------------------

    private static int cmd(CHC_CMDRef cmdRef, String name, Object... values) {
        addCmd(cmdRef, line("CMD," + name, values));
        return OK;
    }

    /** "$<head>,<v1>,...*hh\r\n" */
    private static byte[] line(String head, Object... values) {
        List<String> tokens = new ArrayList<>();
        for (Object v : values) {
            tokens(v, "", tokens);
        }
        StringBuilder body = new StringBuilder(head);
        for (String t : tokens) {
            body.append(',').append(t);
        }
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        int sum = 0;
        for (byte x : b) {
            sum ^= x & 0xFF;
        }
        return ("$" + body + String.format("*%02X\r\n", sum)).getBytes(StandardCharsets.UTF_8);
    }

    private static void tokens(Object v, String key, List<String> out) {
        if (v != null && v.getClass().isArray() && !(v instanceof byte[])) {
            boolean index = !key.isEmpty() || isStruct(v.getClass().getComponentType());
            for (int i = 0; i < Array.getLength(v); i++) {
                tokens(Array.get(v, i), index ? join(key, String.valueOf(i)) : key, out);
            }
        } else if (v != null && isStruct(v.getClass())) {
            for (Field f : fields(v.getClass())) {
                String name = f.getName().matches("m[A-Z].*") ? f.getName().substring(1) : f.getName();
                tokens(get(v, f), join(key, Character.toLowerCase(name.charAt(0)) + name.substring(1)), out);
            }
        } else {
            String text = v == null ? "" : v instanceof byte[] ? hex((byte[]) v)
                    : v instanceof Enum ? ((Enum<?>) v).name() : String.valueOf(v);
            out.add(key.isEmpty() ? escape(text) : key + "=" + escape(text));
        }
    }

    private static String join(String key, String name) {
        return key.isEmpty() ? name : key + "." + name;
    }

    /**
     * Fills a reader's outputs from the last reply of that name: key=value pairs go into the struct
     * outputs, the other values fill the array outputs in turn (value i goes to array i % n, slot
     * i / n), and a buffer takes the values as text.
     */
    private static int fill(CHC_ReceiverRef ref, String name, Object... outs) {
        String[] tokens = st(ref).replies.get(name);
        if (tokens == null) {
            for (Object o : outs) {
                if (o instanceof CHC_Buffer) {
                    setBuffer((CHC_Buffer) o, new byte[0]);
                }
            }
            return NONE;
        }
        List<Object> arrays = new ArrayList<>();
        for (Object o : outs) {
            if (o != null && o.getClass().isArray()) {
                arrays.add(o);
            }
        }
        List<String> positional = new ArrayList<>();
        for (String t : tokens) {
            int eq = t.indexOf('=');
            if (eq < 0) {
                positional.add(unescape(t));
                continue;
            }
            for (Object o : outs) {
                if (o != null && !o.getClass().isArray() && !(o instanceof CHC_Buffer)) {
                    set(o, unescape(t.substring(0, eq)), unescape(t.substring(eq + 1)));
                }
            }
        }
        for (int i = 0; i < positional.size() && !arrays.isEmpty(); i++) {
            Object a = arrays.get(i % arrays.size());
            if (i / arrays.size() < Array.getLength(a)) {
                Array.set(a, i / arrays.size(), leaf(positional.get(i), a.getClass().getComponentType()));
            }
        }
        for (Object o : outs) {
            if (o instanceof CHC_Buffer) {
                setBuffer((CHC_Buffer) o, String.join(",", positional).getBytes(StandardCharsets.UTF_8));
            }
        }
        return OK;
    }

    private static String positional(CHC_ReceiverRef ref, String name) {
        String[] tokens = st(ref).replies.get(name);
        List<String> values = new ArrayList<>();
        for (String t : tokens == null ? new String[0] : tokens) {
            values.add(unescape(t));
        }
        return String.join(",", values);
    }

    private static String keyed(CHC_ReceiverRef ref, String name, String key) {
        String[] tokens = st(ref).replies.get(name);
        for (String t : tokens == null ? new String[0] : tokens) {
            if (t.startsWith(key + "=")) {
                return unescape(t.substring(key.length() + 1));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Reflection over the SDK's value classes (fields matched by name, case and '_' ignored)
    // ---------------------------------------------------------------------------------------------

    /** Sets the field at a '.'-separated path (an index selects an array item); unknown paths are skipped. */
    private static void set(Object target, String path, Object value) {
        try {
            put(target, target.getClass(), path.split("\\."), 0, String.valueOf(value));
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // the receiver named a field this value class does not have
        }
    }

    private static Object put(Object target, Class<?> type, String[] path, int i, String value)
            throws ReflectiveOperationException {
        if (i == path.length) {
            return leaf(value, type);
        }
        if (type.isArray()) {
            int index = Integer.parseInt(path[i]);
            Object arr = target != null ? target : Array.newInstance(type.getComponentType(), 0);
            if (Array.getLength(arr) <= index) {
                Object grown = Array.newInstance(type.getComponentType(), index + 1);
                System.arraycopy(arr, 0, grown, 0, Array.getLength(arr));
                arr = grown;
            }
            Array.set(arr, index, put(Array.get(arr, index), type.getComponentType(), path, i + 1, value));
            return arr;
        }
        if (!isStruct(type)) {
            return target;
        }
        Object obj = target != null ? target : type.getConstructor().newInstance();
        boolean index = path[i].matches("\\d+");
        Field f = index ? arrayField(type) : field(type, path[i]);
        if (f != null) {
            Object v = put(f.get(obj), f.getType(), path, index ? i : i + 1, value);
            f.set(obj, v);
            Field length = f.getType().isArray() ? field(type, "length") : null;
            if (length != null) {
                length.set(obj, leaf(String.valueOf(Array.getLength(v)), length.getType()));
            }
        }
        return obj;
    }

    private static Object leaf(String v, Class<?> t) {
        if (t == String.class) {
            return v;
        }
        if (t == byte[].class) {
            return unhex(v);
        }
        if (t.isEnum()) {
            Object[] constants = t.getEnumConstants();
            if (v.matches("\\d+")) {
                return Integer.parseInt(v) < constants.length ? constants[Integer.parseInt(v)] : null;
            }
            for (Object c : constants) {
                String name = ((Enum<?>) c).name();
                if (name.equals(v) || name.endsWith("_" + v)) {
                    return c;
                }
            }
            return null;
        }
        if (t == boolean.class || t == Boolean.class) {
            return v.equals("1") || v.equalsIgnoreCase("true");
        }
        if (t == char.class || t == Character.class) {
            return v.isEmpty() ? '\0' : v.charAt(0);
        }
        BigDecimal n = v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
        if (t == int.class || t == Integer.class) {
            return n.intValue();
        }
        if (t == long.class || t == Long.class) {
            return n.longValue();
        }
        if (t == short.class || t == Short.class) {
            return n.shortValue();
        }
        if (t == byte.class || t == Byte.class) {
            return n.byteValue();
        }
        if (t == float.class || t == Float.class) {
            return n.floatValue();
        }
        if (t == double.class || t == Double.class) {
            return n.doubleValue();
        }
        return null;
    }

    private static boolean isStruct(Class<?> c) {
        return c.getName().startsWith("com.chc.gnss.sdk.") && !c.isEnum() && !c.isArray()
                && c != CHC_ReceiverRef.class;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (; c != null && isStruct(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.getName().startsWith("swig")) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static Field field(Class<?> c, String key) {
        String k = key.replace("_", "").toLowerCase(Locale.ROOT);
        for (Field f : fields(c)) {
            String n = f.getName().replace("_", "").toLowerCase(Locale.ROOT);
            if (n.equals(k) || n.equals("m" + k)) {
                return f;
            }
        }
        return null;
    }

    private static Field arrayField(Class<?> c) {
        for (Field f : fields(c)) {
            if (f.getType().isArray() && f.getType() != byte[].class) {
                return f;
            }
        }
        return null;
    }

    private static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static Object get(Object obj, String name) {
        Field f = field(obj.getClass(), name);
        return f == null ? null : get(obj, f);
    }

    private static void setItems(Object array, Object[] items) {
        Field f = arrayField(array.getClass());
        try {
            if (f != null) {
                f.set(array, items);
                Field length = field(array.getClass(), "length");
                if (length != null) {
                    length.set(array, leaf(String.valueOf(items.length), length.getType()));
                }
            }
        } catch (IllegalAccessException ignored) {
        }
    }

    private static void setBuffer(CHC_Buffer buffer, byte[] data) {
        buffer.setData(data);
    }

    private static void addCmd(CHC_CMDRef cmdRef, byte[] line) {
        cmdRef.addCmd(new CHC_CMD(line));
    }

    // ---------------------------------------------------------------------------------------------
    // Text helpers
    // ---------------------------------------------------------------------------------------------

    private static String escape(String v) {
        StringBuilder sb = new StringBuilder();
        for (char c : v.toCharArray()) {
            if ("%,*=$\r\n".indexOf(c) >= 0) {
                sb.append(String.format("%%%02X", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Undoes %XX and reads the bytes (one char each on the link) as UTF-8. */
    private static String unescape(String v) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c == '%' && i + 2 < v.length() && v.substring(i + 1, i + 3).matches("[0-9A-Fa-f]{2}")) {
                b.write(Integer.parseInt(v.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }

    private static byte[] unhex(String v) {
        byte[] b = new byte[v.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
