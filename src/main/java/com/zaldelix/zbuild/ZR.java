/*
 * Exposes the icon drawable id of the TXYYB_01 resource class as ZR.drawable.icon.
 */
package com.zaldelix.zbuild;

public final class ZR {
	public static final class drawable {
		public static final int icon = com.drateno.ctr_original.TXYYB_01.R.drawable.icon;
	}
}
