package com.drateno.android.core.utils;

import android.util.Log;

/**
 * 系统日志
 * 
 */
public class YLog {

	/**
	 * TAG
	 */
	public static final String TAG = "drateno-games-sdk";

	/**
	 * Output is off by default, so every method prints nothing until setOnLog(true) is called.
	 */
	private static boolean onLog = false;

	/**
	 * 设置日志打印开关
	 * 
	 * @param isLog true or false , 若设为true 则log打印, 否则,不打印
	 */
	public static void setOnLog(boolean isLog) {
		onLog = isLog;
	}

	/**
	 * @param content 需要打印的消息
	 */
	public final static void v(String content) {
		v(TAG, Log.VERBOSE, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param level 打印日志的等级
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void v(String tag, int level, String content,
			Exception tr) {
		// The level argument, not the method name, picks the output, so v(tag, Log.ERROR, ...)
		// prints as an error.
		print(tag, level, content, tr);
	}

	/**
	 * @param content 需要打印的消息
	 */
	public final static void d(String content) {
		d(TAG, Log.DEBUG, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param content 需要打印的消息
	 */
	public final static void d(String tag, String content) {
		d(tag, Log.DEBUG, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param level 打印日志的等级
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void d(String tag, int level, String content,
			Exception tr) {
		print(tag, level, content, tr);
	}

	/**
	 * @param content 需要打印的消息
	 */
	public final static void i(String content) {
		i(TAG, Log.INFO, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param content 需要打印的消息
	 */
	public final static void i(String tag, String content) {
		i(tag, Log.INFO, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param level 打印日志的等级
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void i(String tag, int level, String content,
			Exception tr) {
		print(tag, level, content, tr);
	}

	/**
	 * @param content 需要打印的消息
	 */
	public final static void w(String content) {
		w(TAG, Log.WARN, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param content 需要打印的消息
	 */
	public final static void w(String tag, String content) {
		w(tag, Log.WARN, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param level 打印日志的等级
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void w(String tag, int level, String content,
			Exception tr) {
		print(tag, level, content, tr);
	}

	/**
	 * @param content 需要打印的消息
	 */
	public final static void e(String content) {
		e(TAG, Log.ERROR, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param content 需要打印的消息
	 */
	public final static void e(String tag, String content) {
		e(tag, Log.ERROR, content, null);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void e(String tag, String content, Throwable tr) {
		print(tag, Log.ERROR, content, tr);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param level 打印日志的等级
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void e(String tag, int level, String content,
			Exception tr) {
		print(tag, level, content, tr);
	}

	/**
	 * @param tag SDK中打印日志TAG
	 * @param level 打印日志的等级
	 * @param content 需要打印的消息
	 * @param tr exception
	 */
	public final static void print(String tag, int level, String content,
			Throwable tr) {
		// This check runs before anything else, so no output happens at any level while logging is
		// off.
		if (!onLog) {
			return;
		}
		switch (level) {
		// A level outside VERBOSE through ERROR matches no case and is silently dropped.
		case Log.VERBOSE:
			Log.v(tag, content, tr);
			break;
		case Log.DEBUG:
			Log.d(tag, content, tr);
			break;
		case Log.INFO:
			Log.i(tag, content, tr);
			break;
		case Log.WARN:
			Log.w(tag, content, tr);
			break;
		case Log.ERROR:
			Log.e(tag, content, tr);
			break;
		}
	}
	
}
