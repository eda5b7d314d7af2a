/*
 * Builds and hands out RPC service proxies over two process-wide POPClient instances, one per
 * protocol. Each getInstance call creates a new factory, but the clients and every cached proxy
 * live in static fields. So the first REST call and the first STRING call fix the credentials,
 * device id and context; later arguments are ignored. The fixed-interface getters cache proxies
 * taken from the REST client, while getService asks the STRING client on every call. All creation
 * and caching happen under the PopApiServiceFactory class monitor.
 */
package com.qx.wz.pop;

import android.content.Context;

import com.cyrenex.android.net.POPClient;
import com.cyrenex.android.net.POPClientPolicy;
import com.qx.wz.pop.local.AlgServerConfigService;
import com.qx.wz.pop.local.ServerConfigService;
import com.qx.wz.pop.rpc.apiService.AppService;
import com.qx.wz.pop.rpc.apiService.DefSdkService;
import com.qx.wz.pop.rpc.apiService.GLSdkService;
import com.qx.wz.pop.rpc.apiService.SdkService;
import com.qx.wz.pop.rpc.apiService.ShadowService;
import com.qx.wz.pop.rpc.common.Protocol;

public class PopApiServiceFactory {
    /**
     * Created only by a REST-protocol getInstance call; every fixed-interface getter below
     * dereferences it, so such a call must have run before any of those getters is used.
     */
    private static POPClient mPOPClient;
    /**
     * Created only by a STRING-protocol getInstance call and used solely by getService.
     */
    private static POPClient mStringPopClient;

    private static SdkService mSdkService;
    private static AppService mAppService;
    private static GLSdkService mGLSdkService;
    private static DefSdkService mDefSdkService;
    private static ShadowService mShadowService;

    private static ServerConfigService mServerConfigService;
    private static AlgServerConfigService mAlgServerConfigService;

    private PopApiServiceFactory(Protocol protocol, String appKey, String appSecret,
                                 String deviceId, Context context) {
        initPopClient(protocol, appKey, appSecret, deviceId, context);
    }

    /**
     * Being static synchronized, this locks the same class monitor as the getters' synchronized
     * blocks, so client construction never interleaves with proxy caching.
     */
    public static synchronized PopApiServiceFactory getInstance(Protocol protocol, String appKey, String appSecret,
                                                                String deviceId, Context context) {
        return new PopApiServiceFactory(protocol, appKey, appSecret, deviceId, context);
    }

    private void initPopClient(Protocol protocol, String appKey, String appSecret,
                               String deviceId, Context context) {
        // A null protocol fails here with a NullPointerException from the switch; enum constants
        // other than REST and STRING match no case and create no client.
        switch (protocol) {
            case REST:
                if (mPOPClient == null) {
                    // Settings are written onto a clone rather than onto the shared CLIENT_POLICY
                    // template, which both branches start from.
                    final POPClientPolicy policy = POPClientPolicy.CLIENT_POLICY.clone();
                    policy.deviceId = deviceId;
                    policy.protocol = protocol.getProtocolName();
                    policy.appKey = appKey;
                    policy.appSecret = appSecret;
                    mPOPClient = new POPClient(context, policy);
                }
                break;
            case STRING:
                if (mStringPopClient == null) {
                    final POPClientPolicy policy = POPClientPolicy.CLIENT_POLICY.clone();
                    policy.deviceId = deviceId;
                    policy.protocol = protocol.getProtocolName();
                    policy.appKey = appKey;
                    policy.appSecret = appSecret;
                    mStringPopClient = new POPClient(context, policy);
                }
                break;
        }
    }

    public SdkService getSdkService() {
        synchronized (PopApiServiceFactory.class) {
            // The first caller creates the proxy from the REST client; later callers on any
            // factory instance get the same static one.
            if (mSdkService == null) {
                mSdkService = mPOPClient.getProxy(SdkService.class);
            }
            return mSdkService;
        }
    }

    public AppService getAppService() {
        synchronized (PopApiServiceFactory.class) {
            if (mAppService == null) {
                mAppService = mPOPClient.getProxy(AppService.class);
            }
            return mAppService;
        }
    }

    /**
     * get the @ServerConfigService instance.
     *
     * @return ServerConfigService
     */
    public ServerConfigService getServerConfigService() {
        synchronized (PopApiServiceFactory.class) {
            if (mServerConfigService == null) {
                // getSdkService re-enters the class monitor already held here, which Java locks
                // allow, so the config service and the SdkService proxy are shared by all callers.
                mServerConfigService = new ServerConfigService(getSdkService());
            }

            return mServerConfigService;
        }
    }

    /**
     * Get the instance of @AlgServerConfigService.
     *
     * @return AlgServerConfigService.
     */
    public AlgServerConfigService getAlgServerConfigService() {
        synchronized (PopApiServiceFactory.class) {
            if (mAlgServerConfigService == null) {
                mAlgServerConfigService = new AlgServerConfigService(getSdkService());
            }

            return mAlgServerConfigService;
        }
    }

    public GLSdkService getGLSdkService() {
        synchronized (PopApiServiceFactory.class) {
            if (mGLSdkService == null) {
                mGLSdkService = mPOPClient.getProxy(GLSdkService.class);
            }
            return mGLSdkService;
        }
    }

    public DefSdkService getDefSdkService() {
        synchronized (PopApiServiceFactory.class) {
            if (mDefSdkService == null) {
                mDefSdkService = mPOPClient.getProxy(DefSdkService.class);
            }
            return mDefSdkService;
        }
    }

    public ShadowService getShadowService() {
        synchronized (PopApiServiceFactory.class) {
            if (mShadowService == null) {
                mShadowService = mPOPClient.getProxy(ShadowService.class);
            }
            return mShadowService;
        }
    }

    /**
     * Unlike the other getters, nothing is cached: every call asks the STRING client for a proxy
     * of cls, and a null cls raises a RuntimeException before the lock is taken.
     */
    public <Service> Service getService(Class<Service> cls) {
        if (null != cls) {
            synchronized (PopApiServiceFactory.class) {
                return mStringPopClient.getProxy(cls);
            }
        } else {
            throw new RuntimeException("cls is null");
        }
    }
}
