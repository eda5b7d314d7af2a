/*
 * Runs one POPMessage as a signed HTTP POST and delivers the decoded result to a FeedbackCallback,
 * optionally through a disk cache. call() is the entry point: when the message has a positive
 * cacheType and a cacheKey, it consults DiskCacheManager and reloads through the anonymous
 * CacheDataBuilder when the stored object is not used. doInvoke builds the connection with
 * buildURLConection and getBaseUrl, sends If-None-Match from a cached ETag, serializes with the
 * DataFormatSupport picked by msg.protocol, and turns 200, 304 and other statuses into an
 * InvokeResult. Cached entries pair Java-serialized object bytes with CacheDescription bytes (an
 * 8-byte expiry followed by the ETag). The static formatSupports map is shared by every instance
 * and filled once in the static initializer.
 */
package com.cyrenex.android.net.connector;

import cache.builder.CacheData;
import cache.builder.CacheDataBuilder;

import com.cyrenex.android.cache.DiskCache.CacheResult;
import com.cyrenex.android.cache.DiskCacheManager;
import com.cyrenex.android.common.util.Ulog;
import com.cyrenex.android.net.FeedbackCallback;
import com.cyrenex.android.net.POPClientPolicy;
import com.cyrenex.android.net.POPMessage;
import com.cyrenex.android.net.WzSdkSwitcher;
import com.alibaba.fastjson.JSON;
import com.qx.wz.wznativeglue.WzNativeGlueUtil;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * call() returns null; the actual outcome is delivered through mCallback as either feedbackBody or
 * failed.
 */
public class HttpConnectRequestCallable<T> implements Callable<T> {

    public static final String                          LOG_TAG             = "POPClient.Http";
    private static final String                         PROTOCOL_BINARY     = "binary";
    private static final String                         PROTOCOL_STRING     = "string";
    private static final String                         PROTOCOL_REST       = "rest";
    /**
     * Path segment inserted before the app key only when WzSdkSwitcher.isOldGatway is false.
     */
    private static final String                         KEY_TYPE            = "ak";
    public static final String                          SYS_PARAM_REF       = "_";

    /**
     * Query parameter name, "_sign", under which getBaseUrl appends the request signature.
     */
    public static final String                          SIGNATURE           = SYS_PARAM_REF + "sign";

    /**
     * Keyed by msg.protocol; a protocol missing from this map makes doInvoke fail with
     * IllegalArgumentException, after the connection has already been opened.
     */
    private static Map<String, DataFormatSupport>       formatSupports      = new HashMap<String, DataFormatSupport>();

    private final POPMessage           msg;
    private final Class<T>      resultType;
    private final FeedbackCallback<T> mCallback;
    /**
     * Sent as the User-Agent header on each request.
     */
    private final String                                ua;
    static {
        formatSupports.put(PROTOCOL_REST, new RestFormatSupport());
        formatSupports.put(PROTOCOL_STRING, new StringFormatSupport());
        formatSupports.put(PROTOCOL_BINARY, new BinaryFormatSupport());
    }

    public HttpConnectRequestCallable(POPMessage msg, Class<T> resultType, FeedbackCallback<T> callback,
            String ua) {
        super();
        this.msg = msg;
        this.resultType = resultType;
        this.mCallback = callback;
        this.ua = ua;
    }

    /**
     * Outcome of one request: result holds the decoded object, exception a failure,
     * cacheDescription is filled only when a cache key was passed, and notModified marks a 304
     * answer.
     */
    static class InvokeResult{
        Object result;
        Exception exception;
        CacheDescription cacheDescription;
        boolean notModified;

