/*
 * Drives Yodo1UserCenter's account calls against a local UserCenterServer under Robolectric. setUp
 * points OPS at the server through a system property, creates the core and OPS interfaces, and
 * builds the Unity activity that each call receives. Every callback result is queued together with
 * the user's stored uc id as read at that moment. next() waits for the oldest entry and checks its
 * type and code, and data() pulls the "data" object out of its message. userCenterJobs must run
 * its steps in order, because later calls reuse uids, names and devices that earlier ones created.
 */
package com.drateno.android.sdk.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.android.core.Yodo1ResultCallback;
import com.drateno.android.core.constants.Yodo1ResultConst.ResultCode;
import com.drateno.android.core.constants.Yodo1ResultConst.ResultType;
import com.drateno.android.core.gameinterface.Yodo1GameInterfaceForCore;
import com.drateno.android.ops.gameinterface.Yodo1GameInterfaceForOPS;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.sdk.game.Drateno4GameUnityActivity;
import com.drateno.server.UserCenterServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpsUserCenterTest {
	private UserCenterServer server;
	private Activity activity;
	/**
	 * The same instance the callback reads, so r[3] reflects the state this object stored when the
	 * result was delivered.
	 */
	private final Yodo1UserCenter uc = Yodo1UserCenter.getInstance();
	/** each result: type, code, msg, and the stored uid as the callback saw it */
	private final List<Object[]> results = new ArrayList<Object[]>();
	private final Yodo1ResultCallback callback = new Yodo1ResultCallback() {
		@Override
		public void onResult(ResultType type, ResultCode code, String msg) {
			// Reading the uc id inside the callback shows whether the stored user was updated
			// before the game was told the outcome.
			results.add(new Object[] {type, code, msg, uc.getYodo1User().getUcId()});
		}
	};

	@Before
	public void setUp() throws Exception {
		server = new UserCenterServer();
		System.setProperty(Yodo1OPSBuilder.SERVER_PROPERTY, server.url());
		Yodo1GameInterfaceForCore.create(RuntimeEnvironment.getApplication(), new Yodo1GameInterfaceForCore.Yodo1CoreSetting(true));
		Yodo1OPSBuilder.Yodo1OPSSetting setting = new Yodo1OPSBuilder.Yodo1OPSSetting(true);
		setting.set("appkey1", "region1", "txyyb01");
		Yodo1GameInterfaceForOPS.create(RuntimeEnvironment.getApplication(), setting);
		activity = Robolectric.buildActivity(Drateno4GameUnityActivity.class).create().get();
	}

	@After
	public void tearDown() {
		System.clearProperty(Yodo1OPSBuilder.SERVER_PROPERTY);
		server.stop();
	}

	/** waits for the next result; returns {type, code, msg, uid seen in the callback} */
	private Object[] next(ResultType type, ResultCode code) throws InterruptedException {
		// Waits up to about 10 seconds (1000 polls of 10 ms), idling the main looper so posted
		// callbacks run. An empty list makes remove(0) throw, which fails the test.
		for (int i = 0; i < 1000 && results.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Object[] r = results.remove(0);
		assertEquals(type, r[0]);
		// The server message is the assertion text, so a wrong code shows the reply. The + ""
		// turns a null message into "null".
		assertEquals(r[2] + "", code, r[1]);
		return r;
	}

	private static JSONObject data(Object[] r) throws Exception {
		// Expects the message to be JSON with a "data" object. Any other reply throws
		// JSONException and fails the test.
		return new JSONObject((String) r[2]).getJSONObject("data");
	}

	@Test
	public void userCenterJobs() throws Exception {
		// The uid and token from this device login must match what the user center stored.
		// deviceUid is reused later by the convert step.
		uc.userCenterDeviceLogin(activity, "device-1", "appkey1", "region1", "txyyb01", callback);
		Object[] r = next(ResultType.Login, ResultCode.Success);
		String deviceUid = data(r).getString("uid");
		assertEquals(deviceUid, uc.getYodo1User().getUcId());
		assertEquals(data(r).getString("token"), uc.getYodo1User().getUcToken());

		uc.userCenterChannelLogin(activity, "channel-user", null, null, "appkey1", "region1", "txyyb01", callback);
		assertNotNull(data(next(ResultType.Login, ResultCode.Success)).getString("uid"));

		uc.userCenterGameUserRegister(activity, "player01", "secret01", "appkey1", "region1", "txyyb01", callback);
		String playerUid = data(next(ResultType.Regist, ResultCode.Success)).getString("uid");
		uc.userCenterGameUserLogin(activity, "player01", "secret01", "appkey1", "region1", "txyyb01", callback);
		r = next(ResultType.Login, ResultCode.Success);
		assertEquals(playerUid, data(r).getString("uid"));
		assertEquals(data(r).getString("token"), uc.getYodo1User().getUcToken());
		uc.userCenterGameUserLogin(activity, "player01", "wrong-pass", "appkey1", "region1", "txyyb01", callback);
		r = next(ResultType.Login, ResultCode.Failed);
		// A wrong password fails with error_code 1003 in the message JSON.
		assertEquals(1003, new JSONObject((String) r[2]).getInt("error_code"));

		// Converts the device-1 account into the named account player02. The login that follows
		// must return deviceUid, which shows the conversion kept the account's uid.
		uc.userCenterDeviceConvert(activity, deviceUid, "device-1", "appkey1", "region1", "txyyb01", "player02", "secret02", callback);
		next(ResultType.DeviceConvert, ResultCode.Success);
		uc.userCenterGameUserLogin(activity, "player02", "secret02", "appkey1", "region1", "txyyb01", callback);
		r = next(ResultType.Login, ResultCode.Success);
		assertEquals(deviceUid, data(r).getString("uid"));
		// the new uid is stored before the game hears of the login
		assertEquals(deviceUid, r[3]);

		// Replace and then transfer move playerUid's device binding. After the transfer to
		// device-3, a device login with device-3 must return playerUid.
		uc.userCenterDeviceUidReplace(activity, playerUid, "device-2", "appkey1", "region1", "txyyb01", callback);
		next(ResultType.DeviceReplace, ResultCode.Success);
		uc.userCenterDeviceUidTransfer(activity, playerUid, "device-3", "appkey1", "region1", "txyyb01", callback);
		next(ResultType.DeviceTransfer, ResultCode.Success);
		uc.userCenterDeviceLogin(activity, "device-3", "appkey1", "region1", "txyyb01", callback);
		assertEquals(playerUid, data(next(ResultType.Login, ResultCode.Success)).getString("uid"));

		uc.getRegionList("txyyb01", "appkey1", "group1", callback);
		// The region list's "data" is a JSON array, not an object, so data() is not used here.
		assertTrue(new JSONObject((String) next(ResultType.RegionList, ResultCode.Success)[2]).getJSONArray("data").length() > 0);
		uc.userCenterGetGameUpdate(activity, callback);
		next(ResultType.UpdateInfo, ResultCode.Success);
	}

	@Test
	public void registerChecksNameThenPasswordBeforeAnyRequest() throws Exception {
		String message = activity.getString(com.drateno.ctr_original.TXYYB_01.R.string.drateno_string_message_error_login_input_length);
		// The calls send, in order: a short name, a short password, then both short. Codes -1022,
		// -1024 and -1022 show the name is checked before the password.
		uc.userCenterGameUserRegister(activity, "abc", "secret01", "appkey1", "region1", "txyyb01", callback);
		uc.userCenterGameUserRegister(activity, "player03", "12345", "appkey1", "region1", "txyyb01", callback);
		uc.userCenterGameUserRegister(activity, "abc", "12345", "appkey1", "region1", "txyyb01", callback);
		// answered at once, no request made
		assertEquals(3, results.size());
		int[] codes = {-1022, -1024, -1022};
		for (int code : codes) {
			JSONObject error = new JSONObject((String) next(ResultType.Regist, ResultCode.Failed)[2]);
			assertEquals(code, error.getInt("error_code"));
			assertEquals(message, error.getString("error"));
		}
		// nothing registered: the name is still free
		uc.userCenterGameUserRegister(activity, "player03", "secret03", "appkey1", "region1", "txyyb01", callback);
		next(ResultType.Regist, ResultCode.Success);
	}
}
