package com.drateno.android.ops.net;

/**
 * 自定义证书验证
 */
public interface SSLVerifier {
}
