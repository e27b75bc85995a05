/*
 * Stand-in for the China Unicom (unicom) carrier's billing SDK, which is outside code and is not
 * shipped here. It replaces com.unicom.dcLoader.Utils with only the members the SDK's unicom
 * adapters call. Billing charges nothing and answers unpaid; only a test's own call to
 * setPaidAnswer(true) makes it answer paid.
 */
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Utils {
	private static final String TAG = "Unipay";

	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
	public static final int PAY_CANCELED = 3;

	private static Utils instance;
	private static boolean paidAnswer;
	private static final Set<String> paidCodes = new HashSet<String>();

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int subFlag, String message);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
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

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK");
	}

	public void onResume(Activity activity) {
		Log.i(TAG, "onResume " + activity.getClass().getName());
	}

	public void onPause(Activity activity) {
		Log.i(TAG, "onPause " + activity.getClass().getName());
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + payCode + " -> " + (paidAnswer ? "paid" : "unpaid"));
		if (paidAnswer) {
			paidCodes.add(payCode);
			listener.PayResult(payCode, PAY_SUCCESS, 0, "paid");
		} else {
			listener.PayResult(payCode, PAY_FAILED, 0, "unpaid");
		}
	}

	public boolean isPaid(String payCode) {
		return paidCodes.contains(payCode);
	}
}
