/*
 * Stand-in for the correction-service SDK's binary wire format: parameters and reply as Java
 * serialized objects.
 */
package com.cyrenex.android.net.connector;

import com.cyrenex.android.net.POPMessage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class BinaryFormatSupport implements DataFormatSupport {

    @Override
    public void serialize(POPMessage msg, OutputStream os) throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(msg.params == null ? new HashMap<String, Object>() : new HashMap<>(msg.params));
        oos.flush();
    }

    @Override
    public Object deserialize(Class<?> resultType, byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return resultType.cast(ois.readObject());
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public String deserializeErrorMsg(int code, byte[] data) {
        return data == null ? String.valueOf(code) : new String(data, StandardCharsets.UTF_8);
    }
}
