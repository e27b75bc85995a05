/*
 * Holds the fields of a create-order request and serializes them as the JSON body that
 * PaymentHelper.netCreateOrder posts: a data object of order, item, money, player, app key, region
 * and channel values next to a sign. The sign is fixed at construction, while extra and ucId are
 * optional and set afterwards.
 */
package com.drateno.android.ops.payment;

import com.drateno.android.core.utils.MD5EncodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCreateOrder {
	private String orderId;
	private String itemId;
	private String money;
	private String playerId;
	private String appKey;
	private String regionCode;
	private String channelCode;
	private String publishChannelCode;
	private String extra;
	private String ucId;
	private String sign;

	public RequestCreateOrder(String orderId, String itemId, String money, String playerId, String appKey, String regionCode, String channelCode,
			String publishChannelCode) {
		super();
		this.orderId = orderId;
		this.itemId = itemId;
		this.money = money;
		this.playerId = playerId;
		this.appKey = appKey;
		this.regionCode = regionCode;
		this.channelCode = channelCode;
		this.publishChannelCode = publishChannelCode;
		// Signed from the order id alone, as the MD5 of payment plus the id, so later changes to
		// extra or ucId leave the sign unchanged.
		this.sign = getSignedString(this.orderId);
	}

	@Override
	public String toString() {
		JSONObject all_object = new JSONObject();
		JSONObject data_object = new JSONObject();
		try {

			data_object.put("channel_code", channelCode);
			data_object.put("pr_channel_code", publishChannelCode);
			data_object.put("game_appkey", appKey);
			data_object.put("region_code", regionCode);
			data_object.put("orderid", orderId);
			data_object.put("item_code", itemId);
			data_object.put("uid", playerId);
			// ucId and extra stay null unless their setters are called, and org.json's put drops a
			// key whose value is null, so those keys are then absent from the body.
			data_object.put("ucuid", ucId);
			data_object.put("extra", extra);
			data_object.put("order_money", money);

			all_object.put("data", data_object);
			all_object.put("sign", sign);
		} catch (JSONException e) {
			// On a JSON error the partly filled object is still returned rather than failing.
			e.printStackTrace();
		}

		return all_object.toString();
	}

	private String getSignedString(String orderID) {
		return MD5EncodeUtil.MD5Encode("payment" + orderID);
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setUcId(String ucId) {
		this.ucId = ucId;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getMoney() {
		return money;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public String getPublishChannelCode() {
		return publishChannelCode;
	}

	public String getExtra() {
		return extra;
	}

	public String getUcId() {
		return ucId;
	}

	public String getSign() {
		return sign;
	}
}
