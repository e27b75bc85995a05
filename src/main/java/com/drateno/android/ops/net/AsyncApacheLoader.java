/*
 * Runs one HTTP GET or POST with Apache HttpClient on an AsyncTask background thread and reports
 * to an HttpRequestListener on the UI thread. connect calls execute, which runs onPreExecute
 * (onPreConnect) and then doInBackground. doInBackground times process, which appends URL-encoded
 * query parameters, builds the POST body (raw string, url-encoded form or multipart), sends the
 * request and reads the whole response into memory as an HttpResultInfo. onPostExecute calls
 * onFailed or onPostConnect based on the result's response code and then clear() drops the buffer
 * and listener. Progress events are published only when mSuppressPublish is false.
 */
package com.drateno.android.ops.net;

import android.os.AsyncTask;

import com.drateno.android.core.utils.ParamUtils;
import com.drateno.android.core.utils.YLog;
import com.drateno.android.ops.multipart.ByteArrayPartSource;
import com.drateno.android.ops.multipart.FilePart;
import com.drateno.android.ops.multipart.MultipartHttpEntity;
import com.drateno.android.ops.multipart.Part;
import com.drateno.android.ops.multipart.StringPart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Type arguments: a request info goes in, NetProcessInfo carries progress, and HttpResultInfo is
 * the result passed to onPostExecute.
 */
