/*
 * Hashes a string with MD5 and returns the digest as lowercase hex; the 16-byte digest always
 * gives 32 characters.
 */
package com.drateno.android.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5EncodeUtil {

	/**
	 * @return 字符串 UTF-8 字节的 MD5，小写十六进制
	 */
	public static String MD5Encode(String source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns the signed byte into 0..255, so byte -1 prints "ff" and
				// byte 10 prints "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
