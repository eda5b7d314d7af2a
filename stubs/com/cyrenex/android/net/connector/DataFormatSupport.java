/*
 * Stand-in for the correction-service SDK's gateway wire formats: writes a request body and reads
 * a reply (or an error body) back.
 */
package com.cyrenex.android.net.connector;

import com.cyrenex.android.net.POPMessage;

import java.io.IOException;
import java.io.OutputStream;

public interface DataFormatSupport {
    void serialize(POPMessage msg, OutputStream os) throws IOException;

    Object deserialize(Class<?> resultType, byte[] data) throws IOException;

    String deserializeErrorMsg(int code, byte[] data);
}
