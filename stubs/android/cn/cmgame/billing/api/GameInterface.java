/*
 * Stand-in for the China Mobile (cmcc) carrier's game billing SDK, which is outside code and is not
 * shipped here. It replaces cn.cmgame.billing.api.GameInterface with only the members the SDK's
 * cmcc adapters call. Billing charges nothing and answers unpaid; only a test's own call to
 * setPaidAnswer(true) makes it answer paid.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {
	private static final String TAG = "GameInterface";

	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
	public static final int PAY_CANCELED = 3;

	private static boolean paidAnswer;
	private static final Set<String> paidCodes = new HashSet<String>();

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface PayCallback {
		void onResult(int resultCode, String payCode);
	}

	/**
	 * Test hook: how pay answers from now on. false (the default) is a fresh unpaid account: it
	 * also forgets the codes paid so far.
	 */
	public static void setPaidAnswer(boolean paid) {
		paidAnswer = paid;
		if (!paid) {
			paidCodes.clear();
		}
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp " + activity.getClass().getName());
	}

	public static void pay(Activity activity, String payCode, PayCallback callback) {
		Log.i(TAG, "pay " + payCode + " -> " + (paidAnswer ? "paid" : "unpaid"));
		if (paidAnswer) {
			paidCodes.add(payCode);
		}
		callback.onResult(paidAnswer ? PAY_SUCCESS : PAY_FAILED, payCode);
	}

	public static boolean isPaid(String payCode) {
		return paidCodes.contains(payCode);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						callback.onCancelExit();
					}
				}).show();
	}

	/**
	 * The SDK's own sound setting: on.
	 */
	public static boolean isMusicEnabled() {
		return true;
	}

	public static void doScreenShotShare(Context context, Uri screenshot) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, screenshot);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
