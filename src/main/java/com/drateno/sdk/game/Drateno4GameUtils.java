/*
 * Static helpers for the splash flow. One draws the default Drateno splash bitmap, which the
 * splash activity uses when neither a replacement drawable nor a custom color applies. The other
 * reads a single key from the base config raw resource.
 */
package com.drateno.sdk.game;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.lorbeto.share.android.utils.RR;
import com.lorbeto.share.utils.PropertiesUtils;

import java.util.Properties;

public class Drateno4GameUtils {
	
	/**
	 * Builds a screen-sized bitmap: a radial gradient background with the drateno_logo drawable
	 * centered on it.
	 */
	public static final Bitmap createYodo1Splash(Context context) {
		Resources res = context.getResources();
		Bitmap logo = ((BitmapDrawable) res.getDrawable(RR.drawable(context, "drateno_logo"))).getBitmap();
		int W = res.getDisplayMetrics().widthPixels;
		int H = res.getDisplayMetrics().heightPixels;
		boolean isLandscape = (W > H);
		int targetLogoW = 0;
		if (isLandscape) {
			targetLogoW = W * 2 / 3;
		} else {
			targetLogoW = (W - 10);
		}
		int logoW = logo.getWidth();
		// Unlike the custom logo path, the logo is always rescaled to the target width, enlarging
		// small logos too; e.g. on a 1080x1920 portrait screen the target is 1070 and a 500x200
		// logo becomes 1070x428.
		logo = Bitmap.createScaledBitmap(logo, targetLogoW, targetLogoW * (logo.getHeight()) / logoW, true);
		Bitmap out = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		p.setAntiAlias(true);
		GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff345816, 0xff20370e });
		d.setGradientType(GradientDrawable.RADIAL_GRADIENT);
		d.setSize(W, H);
		d.setGradientCenter(0.5f, 0.5f);
		// The radial gradient is centered on the screen with a radius equal to the shorter side
		// and fills the full bounds before the logo is drawn centered on top.
		d.setGradientRadius(Math.min(W, H));
		Canvas c = new Canvas(out);
		d.setBounds(0, 0, W, H);
		d.draw(c);
		c.drawBitmap(logo, (W - logo.getWidth()) / 2, (H - logo.getHeight()) / 2, p);
		return out;
	}
	
	public static String getPropertiesContent(Context context, String key){
		// Returns null when the properties cannot be loaded or the key is absent.
		Properties properties = PropertiesUtils.getPropertiesFromRaw(context, RR.raw(context, PropertiesUtils.getBaseConfigFileName(context)));
		String out = null;
		if(properties != null){
			out = properties.getProperty(key);
		}
		
		return out;
	}
}
