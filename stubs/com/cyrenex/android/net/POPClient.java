/*
 * Stand-in for the correction-service SDK's gateway client: getProxy returns an implementation of
 * a service interface whose every call is one POST through the SDK's HttpConnectRequestCallable
 * to http://<policy host>:<port>/rest/<method>/ak/<appKey>?_sign=..., with the arguments as form
 * fields arg0, arg1, ... A Result's data is turned into the type the method names. A failed call
 * throws WzException(SERVER_ERROR).
 */
package com.cyrenex.android.net;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.cyrenex.android.net.connector.HttpConnectRequestCallable;
import com.qx.wz.exception.WzException;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.result.Result;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class POPClient {
    public final POPClientPolicy policy;
    private final String userAgent;

    public POPClient(Context context, POPClientPolicy policy) {
        this.policy = policy;
        this.userAgent = "POPClient/" + context.getPackageName() + " Android " + Build.VERSION.RELEASE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getProxy(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    return call(method, args);
                });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object call(Method method, Object[] args) {
        Map<String, Object> params = new LinkedHashMap<>();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                params.put("arg" + i, args[i]);
            }
        }
        final Object[] body = new Object[1];
        final Exception[] failure = new Exception[1];
        POPMessage msg = new POPMessage(this, method.getName(), params);
        new HttpConnectRequestCallable(msg, method.getReturnType(), new FeedbackCallback<Object>() {
            @Override
            public void feedbackBody(Object result) {
                body[0] = result;
            }

            @Override
            public void failed(Exception e) {
                failure[0] = e;
            }
        }, userAgent).call();
        if (failure[0] != null) {
            throw new WzException(ServerErrorCode.SERVER_ERROR.getCode(), String.valueOf(failure[0].getMessage()));
        }
        Type type = method.getGenericReturnType();
        if (body[0] instanceof Result && type instanceof ParameterizedType) {
            Result result = (Result) body[0];
            Type dataType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (result.getData() != null) {
                result.setData(JSON.parseObject(JSON.toJSONString(result.getData()), dataType));
            }
        }
        return body[0];
    }
}
