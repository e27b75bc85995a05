/*
 * SMS-payment adapter over the carrier SDK's EgamePay: pay and isPaid pass the product's
 * configured pay code to the SDK and translate its result codes for the listener.
 */
package com.drateno.sdk.game.smspay;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

/**
 * 中国电信短代支付
 */
public class YgSmsPayAdapterTelecom extends YgSmsPayAdapterBase {

    @Override
    public void pay(Activity activity, String productId, final Drateno4GameSmsPayListener listener) {
        EgamePay.pay(activity, getPayCode(productId), new EgamePay.PayListener() {
            @Override
            public void onPayResult(String payCode, int result) {
                // Only PAY_SUCCESS and PAY_CANCELED are told apart; any other result reaches
                // onFailed.
                if (result == EgamePay.PAY_SUCCESS) {
                    listener.onSuccess();
                } else if (result == EgamePay.PAY_CANCELED) {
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
        return EgamePay.isPaid(getPayCode(productId));
    }
}
