/*
 * Stand-in for the adapter to an app store's sign-in and billing service (attach channel "anzhi":
 * login, pay, game info, float button, exit): it replaces the vendor SDK wrapper. It logs each
 * call; a login answers failed; a pay looks the product up in the third-pay config and answers
 * unpaid (onFailed); its exit dialog is the SDK's own exit confirm over the SDK's current
 * activity, and exiting tears the SDK down as the SDK's exit does.
 */
package com.drateno.attach.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.utils.Yodo1ThirdAccountListener;
import com.drateno.sdk.utils.Yodo1ThirdPayListener;

public class YgAttachChannelAdapterAnzhi {
	private static final String TAG = "YgAttachAnzhi";
	private static YgAttachChannelAdapterAnzhi instance;

	/** The sign-in callback: the SDK's third-party account callbacks. */
	public interface YgAccountCallback extends Yodo1ThirdAccountListener {
	}

	public static YgAttachChannelAdapterAnzhi getInstance() {
		if (instance == null) {
			instance = new YgAttachChannelAdapterAnzhi();
		}
		return instance;
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public void doAnzhiSdkExitGame() {
		Log.i(TAG, "doAnzhiSdkExitGame");
		AttachStandIn.exitConfirm(Drateno4GameBasic.getInstance().getCurrentActivity());
	}

	public void doAnzhiSdkPay(Activity activity, String productId, Yodo1ThirdPayListener callback) {
		AttachStandIn.payUnpaid(TAG, "doAnzhiSdkPay", activity, productId, callback);
	}

	public void doAnzhiSdkLogin(Context ctx, YgAccountCallback callback) {
		Log.i(TAG, "doAnzhiSdkLogin: failed");
		callback.onFailed(-1, "login failed");
	}

	public void doAnzhiSdkLogout(Context ctx, YgAccountCallback callback) {
		Log.i(TAG, "doAnzhiSdkLogout");
	}

	public void doAnzhiSdkUpdataGameInfo(Context ctx, long score, String descript, int rule) {
		Log.i(TAG, "doAnzhiSdkUpdataGameInfo " + score);
	}

	public void doAnzhiSdkSumbitGameInfo(Context ctx, String gameArea, String level, String userRole, String extra) {
		Log.i(TAG, "doAnzhiSdkSumbitGameInfo " + gameArea + " " + level);
	}

	public void doAnzhiSdkShowFloatButton() {
		Log.i(TAG, "doAnzhiSdkShowFloatButton");
	}

	public void doAnzhiSdkDismissFloatButton() {
		Log.i(TAG, "doAnzhiSdkDismissFloatButton");
	}

	public void doAnzhiSdkDestoryFloatButton(Context ctx) {
		Log.i(TAG, "doAnzhiSdkDestoryFloatButton");
	}
}
