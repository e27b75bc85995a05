/*
 * An Apache SSLSocketFactory whose trust store is the given KeyStore; it adds no behaviour, so
 * trust and hostname checks are the superclass's.
 */
package com.drateno.android.ops.net;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory over the given trust store
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

	/**
	 * Passes on each checked exception the superclass constructor declares.
	 */
	public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
	}
}
