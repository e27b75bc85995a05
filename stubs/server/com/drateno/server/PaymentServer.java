/*
 * Stand-in for the payment (billing) server that PaymentHelper's fixed addresses name (one of
 * them a fixed IP). It replaces that outside service in tests and examples: the JDK's HTTP server
 * bound to 127.0.0.1 on a free port, serving <url()>payment/order/create and
 * payment/order/getOrderStatus as PaymentHelper posts them ({"data":{"orderid":..},"sign":md5("payment"+orderid)}).
 * It stores created orders in memory and answers every order unpaid ("status":0); an unknown
 * order answers "error_code":10; a bad sign answers 400 with an error body.
 */
package com.drateno.server;

import com.drateno.android.core.utils.MD5EncodeUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentServer {
	private final HttpServer server;
	/** orderid -> the order's data as created */
	private final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();

	public PaymentServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/payment/order/", this::handle);
		server.start();
	}

	/** the base address PaymentHelper.SERVER_PROPERTY takes */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		JSONObject answer = new JSONObject();
		String text;
		int status = 200;
		try {
			JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject data = body.getJSONObject("data");
			String orderId = data.getString("orderid");
			answer.put("orderid", orderId);
			if (!MD5EncodeUtil.MD5Encode("payment" + orderId).equals(body.optString("sign"))) {
				status = 400;
				answer.put("error_code", 1001).put("error", "sign error");
			} else if (path.endsWith("/create")) {
				orders.put(orderId, data);
				answer.put("error_code", 0).put("status", 0);
			} else if (!orders.containsKey(orderId)) {
				answer.put("error_code", 10).put("error", "order not found");
			} else {
				answer.put("error_code", 0).put("status", 0);
			}
			text = answer.toString();
		} catch (Exception e) {
			UserCenterServer.send(ex, 400, 1009, "bad request: " + e);
			return;
		}
		UserCenterServer.write(ex, status, text);
	}
}
