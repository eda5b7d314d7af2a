/*
 * Static helpers for the cache code: comma splitting that drops empty fields, AES/CBC string
 * encryption keyed from a seed and carried as uppercase hex, big-endian int packing, and device
 * and subscriber ids that fall back to a random 16-byte id. encrypt and decrypt share deriveKey
 * and build the IV the same way, so text from encrypt comes back only with the same seed and the
 * same key path in deriveKey. DiskCacheManager creates one instance through the package-private
 * constructor and registers it on its caches.
 */
package com.cyrenex.android.cache;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.cyrenex.android.cache.DiskCache.CacheResult;

import vendor.codec.util.text.encoding.BytesEncoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CacheUtils {

    /**
     * Splits on commas and drops empty fields; a field of spaces counts as non-empty. Example:
     * "a,,b," gives ["a","b"], null gives null and "" gives an empty array.
     */
    public static String[] splitComma(String s) {
        if (s == null)
            return null;
        int length = s.length();
        if (length == 0)
            return new String[0];
        List<String> list = new ArrayList<String>();
        int lastnonempty = 0;
        int p = 0;
        boolean foundnonempty = false;
        while (p < length) {
            if (s.charAt(p) == ',') {
                if (foundnonempty) {
                    list.add(s.substring(lastnonempty, p));
                    foundnonempty = false;
                }
                // Always points just past the latest comma, so the next field starts here whether
                // or not the field before it was empty.
                lastnonempty = p + 1;
            } else {
                foundnonempty = true;
            }
            p++;
        }
        // Adds the last field, which has no comma after it to trigger the add in the loop.
        if (foundnonempty)
            list.add(s.substring(lastnonempty, p));
        return list.toArray(new String[list.size()]);
    }

    public static String encrypt(String seed, String cleartext) {
        byte[] encrypted = null;
        try {
            // Seed and text use the platform default charset, so decrypt needs the same default to
            // rebuild the key and the text.
            byte[] rawKey = CacheUtils.deriveKey(seed.getBytes());
            byte[] input = cleartext.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is a block-sized array left as allocated; decrypt builds it identically,
            // which the round trip depends on.
            byte[] iv = new byte[cipher.getBlockSize()];
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
            encrypted = cipher.doFinal(input);
        } catch (Exception e) {
            // Any failure, including a null seed or text, is printed and gives a null result.
            e.printStackTrace();
        }
        if (encrypted != null) {
            // Each ciphertext byte becomes two hex digits; with PKCS5 padding a 5-byte text fills
            // one 16-byte block, giving 32 characters.
            return CacheUtils.bytesToHex(encrypted);
        }
        return null;
    }

    public static String decrypt(String seed, String encrypted) {
        try {
            byte[] rawKey = CacheUtils.deriveKey(seed.getBytes());
            // Takes two hex digits per byte and ignores an odd trailing character. Example: "FF"
            // parses to 255, stored as byte -1.
            int len = encrypted.length() / 2;
            byte[] enc = new byte[len];
            for (int i = 0; i < len; i++) {
                String num = encrypted.substring(i * 2, i * 2 + 2);
                int parseInt = Integer.valueOf(num, 16).intValue();
                enc[i] = (byte) parseInt;
            }
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] iv = new byte[cipher.getBlockSize()];
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
            // Any exception from hex parsing, key setup or doFinal returns null with nothing
            // printed.
            byte[] decrypted = cipher.doFinal(enc);
            return new String(decrypted);
        } catch (Exception e) {
        }
        return null;
    }

    private static byte[] deriveKey(byte[] seed) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator kgen;
        kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        try {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } catch (NoSuchProviderException e) {
            // Without the provider the key is the first 16 bytes of the seed's SHA-256 digest; the
            // two paths need not give the same key for one seed.
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
        }
        sr.setSeed(seed);
        // A 128-bit key, the same 16-byte length as the fallback.
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0f is needed because a negative byte sign-extends on >> 4; byte -1 gives 15
            // for both nibbles, so "FF".
            sb.append("0123456789ABCDEF".charAt((bytes[i] >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(bytes[i] & 0x0f));
        }
        return sb.toString();
    }

    /**
     * Package-private; DiskCacheManager creates the instance it sets as listener on its caches.
     */
    CacheUtils() {

    }

    /**
     * Big-endian: 258 gives [0,0,1,2]. For negatives % 256 can be negative, but it differs from
     * the value by a multiple of 256, so the byte cast keeps the correct low 8 bits; -1 gives four
     * 0xFF bytes.
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[3] = (byte) (value % 256);
        src[2] = (byte) ((value >> 8) % 256);
        src[1] = (byte) ((value >> 16) % 256);
        src[0] = (byte) ((value >> 24) % 256);
        return src;
    }

    private static String generateRandomId() {
        // Packs seconds since the epoch, the low 32 bits of nanoTime and two Random ints, in that
        // order, into 16 bytes before encoding.
        int sec = (int) (System.currentTimeMillis() / 1000);
        int nsec = (int) System.nanoTime();
        int r1 = new Random().nextInt();
        int r2 = new Random().nextInt();
        byte[] b1 = CacheUtils.intToBytes(sec);
        byte[] b2 = CacheUtils.intToBytes(nsec);
        byte[] b3 = CacheUtils.intToBytes(r1);
        byte[] b4 = CacheUtils.intToBytes(r2);
        byte[] allbyte = new byte[16];
        System.arraycopy(b1, 0, allbyte, 0, 4);
        System.arraycopy(b2, 0, allbyte, 4, 4);
        System.arraycopy(b3, 0, allbyte, 8, 4);
        System.arraycopy(b4, 0, allbyte, 12, 4);
        return BytesEncoder.encode(allbyte, 2);
    }

    public static String getDeviceId(Context c) {
        String deviceId = null;
        try {
            if (c != null) {
                TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    deviceId = manager.getDeviceId();
                }
            }
        } catch (Exception e) {
        }
        // Falls back when there is no context or manager, the lookup throws, or
        // CacheResult.isEmpty accepts the value; the fallback is new on each call, so it is not
        // stable.
        if (CacheResult.isEmpty(deviceId)) {
            deviceId = CacheUtils.generateRandomId();
        }
        return deviceId;
    }

    public static String getSubscriberId(Context c) {
        String subcriberId = null;
        try {
            if (c != null) {
                TelephonyManager manager = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    subcriberId = manager.getSubscriberId();
                }
            }
        } catch (Exception e) {
        }
        // Same fallback as getDeviceId: each call without a usable subscriber id returns a new
        // random id.
        if (CacheResult.isEmpty(subcriberId)) {
            subcriberId = CacheUtils.generateRandomId();
        }
        return subcriberId;
    }

}
