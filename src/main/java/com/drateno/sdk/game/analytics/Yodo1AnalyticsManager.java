/*
 * Fans game analytics calls out from one shared manager to up to three reporting channels (UMeng,
 * Tongrd, TalkingData). Each channel is reached only by reflection on a class looked up by name,
 * so a channel whose class is not packaged is skipped with a log line rather than breaking the
 * build. initWithAnalytics must come first: initConfig writes import flags and keys into
 * Yodo1AnalyticsBuilder's statics, then each init method calls the channel's init and records
 * success in a per-channel flag. Every public call then goes to per-channel helpers that check the
 * builder's import and use switches and that flag, find the class through getChannelClass, and
 * invoke the named method on a new instance. The manager also keeps its own state: the account id
 * that TalkingData's level call needs, and pending orders that UMeng's charge-success call reads
 * back.
 */
package com.drateno.sdk.game.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drateno.android.core.utils.YLog;
import com.drateno.sdk.game.Drateno4GameUtils;
import com.drateno.sdk.game.analytics.Yodo1AnalyticsBuilder.DMPType;
import com.drateno.sdk.game.analytics.Yodo1DMPAccount.AccountType;
import com.drateno.sdk.game.analytics.Yodo1DMPAccount.Gender;
import com.drateno.sdk.utils.YgBasicConfigReader;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * getInstance builds the single instance on first call. The context, result flags, player id and
 * pending-order map all live on that one instance, while the import and use switches and channel
 * keys it consults are statics on Yodo1AnalyticsBuilder.
 */
public class Yodo1AnalyticsManager {
    private static Yodo1AnalyticsManager instance = null;
    /**
     * Holds the application context taken in initWithAnalytics and is null before that. Channel
     * calls that pass it along run only once a result flag is true, and a flag can only turn true
     * after initWithAnalytics has set this field.
     */
    private Context context = null;

    // 友盟统计配置表
    private static final String CONFIG_KEY_PUBLISH_DMP_IMPORT_UMENG			= "Umeng";

    // TalkingData统计配置表
    private static final String CONFIG_KEY_PUBLISH_DMP_IMPORT_TALKINGDATA	= "Talkingdata";
    /**
     * Property names looked up through Drateno4GameUtils.getPropertiesContent in initConfig; they
     * are read only when the TalkingData channel is imported.
     */
    private static final String CONFIG_KEY_PUBLISH_DMP_KEY_TALKINGDATA_APPID	= "talkingdata_appid";
    private static final String CONFIG_KEY_PUBLISH_DMP_KEY_TALKINGDATA_CHANNELID	= "talkingdata_channelid";

    /**
     * Each flag turns true only when that channel's init was invoked without throwing, and every
     * later per-channel call checks it. Because each init method tests its flag first, a second
     * initWithAnalytics leaves an initialized channel alone and retries only the ones still false.
     */
    private boolean result_init_um = false;
    private boolean result_init_tongrd = false;
    private boolean result_init_td = false;

    /**
     * Private so that getInstance is the only way to get a manager.
     */
    private Yodo1AnalyticsManager(){
    }

    public static Yodo1AnalyticsManager getInstance() {
        if (instance == null) {
            // Creation is lazy: nothing is built until the first getInstance call.
            instance = new Yodo1AnalyticsManager();
        }
        return instance;
    }

    public void initWithAnalytics(Context context) {
        // Keeps the application context rather than the context passed in, so an Activity passed
        // here is not held for the life of the manager. A null argument throws here, before any
        // config is read.
        this.context = context.getApplicationContext();
        // 首先进行基础配置表初始化
        initConfig();
        // 初始化友盟
        initUmeng();
        // 初始化同道统计
        initTongrd();
        // 初始化TalkingData统计
        initTalkingdata();
    }

    /**
     * 初始化友盟统计
     */
    private void initUmeng(){
        // Already-initialized channel: the whole method is skipped.
        if(!result_init_um){
            // Not imported: return quietly without logging, and the flag stays false, so every
            // later UMeng call returns early too.
            if(!Yodo1AnalyticsBuilder.isImportUmeng()){
                return;
            }
            // A null class skips init without any log here, unlike the other two channels, and the
            // flag stays false.
            Class<?> clz = getChannelClass(DMPType.UMeng);
            if (clz != null) {
                try {
                    // The channel class must declare init taking exactly one Context and have a
                    // no-argument constructor. The instance made for the call is dropped right
                    // after it.
                    Method m = clz.getDeclaredMethod("init", new Class[] {Context.class});
                    m.invoke(clz.newInstance(),new Object[]{context});
                    result_init_um = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    YLog.e("Yodo1AnalyticsManager init error >>>> 友盟统计初始化失败!");
                    // Any failure, including a missing method or an exception thrown inside init,
                    // leaves the flag false, so the next initWithAnalytics tries again.
                    result_init_um = false;
                }
            }
        }
    }

