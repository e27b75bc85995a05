/*
 * Outcome of a request: responseCode says whether it completed (RESPONSECODE_OK or
 * RESPONSECODE_ERROR), while statusCode and data hold the HTTP reply.
 */
package com.drateno.android.ops.net;

/**
 * 网络请求结果
 */
public class HttpResultInfo {
	public static final int RESPONSECODE_OK = 0;
	public static final int RESPONSECODE_ERROR = 1;

	private int responseCode;
	/**
	 * Stays 0 until setStatusCode is called.
	 */
	private int statusCode;
	private byte[] data;

	public HttpResultInfo(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
