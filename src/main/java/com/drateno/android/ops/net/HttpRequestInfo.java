/*
 * Describes one HTTP request for a loader: URL, method, timeout, certificate settings, headers,
 * query and POST parameters, and an optional raw POST body. The header and parameter maps are
 * returned live, so callers fill them through the getters.
 */
package com.drateno.android.ops.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * 网络请求信息
 */
public class HttpRequestInfo {
	private URL url;
	private String method = "GET";
	/**
	 * Timeout in milliseconds: 30 * 1000 = 30 seconds.
	 */
	private int timeout = 30 * 1000;
	private boolean certificate;
	private byte[] certificateData;
	private boolean postFormData;
	private boolean postStringEntity;
	private String postString;
	private HashMap<String, String> headerFields = new HashMap<String, String>();
	private HashMap<String, Object> postParams = new HashMap<String, Object>();
	private HashMap<String, String> queryParams = new HashMap<String, String>();

	public HttpRequestInfo(String url) {
		try {
			// A malformed URL only prints the stack trace and leaves url null, which getUrl then
			// returns.
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public URL getUrl() {
		return url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public boolean isPost() {
		// Case-insensitive, so "post" counts; any other method, including the default GET, gives
		// false.
		return "POST".equalsIgnoreCase(method);
	}

	public boolean isPostFormData() {
		return postFormData;
	}

	public void setHeader(String key, String value) {
		headerFields.put(key, value);
	}

	public HashMap<String, String> getHeaderFields() {
		return headerFields;
	}

	public int getTimeout() {
		return timeout;
	}

	public boolean isCertificate() {
		return certificate;
	}

	public byte[] getCertificateData() {
		return certificateData;
	}

	/**
	 * This overload sets only the flag and the String overload sets only the body text, so a
	 * raw-body request needs both calls.
	 */
	public void setPostStringEntity(boolean postStringEntity) {
		this.postStringEntity = postStringEntity;
	}

	public void setPostStringEntity(String postString) {
		this.postString = postString;
	}

	public boolean isPostStringEntity() {
		return postStringEntity;
	}

	public String getPostStringEntity() {
		return postString;
	}

	public HashMap<String, Object> getPostParams() {
		return postParams;
	}

	public HashMap<String, String> getQueryParams() {
		return queryParams;
	}
}
