/*
 * Forwards an info-level message to Android's Log under the given tag.
 */
package com.zaldelix.ctr;

import android.util.Log;

public class L {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
