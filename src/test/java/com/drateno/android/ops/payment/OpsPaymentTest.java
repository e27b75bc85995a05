/*
 * Runs OPS payment calls and raw HTTP connections under Robolectric against a local PaymentServer.
 * setUp starts the server and points PaymentHelper at it through a system property. It then
 * creates the core and OPS interfaces with a fixed appkey, region and publish channel. Both
 * listeners append to one shared list, and next() takes entries from it in arrival order, so each
 * assertion must consume exactly one result before the next request is checked.
 */
package com.drateno.android.ops.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drateno.android.core.Yodo1ResultCallback;
import com.drateno.android.core.constants.Yodo1ResultConst.ResultCode;
import com.drateno.android.core.constants.Yodo1ResultConst.ResultType;
import com.drateno.android.core.gameinterface.Yodo1GameInterfaceForCore;
import com.drateno.android.ops.gameinterface.Yodo1GameInterfaceForOPS;
import com.drateno.android.ops.net.HttpConnInfo;
import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.ops.net.Yodo1RequestListener;
import com.drateno.android.ops.net.Yodo1SDKResponse;
import com.drateno.android.sdk.usercenter.Yodo1UserCenter;
import com.drateno.sdk.game.Drateno4GameUnityActivity;
import com.drateno.server.PaymentServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpsPaymentTest {
	private PaymentServer server;
	/**
	 * Holds "type code" or "result orderId" strings from the two listeners, and the Boolean from
	 * the silent-server test.
	 */
	private final List<Object> results = new ArrayList<Object>();
	private final Yodo1ResultCallback callback = new Yodo1ResultCallback() {
		@Override
		public void onResult(ResultType type, ResultCode code, String msg) {
			results.add(type + " " + code);
		}
	};
	private final SyncPayResultListener listener = new SyncPayResultListener() {
		@Override
		public void callBack(QueryResult result, String orderId) {
			results.add(result + " " + orderId);
		}
	};

	@Before
	public void setUp() throws Exception {
		server = new PaymentServer();
		// Sends PaymentHelper's requests to the local server. With the property cleared, as
		// givenProductionServersAreReachedOverHttps does, getServerUrl returns its https address.
		System.setProperty(PaymentHelper.SERVER_PROPERTY, server.url());
		Yodo1GameInterfaceForCore.create(RuntimeEnvironment.getApplication(), new Yodo1GameInterfaceForCore.Yodo1CoreSetting(true));
		Yodo1OPSBuilder.Yodo1OPSSetting setting = new Yodo1OPSBuilder.Yodo1OPSSetting(true);
		setting.set("appkey1", "region1", "txyyb01");
		Yodo1GameInterfaceForOPS.create(RuntimeEnvironment.getApplication(), setting);
	}

	@After
	public void tearDown() {
		System.clearProperty(PaymentHelper.SERVER_PROPERTY);
		// Only noServerListeningReportsFailed sets this property. Clearing it here keeps that
		// test's closed address out of later tests.
		System.clearProperty(Yodo1OPSBuilder.SERVER_PROPERTY);
		server.stop();
	}

	/**
	 * Polls up to 1000 times, 10 ms apart, for about 10 seconds in all. Each round idles the main
	 * looper so callbacks posted there can run. If nothing ever arrives, remove(0) throws and the
	 * test fails.
	 */
	private Object next() throws InterruptedException {
		for (int i = 0; i < 1000 && results.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return results.remove(0);
	}

	@Test
	public void createOrderThenQueryAnswersUnpaid() throws Exception {
		Yodo1OPSBuilder ops = Yodo1OPSBuilder.getInstance();
		RequestCreateOrder order = new RequestCreateOrder("order-1", "sword", "600", "player-1", ops.getGameAppKey(),
				ops.getGameRegionCode(), "cmcc", ops.getGamePublishChannelCode());
		PaymentHelper.getInstance().netCreateOrder(order, callback);
		assertEquals("CreateOrder " + ResultCode.Success, next());
		PaymentHelper.getInstance().netQueryPayResult("order-1", listener);
		// The created order-1 is queried while unpaid and keeps the loop going, whereas order-2
		// was never created and ends it.
		assertEquals("CONTINUE_LOOP_UNKNOWN order-1", next());
		PaymentHelper.getInstance().netQueryPayResult("order-2", listener);
		assertEquals("STOP_LOOP_UNKNOWN order-2", next());
	}

	@Test
	public void givenProductionServersAreReachedOverHttps() {
		System.clearProperty(PaymentHelper.SERVER_PROPERTY);
		assertTrue(PaymentHelper.getServerUrl(PaymentHelper.TYPE_CREATE_ORDER).startsWith("https://"));
		assertTrue(Yodo1OPSBuilder.getGameLoginUrl().startsWith("https://"));
	}

	@Test
	public void silentServerTimesOutAsFailed() throws Exception {
		// Port 0 asks for any free port, with a backlog of 1 on loopback. accept() is never
		// called, so a client connects but gets no reply.
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		try {
			// the server takes the connection but never answers
			HttpConnInfo connInfo = new HttpConnInfo("http://127.0.0.1:" + socket.getLocalPort() + "/") {
				@Override
				public int getTimeout() {
					// The short timeout ends the silent wait quickly, and the listener then
					// receives an unsuccessful response.
					return 500;
				}
			};
			connInfo.setMethod("POST");
			connInfo.setListener(0, null, new Yodo1RequestListener() {
				@Override
				public void onYodo1RequestComplete(Yodo1SDKResponse response) {
					results.add(response.isSuccess());
				}
			});
			Yodo1HttpManage.getInstance().connect(connInfo);
			assertEquals(false, next());
		} finally {
			socket.close();
		}
	}

	@Test
	public void noServerListeningReportsFailed() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		String closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
		// Closing the socket at once leaves nothing listening on that port, so connections to the
		// URL are refused.
		socket.close();
		System.setProperty(PaymentHelper.SERVER_PROPERTY, closed);
		System.setProperty(Yodo1OPSBuilder.SERVER_PROPERTY, closed + "uc_ap");
		PaymentHelper.getInstance().netCreateOrder(new RequestCreateOrder("order-3", "sword", "600", "player-1",
				"appkey1", "region1", "cmcc", "txyyb01"), callback);
		assertEquals("CreateOrder " + ResultCode.Failed, next());
		PaymentHelper.getInstance().netQueryPayResult("order-3", listener);
		// A query that cannot reach the server still answers CONTINUE_LOOP_UNKNOWN, unlike the
		// unknown order-2 in the first test.
		assertEquals("CONTINUE_LOOP_UNKNOWN order-3", next());
		// The user-center login goes through the closed OPS address set above and reports Login
		// Failed through the same callback.
		Yodo1UserCenter.getInstance().userCenterDeviceLogin(Robolectric.buildActivity(Drateno4GameUnityActivity.class).create().get(),
				"device-9", "appkey1", "region1", "txyyb01", callback);
		assertEquals("Login " + ResultCode.Failed, next());
	}
}
