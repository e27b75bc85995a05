/*
 * Holds the field names used as keys in the SDK's network requests and responses, so callers build
 * and read parameters through these constants instead of literal strings. Each constant's value,
 * not its name, is what goes over the wire.
 */
package com.drateno.android.ops.constants;

/**
 * SDK 网络请求 关键字段常量
 * 
 */
public interface Yodo1HttpKeys {

	public static final String KEY_username = "username";
	public static final String KEY_password = "password";
	public static final String KEY_token = "token";
	public static final String KEY_game_appkey = "game_appkey";
	public static final String KEY_channel_code = "channel_code";
	/**
	 * The publishing channel code travels under a different key than the plain channel code.
	 */
	public static final String KEY_channel_code_publish = "pr_channel_code";
	public static final String KEY_sign = "sign";
	public static final String KEY_device_id = "device_id";
	public static final String KEY_region_code = "region_code";
	public static final String KEY_player_id = "player_id";
	
	public static final String KEY_arg1 = "arg1";
	public static final String KEY_arg2 = "arg2";
	public static final String KEY_arg3 = "arg3";
	public static final String KEY_region_group_code = "region_group_code";
	
	/**
	 * The value is "ucuid", which differs from the constant's name.
	 */
	public static final String KEY_ucid = "ucuid";

	public static final String KEY_uid = "uid";
	public static final String KEY_currency_type = "currency_type";
	/**
	 * The wire key has no underscore, unlike the constant name.
	 */
	public static final String KEY_order_id = "orderid";
	public static final String KEY_money = "money";
	public static final String KEY_order_money = "order_money";
	public static final String KEY_extra = "extra";
	public static final String KEY_number = "number";
	public static final String KEY_error = "error";
	/**
	 * Both KEY_error and KEY_ERRORCODE exist, with distinct wire keys.
	 */
	public static final String KEY_ERRORCODE = "error_code";
	
	public static final String KEY_item_code = "item_code";
	public static final String KEY_data = "data";
	public static final String KEY_request_data = "request_data";

}
