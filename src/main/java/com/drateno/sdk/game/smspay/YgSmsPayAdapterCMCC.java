/*
 * SMS-payment adapter over the carrier SDK's GameInterface: pay and isPaid look up the product's
 * pay code in the config and pass it to the SDK.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

/**
 * 中国移动短代支付
 */
public class YgSmsPayAdapterCMCC extends YgSmsPayAdapterBase {

    @Override
    public void pay(Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
        GameInterface.pay(activity, getPayCode(productId), new GameInterface.PayCallback() {
            @Override
            public void onResult(int resultCode, String payCode) {
                // PAY_SUCCESS maps to onSuccess and PAY_CANCELED to onCanceled; every other code
                // counts as a failure.
                if (resultCode == GameInterface.PAY_SUCCESS) {
                    listener.onSuccess();
                } else if (resultCode == GameInterface.PAY_CANCELED) {
                    listener.onCanceled();
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    @Override
    public boolean isPaid(Context context, String productId) {
        // An unknown product queries the SDK with the pay code "".
        return GameInterface.isPaid(getPayCode(productId));
    }
}
