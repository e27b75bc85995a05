/*
 * Runs an HttpConnInfo on a new AsyncApacheLoader and turns the loader's callbacks into a
 * Yodo1SDKResponse for the request's own listener. Cancel and failure give an unsuccessful
 * response with no body, while a finished connection passes its status and body.
 */
package com.drateno.android.ops.net;

import org.apache.http.HttpStatus;

/**
 * SDK网络请求管理
 */
public class Yodo1HttpManage {
	private static Yodo1HttpManage mInstance;

	private Yodo1HttpManage() {
	}

	public static Yodo1HttpManage getInstance() {
		if (mInstance == null) {
			mInstance = new Yodo1HttpManage();
		}
		return mInstance;
	}

	public void connect(final HttpConnInfo connInfo) {
		AsyncApacheLoader loader = new AsyncApacheLoader(this);
		loader.setListener(new HttpRequestListener() {
			@Override
			public void onPreConnect() {
			}

			@Override
			public void onCanceled() {
				complete(new Yodo1SDKResponse(false, null));
			}

			@Override
			public void onFailed() {
				complete(new Yodo1SDKResponse(false, null));
			}

			@Override
			public void onPostConnect(int statusCode, byte[] data) {
				// Success means HTTP 200 only; any other status still passes the body, e.g. 404
				// gives success false with the data.
				complete(new Yodo1SDKResponse(statusCode == HttpStatus.SC_OK, data));
			}

			@Override
			public void onUpdate(NetProcessInfo processInfo) {
			}

			// When connInfo has no listener, the response is dropped.
			private void complete(Yodo1SDKResponse response) {
				if (connInfo.getListener() != null) {
					connInfo.getListener().onYodo1RequestComplete(response);
				}
			}
		});
		loader.connect(connInfo);
	}
}
