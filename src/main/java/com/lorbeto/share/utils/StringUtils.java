package com.lorbeto.share.utils;

public class StringUtils {

	/**
	 * "cmcc" gives "Cmcc"; null or "" is returned as is.
	 */
	public static String firstCharToUpper(String str) {
		if (str == null || str.length() == 0) {
			return str;
		}
		// Only the first char changes: "cMCC" gives "CMCC".
		return str.substring(0, 1).toUpperCase() + str.substring(1);
	}
}
