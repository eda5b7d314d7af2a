/*
 * Decides whether the app runs on an accepted device. Several predicates are tried in order,
 * followed by brand/model checks. For two of those brand/model pairs, a vendor identity string is
 * read and compared: through a reflected system utility (readNvFactoryData) or through a binder
 * agent obtained from the hidden service manager (getNvRamAgent). Failures in the reflective or
 * binder calls are logged and treated as "no data", which makes the check fail rather than throw.
 */
package com.cyroto.gnssserver.util;

import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.register.NvRAMAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class DeviceUtils {
    // Checks whether the app runs on one of the supported receiver devices.
    public static boolean isSupportedDevice() {
        // Returns as soon as any of the three SupportedDevices predicates passes, so the later
        // checks run only when all three fail.
        if (SupportedDevices.isFirstSupportedDevice()) {
            return true;
        }
        if (SupportedDevices.isSecondSupportedDevice()) {
            return true;
        }
        if (SupportedDevices.isThirdSupportedDevice()) {
            return true;
        }
        String product = Build.BRAND;
        String model = Build.MODEL;

        if (product.equals("CYROTO") && model.equals("HCE320")) {
            // The factory data must be exactly "CYROTO" after trimming.
            String info = readNvFactoryData().toString();
            if (!info.isEmpty() && info.trim().equals("CYROTO")) {
                return true;
            }
        }
        // The brand and the model are tested separately here, so a match on either one is enough
        // to enter this branch.
        if (product.equals("HCE300") || model.equals("HCE300")) {
            String nvram = "";
            NvRAMAgent agent = getNvRamAgent();
            if (agent != null) {
                try {
                    byte[] ubuf;
                    // The file index read from the agent depends on whether the SDK level is below
                    // M.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        ubuf = agent.readFile(45);
                    } else {
                        ubuf = agent.readFile(71);
                    }
                    nvram = ByteUtils.toUtf8String(ubuf);
                } catch (RemoteException e) {
                    LogWrapper.printException(e);
                } catch (NullPointerException e) {
                    LogWrapper.printException(e);
                } catch (Exception e) {
                    LogWrapper.printException(e);
                }
            } else {
                LogWrapper.e("NvRAMAgent service = null ");
                nvram = "NULL";
            }
            // NUL padding is stripped. An empty result, or a failed read that left the string
            // empty, is turned into "NULL", which never equals the expected value.
            nvram = nvram.replace("\0", "");
            if (nvram.isEmpty()) {
                nvram = "NULL";
            }
            if (nvram.equals("CYROTO")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFactoryVerifiedModel() {
        String product = Build.BRAND;
        String model = Build.MODEL;

        if (product.equals("CYROTO") && model.equals("HCE320")) {
            String info = readNvFactoryData().toString();
            if (!info.isEmpty() && info.trim().equals("CYROTO")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the named binder through the hidden ServiceManager.getService by reflection and
     * wraps it with the AIDL stub. It returns null when the class, method or service is missing or
     * when the call fails.
     */
    private static NvRAMAgent getNvRamAgent() {
        Object receiver = new Object();
        Method method = null;
        String serviceName = "NvRAMAgent";
        IBinder b = null;
        try {
            method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
        } catch (NoSuchMethodException e) {
            LogWrapper.printException(e);
        } catch (ClassNotFoundException e) {
            LogWrapper.printException(e);
        }
        if (method != null) {
            Object result = null;
            try {
                // getService is static, so the receiver is ignored
                result = method.invoke(receiver, new String(serviceName));
            } catch (IllegalArgumentException e) {
                LogWrapper.printException(e);
            } catch (IllegalAccessException e) {
                LogWrapper.printException(e);
            } catch (InvocationTargetException e) {
                LogWrapper.printException(e);
            }
            b = (IBinder) result;
            if (b == null) {
                return null;
            }
            return NvRAMAgent.Stub.asInterface(b);
        }
        return null;
    }

    /**
     * Invokes a vendor utility by reflection and decodes its bytes as UTF-8. Only characters from
     * index 15 onward are kept, so 15 or fewer characters, or any reflection failure, give an
     * empty buffer. Callers trim the result, which also removes NUL padding, because trim drops
     * every character up to U+0020.
     */
    public static StringBuffer readNvFactoryData() {
        StringBuffer sb = new StringBuffer();
        byte[] info3i = null;
        // 调用SystemUtil NvFactoryData中的内容
        try {
            Class privateClazz = Class.forName("com.zoomsmart.util.SystemUtil");
            Method privateMethod = privateClazz.getMethod("getNvFactoryData3IByte");
            Object o = privateClazz.newInstance();
            info3i = (byte[]) privateMethod.invoke(o);
        } catch (ClassNotFoundException e1) {
            LogWrapper.printException(e1);
        } catch (NoSuchMethodException e) {
            LogWrapper.printException(e);
        } catch (InstantiationException e) {
            LogWrapper.printException(e);
        } catch (IllegalAccessException e) {
            LogWrapper.printException(e);
        } catch (IllegalArgumentException e) {
            LogWrapper.printException(e);
        } catch (InvocationTargetException e) {
            LogWrapper.printException(e);
        } catch (RuntimeException e) {
            LogWrapper.printException(e);
        }
        if (info3i != null) {
            char[] infoArr = decodeUtf8(info3i);
            for (int i = 15; i < infoArr.length; i++) {
                sb.append(infoArr[i]);
            }
        }
        return sb;
    }

    /**
     * array() returns the whole backing array of the decoded buffer, which may be longer than the
     * decoded text.
     */
    private static char[] decodeUtf8(byte[] arr) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(arr.length);
        bb.put(arr);
        bb.flip();
        return cs.decode(bb).array();
    }

    /**
     * Nothing switches the phone's satellite list off, so it is always taken.
     */
    public static boolean isSatelliteInfoEnabled() {
        return true;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
