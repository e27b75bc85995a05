package com.drateno.sdk.utils;

/**
 * 支付回调接口.
 */
public interface Yodo1ThirdPayListener {
	/**
	 * 支付成功后的回调.
	 */
	public void onSuccess();
	/**
	 * 取消后的回调.
	 */
	public void onCanceled();
	/**
	 * 支付失败后的回调.
	 */
	public void onFailed();
}
