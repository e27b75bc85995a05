/*
 * Holds process-wide static settings for the analytics adapters: string constants that together
 * name an adapter class and its static methods, per-provider keys, and two sets of flags saying
 * which providers to use and which are present. Everything is static and unsynchronized, so values
 * set at startup apply to every later caller in the process. Yodo1Analytics.setEnable writes only
 * the UMeng and TalkingData use flags; the Tongrd flag keeps its default unless setUseTongrd is
 * called.
 */
package com.drateno.sdk.game.analytics;

public class Yodo1AnalyticsBuilder {

    /**
     * One constant per provider, matching the three package suffixes and class names below.
     */
    public enum DMPType{
        UMeng,
        Tongrd,
        TalkingData
    }

    /**
     * The full adapter class name is the common package, separator, suffix, separator, class name,
     * for example com.drateno.sdk.game.analytics.umeng.Yodo1AnalyticsForUM.
     */
    public static final String PACKAGENAME_COMMON = "com.drateno.sdk.game.analytics";
    /**
     * Joined with PACKAGENAME_COMMON and separator, e.g. "umeng" gives
     * com.drateno.sdk.game.analytics.umeng.
     */
    public static final String PACKAGENAME_SUFFIX_UMENG = "umeng";
    public static final String PACKAGENAME_SUFFIX_TONGRD = "tongrd";
    public static final String PACKAGENAME_SUFFIX_TALKINGDATA = "talkingdata";
    public static final String separator = ".";

    /**
     * Simple class names of the provider adapters; the UMeng one matches the Yodo1AnalyticsForUM
     * class.
     */
    public static final String CLASSNAME_UMENG = "Yodo1AnalyticsForUM";
    public static final String CLASSNAME_TONGRD = "Yodo1AnalyticsForTongrd";
    public static final String CLASSNAME_TALKINGDATA = "Yodo1AnalyticsForTD";

    /**
     * Each value is the name of a static method on an adapter class; in Yodo1AnalyticsForUM every
     * one of these names exists, including the "onDestory" and "onPurchanse" spellings, so
     * renaming either side breaks the match.
     */
    public static final String METHOD_INIT = "init";
    public static final String METHOD_ONRESUME = "onResume";
    public static final String METHOD_ONPAUSE = "onPause";
    public static final String METHOD_ONDESTORY = "onDestory";
    public static final String METHOD_EVENT = "onEvent";
    public static final String METHOD_UM_GETCONFIGPARAM = "getConfigParam";
    public static final String METHOD_MESSION_BEGIN = "missionBegin";
    public static final String METHOD_MESSION_COMPLETED = "missionCompleted";
    public static final String METHOD_MESSION_FAILED = "missionFailed";
    public static final String METHOD_ACCOUNT = "setAccount";
    public static final String METHOD_LOGOUT = "logout";
    public static final String METHOD_ACCOUNT_LEVEL = "setPlayerLevel";
    public static final String METHOD_PAY_REQUEST = "onChargeRequest";
    public static final String METHOD_PAY_SUCCESS = "onChargeSuccess";
    public static final String METHOD_COIN_REWARD = "onReward";
    public static final String METHOD_COIN_PURCHANSE = "onPurchanse";
    public static final String METHOD_COIN_USE = "onUse";


    /**
     * data analytics app key
     */
	private static String key_tongrd_appkey = null;
    /**
     * All keys start as null and stay null until their setters are called.
     */
    private static String key_talkingdata_appid = null;
    private static String key_talkingdata_channelid = null;


    /**
     * 需要使用哪家的统计
     */
    private static boolean used_umeng=true;
    /**
     * All three providers default to enabled, so a provider is used unless it is switched off
     * explicitly.
     */
    private static boolean used_tongrd=true;
    private static boolean used_talkingdata=true;

    /**
     * 是否导入了某家data analytics的jar包
     */
    private static boolean import_umeng=true;
    /**
     * Only UMeng is marked as present by default; the other two start false.
     */
    private static boolean import_tongrd=false;
    private static boolean import_talkingdata=false;

   

	public static boolean isImportUmeng() {
		return import_umeng;
	}

	/**
	 * Public, unlike the Tongrd and TalkingData import setters, so any caller can change the UMeng
	 * flag.
	 */
	public static void setImport_umeng(boolean import_umeng) {
		Yodo1AnalyticsBuilder.import_umeng = import_umeng;
	}

	public static boolean isImportTongrd() {
		return import_tongrd;
	}

	/**
	 * Protected, so only this package or subclasses can mark Tongrd as present.
	 */
	protected static void setImportTongrd(boolean import_tongrd) {
		Yodo1AnalyticsBuilder.import_tongrd = import_tongrd;
	}

	public static boolean isImportTalkingdata() {
		return import_talkingdata;
	}

	protected static void setImportTalkingdata(boolean import_talkingdata) {
		Yodo1AnalyticsBuilder.import_talkingdata = import_talkingdata;
	}
	
	

	/**
	 * Returns null if setKey_tongrd_appkey has not been called yet.
	 */
	public static String getKey_tongrd_appkey() {
        return key_tongrd_appkey;
    }

    public static void setKey_tongrd_appkey(String key_tongrd_appkey) {
        Yodo1AnalyticsBuilder.key_tongrd_appkey = key_tongrd_appkey;
    }

    public static String getKey_talkingdata_appid() {
        return key_talkingdata_appid;
    }

    public static void setKey_talkingdata_appid(String key_talkingdata_appid) {
        Yodo1AnalyticsBuilder.key_talkingdata_appid = key_talkingdata_appid;
    }

    public static String getKey_talkingdata_channelid() {
        return key_talkingdata_channelid;
    }

    public static void setKey_talkingdata_channelid(String key_talkingdata_channelid) {
        Yodo1AnalyticsBuilder.key_talkingdata_channelid = key_talkingdata_channelid;
    }

	
	public static boolean isUseUmeng() {
		return used_umeng;
	}

	public static void setUseUmeng(boolean used_umeng) {
		Yodo1AnalyticsBuilder.used_umeng = used_umeng;
	}

	public static boolean isUseTongrd() {
		return used_tongrd;
	}

	public static void setUseTongrd(boolean used_tongrd) {
		Yodo1AnalyticsBuilder.used_tongrd = used_tongrd;
	}

	public static boolean isUseTalkingdata() {
		return used_talkingdata;
	}

	public static void setUseTalkingdata(boolean used_talkingdata) {
		Yodo1AnalyticsBuilder.used_talkingdata = used_talkingdata;
	}
    
}
