/*
 * Stand-in for the analytics service's game SDK (UMGameAgent): it replaces the vendor's agent that
 * sends game statistics to the analytics server. Only the members the analytics adapter
 * (Yodo1AnalyticsForUM) calls are here; each one just logs the call and its arguments under the tag
 * "umeng". There is no server, so no online config parameter is known: getConfigParams answers null.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {
    private static final String TAG = "umeng";

    private static void log(String call) {
        Log.i(TAG, call);
    }

    public static void setDebugMode(boolean debug) {
        log("setDebugMode(" + debug + ")");
    }

    public static void init(Context context) {
        log("init");
    }

    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig");
    }

    public static void onResume(Context context) {
        log("onResume");
    }

    public static void onPause(Context context) {
        log("onPause");
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    public static void onEvent(Context context, String eventId) {
        log("onEvent(" + eventId + ")");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        log("onEvent(" + eventId + "," + map + ")");
    }

    public static void startLevel(String level) {
        log("startLevel(" + level + ")");
    }

    public static void finishLevel(String level) {
        log("finishLevel(" + level + ")");
    }

    public static void failLevel(String level) {
        log("failLevel(" + level + ")");
    }

    public static void onProfileSignIn(String id) {
        log("onProfileSignIn(" + id + ")");
    }

    public static void onProfileSignIn(String provider, String id) {
        log("onProfileSignIn(" + provider + "," + id + ")");
    }

    public static void onProfileSignOff() {
        log("onProfileSignOff()");
    }

    public static void setPlayerLevel(int level) {
        log("setPlayerLevel(" + level + ")");
    }

    public static void pay(double money, double coin, int source) {
        log("pay(" + money + "," + coin + "," + source + ")");
    }

    public static void bonus(double coin, int trigger) {
        log("bonus(" + coin + "," + trigger + ")");
    }

    public static void buy(String item, int number, double price) {
        log("buy(" + item + "," + number + "," + price + ")");
    }

    public static void use(String item, int number, double price) {
        log("use(" + item + "," + number + "," + price + ")");
    }

    public static String getConfigParams(Context context, String key) {
        log("getConfigParams(" + key + ")");
        return null;
    }
}
