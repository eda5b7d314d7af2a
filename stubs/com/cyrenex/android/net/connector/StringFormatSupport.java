/*
 * Stand-in for the correction-service SDK's string wire format: parameters as one JSON object,
 * reply as text (or JSON parsed into the result type).
 */
package com.cyrenex.android.net.connector;

import com.alibaba.fastjson.JSON;
import com.cyrenex.android.net.POPMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class StringFormatSupport implements DataFormatSupport {

    @Override
    public void serialize(POPMessage msg, OutputStream os) throws IOException {
        os.write(JSON.toJSONString(msg.params).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object deserialize(Class<?> resultType, byte[] data) {
        if (data == null) {
            return null;
        }
        String text = new String(data, StandardCharsets.UTF_8);
        return resultType == String.class ? text : JSON.parseObject(text, resultType);
    }

    @Override
    public String deserializeErrorMsg(int code, byte[] data) {
        return data == null ? String.valueOf(code) : new String(data, StandardCharsets.UTF_8);
    }
}
