/*
 * SMS-payment adapter over the carrier SDK's Utils object: pay and isPaid pass the product's
 * configured pay code to it and translate its result flag for the listener.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.content.Context;

import com.unicom.dcLoader.Utils;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

/**
 * 中国联通短代支付
 */
public class YgSmsPayAdapterUnicom extends YgSmsPayAdapterBase {

    @Override
    public void pay(Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
        // Utils.getInstances() returns the SDK object that both pay and isPaid use.
        Utils.getInstances().pay(activity, getPayCode(productId), new Utils.UnipayPayResultListener() {
            @Override
            public void PayResult(String payCode, int flag, int subFlag, String message) {
                // Only flag decides the outcome; subFlag and message are not passed on, and any
                // flag other than PAY_SUCCESS or PAY_CANCELED reaches onFailed.
                if (flag == Utils.PAY_SUCCESS) {
                    listener.onSuccess();
                } else if (flag == Utils.PAY_CANCELED) {
                    listener.onCanceled();
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public boolean isPaid(Context context, String productId) {
        return Utils.getInstances().isPaid(getPayCode(productId));
    }
}
