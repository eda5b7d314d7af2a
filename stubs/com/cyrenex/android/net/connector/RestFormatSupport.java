/*
 * Stand-in for the correction-service SDK's REST wire format: parameters as a form body
 * (non-string values as JSON), reply as JSON parsed into the result type.
 */
package com.cyrenex.android.net.connector;

import com.alibaba.fastjson.JSON;
import com.cyrenex.android.net.POPMessage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RestFormatSupport implements DataFormatSupport {

    @Override
    public void serialize(POPMessage msg, OutputStream os) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (msg.params != null) {
            for (Map.Entry<String, Object> e : msg.params.entrySet()) {
                Object v = e.getValue();
                String value = v == null ? "" : v instanceof String ? (String) v : JSON.toJSONString(v);
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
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
