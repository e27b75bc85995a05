package com.lorbeto.share.android.utils;

import android.content.Context;

/**
 * Looks resources up by name at run time; every method returns 0 when the resource is absent.
 */
public class RR {

	public static int raw(Context context, String name) {
		return getId(context, name, "raw");
	}

	public static int drawable(Context context, String name) {
		return getId(context, name, "drawable");
	}

	public static int string(Context context, String name) {
		return getId(context, name, "string");
	}

	private static int getId(Context context, String name, String type) {
		// Searches the app's own package. Name is a bare resource name, for example "icon",
		// without type or extension. An absent name gives 0.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
