/*
 * Stand-in for the correction-service SDK's native signing library (libqxsignature.so): signs a
 * request path, its parameters (sorted by name) and a timestamp with HMAC-SHA256 under the
 * caller's secret. It holds and makes no key of its own.
 */
package com.qx.wz.wznativeglue;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class WzNativeGlueUtil {
    private static final String VERSION = "stand-in-1";

    public static String buildSignature(String path, Map<String, String> params, String timestamp,
                                        String key, String secret) {
        StringBuilder sb = new StringBuilder(path).append('\n').append(key).append('\n').append(timestamp);
        if (params != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append('\n').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        byte[] sign;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            sign = mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("signature failed", e);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : sign) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String getVersion() {
        return VERSION;
    }

    public static boolean isLibLoadedSuccess() {
        return true;
    }
}