    /**
     * 初始化同道统计
     */
    private void initTongrd(){
        if(!result_init_tongrd){
            if(!Yodo1AnalyticsBuilder.isImportTongrd()){
                return;
            }

            Class<?> clz = getChannelClass(DMPType.Tongrd);
            if (clz != null) {
                try {
                    // The Tongrd init takes the context plus an app key read from
                    // Yodo1AnalyticsBuilder's getter.
                    Method m = clz.getDeclaredMethod("init", new Class[] {Context.class,String.class});
                    m.invoke(clz.newInstance(),new Object[]{context,Yodo1AnalyticsBuilder.getKey_tongrd_appkey()});
                    result_init_tongrd = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    YLog.e("Yodo1AnalyticsManager init error >>>> 同道统计初始化失败!");
                    result_init_tongrd = false;
                }
            }else{
                // Channel class not found: logged, and the flag stays false.
                YLog.e("Yodo1AnalyticsManager init error >>>> 同道统计初始化失败! 接口未找到");
            }
        }
    }

    /**
     * 初始化TalkingData统计
     */
    private void initTalkingdata(){
        if(!result_init_td){
            if(!Yodo1AnalyticsBuilder.isImportTalkingdata()){
                return;
            }
            Class<?> clz = getChannelClass(DMPType.TalkingData);
            if (clz != null) {
                try {
                    // Three-argument init; the app id and channel id come from the builder, where
                    // initConfig stored them when TalkingData is imported.
                    Method m = clz.getDeclaredMethod("init", new Class[] {Context.class,String.class,String.class});
                    m.invoke(clz.newInstance(),new Object[]{
                            context,
                            Yodo1AnalyticsBuilder.
                                    getKey_talkingdata_appid(),
                            Yodo1AnalyticsBuilder.getKey_talkingdata_channelid()
                    });
                    result_init_td = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    YLog.e("Yodo1AnalyticsManager init error >>>> TalkingData统计初始化失败!");
                    result_init_td = false;
                }
            }else{
                YLog.e("Yodo1AnalyticsManager init error >>>> TalkingData统计初始化失败! 接口未找到");
            }
        }
    }

    /**
     * 初始化流程中的基础配置
     */
    private void initConfig(){
        //初始化统计功能
        boolean importTalkingdata = YgBasicConfigReader.isAnalyticsChannelImport(context, CONFIG_KEY_PUBLISH_DMP_IMPORT_TALKINGDATA);
        // initConfig has to run before the init methods. It sets the import flags and TalkingData
        // keys that they read.
        // true: 该渠道参与发包  false: 该渠道不参与发包
        boolean importUmeng = YgBasicConfigReader.isAnalyticsChannelImport(context,  CONFIG_KEY_PUBLISH_DMP_IMPORT_UMENG);

        // The Tongrd import flag is not set here; isImportTongrd reads whatever the builder
        // already holds.
        Yodo1AnalyticsBuilder.setImport_umeng(importUmeng);
        Yodo1AnalyticsBuilder.setImportTalkingdata(importTalkingdata);

        // When TalkingData is not imported, its keys are not fetched and the builder keeps
        // whatever values it already had; the TalkingData init is skipped anyway in that case.
        if(importTalkingdata){
            Yodo1AnalyticsBuilder.setKey_talkingdata_appid(Drateno4GameUtils.getPropertiesContent(context, CONFIG_KEY_PUBLISH_DMP_KEY_TALKINGDATA_APPID));
            Yodo1AnalyticsBuilder.setKey_talkingdata_channelid(Drateno4GameUtils.getPropertiesContent(context, CONFIG_KEY_PUBLISH_DMP_KEY_TALKINGDATA_CHANNELID));
        }
    }


    /**
     * 汇报统计事件
     * @param eventName 事件标签
     * @param eventData 统计内容
     */
    public void event(String eventName, Map<String, Object> eventData) {
        // Each channel is tried in turn and swallows its own reflective failures, so a failing
        // channel does not stop the event reaching the next one.
        eventUmeng(eventName,eventData);
        eventTongrd(eventName,eventData);
        eventTalkingdata(eventName,eventData);
    }

