package com.drateno.android.ops.net;

/**
 * 网络请求各阶段回调
 */
public interface HttpRequestListener {
	public void onPreConnect();

	public void onCanceled();

	public void onFailed();

	/**
	 * Yodo1HttpManage treats only status 200 as success.
	 */
	public void onPostConnect(int statusCode, byte[] data);

	/** processInfo may be null when progress is not published */
	public void onUpdate(NetProcessInfo processInfo);
}
