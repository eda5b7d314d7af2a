/*
 * Stand-in for the correction-service SDK's byte encoder: mode 2 gives lower-case hex, any other
 * mode URL-safe Base64 without padding.
 */
package vendor.codec.util.text.encoding;

import android.util.Base64;

public class BytesEncoder {

    public static String encode(byte[] data, int mode) {
        if (mode != 2) {
            return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
