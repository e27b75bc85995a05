package com.drateno.sdk.game.analytics;

import java.util.Map;

/**
 * Static facade over Yodo1AnalyticsManager; every method forwards to its singleton instance.
 */
public class Yodo1Analytics {

    /**
     * The map is passed through unchanged, so any filtering of empty or null maps is up to the
     * manager.
     */
    public static void eventAnalytics(String eventID, Map<String, Object> map) {
        Yodo1AnalyticsManager.getInstance().event(eventID, map);
    }

    public static String getOnlineConfigParams(String key) {
        return Yodo1AnalyticsManager.getInstance().getOnlineConfigParams(key);
    }

    /**
     * Only toggles the Umeng and TalkingData flags; the Tongrd flag is left as it is, which is
     * true unless changed elsewhere.
     */
    public static void setEnable(boolean used_umeng, boolean used_talkingdata) {
        Yodo1AnalyticsBuilder.setUseUmeng(used_umeng);
        Yodo1AnalyticsBuilder.setUseTalkingdata(used_talkingdata);
    }

    /**
     * 2.任务开始
     * @param missionName
     */
    public static void missionBegin(String missionName) {
        Yodo1AnalyticsManager.getInstance().missionBegin(missionName);
    }

    /**
     * 3.任务完成
     * @param missionName
     */
    public static void missionCompleted(String missionName) {
        Yodo1AnalyticsManager.getInstance().missionCompleted(missionName);
    }

    /**
     * 4.任务失败
     * @param missionName
     */
    public static void missionFailed(String missionName,String cause) {
        Yodo1AnalyticsManager.getInstance().missionFailed(missionName,cause);
    }

    /**
     * 5.设置账户
     * @param account
     */
    public static void setAccount(Yodo1DMPAccount account) {
        Yodo1AnalyticsManager.getInstance().setAccount(account);
    }

    /**
     * 6.设置等级
     * @param level
     */
    public static void setPlayerLevel(int level) {
        Yodo1AnalyticsManager.getInstance().setPlayerLevel(level);
    }

    /**
     * 7.请求充值
     */
    public static void onChargeRequest(Yodo1DMPPay payinfo) {
        Yodo1AnalyticsManager.getInstance().onChargeRequest(payinfo);
    }

    /**
     * 8.充值成功
     * @param orderId
     */
    public static void onChargeSuccess(String orderId) {
        Yodo1AnalyticsManager.getInstance().onChargeSuccess(orderId);
    }

    /**
     * 9. 虚拟币奖励
     * @param amount 游戏币数量
     * @param triggerId 触发器ID。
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
     * @param reason 奖励原因
     */
    public static void onReward(double amount, int triggerId, String reason) {
        Yodo1AnalyticsManager.getInstance().onReward(amount, triggerId, reason);
    }

    /**
     * 10. 账户内购买物品
     * @param itemname 购买物品的名称
     * @param number 被购买物品的数量
     * @param priceValue 虚拟币数量。用virtual currency 购买时使用。
     */
    public static void onPurchanse( String itemname, int number, double priceValue) {
        Yodo1AnalyticsManager.getInstance().onPurchanse(itemname, number, priceValue);
    }

    /**
     * 11. 账户内使用虚拟币
     * @param itemname 购买物品的名称
     * @param number 被购买物品的数量
     * @param priceValue 虚拟币数量。用virtual currency 购买时使用。
     */
    public static void onUse(String itemname, int number, double priceValue) {
        Yodo1AnalyticsManager.getInstance().onUse(itemname, number, priceValue);
    }

}
