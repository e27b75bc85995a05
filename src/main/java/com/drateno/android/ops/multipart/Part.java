/*
 * Base of a named form part; subclasses supply the httpmime body that MultipartHttpEntity adds
 * under name.
 */
package com.drateno.android.ops.multipart;

import org.apache.http.entity.mime.content.ContentBody;

/**
 * multipart/form-data 的一部分（编码交给 httpmime）
 */
public abstract class Part {
	final String name;

	Part(String name) {
		this.name = name;
	}

	abstract ContentBody body();
}
