/*
 * Loads a Properties set from a raw resource by ID, closing the stream in every path.
 */
package com.drateno.android.core.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
	
	public static Properties getPropertiesFromRaw(Context context, int rawId) {
		// Resource IDs are positive, so zero or a negative ID is logged and returns null.
		if (rawId <= 0) {
			YLog.e("res not found : " + rawId);
			return null;
		}
		Properties properties = new Properties();  
	    InputStream ins = null;
	    try {
	    	ins = context.getResources().openRawResource(rawId);
	    	properties.load(ins);   
	    	return properties;
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	YLog.e("getPropertiesFromRaw failed");
	    } catch (Exception e) {
	    	e.printStackTrace();
	    } finally {
	    	if (ins != null) {
		    	try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    // Reached only after a caught exception, returning whatever was loaded, possibly nothing,
	    // rather than null.
	    return properties;
	}
	
}
