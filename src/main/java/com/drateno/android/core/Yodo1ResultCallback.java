package com.drateno.android.core;

import com.drateno.android.core.constants.Yodo1ResultConst;

/**
 * 用于回调登录，支付，充值，退出等结果
 * 
 */
public interface Yodo1ResultCallback {
	
	/**
	 * 各方法的回调
	 * @param resultType 类型，是支付还是登录还是退出等
	 * @param resultCode 状态码，当前状态是成功还是失败还是取消
	 * @param msg 返回状态信息
	 */
	public void onResult(Yodo1ResultConst.ResultType resultType, Yodo1ResultConst.ResultCode resultCode, String msg);
	
}
