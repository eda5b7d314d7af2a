/*
 * Connects a device to a correction-data caster: it gets an NTRIP account from the server, opens
 * an NtripClient, forwards the device's GGA sentences to the caster, and passes incoming RTCM
 * packets to registered listeners. The constructor checks its inputs, fills in the NTRIP setting
 * and starts a worker HandlerThread. requestRtcmUpdate then schedules the network-dependent steps
 * on that thread: load the server config, build the data manager, acquire the account, upload the
 * track and start the client. Cross-thread work is funnelled through the handler with message
 * codes 1, 2, 3 and 5, which handleMessage dispatches. The state field tracks the lifecycle: 1
 * after construction, 2 after requestRtcmUpdate, 3 once a GGA has been forwarded, 5 after close.
 */
package com.qx.wz.sdk.rtcm;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyrenex.android.common.beans.AppInfo;
import com.cyrenex.android.common.beans.WzOutLocation;
import com.cyrenex.android.common.beans.WzSdkType;
import com.cyrenex.android.common.util.ConditionsTrueDo;
import com.cyrenex.android.common.util.NmeaLocationConversion;
import com.cyrenex.android.common.util.ObjectPool;
import com.cyrenex.android.common.util.PublicLib;
import com.cyrenex.android.common.util.Ulog;
import com.cyrenex.android.common.util.network.NetworkChangedCallback;
import com.cyrenex.android.common.util.network.NetworkManager;
import com.cyrenex.android.common.util.nmea.parser.GGAParser;
import com.cyrenex.android.net.WzSdkSwitcher;
import com.qx.wz.dataservice.common.CloudLogCode;
import com.qx.wz.dataservice.common.NetworkFlowType;
import com.qx.wz.dataservice.dataManager.ChipDiffDataManager;
import com.qx.wz.exception.WzException;
import com.alibaba.fastjson.JSON;
import com.qx.wz.ntrip.NtripClient;
import com.qx.wz.ntrip.NtripListener;
import com.qx.wz.ntrip.RtcmPacket;
import com.qx.wz.ntrip.WzNtripSetting;
import com.qx.wz.pop.PopApiServiceFactory;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.apiService.ShadowService;
import com.qx.wz.pop.rpc.common.Protocol;
import com.qx.wz.pop.rpc.dto.NtripAccount;
import com.qx.wz.pop.rpc.dto.ServerConfig;
import com.qx.wz.pop.rpc.dto.Track;
import com.qx.wz.pop.rpc.result.Result;
import com.qx.wz.util.WzUtils;
import com.qx.wz.util.internal.CommonUtils;
import com.qx.wz.wznativeglue.WzNativeGlueUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RtcmManagerImpl implements ConditionsTrueDo.ConditionsTrueListener, NetworkChangedCallback, NtripListener,
		WzRtcmManager {
	private static final String SDK_VERSION = "2.1.8";
	/**
	 * Starts at 25*1000 and is replaced by the server config's userSetGGATime once an account is
	 * obtained; onData multiplies it by 1000 to get a millisecond window.
	 */
	private long ggaTimeout = 25 * 1000;
	private double latitude;
	private double longitude;
	private WzNtripSetting ntripSetting;
	ServerConfig serverConfig;
	NetworkManager networkManager;
	ChipDiffDataManager dataManager;
	private ShadowService shadowService;
	/**
	 * Written by whichever thread calls sendGGA and read in onData on the NTRIP client's callback
	 * thread, hence volatile.
	 */
	private volatile long lastGgaTime = 0L;
	private long lastSendGgaTime = 0L;
	private WzRtcmListener listener;
	private long trackId;
	private String deviceId;
	private String deviceType;
	private String appKey;
	private String appSecret;
	/**
	 * Lifecycle code checked by requestRtcmUpdate and sendGGA: 1 constructed, 2 update requested,
	 * 3 GGA forwarded, 5 closed.
	 */
	volatile int state = 0;
	/**
	 * Copy-on-write so the worker thread can iterate while other threads add or remove listeners;
	 * close sets it to null, so every reader copies it to a local and checks for null.
	 */
	volatile Set<WzRtcmListener> listeners = new CopyOnWriteArraySet<>();
	private boolean ggaSent;
	/**
	 * Cleared in the constructor and set again only at the end of the close task;
	 * requestRtcmUpdate refuses to run while it is true.
	 */
	private boolean closed = true;
	/**
	 * 获取到的ntrip账号
	 */
	private WzRtcmAccount rtcmAccount;
	private Context appContext;
	/**
	 * Set in the finally block of the account task whether or not it succeeded, so
	 * onNetworkChanged knows a first attempt has finished and may retry.
	 */
	private boolean ready;
	private HandlerThread handlerThread;
	private Handler handler;
	private boolean trackUploaded;
	private PopApiServiceFactory popApiFactory;
	boolean flag = false;
	ConditionsTrueDo<RtcmBuffer> flagSwitch;
	private ObjectPool<RtcmBuffer> objectPool;
	NtripReporter ntripReporter;
	NtripClient ntripClient;
	/**
	 * True while serverConfig holds the built-in defaults, which makes the next
	 * refreshServerConfig call fetch again.
	 */
	private boolean configFallback;
	private Map<String, String> extraParams;

	public RtcmManagerImpl(Context context, String appKey, String appSecret, String deviceId, String deviceType,
						   WzNtripSetting ntripSetting) {

		// At this point the listener set is still empty, so these checks reach the caller only
		// through the WzException that reportError throws.
		if (TextUtils.isEmpty(appKey)) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_NULL_APP_KEY.getCode(), WzRtcmCode.QXWZ_STATUS_NULL_APP_KEY.getMessage());
		}

		if (TextUtils.isEmpty(appSecret)) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_NULL_APP_SECRET.getCode(), WzRtcmCode.QXWZ_STATUS_NULL_APP_SECRET.getMessage());
		}

		if (TextUtils.isEmpty(deviceId)) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_NULL_DEVICE_ID.getCode(), WzRtcmCode.QXWZ_STATUS_NULL_DEVICE_ID.getMessage());
		}

		if (TextUtils.isEmpty(deviceType)) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_NULL_DEVICE_TYPE.getCode(), WzRtcmCode.QXWZ_STATUS_NULL_DEVICE_TYPE.getMessage());
		}

		// The native library supplies the version string and the request signature; without it no
		// account can be signed.
		if (TextUtils.isEmpty(getSoVersion()) || !isLibLoaded()) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_SO_LOADED_FAILURE.getCode(), WzRtcmCode.QXWZ_STATUS_SO_LOADED_FAILURE.getMessage());
		}
		// With config type 1, the switcher's default host is overridden before the port is read
		// for serviceInfo. The host is a setting (system property qx.caster.host).
		if(WzSdkSwitcher.getInstance().getConfigType() == 1){

			WzSdkSwitcher.getInstance().setDefault_host(System.getProperty("qx.caster.host", "rtd.ntrip.example"));
		}
		objectPool = new ObjectPool();
		ntripReporter = new NtripReporter(appKey,appSecret,deviceId,context);
		state = 1;
		closed = false;
		flagSwitch = new ConditionsTrueDo(this);
		this.appContext = context.getApplicationContext();
		this.appKey = appKey;
		this.appSecret = appSecret;
		// trim() runs only after the empty checks above, which throw for a null or empty value
		// first.
		this.deviceId = deviceId.trim();
		this.deviceType = deviceType.trim();
		trackId = CommonUtils.generateTrackId();
		// The port is read after the optional host override so that serviceInfo carries the
		// switcher's current port.
		int actualPort = WzSdkSwitcher.getInstance().getDefault_port();
		//上传ntrip的信息
		if (ntripSetting!=null) {
			// A caller-supplied setting is modified in place and kept; its output format and RTCM
			// version are left as the caller set them.
			this.ntripSetting = ntripSetting;
			ntripSetting.setSdkType(WzSdkType.ANDROID_RTCM_SDK.name());
			ntripSetting.setSdkVersion(SDK_VERSION);
			ntripSetting.setServiceInfo("gnss|1.0.0|"+actualPort+"|RTCM32_GGB");
			ntripSetting.setDeviceInfo(this.deviceId + "|" + this.deviceType);
			ntripSetting.setClientInfo("Android_rtcm_Client|" + SDK_VERSION);
		}else{
			this.ntripSetting = new WzNtripSetting.Builder()
					.setSdkType(WzSdkType.ANDROID_RTCM_SDK.name())
					.setSdkVersion(SDK_VERSION)
					.setServiceInfo("gnss|1.0.0|"+actualPort+"|RTCM32_GGB")
					.setDeviceInfo(this.deviceId + "|" + this.deviceType)
					.setClientInfo("Android_rtcm_Client|" + SDK_VERSION)
					.setOutFormat("RTCM32_GGB")
					.setRtcmVersion("RTCM3")
					.build();
		}
		// One worker thread per manager, named after the app package; close quits its looper.
		handlerThread = new HandlerThread(context.getPackageName());
		handlerThread.start();
		// The RtcmHandler is bound to the worker looper, so everything posted here runs in order
		// on that single thread.
		this.handler = new RtcmHandler(this, handlerThread.getLooper());
		NetworkManager.init(context);
		networkManager = NetworkManager.getIntance();
		networkManager.registerCallback(this);
		this.popApiFactory = PopApiServiceFactory.getInstance(Protocol.REST, appKey, appSecret, this.deviceId, context);
		this.shadowService = this.popApiFactory.getShadowService();
		this.dataManager = ChipDiffDataManager.getInstance();
	}

	/**
	 * 获取用户验证相关信息,username,password,公钥相关信息等(内部逻辑处理,回调实体对象在接口提供)
	 */
	private NtripCredential acquireAccount(String deviceId, String deviceType) {
		// Stays null unless the server returns code 0 with account data, so a null return means no
		// account.
		NtripCredential ntripUser = null;
		//发送账号申请，失败时最多重试5次
		for (int retryCount = 0; retryCount <= 5; retryCount++) {
			try {
				// 服务器返回的结果
				Result result = this.popApiFactory.getSdkService().acquireDsk(deviceId, deviceType);
				if (result == null) {
					throw new WzException(ServerErrorCode.RESULT_IS_NULL.getCode(), "The result gets from server is null.");
				}
				int resultCode = result.getCode();
				String message = result.getMessage();
				// 申请到了NTRIP账号等信息
				if (resultCode == 0) {
					// A successful result with no data ends the loop with ntripUser still null.
					NtripAccount ntripAccount = (NtripAccount) result.getData();
					if (ntripAccount == null) {
						break;
					}
					if (ntripAccount.isToExpire()) {
						notifyListeners(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_WILL_EXPIRE.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_WILL_EXPIRE.getMessage());
					}
					String ntrip_id = ntripAccount.getId();
					String ntripUserName = ntripAccount.getName();
					String ntripPassword = ntripAccount.getPassword();
					long expireTime = ntripAccount.getExpireTime();

					boolean isTOExperTime = ntripAccount.isToExpire();
					ntripUser = new NtripCredential(ntripUserName, ntripPassword, expireTime);
					// The timestamp and a fresh random client id go into the signature and are
					// also stored in the setting, so the NtripClient sends the same values that
					// were signed.
					String timestamp = System.currentTimeMillis()+"";
					Map<String,String> apStr = new HashMap<>();
					apStr.put("AccountInfo",ntripAccount.getDsk());
					String clientID = UUID.randomUUID()+"";
					String signature = null;
					try {
						// If the native call throws, the signature stays null and a null signature
						// is stored in the setting.
						signature = WzNativeGlueUtil.buildSignature("/"+clientID,apStr,timestamp,ntripAccount.getDsk(),ntripAccount.getDss());
					} catch (Exception e) {
						e.printStackTrace();
					}
					ntripSetting.setSignature(signature);
					ntripSetting.setClientId(clientID);
					ntripSetting.setAccountInfo(ntripAccount.getDsk());
					ntripSetting.setTimestamp(timestamp);

					ntripSetting.setUser(ntripAccount.getName());
					ntripSetting.setPassword(ntripAccount.getPassword());
					ntripSetting.setNtripUserId(ntripAccount.getId());
					Ulog.d("NtripAccount", "NAME = " + ntripAccount.getName() + " ID = " + ntripAccount.getId());
					//rtcm账号
					if(rtcmAccount == null)
					{
						rtcmAccount = new WzRtcmAccount();
					}
					rtcmAccount.setWzNtripUserName(ntripUser.getUserName());
					rtcmAccount.setWzNtripPassword(ntripUser.getPassword());
					rtcmAccount.setExpireTime(ntripUser.getExpireTime());
					break;
					// 服务器返回错误
				} else {
					// Each server error code is turned into a WzException so that the catch below
					// can decide whether to stop or try again.
					switch (resultCode) {
						//服务器异常系列
						case -1:
						case -500:
						case 5001:
						case 29999:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_SYSTEM_ERROR.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_SYSTEM_ERROR.getMessage());
						case 509:// 超过最大用户数
						case 1016:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_NTRIP_USER_MAX.getCode(), WzRtcmCode.QXWZ_STATUS_NTRIP_USER_MAX.getMessage());
						case 404:// 没有appkey
							throw new WzException(WzRtcmCode.QXWZ_STATUS_ILLEGAL_APP_KEY.getCode(), WzRtcmCode.QXWZ_STATUS_ILLEGAL_APP_KEY.getMessage());
							// 账号不存在
						case 21100:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_NOT_EXIST.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_NOT_EXIST.getMessage());
							// 账号不唯一
						case 21101:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_DUPLICATE_ACCOUNT.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_DUPLICATE_ACCOUNT.getMessage());
							// 密码不正确
						case 21102:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_INCORRECT_PASSWORD.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_INCORRECT_PASSWORD.getMessage());
							// 账号已被禁用
						case 21103:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getMessage());
							// 没有可用账号
						case 21104:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT.getMessage());
							// 没有相关popuser
						case 21105:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_RELATED_POPUSER.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_RELATED_POPUSER.getMessage());
							// 账号过期
						case 21106:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE.getMessage());
						case 21107:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getMessage());
							// 绑定模式不匹配或过期
						case 21004:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_BINDMODEMISMATCH_EXPIRE.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_BINDMODEMISMATCH_EXPIRE.getMessage());
							// 入参错误
						case 4001:
						case 21002:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_PARAM_MISSING.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_PARAM_MISSING.getMessage());
							// 其它系统错误
						default:
							throw new WzException(WzRtcmCode.QXWZ_STATUS_OPENAPI_SYSTEM_ERROR.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_SYSTEM_ERROR.getMessage());
					}
				}
			} catch (WzException e) {

				// Exceeding the user limit, an illegal app key, a disabled, unavailable or expired
				// account all end the loop at once, because asking again would give the same
				// answer.
				if (e.getCode() == WzRtcmCode.QXWZ_STATUS_NTRIP_USER_MAX.getCode()) {
					onStatus(CloudLogCode.RTCM_MAX_USER.getCode(),null);
					this.notifyListeners(WzRtcmCode.QXWZ_STATUS_NTRIP_USER_MAX.getCode(), WzRtcmCode.QXWZ_STATUS_NTRIP_USER_MAX.getMessage());
					return ntripUser;
				}

				if (e.getCode() == WzRtcmCode.QXWZ_STATUS_ILLEGAL_APP_KEY.getCode()) {
					onStatus(CloudLogCode.RTCM_NO_USER.getCode(),null);
					this.notifyListeners(WzRtcmCode.QXWZ_STATUS_ILLEGAL_APP_KEY.getCode(), WzRtcmCode.QXWZ_STATUS_ILLEGAL_APP_KEY.getMessage());
					return ntripUser;
				}

				if (e.getCode() == WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getCode()) {
					onStatus(CloudLogCode.RTCM_NO_USER.getCode(),null);
					this.notifyListeners(WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT.getMessage());
					return ntripUser;
				}

				if (e.getCode() == WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT.getCode()) {
					onStatus(CloudLogCode.RTCM_NO_USER.getCode(),null);
					this.notifyListeners(WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT.getMessage());
					return ntripUser;
				}

				if (e.getCode() == WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE.getCode()) {
					onStatus(CloudLogCode.RTCM_NO_USER.getCode(),null);
					this.notifyListeners(WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE.getCode(), WzRtcmCode.QXWZ_STATUS_OPENAPI_ACCOUNT_EXPIRE.getMessage());
					return ntripUser;
				}

				// 第5次失败时通知
				if (retryCount + 1 == 5) {
					onStatus(CloudLogCode.RTCM_REQUESTMANYTIME.getCode(),null);
					this.notifyListeners(WzRtcmCode.QXWZ_STATUS_ACQUIRE_NTRIP_USER_FAILURE.getCode(), e.getMessage());
				}
			}
		}
		return ntripUser;
	}

	/**
	 * Notifies listeners and then always throws, so callers never continue after it returns.
	 */
	private void reportError(int statusCode, String message) {
		notifyListeners(statusCode, message);
		throw new WzException(statusCode, statusCode + ":" + message);
	}

	/**
	 * 上传track
	 */
	private void uploadTrack() {
		try {
			// A track is uploaded at most once per manager; a failed upload leaves the flag false
			// so the next network recovery tries again.
			if (trackUploaded) {
				return;
			}
			AppInfo appInfo = new AppInfo();
			appInfo.setAppVersionCode(PublicLib.getVersionCode(appContext));
			appInfo.setAppVersionName(PublicLib.getVersionName(appContext));
			appInfo.setAppPackageName(PublicLib.getAppPackageName(appContext));

			appInfo.setPhoneNumber(PublicLib.getPhoneNum(appContext));
			appInfo.setImei(PublicLib.getIMEI(appContext));

			appInfo.setOperator(WzUtils.getOperator(appContext));
			appInfo.setPhoneType(WzUtils.getPhoneType(appContext));

			appInfo.setCellIdList(WzUtils.getCellIdList(appContext));
			// Records the native library version with the track, or an empty value when it can't
			// be read.
			appInfo.setExtras("signature_so_version:" + (TextUtils.isEmpty(getSoVersion()) ? "" : getSoVersion()));
			String appInfoString = JSON.toJSONString(appInfo);
			Track track = new Track(appKey, deviceId, trackId, System.currentTimeMillis(), WzSdkType.ANDROID_RTCM_SDK.name(), SDK_VERSION, "Android",
					Build.VERSION.RELEASE, Build.MODEL, null, appInfoString);
			Result r = shadowService.uploadTrack(track);
			if (r != null && r.getCode() == 0) {
				trackUploaded = true;
			} else {
				//记录log
				this.onStatus(CloudLogCode.SAVE_TRACK_FAILURE.getCode(), CloudLogCode.SAVE_TRACK_FAILURE.getMsg());
				// Server failure or a null result is written as a cloud log and leaves the track
				// marked as not uploaded.
				trackUploaded = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String getSoVersion() {
		String version = null;
		// Catches Throwable rather than Exception because a native library that fails to link
		// throws an Error, not an Exception.
		try {
			version = WzNativeGlueUtil.getVersion();
		} catch (Throwable t) {
			this.notifyListeners(WzRtcmCode.QXWZ_STATUS_SO_LOADED_FAILURE.getCode(), WzRtcmCode.QXWZ_STATUS_SO_LOADED_FAILURE.getMessage());
		}
		return version;
	}

	private boolean isLibLoaded() {
		boolean state = false;
		try {
			// Same reason as getSoVersion: native linking problems surface as Errors.
			state = WzNativeGlueUtil.isLibLoadedSuccess();
		} catch (Throwable t) {
			this.notifyListeners(WzRtcmCode.QXWZ_STATUS_SO_LOADED_FAILURE.getCode(), WzRtcmCode.QXWZ_STATUS_SO_LOADED_FAILURE.getMessage());
		}
		return state;
	}

	private void saveNetworkFlow(String deviceId, String networkFlowType, long flow) {
		// dataManager is replaced on the worker thread, so it is read once into a local before the
		// null check.
		ChipDiffDataManager manager = dataManager;
		if (manager == null) {
			return;
		}
		try {
			manager.saveNetworkFlow(deviceId, networkFlowType, flow, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void saveCloudLog(String cloudLogCode, String remark) {
		// Same local-copy pattern as saveNetworkFlow; cloud logs are silently dropped until a data
		// manager exists.
		ChipDiffDataManager manager = dataManager;
		if (manager == null) {
			return;
		}
		try {
			manager.saveCloudLog(cloudLogCode, remark, 0L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void setServerConfig(ServerConfig serverConfig) {
		// Setting a config here skips the fetch in refreshServerConfig, because that method only
		// fetches when serverConfig is null or came from the fallback.
		this.serverConfig = serverConfig;
	}

	@Override
	public final void requestRtcmUpdate(WzRtcmListener rtcmListener,double latitude, double longitude,Map<String, String> extraParams) {
		// The null check comes first so a null listener is never added to the set.
		if (rtcmListener == null) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_ILLEGAL_RTCM_LISTENER.getCode(), WzRtcmCode.QXWZ_STATUS_ILLEGAL_RTCM_LISTENER.getMessage());
		}
		listener = rtcmListener;
		Set<WzRtcmListener> current = listeners;
		if(current == null)
		{
			current = new CopyOnWriteArraySet<>();
			listeners = current;
		}
		// The listener is registered before the state checks so that it also receives the error
		// that reportError sends just before it throws.
		current.add(listener);
		if (this.state <= 0) {
			// 目前状态不能执行对应的方法
			this.reportError(WzRtcmCode.QXWZ_STATUS_RTCM_INITIAL_FAILURE.getCode(), WzRtcmCode.QXWZ_STATUS_RTCM_INITIAL_FAILURE.getMessage());
		}
		// A closed manager cannot be restarted; this throws instead of scheduling work on a looper
		// that has quit.
		if (state == 5 || closed) {
			// 已经被关闭了
			this.reportError(WzRtcmCode.QXWZ_STATUS_RTCM_ALREADY_CLOSE.getCode(), WzRtcmCode.QXWZ_STATUS_RTCM_ALREADY_CLOSE.getMessage());
		}
		try {
			state = 2;
			this.extraParams = extraParams;
			this.latitude = latitude;
			this.longitude = longitude;

			//1s后尝试获取账号，网络不可用时等待重试
			handler.postDelayed(new Runnable() {
				private int retryCount;
				private RtcmManagerImpl manager;
				{
					manager = RtcmManagerImpl.this;
					retryCount = 0;
				}

				@Override
				public void run() {

					try {
						// While the network is down the task reposts itself every second; with
						// retryCount going 0,1,...,5 that is six checks, about six seconds, before
						// listeners are told the network is unavailable.
						if (!manager.networkManager.isNetworkAvailable()) //网络不可用,1s重试一次
						{
							if (this.retryCount == 5) {
								manager.notifyListeners(WzRtcmCode.QXWZ_STATUS_NETWORK_UNAVAILABLE.getCode(), WzRtcmCode.QXWZ_STATUS_NETWORK_UNAVAILABLE.getMessage());
								return;
							}
							this.retryCount++;
							manager.handler.postDelayed(this, 1000);
							return;
						}
						// Config must be loaded before the data manager is built, since the data
						// manager receives serverConfig.
						manager.refreshServerConfig();
						//获取配置之后，获取账号
						manager.dataManager = ChipDiffDataManager.getChipDiffDataManager(manager.appContext, manager.appKey,manager.appSecret, manager.deviceId,manager.trackId,WzSdkType.ANDROID_RTCM_SDK,manager.serverConfig);
						//根据设备id和设备类型获取账号，失败时通知监听者
						NtripCredential account = manager.acquireAccount(manager.deviceId, manager.deviceType);
						manager.uploadTrack();
						//获取了账号
						if(account!= null)
						{
							manager.ntripReporter.ntripUserId = manager.ntripSetting.getNtripUserId();
							// Turning the flag on lets the ConditionsTrueDo switch deliver buffers
							// through getParam.
							manager.flag = true;
							manager.flagSwitch.setFlag(manager.flag);
							manager.ggaTimeout = manager.serverConfig.getUserSetGGATime();
							//NTRIP client为空时
							if(manager.ntripClient == null) {
								NtripClient ntripClient = new NtripClient(manager.appContext, manager.ntripSetting, manager.latitude, manager.longitude);
								manager.ntripClient = ntripClient;
								manager.ntripClient.start();
							}
							manager.ntripClient.setListener(manager);

						}
					} catch (Exception e) {
						e.printStackTrace();
					}finally{
						// Also runs on the early-return paths above, so ready becomes true even
						// when the network never came up.
						manager.ready = true;
					}
				}
			}, 1000);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public final void sendGGA(String gga) {

		// GGA is accepted only after requestRtcmUpdate has moved the state to 2 or higher.
		if (this.state < 2) {
			this.reportError(WzRtcmCode.QXWZ_STATUS_RTCM_INITIAL_FAILURE.getCode(), WzRtcmCode.QXWZ_STATUS_RTCM_INITIAL_FAILURE.getMessage());
		}

		// An empty sentence is only reported here; the GGAParser below then rejects it and the
		// method returns.
		if (TextUtils.isEmpty(gga)) {
			this.notifyListeners(WzRtcmCode.QXWZ_STATUS_ILLEGAL_GGA.getCode(), WzRtcmCode.QXWZ_STATUS_ILLEGAL_GGA.getMessage());
		}

		GGAParser ggaParser;
		try { //合法性校验
			ggaParser = new GGAParser(gga);
			// getPosition is called only to make the parser throw on a malformed sentence; such a
			// sentence is logged and dropped.
			ggaParser.getPosition();
		}catch (Exception e){
			Log.e("RtcmManager", "gga is invalid:" + e.getMessage());
			return;
		}

		//记录收到GGA的时间
		this.lastGgaTime = System.currentTimeMillis();
		// Throttling applies only after a sentence reached a connected client. Example with
		// sendGGASendTime 60: sent at 0 s, one at 30 s returns here, one at 61 s is forwarded.
		if (ggaSent && lastGgaTime - lastSendGgaTime < serverConfig.getSendGGASendTime() * 1000L) {
			return;
		}

		state = 3;
		onStatus(CloudLogCode.RTCM_SENDGGA.getCode(), null);

		lastSendGgaTime = lastGgaTime;
		if (ntripClient!=null) {
			ntripClient.sendLine(gga.trim());
			// If the client is not connected, ggaSent becomes false and the next valid sentence is
			// forwarded without waiting.
			ggaSent = ntripClient.isConnected();
		}

		// In a GGA sentence field 2 is the latitude and field 4 the longitude in NMEA
		// degree-minute form, which nmeaToDot converts to decimal degrees.
		String[] ggaTempList = gga.split(",");

		Location temp = new Location("GGA");
		temp.setLatitude(NmeaLocationConversion.nmeaToDot(ggaTempList[2]));
		temp.setLongitude(NmeaLocationConversion.nmeaToDot(ggaTempList[4]));
		temp.setTime(this.lastSendGgaTime);
		try{
			WzOutLocation location = new WzOutLocation(temp);
			if (location.getExtraMap() == null) {
				location.setExtraMap(new HashMap<String, String>());
			}
			//0,Fix quality: 0 = invalid
			try {
				// Each optional field is filled inside its own try, so a value the parser can't
				// provide is left out without losing the others.
				location.getExtraMap().put(WzOutLocation.FIX_QUALITY, String.valueOf(String.valueOf(ggaParser.getFixQuality().toInt())));
			} catch (Exception e1) {}
			//7 Number of satellites being tracked
			try {location.getExtraMap().put(WzOutLocation.SATELLITES_IN_USE, String.valueOf(ggaParser.getSatelliteCount()));} catch (Exception e1) {}
			//0.9 Horizontal dilution, see below
			try {location.getExtraMap().put(WzOutLocation.HORIZONTAL_DILUTION, String.valueOf(ggaParser.getHorizontalDOP()));} catch (Exception e1) {}
			try {location.getExtraMap().put(WzOutLocation.DGPS_AGE, String.valueOf(ggaParser.getDgpsAge()));} catch (Exception e1) {}
			try {location.getExtraMap().put(WzOutLocation.QUALITY_FLAG, String.valueOf(ggaParser.getFixQuality().toInt()));} catch (Exception e1) {}
			{
				// These keys are always present, with empty values or "00", so the stored location
				// has a fixed set of extra keys.
				location.getExtraMap().put(WzOutLocation.BEIDOU_IN_USE, "");
				location.getExtraMap().put(WzOutLocation.CN0_GREAT_THAN_40, "");
				location.getExtraMap().put(WzOutLocation.ERROR_FLAG, "00");
				location.getExtraMap().put(WzOutLocation.GNSS_CPU, "");
				location.getExtraMap().put(WzOutLocation.INS_CPU, "");
				location.getExtraMap().put(WzOutLocation.LIVE_COUNT, "");
				location.getExtraMap().put(WzOutLocation.ACCURACY_RANGE, "");
				location.setTech(5);
			}


			// Saving is done on the worker thread as message 5 so the caller's thread does not
			// wait on the data manager.
			if (handler != null) {
				Message m = Message.obtain();
				m.what = 5;
				m.obj = location;
				handler.sendMessage(m);
			}
		}catch (Exception e){

		}
	}

	@Override
	public final void removeUpdate(WzRtcmListener rtcmlistener) {
		try{
			Set<WzRtcmListener> current = listeners;
			// After close the set is null and this does nothing.
			if(current!=null && !current.isEmpty()) {
				current.remove(rtcmlistener);
			}
		}catch (Exception e){

		}
	}

	@Override
	public WzRtcmAccount getRtcmAccount() {
		// Before an account is acquired the returned object holds only the app key, device id and
		// device type.
		if(rtcmAccount == null)
		{
			rtcmAccount = new WzRtcmAccount();
		}
		rtcmAccount.setWzAppkey(appKey);
		rtcmAccount.setWzDeviceID(deviceId);
		rtcmAccount.setWzDeviceType(deviceType);
		return rtcmAccount;
	}

	@Override
	public void close() {

		// Posted at the front of the queue so it runs before any pending messages, which it then
		// removes along with every other callback.
		handler.postAtFrontOfQueue(new Runnable() {
			private RtcmManagerImpl rtcmManager;
			{
				rtcmManager = RtcmManagerImpl.this;
			}

			@Override
			public void run() {
				try {
					// Turning the flag off first stops the switch from delivering more buffers
					// while the client is shutting down.
					rtcmManager.flag = false;
					rtcmManager.flagSwitch.setFlag(false);
					rtcmManager.state = 5;
					if (rtcmManager.ntripClient != null) {
						rtcmManager.ntripClient.stop();
					}
					rtcmManager.ntripClient = null;
					rtcmManager.ready = false;

					// Setting listeners to null, not clearing them, is what makes every later
					// notify or delivery a no-op.
					rtcmManager.listeners = null;
					rtcmManager.handler.removeCallbacksAndMessages(null);
					rtcmManager.networkManager.unregisterCallback(rtcmManager);
					if (rtcmManager.dataManager != null) {

						rtcmManager.dataManager.closeDataManager();
					}
					// Quitting the looper ends the worker thread; after this, anything posted to
					// the handler is not run.
					rtcmManager.handler.getLooper().quit();
					rtcmManager.closed = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void onData(RtcmPacket rtcmPacket) {
		long now = System.currentTimeMillis();
		// Incoming bytes are counted before the freshness check, so packets that are then dropped
		// still count as received flow.
		saveNetworkFlow(deviceId, NetworkFlowType.IN_NTRIP.name(), rtcmPacket.getLength());
		// Packets are dropped once the last GGA is older than ggaTimeout*1000 ms; with the
		// fallback userSetGGATime of 120 that window is 120000 ms.
		if (now - lastGgaTime > ggaTimeout * 1000 || rtcmPacket == null) {
			return;
		}

		if (handler != null) {
			// The packet's bytes are wrapped from offset 0 to its length and handed to listeners
			// on the worker thread as message 3.
			RtcmSnippet snippet = new RtcmSnippet(rtcmPacket.getData(),0,rtcmPacket.getLength());
			Message message = Message.obtain();
			message.what = 3;
			message.obj = snippet;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onStatus(int cloudLogCode, String remark) {
		// Only four connection events are turned into listener notifications; every code,
		// including those four, is also written as a cloud log.
		if (CloudLogCode.NTRIP_ALREADY_CONNECT.getCode() == cloudLogCode) {
			this.notifyListeners(WzRtcmCode.QXWZ_STATUS_NTRIP_CONNECTED.getCode(),
					WzRtcmCode.QXWZ_STATUS_NTRIP_CONNECTED.getMessage());
		} else if (CloudLogCode.NTRIP_FINILLY_CLOSE.getCode() == cloudLogCode) {
			notifyListeners(WzRtcmCode.QXWZ_STATUS_NTRIP_DISCONNECTED.getCode(),
					WzRtcmCode.QXWZ_STATUS_NTRIP_DISCONNECTED.getMessage());
		} else if (CloudLogCode.NTRIP_UNAUTHORIZED.getCode() == cloudLogCode) {
			notifyListeners(WzRtcmCode.QXWZ_STATUS_NTRIP_UNAUTHORIZED.getCode(),
					WzRtcmCode.QXWZ_STATUS_NTRIP_UNAUTHORIZED.getMessage());
		} else if (CloudLogCode.NTRIP_ICY_200_OK.getCode() == cloudLogCode) {
			notifyListeners(WzRtcmCode.QXWZ_STATUS_NTRIP_RTCM_SUCCESS.getCode(),
					WzRtcmCode.QXWZ_STATUS_NTRIP_RTCM_SUCCESS.getMessage());
		}
		saveCloudLog(cloudLogCode + "", remark);
	}

	public void notifyListeners(int errorCode, String message) {
		Set<WzRtcmListener> current = listeners;
		if (current != null && !current.isEmpty()) {
			// An empty message is replaced with the app key and device id so listeners always get
			// some text.
			if (TextUtils.isEmpty(message)) {
				message = "appKey:" + appKey + ",deviceId:" + deviceId;
			}
			for (WzRtcmListener listener : current) {
				listener.onStatusChanaged(errorCode, message);
			}
		}
	}

	@Override
	public void onMessage(String message) {

		// Outgoing flow is measured as the character length of each line sent to the caster.
		saveNetworkFlow(deviceId, NetworkFlowType.OUT_NTRIP.name(), message.length());

	}
	@Override
	public void onNetworkChanged(boolean isConnected) {
		// Before the first account task has finished, ready is false and a reconnect does nothing
		// here.
		if (isConnected) {
			// 网络恢复
			if (ready) {
				if (ntripClient != null) {
					// With a client already running, only the track upload, which does nothing
					// once it has succeeded, and a config refresh, which fetches only after a
					// fallback, are repeated.
					uploadTrack();
					refreshServerConfig();
				}else
				{   //重新使用保存下来的参数数据进行初始化
					try {
						// Without a client, the whole account flow is scheduled again with the
						// saved listener, position and extra params; a throw from reportError, for
						// example after close, is caught here.
						requestRtcmUpdate(listener, latitude, longitude, extraParams);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			notifyListeners(WzRtcmCode.QXWZ_STATUS_NETWORK_UNAVAILABLE.getCode(),
					WzRtcmCode.QXWZ_STATUS_NETWORK_UNAVAILABLE.getMessage());
		}
	}

	/**
	 * Synchronized because it is called both from the worker thread and from the network callback.
	 */
	synchronized void refreshServerConfig() {
		if (this.serverConfig == null || this.configFallback) {
			try {
				this.serverConfig = (ServerConfig) this.popApiFactory.getServerConfigService().getConfigByAllConditions(deviceId, appKey, WzSdkType.ANDROID_RTCM_SDK.name(), ServerConfig.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (this.serverConfig == null) {
				// 获取失败时使用默认配置，下次再重新获取
				this.configFallback = true;
				// Built-in defaults, including a 60 s GGA send interval and a 120 s GGA timeout,
				// are used until a later call succeeds.
				this.serverConfig = JSON.parseObject("{\"needUploadLocation\":true,\"needUploadLog\":true,\"quickUploadLocationSecond\":10,\"slowUploadLocationSecond\":30,\"uploadLocationSecond\":60,\"uploadLogLevel\":\"DEBUG\",\"uploadLogSecond\":60,\"quickUploadMinDistance\":50,\"slowUploadMinDistance\":100,\"waypointSendTime\":300,\"cloudLogSendTime\":300,\"networkFlowSendTime\":300,\"sendGGASendTime\":60,\"isUploadWaypoint\":true,\"locationUploadMinTime\":10,\"locationUploadMinDistance\":50,\"isUploadCloudLog\":true,\"isUploadNetworkFlow\":true,\"isUploadWarning\":true,\"userSetGGATime\":120}", ServerConfig.class);
			} else {
				this.configFallback = false;
			}
		}
	}

	void handleMessage(Message msg) {
		try {
			// Codes: 1 is a buffer from getParam, 2 a WzException to report, 3 an RTCM snippet for
			// listeners, 5 a location to save.
			switch (msg.what) {
				case 1:
					if (dataManager == null) {
						break;
					}
					if (!(msg.obj instanceof RtcmBuffer)) {
						break;
					}
					RtcmBuffer buffer = (RtcmBuffer) msg.obj;
					// Logs code "0" for the buffer and then returns it to the object pool for
					// reuse.
					this.saveCloudLog("0", null);
					objectPool.release(buffer);
					break;
				case 2:
					if(msg.obj instanceof WzException)
					{
						ntripReporter.report(deviceId,"android_warning",PublicLib.getThrowableMsg((WzException)msg.obj),WzSdkType.ANDROID_RTCM_SDK.name());
					}
					break;
				case 3:
					Set<WzRtcmListener> current = listeners;
					// After close the set is null and snippets still in flight are discarded.
					if (!(msg.obj instanceof RtcmSnippet) || current == null) {
						break;
					}
					if(!current.isEmpty()){
						for (WzRtcmListener listener : current) {
							listener.onRtcmDatachanged((RtcmSnippet) msg.obj);
						}
					}
					break;
				case 5:
					if (dataManager == null) {
						break;
					}
					if (msg.obj instanceof WzOutLocation) {
						dataManager.saveLocation((WzOutLocation) msg.obj);
						break;
					}
					break;
				default:
					break;
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void getParam(Object o) {
		// Called by the ConditionsTrueDo switch; the buffer is handed to the worker thread as
		// message 1 rather than handled on the caller's thread.
		RtcmBuffer snippet = (RtcmBuffer) o;
		try {
			if (handler != null && snippet != null) {
				Message message = Message.obtain();
				message.what = 1;
				message.obj = snippet;
				handler.sendMessage(message);
			}
		} catch (Exception e) {

		}

	}

}
