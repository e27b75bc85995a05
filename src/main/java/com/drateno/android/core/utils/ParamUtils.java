/*
 * Turns request parameters into a form-urlencoded string: map2QueryString converts each map entry
 * to a name-value pair and passes the list to list2QueryString.
 */
package com.drateno.android.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class ParamUtils {

	/**
	 * @return key=value&... (application/x-www-form-urlencoded)
	 */
	public static String map2QueryString(Map<String, Object> map) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			// String.valueOf turns a null value into the text "null"; pair order follows the map's
			// iteration order.
			params.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
		}
		return list2QueryString(params);
	}

	/**
	 * @return key=value&... (application/x-www-form-urlencoded)
	 */
	public static String list2QueryString(List<NameValuePair> params) {
		// Names and values are percent-encoded as UTF-8, e.g. pairs a=1 and b="x y" give
		// "a=1&b=x+y".
		return URLEncodedUtils.format(params, "UTF-8");
	}
}
