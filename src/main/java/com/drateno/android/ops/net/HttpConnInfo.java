/*
 * An HttpRequestInfo that also carries the Yodo1RequestListener that Yodo1HttpManage notifies when
 * the request ends.
 */
package com.drateno.android.ops.net;

/**
 * 一次网络请求：请求信息及其回调
 */
public class HttpConnInfo extends HttpRequestInfo {
	private Yodo1RequestListener listener;

	public HttpConnInfo(String url) {
		super(url);
	}

	/**
	 * Only the listener is kept; requestType and tag are not stored.
	 */
	public void setListener(int requestType, Object tag, Yodo1RequestListener listener) {
		this.listener = listener;
	}

	public Yodo1RequestListener getListener() {
		return listener;
	}
}
