/*
 * Reads configuration from raw resources and the app's package data. getPublishChannelName loads
 * the common config file once and caches a non-empty publishChannelName. getBaseConfigFileName
 * appends that name to build the channel-specific config file name. getPropertiesFromRaw returns
 * null if reading fails with an IOException.
 */
package com.lorbeto.share.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {

	private static final String TAG = "PropertiesUtils";
	
	/**
	 * Set only once a non-empty name is found, so later calls skip reading the resource.
	 */
	private static String mPublishChannelName = null;
	
	public static Properties getPropertiesFromRaw(Context context, int rawId) {
	    Properties properties = new Properties();  
	    InputStream ins = null;
	    try {
	    	// Only IOException is caught, so other exceptions from opening the resource reach the
	    	// caller.
	    	ins = context.getResources().openRawResource(rawId);
	    	properties.load(ins);   
	    	return properties;
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	YLog.e(TAG, "getPropertiesFromRaw failed");
	    } finally {
	    	if (ins != null) {
		    	try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    return null;
	}
	
	/**
	 * drateno_4_game_common_config文件是一个配置模板文件，平台使用时，要放在raw目录下面
	 */
	public final static String getPublishChannelName(Context context) {
		// While the name is unset, each call reads the file again, since a missing or empty value
		// is never cached.
		if(mPublishChannelName==null) {
			Properties properties = PropertiesUtils.getPropertiesFromRaw(context, RR.raw(context, "drateno_4_game_common_config"));
			if(properties!=null) {
				String pcName = properties.getProperty("publishChannelName", "");
				if(pcName.length()>0) {
					mPublishChannelName = pcName;
				}
			}
		}
		return mPublishChannelName;
	}
	
	/**
	 * drateno_4_game_basic_config_加发布渠道名的文件是一个配置模板文件，平台使用时，要放在raw中
	 */
	public final static String getBaseConfigFileName(Context context) {
		// If no name is available, Java string concatenation yields the suffix "null".
		return "drateno_4_game_basic_config_" + PropertiesUtils.getPublishChannelName(context);
	}
	
	
	public static final String getGameAppName(Context context) {
 		PackageManager packageManager=null;
 		ApplicationInfo applicationInfo=null;
 		try {
 			packageManager = context.getApplicationContext().getPackageManager();
 			// Flags 0 requests the basic application info with no extra metadata.
 			applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
 		} catch (PackageManager.NameNotFoundException e) {
 			applicationInfo = null;
 		}
 		// The cast assumes the label is a String.
 		String applicationName =  (String) packageManager.getApplicationLabel(applicationInfo) ;
 		Log.i("tag", "applicationName=="+applicationName);
 		return applicationName; 
 	}
	
}
