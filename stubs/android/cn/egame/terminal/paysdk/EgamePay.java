/*
 * Stand-in for the China Telecom (telecom) carrier's billing SDK, which is outside code and is not
 * shipped here. It replaces cn.egame.terminal.paysdk.EgamePay with only the members the SDK's
 * telecom adapters call. Billing charges nothing and answers unpaid; only a test's own call to
 * setPaidAnswer(true) makes it answer paid.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class EgamePay {
	private static final String TAG = "EgamePay";

	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAILED = -1;
	public static final int PAY_CANCELED = -2;

	private static boolean paidAnswer;
	private static final Set<String> paidCodes = new HashSet<String>();

	public interface PayListener {
		void onPayResult(String payCode, int result);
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

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getName());
	}

	public static void pay(Activity activity, String payCode, PayListener listener) {
		Log.i(TAG, "pay " + payCode + " -> " + (paidAnswer ? "paid" : "unpaid"));
		if (paidAnswer) {
			paidCodes.add(payCode);
		}
		listener.onPayResult(payCode, paidAnswer ? PAY_SUCCESS : PAY_FAILED);
	}

	public static boolean isPaid(String payCode) {
		return paidCodes.contains(payCode);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						listener.cancel();
					}
				}).show();
	}
}
