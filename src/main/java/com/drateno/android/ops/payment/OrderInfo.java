/*
 * Serializes an order-status query as JSON: the order id under data, next to a sign derived from
 * that id.
 */
package com.drateno.android.ops.payment;

import com.drateno.android.core.utils.MD5EncodeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfo {
	public String orderId;
	public String sign;
	
	public OrderInfo(String orderId) {
		this.orderId=orderId;
	}
	
	public String getSubmitString(){
		JSONObject allObject=new JSONObject();
		JSONObject dataObject=new JSONObject();
		
		try {
			
			dataObject.put("orderid", orderId);
			allObject.put("data",dataObject);
			
			allObject.put("sign",getSignString(orderId));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return allObject.toString();
	}
	
	private String getSignString(String orderID) {
		// Signs the MD5 of the prefix payment plus the id, e.g. order 42 hashes payment42.
		return MD5EncodeUtil.MD5Encode("payment"+orderID);
	}
}
