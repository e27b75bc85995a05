/*
 * A multipart part that sends a ByteArrayPartSource's bytes as a file under the part's name.
 */
package com.drateno.android.ops.multipart;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.ContentBody;

/**
 * 文件参数
 */
public class FilePart extends Part {
	private final ByteArrayPartSource source;

	public FilePart(String name, ByteArrayPartSource source) {
		super(name);
		this.source = source;
	}

	@Override
	ContentBody body() {
		// httpmime's ByteArrayBody sends the bytes with the given file name in the part header.
		return new ByteArrayBody(source.bytes, source.fileName);
	}
}
