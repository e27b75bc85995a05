/*
 * A text form field sent as one multipart part.
 */
package com.drateno.android.ops.multipart;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;

/**
 * 文本参数
 */
public class StringPart extends Part {
	private final String value;

	public StringPart(String name, String value) {
		super(name);
		this.value = value;
	}

	@Override
	ContentBody body() {
		// Declared as text/plain with a UTF-8 charset, so non-ASCII values are encoded as UTF-8.
		return new StringBody(value, ContentType.TEXT_PLAIN.withCharset("UTF-8"));
	}
}
