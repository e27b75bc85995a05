package com.drateno.android.ops.payment;

public enum QueryResult {
	/**
	 * 继续轮询 不确定(默认)
	 */
	CONTINUE_LOOP_UNKNOWN,
	/**
	 * 停止轮询 支付成功同步到游戏服
	 */
	STOP_LOOP_SUCCESSFUL_SYNCHRO,
	/**
	 * 停止轮询 支付失败
	 */
    STOP_LOOP_FAILED,

    
    /**
     * 停止轮询 支付成功
     */
    STOP_LOOP_SUCCESSFUL,
    

	/**
	 * Sent when the server answers error_code 10: polling stops and the outcome is unknown.
	 */
	STOP_LOOP_UNKNOWN,
}