public class AsyncApacheLoader extends
		AsyncTask<HttpRequestInfo, NetProcessInfo, HttpResultInfo> implements
		HttpLoader {

	// 不同的异常错误码

	/**
	 * 网络错误
	 */
	public static final int ERROR_NETWORKERROR = 0x00;

	/**
	 * 连接错误
	 */
	public static final int ERROR_CONNECTIONERROR = 0x01;



	/**
	 * 服务器错误
	 */
	public static final int ERROR_SERVERERROR = 0x02;

	/**
	 * Set in onPostExecute; terminate reads it so that finished work is not cancelled.
	 */
	protected boolean mCompleted;
	protected boolean mCancelled;
	/**
	 * When true (the default), process creates no NetProcessInfo and skips every publishProgress
	 * call, so onUpdate never fires.
	 */
	protected boolean mSuppressPublish = true;// 是否禁止汇报进度
	protected HttpRequestListener mListener;
	protected SSLVerifier mSslVerifier;

	/**
	 * 5 * 1024 * 2 = 10240 bytes per read; clear() sets mBuffer to null after onPostExecute, so
	 * process cannot run again on this instance.
	 */
	private static final int BUFFER_SIZE = 5 * 1024 * 2;
	protected byte[] mBuffer = new byte[BUFFER_SIZE];
	private Object mTag;

	/**
	 * 创建异步网络请求
	 * 
	 * @param httpManage
	 *            网络请求管理对象（未使用）
	 */
	public AsyncApacheLoader(Yodo1HttpManage httpManage) {
	}

	@Override
	protected void onPreExecute() {
		// Every listener callback is guarded, because a listener is optional and clear() removes
		// it.
		if (null != mListener) {
			mListener.onPreConnect();
		}
	}

	@Override
	protected HttpResultInfo doInBackground(HttpRequestInfo... requests) {
		HttpResultInfo resultInfo = null;
		// Only requests[0] is handled and any extra arguments are ignored; a null array yields a
		// null result.
		if (null != requests) {
			HttpRequestInfo request = requests[0];
			YLog.i("url: " + request.getUrl() + "\n" + "method: "
					+ (request.isPost() ? "POST" : "GET") + "\n");

			// The logged time covers building the client, sending the request and reading the
			// whole body.
			long startTime = System.currentTimeMillis();

			resultInfo = process(request);

			long endTime = System.currentTimeMillis();
			long intervalTime = endTime - startTime;
			YLog.i("time: " + intervalTime + "ms" + "\n");

		}
		return resultInfo;
	}

	/**
	 * Returns RESPONSECODE_OK whenever a response body was read, whatever the HTTP status (404
	 * included); the status goes in setStatusCode. Any exception gives RESPONSECODE_ERROR with no
	 * data. Progress stages are 0 (start), 1 (client built), 2 (reading) and 3 (done or failed).
	 */
	protected HttpResultInfo process(HttpRequestInfo request) {
		HttpResultInfo resultInfo;
		NetProcessInfo netProcessInfo = null;
		HttpClient httpClient = null;
		try {
			// netProcessInfo exists only when publishing is on, so every later use is guarded by
			// the same flag.
			if (!mSuppressPublish) {
				netProcessInfo = new NetProcessInfo();
				netProcessInfo.process = 0;
				publishProgress(netProcessInfo);
			}

			URL url = request.getUrl();
			String strUrl = url.toString();
			String queryParam = buildQueryParams(request);
			if (null != queryParam && null != strUrl) {
				if (strUrl.contains("?")) {
					strUrl += "&";
				} else {
					strUrl += "?";
				}
				strUrl += queryParam;
			}

			HttpUriRequest httpRequest = null;

			if (request.isPost()) {

				httpRequest = new HttpPost(strUrl);
			} else {
				httpRequest = new HttpGet(strUrl);

			}

			// A new client and connection manager are built for each request and are shut down in
			// the finally block.
			httpClient = getHttpsHttpClient(request);

			if (!mSuppressPublish) {
				netProcessInfo.process = 1;
			}

			if (request.isPost()) {
				HttpPost postRequest = (HttpPost) httpRequest;
				HttpEntity entity = buildHttpEntity(request);
				if (null != entity) {
					if (!mSuppressPublish) {
						// The content length is cut to int for the progress report.
						netProcessInfo.bytes2Upload = (int) entity
								.getContentLength();
						publishProgress(netProcessInfo);
					}
					postRequest.setEntity(entity);
				}
				// Multipart bodies need the entity's own Content-Type, which carries the boundary;
				// other bodies are sent as url-encoded.
				if (request.isPostFormData()) {
					// 如果post是multipart/form-data而不是x-www-form-urlencoded
					request.setHeader("Content-Type",
							entity.getContentType().getValue());
				} else {
					// 默认以x-www-form-urlencoded提交
					httpRequest.setHeader("Content-Type",
							"application/x-www-form-urlencoded");
				}
			}
			// These headers are applied after Content-Type, and setHeader replaces a header of the
			// same name, so a caller's Content-Type wins.
			HashMap<String, String> header = request.getHeaderFields();
			if (null != header) {
				Iterator<String> it = header.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					String value = header.get(key);
					httpRequest.setHeader(key, value);
				}
			}

			if (httpRequest != null) {
				if (httpRequest.getURI() != null) {
					YLog.i("Net Request=" + httpRequest.getURI().toString());
				}
			}

			// Blocks until the response arrives or the timeout set from request.getTimeout()
			// expires; failures go to the catch block.
			HttpResponse response = httpClient.execute(httpRequest);

			int statusCode = response.getStatusLine().getStatusCode();
			YLog.i("response code: " + statusCode);

			if (!mSuppressPublish) {
				publishProgress(netProcessInfo);
			}

			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();

			if (!mSuppressPublish) {
				netProcessInfo.process = 2;
				// available() only counts bytes readable without blocking, so bytes2Download is an
				// estimate, not the body length.
				netProcessInfo.bytes2Download = is.available();
			}

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int bytesRead;
			// downloadBytes is a running total, and the same NetProcessInfo object is published
			// again after each chunk.
			while ((bytesRead = is.read(mBuffer)) != -1) {
				bos.write(mBuffer, 0, bytesRead);
				if (!mSuppressPublish) {
					netProcessInfo.downloadBytes = bos.size();
					publishProgress(netProcessInfo);
				}
			}

			is.close();
			byte[] buffer = bos.toByteArray();

			YLog.i("downloaded " + buffer.length + " bytes.");

			bos.close();

			if (!mSuppressPublish) {
				netProcessInfo.process = 3;
				publishProgress(netProcessInfo);
			}

			resultInfo = new HttpResultInfo(HttpResultInfo.RESPONSECODE_OK);
			resultInfo.setStatusCode(statusCode);
			resultInfo.setData(buffer);
		} catch (Exception e) {
			YLog.e("connection failed:" + e.toString());
			if (!mSuppressPublish) {
				netProcessInfo.process = 3;
				publishProgress(netProcessInfo);
			}
			resultInfo = new HttpResultInfo(HttpResultInfo.RESPONSECODE_ERROR);
		} finally {
			// Shutting down the manager closes its connections on both the success and the failure
			// path.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return resultInfo;
	}

	/**
	 * Returns null unless a certificate is requested and its bytes are given. Otherwise it loads
	 * an empty PKCS12 store from the "BC" provider, adds the single X.509 certificate under alias
	 * "trust" and wraps the store in SSLSocketFactoryEx. Each listed exception is printed, and
	 * null is returned.
	 */
	private SSLSocketFactory getSSLSocketFactory(boolean isCertificate,
			byte[] certificateData) {
		SSLSocketFactory sf = null;
		if (isCertificate && null != certificateData) {
			try {
				KeyStore trustStore = KeyStore.getInstance("PKCS12", "BC");
				// Loading with nulls initialises an empty store; setCertificateEntry requires a
				// loaded store.
				trustStore.load(null, null);
				if (null != certificateData) {
					CertificateFactory cerFactory = CertificateFactory
							.getInstance("X.509");
					ByteArrayInputStream is = new ByteArrayInputStream(
							certificateData);
					Certificate cer = cerFactory.generateCertificate(is);
					trustStore.setCertificateEntry("trust", cer);
					is.close();

				}
				sf = new SSLSocketFactoryEx(trustStore);
				sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);

			} catch (KeyManagementException e) {
				e.printStackTrace();
			} catch (KeyStoreException e) {
				e.printStackTrace();
			} catch (NoSuchProviderException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (UnrecoverableKeyException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return sf;
	}

	/**
	 * Like getHttpsHttpClient, but it sets a 16 KB socket buffer and registers https only for
	 * https URLs, using the per-request certificate factory. Any exception during setup falls back
	 * to a DefaultHttpClient with default parameters and no request timeout.
	 */
	private HttpClient getCertificateHttpClient(HttpRequestInfo request) {
		DefaultHttpClient httpClient;
		try {
			// 设置组件参数
			HttpParams hp = new BasicHttpParams();
			HttpProtocolParams.setVersion(hp, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(hp, "UTF-8");
			// One value is used for both the connect timeout and the read timeout, in
			// milliseconds; 0 means wait forever.
			int timeout = request.getTimeout();
			HttpConnectionParams.setConnectionTimeout(hp, timeout);
			HttpConnectionParams.setSoTimeout(hp, timeout);
			HttpConnectionParams.setSocketBufferSize(hp, 16 * 1024);
			SchemeRegistry s = new SchemeRegistry();
			s.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			if (request.getUrl().getProtocol().equals("https")) {
				s.register(new Scheme("https", getSSLSocketFactory(
						request.isCertificate(), request.getCertificateData()),
						443));
			}

			ClientConnectionManager manager = new ThreadSafeClientConnManager(
					hp, s);
			httpClient = new DefaultHttpClient(manager, hp);
		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	/**
	 * Registers plain sockets on port 80 and the platform's default SSL factory on port 443, with
	 * HTTP/1.1, a UTF-8 content charset and the request's timeout. Setup failure falls back to a
	 * default client.
	 */
	private HttpClient getHttpsHttpClient(HttpRequestInfo request) {
		DefaultHttpClient httpClient;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			// 设置组件参数
			HttpParams hp = new BasicHttpParams();
			HttpProtocolParams.setVersion(hp, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(hp, "UTF-8");
			int timeout = request.getTimeout();
			HttpConnectionParams.setConnectionTimeout(hp, timeout);
			HttpConnectionParams.setSoTimeout(hp, timeout);
			SchemeRegistry s = new SchemeRegistry();
			s.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			s.register(new Scheme("https", sf, 443));

			// The thread-safe manager owns the client's connections; process shuts it down after
			// its single request.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(
					hp, s);
			httpClient = new DefaultHttpClient(manager, hp);
		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	/**
	 * Runs on the UI thread after a cancel; AsyncTask then skips onPostExecute, so clear() is not
	 * called on this path.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		mCancelled = true;
		if (null != mListener) {
			mListener.onCanceled();
		}
	}

	/**
	 * result comes from process, so its response code is either RESPONSECODE_OK or
	 * RESPONSECODE_ERROR.
	 */
	@Override
	protected void onPostExecute(HttpResultInfo result) {
		if (null != mListener) {
			if (result.getResponseCode() != HttpResultInfo.RESPONSECODE_OK) {
				mListener.onFailed();
			} else {
				mListener.onPostConnect(result.getStatusCode(),
						result.getData());
			}
		}
		mCompleted = true;
		clear();
	}

	@Override
	protected void onProgressUpdate(NetProcessInfo... processInfo) {
		if (null != mListener) {
			mListener.onUpdate(processInfo[0]);
		}
	}

	/**
	 * 设置自定义证书验证
	 * 
	 * @param sslverifier
	 */
	public void setSSLVerifier(SSLVerifier sslverifier) {
		this.mSslVerifier = sslverifier;
	}

	/**
	 * 终止异步请求
	 */
	public boolean terminate() {
		if (mCompleted || isCancelled()) {
			return false;
		}
		return this.cancel(true);
	}

	/**
	 * 设置tag
	 * 
	 * @param tag
	 */
	public void setTag(Object tag) {
		this.mTag = tag;
	}

	/**
	 * 得到TAG
	 * 
	 * @return TAG
	 */
	public Object getTag() {
		return mTag;
	}

	/**
	 * Called after delivery so that the loader holds no listener or buffer; the instance can't
	 * report again after this.
	 */
	public void clear() {
		mBuffer = null;
		mListener = null;
		mSslVerifier = null;
	}

	@Override
	public void connect(HttpRequestInfo httpRequest) {
		this.execute(httpRequest);
	}

	@Override
	public void setListener(HttpRequestListener requestListener) {
		this.mListener = requestListener;
	}

	/**
	 * A raw string entity takes precedence. After that, form-data builds a multipart body and any
	 * other POST a url-encoded one, all in UTF-8. Returns null when there is no string entity and
	 * the parameter map is null or empty.
	 */
	private HttpEntity buildHttpEntity(HttpRequestInfo request)
			throws UnsupportedEncodingException {
		HttpEntity entity = null;
		String jsonStr = "";
		if (request.isPostStringEntity()) {
			jsonStr = request.getPostStringEntity();
			YLog.i("http params=" + jsonStr);
			return new StringEntity(jsonStr, "utf-8");
		}
		HashMap<String, Object> param = request.getPostParams();
		if (null != param && param.size() > 0) {
			YLog.i("http params="
					+ ParamUtils.map2QueryString(param));
			if (request.isPostFormData()) {
				Part[] parts = new Part[param.size()];
				Iterator<String> itRequest = param.keySet().iterator();
				int i = 0;
				while (itRequest.hasNext()) {
					String key = itRequest.next();
					Object value = param.get(key);
					// byte[] values become file parts with source name "f"; other values use
					// toString, so a null value throws and process reports an error.
					if (value instanceof byte[]) {
						// 如果是byte[]，就默认作为文件参数处理
						ByteArrayPartSource source = new ByteArrayPartSource("f",
								(byte[]) value);
						parts[i] = new FilePart(key, source);
					} else {
						parts[i] = new StringPart(key, value.toString());
					}
					i++;
				}

				return new MultipartHttpEntity(parts);
			} else {
				Iterator<String> itRequest = param.keySet().iterator();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				while (itRequest.hasNext()) {
					String key = itRequest.next();
					Object value = param.get(key);
					params.add(new BasicNameValuePair(key, value.toString()));
				}
				jsonStr = ParamUtils.list2QueryString(params);
				entity = new StringEntity(jsonStr, "utf-8");
			}
		}

		return entity;
	}

	private String buildQueryParams(HttpRequestInfo request)
			throws UnsupportedEncodingException {
		HashMap<String, String> param = request.getQueryParams();
		return toHttpParam(param);
	}

	/**
	 * Joins entries as key=value with '&', URL-encoding values in UTF-8 but appending keys
	 * unchanged; a null value gives "key=". The order follows HashMap iteration. Example: {a: "1",
	 * b: null} gives "a=1&b=" in some order. A null or empty map returns null, which process
	 * treats as no query.
	 */
	private final static String toHttpParam(HashMap<String, String> map)
			throws UnsupportedEncodingException {
		if (null != map && map.size() > 0) {
			StringBuffer buf = new StringBuffer();
			Iterator<String> iter = map.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				Object value = map.get(key);
				if (buf.length() > 0) {
					buf.append('&');
				}
				buf.append(key);
				buf.append('=');
				if (null != value) {
					buf.append(URLEncoder.encode(value.toString(), "UTF-8"));
				}
			}
			return buf.toString();
		} else {
			return null;
		}
	}
}
