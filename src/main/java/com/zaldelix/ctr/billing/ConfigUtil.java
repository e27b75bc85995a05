/*
 * Lazily loads a Properties file from the app's raw resources, chosen by the publish channel name,
 * and serves values from it through a singleton. getBasicConfigValue gets the instance, triggers
 * the load on first use, and returns null when no file could be loaded. A failed lookup leaves the
 * cached properties null, so the load is tried again on the next call.
 */
package com.zaldelix.ctr.billing;

import android.content.Context;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 内容摘要 加载配置文件
 * */
class ConfigUtil {
    private static final String TAG = "ConfigUtil";
    
    private static ConfigUtil mInstance = null;
    
    private Properties mConfigProperties;

    
    private ConfigUtil() {
    }
    
    public static ConfigUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigUtil();
        }
        
        return mInstance;
    }
  
    public Properties getBasicConfigProperties() {

        if (mConfigProperties == null) {
            Context context = Drateno4GameApplication.getContext();
            String configFileName =  getBasicConfigFileName(context);
            // RR.raw resolves the name to a raw resource id, and the code treats zero or less as
            // not found.
            int resId = RR.raw(context, configFileName);   
            if(resId > 0) {
                mConfigProperties =  getPropertiesFromRaw(context,resId);
            } else {
               
            	YLog.e(TAG, "config file not found : " + configFileName);
            }
            
        } 
        return mConfigProperties;
    }
    
    
    /**
     *后去基础配置里的值
     */
    public static String getBasicConfigValue(String key) {
    	Properties properties = getInstance().getBasicConfigProperties();
    	if(properties == null) {
    		return null;
    	}
    	// Returns null when the key is absent from the loaded file.
    	return properties.getProperty(key);
    }
    
    private String getBasicConfigFileName(Context context) {
        String channelname = Drateno4GameBasic.getInstance().getPublishChannelName(context);
        // With channel name "x" the file name is "drateno_4_game_basic_config_x".
        return "drateno_4_game_basic_config_" + channelname;
    }  
    
    
    private Properties getPropertiesFromRaw(Context context, int resId) {
        Properties properties = null;
        InputStream in = null;
        try {
           
            if (resId > 0) {
                // The Properties object is created before the stream is opened. If opening or
                // loading then throws, the empty or partly filled object is still returned and
                // cached rather than null.
                properties = new Properties();
                in = context.getResources().openRawResource(resId);
                properties.load(in);
            } else {
            	YLog.e(TAG,"res not found : " + resId);
            }
        } catch (IOException e) {
            e.printStackTrace();
            YLog.e(TAG, "getPropertiesFromRaw failed");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the stream whether or not loading succeeded; a failure to close is only
            // printed.
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return properties;
    }

}
