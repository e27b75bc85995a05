/*
 * Holds one payment order's details: order id, product name and price, currency code, coin amount,
 * channel code and a channel description. Yodo1Analytics.onChargeRequest takes an instance and
 * passes it to the analytics manager. The class stores values as given, with no checks, and every
 * field can be changed through its setter after construction.
 */
package com.drateno.sdk.game.analytics;

/**
 * 功能描述：支付订单的信息
 */

public class Yodo1DMPPay {
    /**
     * 订单号:必填
     */
    private String orderId;
    /**
     * 商品名称:必填
     */
    private String productName;
    /**
     * 商品价格:必填
     */
    private double productPrice;
    /**
     * 订单币制。人民币:"CNY" 美元:"USD" 港币:"HKD" 欧元:"EUR" 新台币:"TWD":必填
     */
    private String currencyType ="CNY";

    /**
     * Currency codes accepted by currencyType, matching the list in that field's comment.
     */
    public static final String DMP_CURRENCY_TYPE_CNY = "CNY";
    public static final String DMP_CURRENCY_TYPE_USD = "USD";
    public static final String DMP_CURRENCY_TYPE_HKD = "HKD";
    public static final String DMP_CURRENCY_TYPE_EUR = "EUR";
    public static final String DMP_CURRENCY_TYPE_TWD = "TWD";
    /**
     * 商品游戏币:必填
     */
    private double coin;
    /**
     * 支付渠道：1代表GooglePlay充值，2代表支付宝充值，3代表网银充值，4代表财付通充值，5代表移动短代，6代表联通短代，7代表电信短代，8代表paypal充值:必填
     */
    private int channel;
    /**
     * Channel codes 1 to 8 for the channel field; for example, DMP_PAY_CHANNEL_ALIPAY is 2.
     */
    public static final int DMP_PAY_CHANNEL_GP = 1;
    public static final int DMP_PAY_CHANNEL_ALIPAY = 2;
    public static final int DMP_PAY_CHANNEL_BANK = 3;
    public static final int DMP_PAY_CHANNEL_TENPAY = 4;
    public static final int DMP_PAY_CHANNEL_CMCC = 5;
    public static final int DMP_PAY_CHANNEL_UNICOM = 6;
    public static final int DMP_PAY_CHANNEL_TELECOM = 7;
    public static final int DMP_PAY_CHANNEL_PAYPAL = 8;
    /**
     * 支付渠道描述:必填
     */
    private String channelDescription;

    /**
     * @param orderId            订单号。
     * @param productName        指定的商品的名字。如：“游戏中把玩家的武力提升到100点”
     * @param productPrice       商品的价格。如：玩家要把自己的武力提升到100点，花费1.99美元
     * @param currencyType       订单币制。
     * @param coin               商品游戏币。
     * @param channel            支付渠道。目前支持的支付渠道代码如：1代表GooglePlay充值，2代表支付宝充值，3代表网银充值，4代表财付通充值，5代表移动短代，
     *                           6代表联通短代，7代表电信短代，8代表paypal充值。
     * @param channelDescription 支付渠道的描述。
     */
    public Yodo1DMPPay(String orderId, String productName, double productPrice, String currencyType, double coin, int channel, String channelDescription) {
        super();
        this.orderId = orderId;
        this.productName = productName;
        this.productPrice = productPrice;
        // Replaces the "CNY" field initializer, so a null argument leaves the currency null rather
        // than "CNY".
        this.currencyType = currencyType;
        this.coin = coin;
        // Stored as given; a code outside 1 to 8 is kept without any change.
        this.channel = channel;
        this.channelDescription = channelDescription;

    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    /**
     * No range check, so zero or negative prices are stored as they are.
     */
    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Takes any int, not only the DMP_PAY_CHANNEL constants.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

}
