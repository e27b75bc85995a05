package com.drateno.android.ops.net;

/**
 * 网络请求进度
 */
public class NetProcessInfo {
	/** 0 开始, 1 连接, 2 下载, 3 结束 */
	public int process;
	/**
	 * All fields are public and mutable, and they start at 0.
	 */
	public int bytes2Upload;
	public int bytes2Download;
	public int downloadBytes;
}
