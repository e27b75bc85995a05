/*
 * Success flag and raw body of an SDK request; canceled or failed requests carry no body.
 */
package com.drateno.android.ops.net;

import java.io.UnsupportedEncodingException;

/**
 * SDK网络请求结果
 */
public class Yodo1SDKResponse {
	private boolean success;
	private byte[] rawData;

	public Yodo1SDKResponse(boolean success, byte[] rawData) {
		this.success = success;
		this.rawData = rawData;
	}

	/** 请求到达服务器并返回 HTTP 200 */
	public boolean isSuccess() {
		return success;
	}

	public byte[] getRawData() {
		return rawData;
	}

	/**
	 * Decodes the body as UTF-8 and returns null when there is no body.
	 */
	public String getResponseString() {
		if (rawData == null) {
			return null;
		}
		try {
			return new String(rawData, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
