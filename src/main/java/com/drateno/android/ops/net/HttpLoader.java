/*
 * Runs an HttpRequestInfo and reports its stages to the listener given by setListener.
 */
package com.drateno.android.ops.net;

/**
 * 网络请求加载器
 */
public interface HttpLoader {
	public void connect(HttpRequestInfo httpRequest);

	public void setListener(HttpRequestListener requestListener);
}
