/*
 * Receives the Yodo1SDKResponse that Yodo1HttpManage builds when a request is canceled, fails or
 * completes.
 */
package com.drateno.android.ops.net;

/**
 * SDK网络请求结果回调
 */
public interface Yodo1RequestListener {
	public void onYodo1RequestComplete(Yodo1SDKResponse response);
}