    /**
     * 汇报统计事件
     * @param eventName 事件标签
     * @param eventData 事件内容
     */
    private void eventUmeng(String eventName, Map<String, Object> eventData) {
        // A channel is used only when it is both imported (set at config time) and switched on by
        // the builder's use flag. If either is false it returns silently, while a channel that is
        // on but never initialized logs an error.
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager event error >>>> 失败，友盟未成功初始化");
            return;
        }
        // Builds a String-to-String copy: each value becomes its toString and a null value becomes
        // an empty string. For example {"level": 3, "mode": null} is sent as {"level": "3",
        // "mode": ""}. A null eventData gives an empty map.
        HashMap<String, String> map = new HashMap<String, String>();
        if(eventData != null){
            for (Map.Entry<String, Object> entry : eventData.entrySet()) {
                String value = "";
                if(entry.getValue() != null){
                    value = entry.getValue().toString();
                }
                map.put(entry.getKey(), value);
            }
        }

        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // The lookup asks for a parameter of type HashMap, so the channel class must
                // declare onEvent(Context, String, HashMap) with those exact types.
                Method m = clz.getDeclaredMethod("onEvent", new Class[] {Context.class,String.class,HashMap.class});
                m.invoke(clz.newInstance(),new Object[]{context,eventName,map});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager event error >>>> 友盟发送统计失败!");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager event error >>>> 友盟发送统计失败!接口未找到");
        }
    }

    /**
     * 汇报统计事件
     * @param eventName 事件标签
     * @param eventData 事件内容
     */
    private void eventTongrd(String eventName, Map<String, Object> eventData) {
        if(!Yodo1AnalyticsBuilder.isImportTongrd() || !Yodo1AnalyticsBuilder.isUseTongrd()){
            return;
        }
        if(!result_init_tongrd){
            YLog.e("Yodo1AnalyticsManager event error >>>> 失败，同道未成功初始化");
            return;
        }

        Class<?> clz = getChannelClass(DMPType.Tongrd);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("onEvent", new Class[] {String.class,HashMap.class});
                // Unlike the UMeng path, eventData goes through unconverted. Since the method is
                // looked up with a HashMap parameter, invoke accepts only a HashMap or null here;
                // any other Map type makes invoke throw IllegalArgumentException, which is caught
                // and logged.
                m.invoke(clz.newInstance(),new Object[]{eventName,eventData});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager event error >>>> 同道发送统计失败!");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager event error >>>> 同道发送统计失败! 接口未找到");
        }
    }

    /**
     * 汇报统计事件
     * @param eventName 事件标签
     * @param eventData 事件内容
     */
    private void eventTalkingdata(String eventName, Map<String, Object> eventData) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager event error >>>> 失败，TalkingData未成功初始化");
            return;
        }

        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("onEvent", new Class[] {String.class,HashMap.class});
                // Same rule as Tongrd: the raw eventData must be a HashMap or null for invoke to
                // accept it.
                m.invoke(clz.newInstance(),new Object[]{eventName,eventData});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager event error >>>> Talkingdata发送统计失败!");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager event error >>>> Talkingdata发送统计失败! 接口未找到");
        }
    }

    /**
     * 获取友盟的在线参数, 只有友盟统计支持在线参数, 否则返回null
     * @param key key
     */
    public String getOnlineConfigParams(String key){
        // Stays null on every failure path, so callers must handle null whether the channel is
        // off, not initialized, missing or failing.
        String onlineParam = null;
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            YLog.e("Yodo1AnalyticsManager getOnlineConfigParams error >>>> 获取友盟在线参数失败, 友盟未开启!");
            return onlineParam;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager getOnlineConfigParams error >>>> 失败，TalkingData未成功初始化");
            return onlineParam;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // Only the UMeng channel is asked for online parameters. The result is cast to
                // String, so a non-String return value throws ClassCastException, which the catch
                // below logs, and null is returned.
                Method m = clz.getDeclaredMethod("getConfigParam", new Class[] {Context.class,String.class});
                onlineParam = (String)m.invoke(clz.newInstance(),new Object[]{context,key});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager getOnlineConfigParams error >>>> 获取友盟在线参数失败!");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager getOnlineConfigParams error >>>> 获取友盟在线参数失败, 接口未找到!");
        }
        return onlineParam;
    }

    /**
     * 当前活动所在的Activity对应的onResume方法中要调用此方法
     * @param activity
     */
    public void onResume(Activity activity) {
        // Forwards the Activity to every active channel. Each channel class must declare
        // onResume(Activity).
        onResumeUmeng(activity);
        onResumeTongrd(activity);
        onResumeTalkingdata(activity);
    }

    /**
     * 当前活动所在的Activity对应的onResume方法中要调用此方法
     * @param activity
     */
    private void onResumeUmeng(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onResume error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // A new channel instance is created on each call, so whatever state the channel
                // keeps between onResume and onPause cannot live on that instance.
                Method m = clz.getDeclaredMethod("onResume", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onResume error >>>> 调用友盟onResume失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onResume error >>>> 调用友盟onResume失败, 接口未找到!");
        }
    }

    /**
     * 当前活动所在的Activity对应的onResume方法中要调用此方法
     * @param activity
     */
    private void onResumeTongrd(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportTongrd() || !Yodo1AnalyticsBuilder.isUseTongrd()){
            return;
        }
        if(!result_init_tongrd){
            YLog.e("Yodo1AnalyticsManager onResume error >>>> 失败，同道未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.Tongrd);
        if (clz != null) {
            try {
                // Same contract for Tongrd: a declared onResume(Activity) and a no-argument
                // constructor.
                Method m = clz.getDeclaredMethod("onResume", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onResume error >>>> 调用同道onResume失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onResume error >>>> 调用同道onResume失败, 接口未找到!");
        }
    }

    /**
     * 当前活动所在的Activity对应的onResume方法中要调用此方法
     * @param activity
     */
    private void onResumeTalkingdata(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onResume error >>>> 失败，Talkingdata未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData gets the same onResume(Activity) call.
                Method m = clz.getDeclaredMethod("onResume", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onResume error >>>> 调用TalkingData的onResume失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onResume error >>>> 调用TalkingData的onResume失败, 接口未找到!");
        }
    }

    /**
     * 当前活动所在的Activity对应的onPause方法中要调用此方法
     * @param activity
     */
    public void onPause(Activity activity) {
        // Mirrors onResume and is meant to be paired with it in the Activity's onPause.
        onPauseUmeng(activity);
        onPauseTongrd(activity);
        onPauseTalkingdata(activity);
    }

    /**
     * 当前活动所在的Activity对应的onPause方法中要调用此方法
     * @param activity
     */
    private void onPauseUmeng(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onPause error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // The UMeng channel class must declare onPause(Activity).
                Method m = clz.getDeclaredMethod("onPause", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onPause error >>>> 调用友盟onPause失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onPause error >>>> 调用友盟onPause失败, 接口未找到!");
        }
    }

    /**
     * 当前活动所在的Activity对应的onPause方法中要调用此方法
     * @param activity
     */
    private void onPauseTongrd(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportTongrd() || !Yodo1AnalyticsBuilder.isUseTongrd()){
            return;
        }
        if(!result_init_tongrd){
            YLog.e("Yodo1AnalyticsManager onPause error >>>> 失败，同道未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.Tongrd);
        if (clz != null) {
            try {
                // Tongrd receives the same onPause(Activity) call.
                Method m = clz.getDeclaredMethod("onPause", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onPause error >>>> 调用同道onPause失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onPause error >>>> 调用同道onPause失败, 接口未找到!");
        }
    }

    /**
     * 当前活动所在的Activity对应的onPause方法中要调用此方法
     * @param activity
     */
    private void onPauseTalkingdata(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onPause error >>>> 失败，Talkingdata未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData receives the same onPause(Activity) call.
                Method m = clz.getDeclaredMethod("onPause", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onPause error >>>> 调用TalkingData的onPause失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onPause error >>>> 调用TalkingData的onPause失败, 接口未找到!");
        }
    }

    /**
     * 当前活动所在的Activity对应的onDestroy方法中要调用此方法
     * @param activity
     */
    public void onDestory(Activity activity) {
        // Only the UMeng channel gets a destroy call; Tongrd and TalkingData receive nothing here.
        onDestoryUmeng(activity);
    }

    /**
     * 当前活动所在的Activity对应的onDestroy方法中要调用此方法
     * @param activity
     */
    private void onDestoryUmeng(Activity activity) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onDestory error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // The method looked up on the channel class is spelled onDestory, so the channel
                // class must declare that exact name taking an Activity.
                Method m = clz.getDeclaredMethod("onDestory", new Class[] {Activity.class});
                m.invoke(clz.newInstance(),new Object[]{activity});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onDestory error >>>> 调用友盟onDestory失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onDestory error >>>> 调用友盟onDestory失败, 接口未找到!");
        }
    }

    //--------------------------------统计任务控制--------------------------------------------

    /**
     * 开始任务
     * @param id
     */
    public void missionBegin(String id) {
        // Missions go to UMeng and TalkingData only; Tongrd is not involved in any mission call.
        missionBeginUmeng(id);
        missionBeginTalkingdata(id);
    }

    /**
     * 开始任务
     * @param id
     */
    private void missionBeginUmeng(String id) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager missionBegin error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // Each channel class must declare missionBegin(String); the id is passed through
                // unchanged.
                Method m = clz.getDeclaredMethod("missionBegin", new Class[] {String.class});
                m.invoke(clz.newInstance(),new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager missionBegin error >>>> 调用友盟missionBegin失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager missionBegin error >>>> 调用友盟missionBegin失败, 接口未找到!");
        }
    }

    /**
     * 开始任务
     * @param id
     */
    private void missionBeginTalkingdata(String id) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager missionBegin error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("missionBegin", new Class[] {String.class});
                m.invoke(clz.newInstance(),new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager missionBegin error >>>> 调用TalkingData的missionBegin失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager missionBegin error >>>> 调用TalkingData的missionBegin失败, 接口未找到!");
        }
    }

    /**
     * 结束任务（成功）
     * @param id
     */
    public void missionCompleted(String id) {
        // Completed is the success end of a mission started with missionBegin. The same id reaches
        // both channels.
        missionCompletedUmeng(id);
        missionCompletedTalkingdata(id);
    }

    /**
     * 结束任务（成功）
     * @param id
     */
    private void missionCompletedUmeng(String id) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager missionCompleted error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("missionCompleted", new Class[] {String.class});
                m.invoke(clz.newInstance(),new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager missionCompleted error >>>> 调用友盟missionCompleted失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager missionCompleted error >>>> 调用友盟missionCompleted失败, 接口未找到!");
        }
    }

    /**
     * 结束任务（成功）
     * @param id
     */
    private void missionCompletedTalkingdata(String id) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager missionCompleted error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("missionCompleted", new Class[] {String.class});
                m.invoke(clz.newInstance(),new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager missionCompleted error >>>> 调用TalkingData的missionCompleted失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager missionCompleted error >>>> 调用TalkingData的missionCompleted失败, 接口未找到!");
        }
    }

    /**
     * 结束任务（失败）
     * @param id
     * @param cause
     */
    public void missionFailed(String id, String cause) {
        // The cause reaches only TalkingData; UMeng's missionFailed takes just the id.
        missionFailedUmeng(id);
        missionFailedTalkingdata(id, cause);
    }

    /**
     * 结束任务（失败）
     * @param id
     */
    private void missionFailedUmeng(String id) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager missionFailed error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("missionFailed", new Class[] {String.class});
                m.invoke(clz.newInstance(),new Object[]{id});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager missionFailed error >>>> 调用友盟missionFailed失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager missionFailed error >>>> 调用友盟missionFailed失败, 接口未找到!");
        }
    }

    /**
     * 结束任务（失败）
     * @param id
     * @param cause
     */
    private void missionFailedTalkingdata(String id, String cause) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager missionFailed error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData's variant is looked up with two String parameters (id, cause).
                Method m = clz.getDeclaredMethod("missionFailed", new Class[] {String.class, String.class});
                m.invoke(clz.newInstance(),new Object[]{id, cause});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager missionFailed error >>>> 调用TalkingData的missionFailed失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager missionFailed error >>>> 调用TalkingData的missionFailed失败, 接口未找到!");
        }
    }

    //-----------------------------------账号登录、等级信息报送---------------------------------------

    /**
     * 设置账号信息
     * @param account Yodo1DMPAccount对象
     */
    public void setAccount(Yodo1DMPAccount account){
        // Rejects a null account or an empty account id before any channel sees it. For example an
        // account whose id is "" logs an error and leaves playerId unchanged.
        if(account == null || TextUtils.isEmpty(account.getAccountId())){
            YLog.e("Yodo1AnalyticsManager setAccount error >>>> 失败，传入了一个空的Yodo1DMPAccount或者accountId为空！");
            return;
        }
        // Stored before the channel calls and whatever the channel state, so a later
        // setPlayerLevel can still tag TalkingData with this id.
        playerId = account.getAccountId();
        // UMeng receives only id, type and level; TalkingData below also gets name, gender, age
        // and server.
        setAccountUmeng(account.getAccountId(), account.getAccountType(), account.getLevel());
        setAccountTalkingData(account.getAccountId(), account.getAccountType(), account.getAccountName(),
                account.getLevel(), account.getGender(), account.getAge(), account.getGameServer());
    }

    /**
     * 设置账号信息
     * @param accountId
     * @param level
     */
    private void setAccountUmeng(String accountId, AccountType accountType, int level) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager setAccount error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // The parameter is looked up as Integer.class, not int.class, so the channel
                // method must declare a boxed Integer. The int level is auto-boxed when placed in
                // the argument array.
                Method m = clz.getDeclaredMethod("setAccount", new Class[] {String.class, String.class, Integer.class});
                // The account type is converted to its string form inside the try block, so a null
                // account type throws here and is caught and logged like any other failure.
                m.invoke(clz.newInstance(),new Object[]{accountId, accountType.getValueToString(), level});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager setAccount error >>>> 调用友盟setAccount失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager setAccount error >>>> 调用友盟setAccount失败, 接口未找到!");
        }
    }

    /**
     * 设置账号信息
     * @param accountId
     * @param accountType
     * @param accountName
     * @param level
     * @param gender
     * @param age
     * @param gameServer
     */
    private void setAccountTalkingData(String accountId, AccountType accountType, String accountName, int level, Gender gender, int age, String gameServer) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager setAccount error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData takes the account type and gender as Integer values and the level
                // and age boxed; all seven types must match the channel's declaration exactly.
                Method m = clz.getDeclaredMethod("setAccount", new Class[] {String.class, Integer.class, String.class, Integer.class, Integer.class, Integer.class, String.class});
                // A null account type or gender throws while building the argument array; since
                // that happens inside the try, it is logged and the TalkingData call is skipped.
                m.invoke(clz.newInstance(),new Object[]{accountId, accountType.getValueToInt(), accountName, level, gender.getValue(), age, gameServer});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager setAccount error >>>> 调用TalkingData的setAccount失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager setAccount error >>>> 调用TalkingData的setAccount失败, 接口未找到!");
        }
    }

    /**
     * 注销账号
     */
    public void logout(){
        // Only UMeng is told about logout. playerId keeps its last value, so TalkingData level
        // calls after logout still use the previous account id.
        logoutUmeng();
    }

    /**
     * 注销账号
     */
    private void logoutUmeng(){
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager logout error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // Zero-argument lookup: the channel class must declare logout() with no
                // parameters.
                Method m = clz.getDeclaredMethod("logout", new Class[] {});
                m.invoke(clz.newInstance(), new Object[]{});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager logout error >>>> 调用友盟logout失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager logout error >>>> 调用友盟logout失败, 接口未找到!");
        }
    }

    /**
     * 手动设置等级, 友盟直接采用该等级, TalkingData将移花接木到该accountID上
     * @param level
     */
    public void setPlayerLevel(int level) {
        // UMeng takes the level on its own; TalkingData applies it to the account id saved by
        // setAccount.
        setPlayerLevelUmeng(level);
        setPlayerLevelTalkingdata(level);
    }

    /**
     * 手动设置等级
     * @param level
     */
    private void setPlayerLevelUmeng(int level) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 失败，友盟未成功初始化");
            return;
        }

        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // Looked up with an Integer parameter; the int level is boxed by the argument
                // array.
                Method m = clz.getDeclaredMethod("setPlayerLevel", new Class[] {Integer.class});
                m.invoke(clz.newInstance(), new Object[]{level});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 调用友盟setPlayerLevel失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 调用友盟setPlayerLevel失败, 接口未找到!");
        }
    }

    /**
     * 手动设置等级
     * @param level
     */
    private void setPlayerLevelTalkingdata(int level) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        // setAccount must have run first with a non-empty id; until then this stays "" and the
        // TalkingData level call is refused with a log line.
        if(TextUtils.isEmpty(playerId)){
            YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 调用TalkingData的setPlayerLevel失败, 需先调用setAccount设置accountId!");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData's setPlayerLevel takes the saved id and the level.
                Method m = clz.getDeclaredMethod("setPlayerLevel", new Class[] {String.class, Integer.class});
                m.invoke(clz.newInstance(),new Object[]{playerId, level});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 调用TalkingData的setPlayerLevel失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager setPlayerLevel error >>>> 调用TalkingData的setPlayerLevel失败, 接口未找到!");
        }
    }

    /**
     * TalkingData需要标记的玩家ID
     */
    private String playerId = "";
    //-----------------------------------现金支付报送---------------------------------------
    private Map<String, Yodo1DMPPay> map_payinfo = new HashMap<String, Yodo1DMPPay>();
    /**
     * 申请充值
     * @param payinfo
     */
    public void onChargeRequest(Yodo1DMPPay payinfo){
        // An order needs a non-null object and a non-empty order id, because the id is the key
        // that onChargeSuccess uses to find it.
        if(payinfo == null || TextUtils.isEmpty(payinfo.getOrderId())){
            YLog.e("Yodo1AnalyticsManager onChargeRequest error >>>>> 传入了空的Yodo1DMPPay或者该变量未经初始化!");
            return;
        }

        // Recreates the map if it is null, so the put below always has a map to write into.
        if(map_payinfo == null){
            map_payinfo = new HashMap<String, Yodo1DMPPay>();
        }
        // Caps the pending orders by dropping all of them at once: with 101 entries held, the next
        // request clears the map and leaves only the new order. Cleared orders can no longer be
        // found by onChargeSuccessUmeng.
        if(map_payinfo.size() > 100){
            map_payinfo.clear();
        }
        // A repeated order id replaces the earlier pay record under that id.
        map_payinfo.put(payinfo.getOrderId(), payinfo);
        // Only TalkingData is told about the request; UMeng reports a purchase only at success
        // time, using the record stored above.
        onChargeRequestTalkingdata(payinfo);
    }

    /**
     * 申请充值
     * @param payinfo
     */
    private void onChargeRequestTalkingdata(Yodo1DMPPay payinfo) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onChargeRequest error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // Six parameters: order id, product name, price (Double), currency type, coin
                // amount (Double) and channel description. The Yodo1DMPPay getters' values must
                // box to exactly these types.
                Method m = clz.getDeclaredMethod("onChargeRequest", new Class[] {String.class,String.class,Double.class,String.class,Double.class,String.class});
                m.invoke(clz.newInstance(),new Object[]{
                        payinfo.getOrderId(),
                        payinfo.getProductName(),
                        payinfo.getProductPrice(),
                        payinfo.getCurrencyType(),
                        payinfo.getCoin(),
                        payinfo.getChannelDescription()});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onChargeRequest error >>>> 调用TalkingData的onChargeRequest失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onChargeRequest error >>>> 调用TalkingData的onChargeRequest失败, 接口未找到!");
        }
    }

    /**
     * 充值成功
     * @param orderId
     */
    public void onChargeSuccess(String orderId){
        // UMeng needs the record saved by onChargeRequest, while TalkingData is given the order id
        // alone.
        onChargeSuccessUmeng(orderId);
        onChargeSuccessTalkingdata(orderId);
    }

    /**
     * 充值成功
     * @param orderId
     */
    private void onChargeSuccessUmeng(String orderId){
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 失败，友盟未成功初始化");
            return;
        }
        // A success with no matching stored request is refused, so onChargeRequest must come first
        // with the same order id.
        if(map_payinfo == null || map_payinfo.get(orderId) == null){
            YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 错误, 没有找到下单数据, 请先调用onChargeRequest ...");
            return;
        }
        Yodo1DMPPay payinfo = map_payinfo.get(orderId);
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("onChargeSuccess", new Class[] {Double.class,Double.class,Integer.class});
                // UMeng's charge call takes the stored price, coin amount and numeric channel, as
                // Double, Double and Integer.
                m.invoke(clz.newInstance(),new Object[]{payinfo.getProductPrice(), payinfo.getCoin(), payinfo.getChannel()});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 调用友盟onChargeSuccess失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 调用友盟onChargeSuccess失败, 接口未找到!");
        }

        // The order is removed only after reaching this point. If UMeng is off or not initialized
        // the method returns earlier, the entry stays, and it is dropped only when the map passes
        // 100 entries.
        map_payinfo.remove(orderId);
    }

    /**
     * 充值成功
     * @param orderId
     */
    private void onChargeSuccessTalkingdata(String orderId){
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData matches the success to its earlier onChargeRequest by order id, so
                // no stored record is needed here.
                Method m = clz.getDeclaredMethod("onChargeSuccess", new Class[] {String.class});
                m.invoke(clz.newInstance(),new Object[]{orderId});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 调用TalkingData的onChargeSuccess失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onChargeSuccess error >>>> 调用TalkingData的onChargeSuccess失败, 接口未找到!");
        }
    }

    //------------------------------------金币、游戏币等虚拟币流通---------------------------------------

    /**
     * 增加货币
     * @param coin 增加的货币数量
     * @param trigger 触发点
     * @param description 奖励详情
     */
    public void onReward(double coin, int trigger, String description){
        // UMeng gets the numeric trigger and TalkingData the text description; each gets the coin
        // amount.
        onRewardUmeng(coin, trigger);
        onRewardTalkingdata(coin, description);
    }

    /**
     * 增加货币
     * @param coin 增加的货币数量
     * @param trigger 触发点
     */
    private void onRewardUmeng(double coin, int trigger) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }

        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onReward error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // Looked up with Double and Integer parameters; coin and trigger are boxed by the
                // argument array.
                Method m = clz.getDeclaredMethod("onReward", new Class[] {Double.class, Integer.class});
                m.invoke(clz.newInstance(),new Object[]{coin, trigger});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onReward error >>>> 调用友盟onReward失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onReward error >>>> 调用友盟onReward失败, 接口未找到!");
        }
    }

    /**
     * 增加货币
     * @param coin 增加的货币数量
     * @param description 获得描述
     */
    private void onRewardTalkingdata(double coin, String description) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onReward error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                Method m = clz.getDeclaredMethod("onReward", new Class[] {Double.class, String.class});
                // TalkingData's onReward is looked up with a Double coin amount and a String
                // description.
                m.invoke(clz.newInstance(),new Object[]{coin, description});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onReward error >>>> 调用TalkingData的onReward失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onReward error >>>> 调用TalkingData的onReward失败, 接口未找到!");
        }
    }

    // 购买道具
    public void onPurchanse(String item, int itemNumber, double coin){
        // Both channels receive the same item, count and coin values. The channel method name
        // onPurchanse is looked up exactly as spelled.
        onPurchanseUmeng(item, itemNumber, coin);
        onPurchanseTalkingdata(item, itemNumber, coin);
    }

    // 购买道具
    private void onPurchanseUmeng(String item, int itemNumber, double coin) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }

        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onPurchanse error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // The UMeng channel class must declare onPurchanse(String, Integer, Double).
                Method m = clz.getDeclaredMethod("onPurchanse", new Class[] {String.class, Integer.class, Double.class});
                m.invoke(clz.newInstance(),new Object[]{item, itemNumber, coin});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onPurchanse error >>>> 调用友盟onPurchanse失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onPurchanse error >>>> 调用友盟onPurchanse失败, 接口未找到!");
        }
    }

    // 购买道具
    private void onPurchanseTalkingdata(String item, int itemNumber, double coin) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onPurchanse error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData uses the same three-parameter onPurchanse signature as UMeng.
                Method m = clz.getDeclaredMethod("onPurchanse", new Class[] {String.class, Integer.class, Double.class});
                m.invoke(clz.newInstance(),new Object[]{item, itemNumber,coin});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onPurchanse error >>>> 调用TalkingData的onPurchanse失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onPurchanse error >>>> 调用TalkingData的onPurchanse失败, 接口未找到!");
        }
    }

    // 使用道具
    public void onUse(String item, int itemNumber, double coin){
        // The coin amount reaches only UMeng; TalkingData's onUse takes just the item and count.
        onUseUmeng(item, itemNumber, coin);
        onUseTalkingdata(item, itemNumber);
    }

    // 使用道具
    private void onUseUmeng(String item, int itemNumber, double coin) {
        if(!Yodo1AnalyticsBuilder.isImportUmeng() || !Yodo1AnalyticsBuilder.isUseUmeng()){
            return;
        }
        if(!result_init_um){
            YLog.e("Yodo1AnalyticsManager onUse error >>>> 失败，友盟未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.UMeng);
        if (clz != null) {
            try {
                // UMeng's onUse is looked up with String, Integer and Double parameters.
                Method m = clz.getDeclaredMethod("onUse", new Class[] {String.class, Integer.class, Double.class});
                m.invoke(clz.newInstance(),new Object[]{item, itemNumber, coin});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onUse error >>>> 调用友盟onUse失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onUse error >>>> 调用友盟onUse失败, 接口未找到!");
        }
    }

    // 使用道具
    private void onUseTalkingdata(String item, int itemNumber) {
        if(!Yodo1AnalyticsBuilder.isImportTalkingdata() || !Yodo1AnalyticsBuilder.isUseTalkingdata()){
            return;
        }
        if(!result_init_td){
            YLog.e("Yodo1AnalyticsManager onUse error >>>> 失败，TalkingData未成功初始化");
            return;
        }
        Class<?> clz = getChannelClass(DMPType.TalkingData);
        if (clz != null) {
            try {
                // TalkingData's onUse is looked up with only String and Integer parameters.
                Method m = clz.getDeclaredMethod("onUse", new Class[] {String.class, Integer.class});
                m.invoke(clz.newInstance(),new Object[]{item, itemNumber});
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e("Yodo1AnalyticsManager onUse error >>>> 调用TalkingData的onUse失败");
            }
        }else{
            YLog.e("Yodo1AnalyticsManager onUse error >>>> 调用TalkingData的onUse失败, 接口未找到!");
        }
    }

    /**
     * Maps a channel type to a fully qualified class name in the fixed analytics package and loads
     * it. It returns null when the class is not on the classpath, which every caller treats as
     * "channel unavailable".
     */
    private static Class<?> getChannelClass(DMPType type){
        String packageName = "com.drateno.sdk.game.analytics";
        String className = "";
        // Each of the three known types maps to one class name. Any other type leaves className
        // empty, so the lookup below fails and null is returned.
        switch (type) {
            case UMeng:
                className="Yodo1AnalyticsForUM";
                break;
            case Tongrd:
                className="Yodo1AnalyticsForTongrd";
                break;
            case TalkingData:
                className="Yodo1AnalyticsForTD";
                break;
            default:
                break;
        }
        Class<?> clz = null;
        String interfaceName = packageName + "." + className;
        if(interfaceName !=null && !"".equals(interfaceName)){
            try {
                // Class.forName loads and initializes the class, so a channel's static setup runs
                // on the first lookup.
                clz = Class.forName(interfaceName);
            } catch (ClassNotFoundException e) {
                // A missing class is only printed here; the null return makes the caller log its
                // own "not found" message.
                e.printStackTrace();
            }
        }
        return clz;
    }
}
