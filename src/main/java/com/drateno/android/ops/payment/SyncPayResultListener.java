/*
 * Callback with the QueryResult of an order-payment query and the order's id.
 */
package com.drateno.android.ops.payment;

/**
 * 订单支付结果查询回调
 */
public interface SyncPayResultListener {
	public void callBack(QueryResult result, String orderId);
}
