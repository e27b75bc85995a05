/*
 * Sends the payment server's two requests, order creation and order-status polling, and turns each
 * response into a result for the caller. Both requests get their address from getServerUrl, post a
 * JSON string body and hand the connection to the shared HTTP manager, so results arrive later
 * through a request listener. Status replies become a QueryResult that says whether to keep
 * polling. Creation replies pass on the raw body with a success or failure code.
 */
package com.drateno.android.ops.payment;

import com.drateno.android.core.Yodo1ResultCallback;
import com.drateno.android.core.constants.Yodo1ResultConst;
import com.drateno.android.core.utils.YLog;
import com.drateno.android.ops.net.HttpConnInfo;
import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.ops.net.Yodo1RequestListener;
import com.drateno.android.ops.net.Yodo1SDKResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHelper {
	public static PaymentHelper mInstance;
	/**
	 * Read by getServerUrl on every call, so it must be set before requests are built; null or any
	 * value other than debug or test selects production.
	 */
	public static String BUILD_CODE = null;
	public static final int TYPE_QUERY_ORDER = 0;
	public static final int TYPE_CREATE_ORDER = 1;
	public static final int REQUEST_TYPE_QUERY_ORDER = 16;
	public static final int REQUEST_TYPE_CREATE_ORDER = 32;
	public static final String BUILD_DEBUG = "debug";
	public static final String BUILD_TEST = "test";
	public static final String BUILD_DEV = "dev";
	public static final String BUILD_PRODUCTION = "product";

	private PaymentHelper() {
	}

	public static PaymentHelper getInstance() {
		if (mInstance == null) {
			mInstance = new PaymentHelper();
		}
		return mInstance;
	}

	private static final String TAG = "PaymentHelper";

	private static final String PAYMENT_SERVER_CREATE_ORDER_URL = "payment/order/create";// 创建订单
	private static final String PAYMENT_SERVER_QUERY_ORDER_URL = "payment/order/getOrderStatus";// 查询订单状态
	private static final String PAYMENT_SERVER_PRODUCT = "https://billing.example/";
	private static final String PAYMENT_SERVER_TEST = "http://203.0.113.10:18080/";
	/** 设置：系统属性，指向另一个支付服务器地址（如 http://127.0.0.1:8080/），未设置时用上面的地址 */
	public static final String SERVER_PROPERTY = "drateno.payment.server";

	public static String getServerUrl(int type) {
		String url = "";

		// The system property takes priority over BUILD_CODE. Its value is used as it stands and
		// the path is appended directly, so it must end with a slash.
		if (System.getProperty(SERVER_PROPERTY) != null) {

			url += System.getProperty(SERVER_PROPERTY);

		} else if (BUILD_CODE == null) {

			url += PAYMENT_SERVER_PRODUCT;

		} else if (BUILD_CODE.equals(BUILD_DEBUG) || BUILD_CODE.equals(BUILD_TEST)) {

			url += PAYMENT_SERVER_TEST;

		} else {

			url += PAYMENT_SERVER_PRODUCT;

		}
		// Appends the endpoint path; a type other than the two constants leaves only the base.
		// Example: BUILD_CODE test with TYPE_CREATE_ORDER gives the test base followed by
		// payment/order/create.
		switch (type) {
		case TYPE_QUERY_ORDER:
			url += PAYMENT_SERVER_QUERY_ORDER_URL;
			break;
		case TYPE_CREATE_ORDER:
			url += PAYMENT_SERVER_CREATE_ORDER_URL;
			break;
		}
		return url;
	}

	/**
	 * 查询订单支付结果
	 * 
	 * @param orderId 订单id
	 * @param listener
	 */
	public void netQueryPayResult(final String orderId, final SyncPayResultListener listener) {
		// Each call sends a single query and nothing here repeats it, so repeating the query after
		// a CONTINUE result is left to the caller.
		OrderInfo orderInfo = new OrderInfo(orderId);

		String submitstr = orderInfo.getSubmitString();

		YLog.d("submit str = " + submitstr);

		HttpConnInfo connInfo = new HttpConnInfo(getServerUrl(TYPE_QUERY_ORDER));
		connInfo.setPostStringEntity(true);
		connInfo.setPostStringEntity(submitstr);
		connInfo.setMethod("POST");
		connInfo.setListener(REQUEST_TYPE_QUERY_ORDER, null,  new Yodo1RequestListener() {

			@Override
			public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {
				String resMsg = responseObject.getResponseString();
				if (responseObject.isSuccess()) {
					// Both codes are parsed from the same body. An unreadable body yields -1 for
					// each, which lands in the failed branch below.
					int errorCode = getErrorCode(resMsg);
					int statusCode = getStatusCode(resMsg);
					// Error code 10 stops polling with an unknown outcome, and 0 hands the
					// decision to the status field. Any other code, including -1 for a missing or
					// unparsable error_code, stops polling as failed.
					if (errorCode == 10) {
						if (listener != null) {
							listener.callBack(QueryResult.STOP_LOOP_UNKNOWN, orderId);
						}
					} else if (errorCode == 0) {
						// Status 0 and 2 keep polling, 1 maps to STOP_LOOP_SUCCESSFUL, 3 to
						// STOP_LOOP_SUCCESSFUL_SYNCHRO, and anything else fails. A body with no
						// status field reads as 0, so it keeps polling.
						switch (statusCode) {
						case 0:
							if (listener != null) {
								listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderId);
							}
							break;
						case 1:
							if (listener != null) {
								listener.callBack(QueryResult.STOP_LOOP_SUCCESSFUL, orderId);
							}
							break;
						case 2:
							if (listener != null) {
								listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderId);
							}
							break;
						case 3:
							if (listener != null) {
								listener.callBack(QueryResult.STOP_LOOP_SUCCESSFUL_SYNCHRO, orderId);
							}
							break;
						default:
							if (listener != null) {
								listener.callBack(QueryResult.STOP_LOOP_FAILED, orderId);
							}
							break;
						}
					}else{
						if (listener != null) {
							listener.callBack(QueryResult.STOP_LOOP_FAILED, orderId);
						}
					}

				} else {
					YLog.e("network error");
					// A transport failure is not treated as a payment outcome, so the caller is
					// told to keep polling.
					if(listener!=null)listener.callBack(QueryResult.CONTINUE_LOOP_UNKNOWN, orderId);
				}
			}
		});
		Yodo1HttpManage.getInstance().connect(connInfo);
	}

	/**
	 * 创建订单
	 * 
	 * @param requestCreateOrder
	 * @param callback
	 */
	public void netCreateOrder(RequestCreateOrder requestCreateOrder, final Yodo1ResultCallback callback) {

		HttpConnInfo connInfo = new HttpConnInfo(getServerUrl(TYPE_CREATE_ORDER));
		connInfo.setPostStringEntity(true);
		connInfo.setPostStringEntity(requestCreateOrder.toString());
		connInfo.setMethod("POST");
		connInfo.setListener(REQUEST_TYPE_CREATE_ORDER,null,  new Yodo1RequestListener() {
			@Override
			public void onYodo1RequestComplete(Yodo1SDKResponse responseObject) {

				// Success needs both a successful transport and error_code 0. Either way the raw
				// body is passed to the callback, and a null callback is skipped.
				String resMsg = responseObject.getResponseString();
				// 请求结束
				// 成功
				if (responseObject.isSuccess() && getErrorCode(resMsg) == 0) {
					if (callback != null) {
						callback.onResult(Yodo1ResultConst.ResultType.CreateOrder, Yodo1ResultConst.ResultCode.Success, resMsg);
					}
				} else {
					if (callback != null) {
						callback.onResult(Yodo1ResultConst.ResultType.CreateOrder, Yodo1ResultConst.ResultCode.Failed, resMsg);
					}
				}
			}
		});
		Yodo1HttpManage.getInstance().connect(connInfo);
	}

	/**
	 * 得到错误码
	 */
	private int getErrorCode(String resMsg) {
		// Returns -1 when the body is null, not JSON, or lacks error_code.
		int code = -1;

		JSONObject js = null;
		if (resMsg != null)
			try {
				js = new JSONObject(resMsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		if (js != null) {
			code = js.optInt("error_code", code);
		}
		return code;

	}

	/**
	 * 得到状态码
	 */
	private int getStatusCode(String resMsg) {
		int code = -1;

		JSONObject js = null;
		if (resMsg != null)
			try {
				js = new JSONObject(resMsg);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		if (js != null) {
			// Unlike getErrorCode, a parsed body with no status field yields 0 here, not -1; only
			// a null or unparsable body keeps -1.
			code = js.optInt("status");
		}
		return code;

	}
}
