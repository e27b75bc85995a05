/*
 * Holds the game's OPS settings (app key, region code, publish channel, on/off flag) in a lazily
 * created singleton and builds user-centre endpoint URLs. Each URL getter recomputes the host on
 * every call. The host comes from the SERVER_PROPERTY system property when it is set, otherwise
 * from the static BUILD_CODE: "test" selects the test server and any other value selects
 * production. Because BUILD_CODE is static, setOPSBuildCode affects every URL built after it.
 * Yodo1OPSSetting is a separate plain holder for the same kind of values.
 */
package com.drateno.android.ops.net;

import android.content.Context;
import android.text.TextUtils;

import com.drateno.android.core.utils.YLog;

public class Yodo1OPSBuilder {
	public static final String BUILD_PRODUCTION = "product";
	public static final String BUILD_TEST = "test";
	/**
	 * Starts as production; only the exact string "test" switches to the test server.
	 */
	private static String BUILD_CODE = BUILD_PRODUCTION;
	private static final String API_SERVER_URL_TEST = "http://ops.test.api.example/uc_ap";
	private static final String API_SERVER_URL_PRODUCTION = "https://uc-ap.api.example/uc_ap";
	/** 设置：系统属性，指向另一个用户中心地址（如 http://127.0.0.1:8080/uc_ap），未设置时用上面的地址 */
	public static final String SERVER_PROPERTY = "drateno.ops.server";

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static Yodo1OPSBuilder instance = null;

	/** 游戏Appkey */
	private String gameAppKey;
	/** 游戏获取地区号 */
	private String gameRegionCode;
	/** 游戏发布渠道 */
	private String gamePublishChannelCode;
	/** 是否开启OPS */
	private boolean isOpenOps = true;

	private Yodo1OPSBuilder() {

	}

	public static Yodo1OPSBuilder getInstance() {
		if (null == instance) {
			instance = new Yodo1OPSBuilder();
		}
		return instance;
	}

	/**
	 * Writes the shared static code through an instance method; it takes effect on the next URL
	 * getter call.
	 */
	public void setOPSBuildCode(String code) {
		BUILD_CODE = code;
	}

	/**
	 * Replaces all four settings at once and logs them; calling it again reconfigures the
	 * singleton.
	 */
	public void create(Context context,boolean isOps,String gameAppKey, String gameRegionCode,String gamePublishChannelCode) {
		this.gameAppKey = gameAppKey;
		this.gameRegionCode = gameRegionCode;
		this.gamePublishChannelCode = gamePublishChannelCode;
		this.isOpenOps = isOps;
		YLog.i("[OPS - GameAppKey] : " + gameAppKey);	
        YLog.i("[OPS - RegionCode] : " + gameRegionCode);
        YLog.i("[发布渠道] : " + gamePublishChannelCode);
	}



	private static String getServerHost() {
		String host = System.getProperty(SERVER_PROPERTY);
		if (host != null) {
			return host;
		}
		if (!TextUtils.isEmpty(BUILD_CODE)) {
			if (BUILD_TEST.equals(BUILD_CODE)) {
				return API_SERVER_URL_TEST;
			} else {
				return API_SERVER_URL_PRODUCTION;
			}
		} else {
			return API_SERVER_URL_PRODUCTION;
		}
	}

    public String getGameAppKey() {
        return gameAppKey;
    }

    public void setGameAppKey(String gameAppKey) {
        this.gameAppKey = gameAppKey;
    }

    public String getGameRegionCode() {
        return gameRegionCode;
    }

    public void setGameRegionCode(String gameRegionCode) {
        this.gameRegionCode = gameRegionCode;
    }

    public String getGamePublishChannelCode() {
        return gamePublishChannelCode;
    }

    public boolean isOpenOps() {
        return isOpenOps;
    }

    public void setOpenOps(boolean isOpenOps) {
        this.isOpenOps = isOpenOps;
    }

    public void setGamePublishChannelCode(String gamePublishChannelCode) {
        this.gamePublishChannelCode = gamePublishChannelCode;
    }

    /**
     * Each endpoint getter appends a fixed path to the host, so switching the property or the
     * build code changes all of them together.
     */
    public static String getDeviceUidReplace() {
		return getServerHost() + "/channel/device/uidReplace";
	}

	public static String getDeviceUidTransfer() {
		return getServerHost() + "/channel/device/uidTransfer";
	}

	public static String getChannelLoginUrl() {
		return getServerHost() + "/channel/login";
	}

	public static String getDeviceConvertUrl() {
		return getServerHost() + "/channel/device/convert";
	}

	/** deviceuid注册、登录接口 */
	public static String getDeviceLoginUrl() {
		return getServerHost() + "/channel/device/login";
	}

	/** 第三方引导登陆接口 */
	public static String getGameLoginUrl() {
		return getServerHost() + "/channel/drateno/login";
	}

	/** 第三方注册接口 */
	public static String getGameRegUrl() {
		return getServerHost() + "/channel/drateno/reg";
	}

	public static String getUpdateUrl() {
		return getServerHost() + "/client/update";
	}

	public static String getRegionListUrl() {
		return getServerHost() + "/client/getRegionList";
	}

	/**
	 * A standalone value holder that no code shown here links to the singleton. isOpen is fixed at
	 * construction but can be changed later; set replaces all three strings together.
	 */
	public static class Yodo1OPSSetting {
		/** 游戏Appkey */
		private String _gameAppKey;
		/** 游戏获取地区号 */
		private String _gameRegionCode;
		/** 游戏发布渠道 */
		private String _gamePublishChannelCode;
		/** 是否开启OPS */
		private boolean isOpen;

		public Yodo1OPSSetting(boolean isOpen) {
			this.isOpen = isOpen;
		}

		public void set(String gameAppKey, String gameRegionCode,
				String gamePublishChannelCode) {
			this._gameAppKey = gameAppKey;
			this._gameRegionCode = gameRegionCode;
			this._gamePublishChannelCode = gamePublishChannelCode;
		}

		public String getGameAppKey() {
			return _gameAppKey;
		}

		public String getGameRegionCode() {
			return _gameRegionCode;
		}

		public String getGamePublishChannelCode() {
			return _gamePublishChannelCode;
		}

		public boolean isOpen() {
			return isOpen;
		}

		public void setOpen(boolean isOpen) {
			this.isOpen = isOpen;
		}

	}

}
