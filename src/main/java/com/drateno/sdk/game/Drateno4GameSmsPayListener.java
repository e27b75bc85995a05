package com.drateno.sdk.game;

import com.drateno.sdk.utils.Yodo1ThirdPayListener;

/**
 * 短代支付回调: onSuccess, onFailed, onCanceled
 */
public interface Drateno4GameSmsPayListener extends Yodo1ThirdPayListener {
}
