/*
 * Stand-in for the user-center (sign-in) server that Yodo1OPSBuilder's fixed addresses name.
 * It replaces that outside service in tests and examples: the JDK's HTTP server bound to
 * 127.0.0.1 on a free port, serving <url()>/channel/... and /client/... as the request classes
 * of com.drateno.android.sdk.usercenter post them ({"data":{...},"sign":md5("drateno.com"+fields)}).
 * It checks each request's sign, registers users in memory, logs them in by password, device or
 * channel account, and answers errors with a non-200 status and {"error_code":n,"error":"..."}.
 */
package com.drateno.server;

import com.drateno.android.core.utils.MD5EncodeUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCenterServer {
	private static final Map<String, String[]> SIGNED = new HashMap<String, String[]>();
	static {
		SIGNED.put("channel/login", new String[] {"channel_code", "game_appkey", "region_code", "arg1"});
		SIGNED.put("channel/device/login", new String[] {"device_id", "game_appkey"});
		SIGNED.put("channel/device/convert", new String[] {"uid", "device_id", "username"});
		SIGNED.put("channel/device/uidReplace", new String[] {"uid", "device_id"});
		SIGNED.put("channel/device/uidTransfer", new String[] {"uid", "device_id"});
		SIGNED.put("channel/drateno/login", new String[] {"username", "password"});
		SIGNED.put("channel/drateno/reg", new String[] {"username", "password"});
		SIGNED.put("client/update", new String[] {"game_appkey"});
		SIGNED.put("client/getRegionList", new String[] {"region_group_code"});
	}

	private final HttpServer server;
	/** account name ("user:<name>", "device:<id>", "channel:<code>:<arg1>") -> uid */
	private final Map<String, String> accounts = new HashMap<String, String>();
	/** uid -> md5 password of its user name account */
	private final Map<String, String> passwords = new HashMap<String, String>();
	private int nextUid = 10001;

	public UserCenterServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/uc_ap/", this::handle);
		server.start();
	}

	/** the base address Yodo1OPSBuilder.SERVER_PROPERTY takes */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/uc_ap";
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/uc_ap/".length());
		try {
			JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject d = body.getJSONObject("data");
			String[] signed = SIGNED.get(path);
			if (signed == null) {
				send(ex, 404, 1000, "unknown path");
				return;
			}
			StringBuilder toSign = new StringBuilder("drateno.com");
			for (String key : signed) {
				toSign.append(d.opt(key));
			}
			if (!MD5EncodeUtil.MD5Encode(toSign.toString()).equals(body.optString("sign"))) {
				send(ex, 400, 1001, "sign error");
				return;
			}
			answer(ex, path, d);
		} catch (Exception e) {
			send(ex, 400, 1009, "bad request: " + e);
		}
	}

	private void answer(HttpExchange ex, String path, JSONObject d) throws Exception {
		String uid = d.optString("uid");
		String device = "device:" + d.optString("device_id");
		String user = "user:" + d.optString("username");
		if (path.equals("channel/drateno/reg")) {
			if (accounts.containsKey(user)) {
				send(ex, 409, 1002, "username taken");
				return;
			}
			uid = newUid(user);
			passwords.put(uid, d.getString("password"));
		} else if (path.equals("channel/drateno/login")) {
			uid = accounts.get(user);
			if (uid == null || !d.getString("password").equals(passwords.get(uid))) {
				send(ex, 401, 1003, "wrong username or password");
				return;
			}
		} else if (path.equals("channel/device/login")) {
			uid = accounts.containsKey(device) ? accounts.get(device) : newUid(device);
		} else if (path.equals("channel/login")) {
			String channel = "channel:" + d.optString("channel_code") + ":" + d.optString("arg1");
			uid = accounts.containsKey(channel) ? accounts.get(channel) : newUid(channel);
		} else if (path.startsWith("channel/device/") && !accounts.containsValue(uid)) {
			send(ex, 404, 1004, "unknown uid");
			return;
		} else if (path.equals("channel/device/convert")) {
			if (!uid.equals(accounts.get(device)) || accounts.containsKey(user)) {
				send(ex, 409, 1005, "device not bound to uid or username taken");
				return;
			}
			accounts.put(user, uid);
			passwords.put(uid, d.getString("password"));
		} else if (path.startsWith("channel/device/uid")) {
			if (path.endsWith("Transfer")) {
				accounts.entrySet().removeIf(e -> e.getKey().startsWith("device:") && e.getValue().equals(d.optString("uid")));
			}
			accounts.put(device, uid);
			send(ex, 200, new JSONObject().put("uid", uid).put("device_id", d.optString("device_id")));
			return;
		} else if (path.equals("client/getRegionList")) {
			JSONObject region = new JSONObject().put("region_code", d.optString("region_group_code") + "01").put("name", "Region 1");
			send(ex, 200, new JSONArray().put(region));
			return;
		} else {
			send(ex, 200, new JSONObject().put("update", 0).put("game_appkey", d.optString("game_appkey")));
			return;
		}
		send(ex, 200, new JSONObject().put("uid", uid).put("token", UUID.randomUUID().toString()).put("extra", ""));
	}

	private String newUid(String account) {
		String uid = String.valueOf(nextUid++);
		accounts.put(account, uid);
		return uid;
	}

	static void send(HttpExchange ex, int status, int errorCode, String error) throws IOException {
		write(ex, status, "{\"error_code\":" + errorCode + ",\"error\":" + JSONObject.quote(error) + "}");
	}

	private static void send(HttpExchange ex, int status, Object data) throws IOException {
		write(ex, status, "{\"error_code\":0,\"data\":" + data + "}");
	}

	static void write(HttpExchange ex, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}
}
