package com.lorbeto.share.utils;

import android.content.Context;
import android.util.Xml;

import com.drateno.android.core.utils.YLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a raw XML resource into JSON: the root element's object is returned. An element becomes an
 * object of its attributes and child elements by tag name (a repeated tag becomes an array); an
 * element with only text becomes that text.
 */
public class Xml2Json {

	private static final String TAG = "Xml2Json";

	/**
	 * Returns null when the resource is missing or cannot be parsed.
	 */
	public static JSONObject getJsonFromXml(Context context, int rawId) {
		InputStream ins = null;
		try {
			ins = context.getResources().openRawResource(rawId);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(ins, "utf-8");
			// Skips the prolog and whitespace so readElement starts on the root start tag. Any
			// other first event throws, which gives null.
			parser.nextTag();
			Object root = readElement(parser);
			// A root holding only text yields an empty object, never the string.
			return root instanceof JSONObject ? (JSONObject) root : new JSONObject();
		} catch (Exception e) {
			YLog.e(TAG, "getJsonFromXml failed, rawId=" + rawId, e);
			return null;
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
		JSONObject obj = new JSONObject();
		// Attributes go in first, so a child element with the same name as an attribute is merged
		// with it into an array.
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			obj.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		}
		StringBuilder text = new StringBuilder();
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG && event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// accumulate turns a repeated tag into an array: two <item> children give
				// "item":[...].
				obj.accumulate(name, readElement(parser));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		String value = text.toString().trim();
		// <price>2.00</price> gives "2.00". Mixed content keeps the object and drops the text, and
		// an empty element gives an empty object.
		return (obj.length() == 0 && value.length() > 0) ? value : obj;
	}
}
