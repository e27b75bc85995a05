package com.drateno.sdk.game.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

/**
 *
 * 功能描述:通过umeng进行统计
 */
public class Yodo1AnalyticsForUM {
    /**
     * Debug mode is switched off before init, and online config is fetched right after it so that
     * getConfigParam can return values.
     */
    public static void init(Context context) {
        UMGameAgent.setDebugMode(false);
        UMGameAgent.init(context);
        UMGameAgent.updateOnlineConfig(context);
    }

    public static void onResume(Activity activity) {
        UMGameAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        UMGameAgent.onPause(activity);
    }

    /**
     * Ends the Umeng session by killing the process-level agent instead of a plain pause.
     */
    public static void onDestory(Activity activity) {
        UMGameAgent.onKillProcess(activity);
    }

	public static void onEvent(Context context, String eventID,HashMap<String, String> map) {
		// An empty or null map is sent as a plain event without attributes.
		if (map != null && map.size() > 0) {
			UMGameAgent.onEvent(context, eventID, map);
		} else {
			UMGameAgent.onEvent(context, eventID);
		}
		Log.i("umeng", "友盟onEvent＝＝＝");
	}

    /**
     * 2.任务开始
     * @param missionName
     */
    public static void missionBegin(String missionName) {
        UMGameAgent.startLevel(missionName);
    }

    /**
     * 3.任务完成
     * @param missionName
     */
    public static void missionCompleted(String missionName) {
        UMGameAgent.finishLevel(missionName);
    }

    /**
     * 4.任务失败
     * @param missionName
     */
    public static void missionFailed(String missionName) {
        UMGameAgent.failLevel(missionName);
    }

    /**
     * 5.设置账户
     * @param id
     */
    public static void setAccount(String id,String account_type,Integer playerLevel) {
        // A "REGISTERED" account signs in without a provider name; any other type is passed as the
        // provider.
        if ("REGISTERED".equals(account_type)) {
        	UMGameAgent.onProfileSignIn(id);
        }else{
        	UMGameAgent.onProfileSignIn(account_type, id);
        }
        // -100 marks an unknown level, and in that case no level is reported.
        if (playerLevel != -100) {
            setPlayerLevel(playerLevel);
        }
    }

    /**
     * 6.退出账户
     */
    public static void logout() {
        UMGameAgent.onProfileSignOff();
    }

    /**
     * 7.设置等级
     * @param level
     */
    public static void setPlayerLevel(Integer level) {
        UMGameAgent.setPlayerLevel(level);
    }

    /**
     * 8.充值成功
     * @param money  支付数量 已购买虚拟币数量[充值]。
     * @param amount 购买的虚拟币数量[充值]。
     * @param payChannel  参数3：支付渠道。预定义如下：
    1  表示AppStore充值
    2  表示支付宝充值
    3  表示网银充值
    4  表示财付通充值
    5  表示移动短代
    6  表示联通短代
    7  表示电信短代
    8  表示paypal充值
     */
    public static void onChargeSuccess(Double money,Double amount,Integer payChannel) {
        UMGameAgent.pay(money,amount,payChannel);
    }


    /**
     * 9. 虚拟币奖励
     * @param amount 游戏币数量
     * @param triggerId 触发器ID。1~10，分别对应如下含义：
    1  表示系统奖励
    2  表示任务卡点奖励
    3  表示关卡奖励
    4  表示充值赠送游戏币
    5  表示线上奖励
    6  表示离线奖励
    7  表示新手引导奖励
    8  表示防沉迷奖励
    9  表示促销活动奖励
    10 表示其它
     */
    public static void onReward( Double amount,Integer triggerId) {
        // Ids outside 1 to 10 are reported as 1, system reward.
        if (triggerId < 1 || triggerId > 10){
            triggerId = 1;
        }
        UMGameAgent.bonus(amount, triggerId);
    }


    /**
     * 10. 账户内购买物品
     * @param item 购买物品的名称
     * @param amount 被购买物品的数量
     * @param priceInVirtualCurrency 虚拟币数量。用virtual currency 购买时使用。
     */
    public static void onPurchanse( String item, Integer amount, Double priceInVirtualCurrency) {
        UMGameAgent.buy(item, amount, priceInVirtualCurrency);
    }

    /**
     * 11. 账户内使用虚拟币
     * @param item 购买物品的名称
     * @param amount 被购买物品的数量
     * @param priceInVirtualCurrency 虚拟币数量。用virtual currency 购买时使用。
     */
    public static void onUse(String item, Integer amount, Double priceInVirtualCurrency) {
        UMGameAgent.use(item, amount, priceInVirtualCurrency);
    }
    public static String getConfigParam(Context con, String key) {
    	// This queries the config twice, once to log it and once to return it.
    	Log.i("umeng", "key==" + key +"state==" +UMGameAgent.getConfigParams(con, key));
        return UMGameAgent.getConfigParams(con, key);
    }
}
