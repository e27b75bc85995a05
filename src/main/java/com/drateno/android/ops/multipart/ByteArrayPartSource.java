/*
 * File name and bytes of one upload, read by FilePart when it builds its body.
 */
package com.drateno.android.ops.multipart;

/**
 * 文件参数的内容
 */
public class ByteArrayPartSource {
	final String fileName;
	final byte[] bytes;

	public ByteArrayPartSource(String fileName, byte[] bytes) {
		this.fileName = fileName;
		this.bytes = bytes;
	}
}