        private InvokeResult() {}
    }
    
    
    @SneakyThrows
    private InvokeResult doInvoke(String cacheKey, CacheResult cacheEntry) {

        InvokeResult result = new InvokeResult();
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;

        try {

            conn = buildURLConection();
            
            // cacheEntry.value holds bytes written by CacheDescription.toBytes, so a stored ETag
            // is sent back as a weak validator, allowing the server to answer 304.
            if(cacheEntry != null && cacheEntry.value != null){
                CacheDescription cd = new CacheDescription(cacheEntry.value);
                if(cd.etag!= null && cd.etag.length()>0){
                    conn.addRequestProperty("If-None-Match", "W/\""+cd.etag+"\"");
                }
            }
            
            conn.connect();
            // Bytes written through this wrapper are counted by NetworkFlowStat.
            os = new BufferedOutputStream(new NetworkFlowStat.OutputStreamWrapper(conn.getOutputStream()));
            
            DataFormatSupport supporter = formatSupports.get(msg.protocol);
            if (supporter == null) {
                throw new IllegalArgumentException("Unsport Data Format: " + msg.protocol);
            }
            // The same supporter later decodes the response; flushing before getResponseCode makes
            // sure the whole buffered body has been sent.
            supporter.serialize(msg, os);
            os.flush();
            int code = conn.getResponseCode();
            Ulog.d(LOG_TAG, "StatusCode: "+ conn.getResponseCode());
            if(code == HttpURLConnection.HTTP_OK){
                Map<String, List<String>> headerFieldMap = conn.getHeaderFields();
                // Only when caching was requested are the first ETag header and the Cache-Control
                // max-age captured.
                if(cacheKey != null){
                    List<String> header =  headerFieldMap.get("ETag");
                    String etag = null;
                    if(header != null && header.size()> 0){
                        etag = header.get(0);
                    }
                    
                    headerFieldMap =  conn.getHeaderFields();
                    NetworkFlowStat.countSize(headerFieldMap);
                    List<String> ccs = headerFieldMap.get("Cache-Control");
                    String strAgeString = null;
                    if(ccs != null && ccs.size()>0){
                        String cchead = ccs.get(0);
                        // Only a header starting exactly with "max-age=" is used: "max-age=60"
                        // yields "60", while "public, max-age=60" leaves strAgeString null and
                        // timeout 0; a value such as "60, public" makes parseInt throw, which the
                        // outer catch records as the exception.
                        if(cchead.startsWith("max-age=")){
                            strAgeString = cchead.substring(8);
                        }
                    }
                    long timeout  = 0;
                    if(strAgeString != null && strAgeString.length()>0){
                        int maxAge = Integer.parseInt(strAgeString);
                        // Example: maxAge 60 read at current time T gives timeout T + 60.
                        timeout = System.currentTimeMillis() + maxAge;
                    }
                    result.cacheDescription = new CacheDescription(timeout, etag);
                }

                // The body is read completely into a byte array before being decoded into
                // resultType.
                NetworkFlowStat.InputStreamWrapper wrapper = new NetworkFlowStat.InputStreamWrapper(conn.getInputStream());
                is = new BufferedInputStream(wrapper);
                Object obj = supporter.deserialize(resultType, readStream(is));
                result.result = obj;
            }else if(code == HttpURLConnection.HTTP_NOT_MODIFIED){
                Ulog.e(LOG_TAG, " http response NOT_MODIFIED");
                Map<String, List<String>> headers = conn.getHeaderFields();
                NetworkFlowStat.countSize(headers);
                if(cacheKey != null){
                    List<String> ccs = headers.get("Cache-Control");
                    String strAgeString = null;
                    if(ccs != null && ccs.size()> 0){
                        String cchead = ccs.get(0);
                        if(cchead.startsWith("max-age=")){
                            strAgeString = cchead.substring(8);
                        }
                    }
                    long timeout  = 0;
                    if(strAgeString != null && strAgeString.length()>0){
                        int maxAge = Integer.parseInt(strAgeString);
                        timeout = System.currentTimeMillis() + maxAge;
                    }
                    result.cacheDescription = new CacheDescription(timeout, null);
                }
                result.notModified = true;
            }else{
                // getHeaderField(null) returns the HTTP status line, kept as the error text unless
                // a body can be decoded.
                String errorString = conn.getHeaderField(null);
                
                InputStream errStream = null;
                // For error statuses HttpURLConnection.getInputStream normally throws IOException;
                // it is only logged, leaving errStream null and the status line as the message.
                try{
                    errStream = conn.getInputStream();
                }catch(IOException e){
                    Ulog.e(LOG_TAG, ""+e.getMessage());
                }
                if(errStream != null && errStream.available() > 0){
                    NetworkFlowStat.InputStreamWrapper errWrap = new NetworkFlowStat.InputStreamWrapper(errStream);
                    byte[] buff = readStream(errWrap);
                    errorString = supporter.deserializeErrorMsg(code, buff);
                }
                
                // 404 and 509 are not reported as failures: a JSON text such as {"code":404} is
                // decoded into resultType so the caller receives an object carrying the status
                // code.
                if(code == 404 || code == 509){
                    String content = "{\"code\":"+code+"}";
                    result.result = supporter.deserialize(resultType, content.getBytes());
                }else{
                    result.exception = new IllegalStateException("HTTP_STATUS  "+ code +" errorMsg: "+ errorString);
                }
            }

            return result;
        } catch (Exception e) {
            result.exception = new RuntimeException(e.getMessage(), e);
        } finally {
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }

    /**
     * 将二进制输入流转为Object输出
     */
    private Object readObject(byte[] bytes) {
        // Reverses the ObjectOutputStream serialization done in call(); any exception ends in a
        // null return, which the cache code treats as no usable object.
        ObjectInputStream oiStream = null;
        ByteArrayInputStream vStream = null;
        try {
            vStream = new ByteArrayInputStream(bytes);
            oiStream = new ObjectInputStream(vStream);
            return oiStream.readObject();
        } catch (Exception e) {
        } finally {
            try {

                vStream.close();
                if (oiStream != null) {
                    oiStream.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * 构建URL链接对象
     * 
     * @throws IOException
     */
    private HttpURLConnection buildURLConection() throws IOException {

        // Returns null when the message lacks a policy or a name.
        HttpURLConnection conn;
        POPClientPolicy policy = msg.policy;
        if (policy == null) {
            return null;
        }

        String name = msg.name;
        if (name == null) {
            return null;
        }

        String host = policy.serverHost;
        if (host == null) {
            throw new IllegalArgumentException("Server Host cannot be null");
        } else if (host.indexOf("://") > 0) {
            throw new IllegalArgumentException("Server Host is wrong: " + policy.serverHost);
        }

        String protocol = msg.protocol;
        // Maps the message protocol to the URL path segment: binary becomes "remain", string
        // becomes "rest", and any other value is used unchanged.
        if (PROTOCOL_BINARY.equals(protocol)) {
            protocol = "remain";
        } else if (PROTOCOL_STRING.equals(msg.protocol)) {
            protocol = PROTOCOL_REST;
        }

        // One millisecond timestamp feeds both the signature and the wz-acs-timestamp header so
        // the two agree.
        String ts = String.valueOf(new Date().getTime());
        String baseUrl = getBaseUrl(protocol, name, policy, ts);

        String _host = policy.serverHost != null ? policy.serverHost : msg.client.policy.serverHost;
        int _port = Integer.valueOf(0 < policy.port ? policy.port : msg.client.policy.port);
        String urlstr = "http://" + _host + ":" + _port + baseUrl;
        Ulog.d(LOG_TAG, urlstr);
        URL url = new URL(urlstr);
        conn = (HttpURLConnection) url.openConnection();
        // Needed so getOutputStream can be used for the POST body.
        conn.setDoOutput(true);
        conn.setReadTimeout(policy.readTimeout);
        conn.setConnectTimeout(policy.connTimeout);

        conn.setRequestProperty("Content-Encoding", "gzip");
        conn.setRequestProperty("User-Agent", ua);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        conn.setRequestProperty("Connection", "keep-alive");

        conn.setRequestProperty("wz-acs-method", "sdk");
        conn.setRequestProperty("wz-acs-timestamp", ts);
        conn.setRequestMethod("POST");
        
        return conn;
    }

    /**
     * Flattens params for signing: String values stay as they are and any other value becomes its
     * fastjson JSON text, e.g. 5 becomes "5" and a list of 1 and 2 becomes "[1,2]"; a null or
     * empty map yields a new empty map.
     */
    private Map<String, String> convertMapValue(final Map<String, Object> params) {
        Map<String, String> result = new HashMap<String, String>();
        if (params == null || params.isEmpty()) {
            return result;
        }

        Set<Entry<String, Object>> entries = params.entrySet();
        for (Entry<String, Object> entry : entries) {
            String value;
            Object v = entry.getValue();
            if (v instanceof String) {
                value = (String) v;
            }else{
                value = JSON.toJSONString(v);
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    private void writeStream(OutputStream os) {

    }

    /**
     * Reads to end of stream in 1024-byte chunks and closes the input; a null stream or a read
     * error yields null, which is then passed on to the deserializer.
     */
    private byte[] readStream(InputStream is) {
        if (is == null) {
            return null;
        }

        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            // read returns -1 at end of stream, ending the loop; a zero-length read just loops
            // again.
            for (int len = 0; (len = is.read(buf)) >= 0;) {
                baos.write(buf, 0, len);
            }
            result = baos.toByteArray();
        } catch (Exception e) {
            result = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 获得基本请求参数
     */
    private String getBaseUrl(String protocol, String method, POPClientPolicy policy, String ts)
            throws UnsupportedEncodingException {

        // Builds the path /protocol/method[/ak]/appKey; for example protocol "rest", method
        // "user.get", the new gateway and appKey "k1" give "/rest/user.get/ak/k1?_sign=" followed
        // by the signature.
        StringBuilder sb = new StringBuilder();
        sb.append('/').append(protocol).append('/').append(method);
        if(!WzSdkSwitcher.isOldGatway) sb.append('/').append(KEY_TYPE);
        // The app key in the path falls back to the client policy, while the signature below uses
        // policy.appKey and policy.appSecret directly.
        sb.append('/').append(policy.appKey != null ? policy.appKey : msg.client.policy.appKey);

        String sign = WzNativeGlueUtil.buildSignature(sb.toString(), convertMapValue(msg.params), ts, policy.appKey,
                policy.appSecret);

        // For the old gateway the signed path also includes the device id, and the URL-encoded
        // device id is appended as a path segment before the signature.
        if(WzSdkSwitcher.isOldGatway){
            String sign2 = WzNativeGlueUtil.buildSignature(sb.toString()+"/"+msg.deviceId(),
                    convertMapValue(msg.params), ts, policy.appKey, policy.appSecret);
            
            sb.append('/').append(URLEncoder.encode(msg.deviceId(), "UTF-8")).append('?')
                .append(SIGNATURE).append('=').append(sign2);
        }else{
            sb.append('?').append(SIGNATURE).append('=').append(sign);
        }

        return sb.toString();
    }

    /**
     * Metadata stored as the disk cache entry value: 8 bytes of big-endian timeout followed by the
     * UTF-8 ETag.
     */
    static class CacheDescription {
        long timeout;
        String etag;
        
        public CacheDescription(byte[] buffer){
            // A buffer shorter than 8 bytes leaves timeout 0 and etag null; exactly 8 bytes gives
            // a timeout with etag null.
            if(buffer.length >= 8){
                long time = 0;
                for(int i=0; i<8; i++){
                    time = time<<8 | (buffer[i]&0x00ff);
                }
                timeout = time;
                if(buffer.length>8){
                    try{
                        etag = new String(buffer,8, buffer.length-8,"UTF-8");
                    }catch(UnsupportedEncodingException e){
                        
                    }
                }
            }
        }

        public CacheDescription(long timeout, String etag) {
            super();
            this.timeout = timeout;
            this.etag = etag;
        }
        
        /**
         * Inverse of the byte[] constructor; e.g. timeout 256 and etag "abc" give eleven bytes:
         * 0,0,0,0,0,0,1,0 followed by the three UTF-8 bytes of "abc", and a null etag gives
         * exactly 8 bytes.
         */
        public byte[] toBytes() {
            byte[] ebytes = null;
            if(etag != null){
                try {
                    byte[] e = etag.getBytes("UTF-8");
                    ebytes = new byte[8+e.length];
                    System.arraycopy(e, 0, ebytes, 8, e.length);
                } catch (UnsupportedEncodingException e1) {
                }
            }
            if(ebytes == null) ebytes = new byte[8];
            for(int i=0;i<8 ;i++){
                // i = 0 shifts by 56 to take the most significant byte first, so bytes appear in
                // big-endian order.
                int offset = (64 - (i+1)*8);
                ebytes[i] = (byte) ((timeout >> offset) & 0xff);
            }
            
            return ebytes;
        }
    }
    
    @Override
    public T call() {
        try {
            if(msg.cacheType > 0 && msg.cacheKey != null){
                // The device id prefix keeps entries of different devices apart under the same
                // message cacheKey.
                String cacheKey = msg.deviceId()+":"+msg.cacheKey;
                
                int cacheType = msg.cacheType;
                // In each CacheResult the key holds the serialized object and the value holds
                // CacheDescription bytes.
                CacheDataBuilder<Object> dataBuilder = new CacheDataBuilder<Object>(){

                    @Override
                    public Object buildData(CacheResult result) {
                        // refreshCache forces a network load by reporting no usable cached object.
                        if(msg.policy.refreshCache){
                            return null;
                        }
                        
                        // A null return makes call() remove the entry and reload it.
                        if(result != null && result.value!=null && result.key != null){
                            
                            CacheDescription cd = new CacheDescription(result.value);
                            if(cd.timeout > 0 && cd.timeout < System.currentTimeMillis()){
                                return readObject(result.key);
                            }
                        }
                        return null;
                    }

                    @Override
                    @SneakyThrows
                    public CacheData<Object> loadAndBuildCache(String key, CacheResult result) {
                        
                        // Passing the cached entry lets doInvoke send its ETag; a stored exception
                        // is rethrown through @SneakyThrows and ends in mCallback.failed.
                        InvokeResult ir = doInvoke(key, result);
                        if(ir.exception != null){
                            throw ir.exception;
                        }
                        
                        CacheData<Object> newCache = new CacheData<Object>();
                        // On 304 the previous key and value are copied, so the stored object
                        // bytes, expiry and ETag are kept unchanged.
                        if(ir.notModified){
                            newCache.data = readObject(result.key);
                            newCache.entry = new CacheResult();
                            newCache.entry.key = result.key;
                            newCache.entry.value = result.value;
                        }else{
                            ByteArrayOutputStream baos = null;
                            ObjectOutputStream ooStream = null;
                            try {
                                baos = new ByteArrayOutputStream();
                                // Java serialization requires ir.result to be Serializable;
                                // otherwise writeObject throws and the failure reaches
                                // mCallback.failed.
                                ooStream = new ObjectOutputStream(baos);
                                ooStream.writeObject(ir.result);
                                newCache.data = ir.result;
                                newCache.entry = new CacheResult();
                                newCache.entry.key = baos.toByteArray();
                                newCache.entry.value = ir.cacheDescription.toBytes();
                            } finally {
                                if(baos != null) baos.close();
                                if(ooStream != null) baos.close();
                            }
                        }
                        return newCache;
                    }};
                
                // Looked up with the device-prefixed key, the same one later used for put and
                // remove.
                CacheResult cacheEntry = DiskCacheManager.getEntry(cacheKey);

                Object result = null;
                if(cacheEntry == null){
                    // Cache miss: load from the network without a validator, then store the new
                    // entry under the given cacheType.
                    CacheData<Object> newEntry = dataBuilder.loadAndBuildCache(cacheKey, null);
                    if(newEntry != null){
                        result = newEntry.data;
                        DiskCacheManager.put(cacheKey, newEntry.entry.key, newEntry.entry.value, cacheType);
                    }
                }else{
                    Object obj = dataBuilder.buildData(cacheEntry);
                    //result isn't the newest data.
                    if(obj == null){
                        // The entry is removed before reloading, so if the reload throws, the old
                        // entry stays removed.
                        DiskCacheManager.remove(cacheKey, cacheType);
                        
                        CacheData<Object> newEntry = dataBuilder.loadAndBuildCache(cacheKey, cacheEntry);
                        if(newEntry != null){
                            result = newEntry.data;
                            DiskCacheManager.put(cacheKey, newEntry.entry.key, newEntry.entry.value, cacheType);
                        }
                    }else{
                        result = obj;
                    }
                }
                // The unchecked cast means a value of another type only fails where the callback
                // uses it as T.
                mCallback.feedbackBody((T)result);
            }else{
                // Uncached path: no key and no entry, so no ETag is sent and no CacheDescription
                // is built.
                InvokeResult ir = doInvoke(null, null);
                if (ir.exception != null) {
                    mCallback.failed(ir.exception);
                } else {
                    mCallback.feedbackBody((T)ir.result);
                }
            }
            
        } catch (Exception e) {
            // Failures from the cache manager or rethrown request errors arrive here and go to the
            // callback.
            mCallback.failed(e);
        }

        return null;
    }
}
