package com.lorbeto.share.android.utils;

import android.content.Context;

/**
 * String values kept in the SharedPreferences file of the given name.
 */
public class YoSharedPreferences {

	public static void setSharedPre(Context context, String fileName, String key, String value) {
		// commit writes to disk before returning, unlike apply.
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/**
	 * defValue comes back when the file or key has no value.
	 */
	public static String getSharedPre(Context context, String fileName, String key, String defValue) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
	}
}
