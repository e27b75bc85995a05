/*
 * Sends user-center requests to the server as HTTP POST calls. The requests cover channel, device
 * and game-account login, account registration, old-user conversion, uid replace and transfer, the
 * client update check and the region list. Each public method only picks a request-type flag and
 * passes it with the request to process. process takes the body from getSubmitString, resolves the
 * endpoint with getServerUrl, builds an HttpConnInfo and hands it to the shared Yodo1HttpManage.
 * The helper keeps no fields beyond its lazily created singleton, so calls share no state.
 */
package com.drateno.android.sdk.usercenter;

import com.drateno.android.core.utils.YLog;
import com.drateno.android.ops.net.HttpConnInfo;
import com.drateno.android.ops.net.Yodo1HttpManage;
import com.drateno.android.ops.net.Yodo1OPSBuilder;
import com.drateno.android.ops.net.Yodo1RequestListener;

public class Yodo1UserCenterHelper {
	private static final String	TAG="YoUserCenterHelper";
	//======================================
	/**	渠道登录*/
	public static final int REQUEST_TYPE_channelLogin = 0x01;
	/**	设备登录*/
	public static final int REQUEST_TYPE_deviceLogin = 0x02;
	/**	老用户转换*/
	public static final int REQUEST_TYPE_deviceConvert = 0x04;
	/**	游戏账户登录*/
	public static final int REQUEST_TYPE_gameUserLogin = 0x08;
	/**	游戏账户注册*/
	public static final int REQUEST_TYPE_gameUserReg = 0x10;
	/**	客户端版本检查*/
	public static final int REQUEST_TYPE_UPDATE = 0x40;
	/**
	 * These three flags continue the single-bit series of the documented types above (0x80, 0x100,
	 * 0x200). Every type passed to process must be exactly one of these values, because
	 * getServerUrl compares with == and a combined mask such as 0x03 matches no branch.
	 */
	public static final int REQUEST_TYPE_uidReplace = 0x80;
	public static final int REQUEST_TYPE_uidTransfer = 0x100;
	public static final int REQUEST_TYPE_regionList = 0x200;

	//======================================
	private static Yodo1UserCenterHelper mInstance;
	private Yodo1UserCenterHelper(){}
	/**
	 * Creates the helper on the first call and returns that same object on every later call.
	 */
	public static Yodo1UserCenterHelper getInstance(){
		if(mInstance==null){
			mInstance=new Yodo1UserCenterHelper();
		}
		return mInstance;
	}

	public void channelLogin(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_channelLogin, request, listener);
	}

	public void deviceLogin(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_deviceLogin, request, listener);
	}

	public void deviceConvert(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_deviceConvert, request, listener);
	}

	public void deviceUidReplace(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_uidReplace, request, listener);
	}

	public void deviceUidTransfer(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_uidTransfer, request, listener);
	}

	public void gameUserLogin(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_gameUserLogin, request, listener);
	}

	public void gameUserReg(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_gameUserReg, request, listener);
	}

	public void getApplicationUpdate(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_UPDATE, request, listener);
	}

	public void getRegionList(UserCenterRequestBase request, Yodo1RequestListener listener){
		process(REQUEST_TYPE_regionList, request, listener);
	}

	/**
	 * The body is read first, then the URL is resolved from the same requestType, and the listener
	 * is registered before connect hands the info to the HTTP manager. A null request fails at
	 * getSubmitString before any connection is built.
	 */
	private void process(int requestType,UserCenterRequestBase request, Yodo1RequestListener listener){
		final String submitStr = request.getSubmitString();
		YLog.d("submit str = "+submitStr);
		final String url = getServerUrl(requestType);
		final HttpConnInfo info = new HttpConnInfo(url);
		info.setPostStringEntity(true);
		info.setPostStringEntity(submitStr);
		info.setMethod("POST");
		info.setListener(requestType, null, listener);
		Yodo1HttpManage.getInstance().connect(info);
	}

	/**
	 * Maps one flag to one Yodo1OPSBuilder endpoint. An unknown type, for example 0x20, falls
	 * through every branch and returns null, which process still puts into the HttpConnInfo.
	 */
	private String getServerUrl(int requestType){
		String url=null;
		if(requestType==REQUEST_TYPE_gameUserLogin){
			url=Yodo1OPSBuilder.getGameLoginUrl();
		}else if(requestType==REQUEST_TYPE_channelLogin){
			url=Yodo1OPSBuilder.getChannelLoginUrl();
		}else if(requestType==REQUEST_TYPE_deviceLogin){
			url = Yodo1OPSBuilder.getDeviceLoginUrl();
		}else if(requestType==REQUEST_TYPE_deviceConvert){
			url = Yodo1OPSBuilder.getDeviceConvertUrl();
		}else if(requestType==REQUEST_TYPE_UPDATE){
			url = Yodo1OPSBuilder.getUpdateUrl();
		}else if(requestType==REQUEST_TYPE_gameUserReg){
			url = Yodo1OPSBuilder.getGameRegUrl();
		}else if(requestType==REQUEST_TYPE_uidReplace){
			url = Yodo1OPSBuilder.getDeviceUidReplace();
		}else if(requestType==REQUEST_TYPE_uidTransfer){
			url = Yodo1OPSBuilder.getDeviceUidTransfer();
		}else if(requestType==REQUEST_TYPE_regionList){
			url = Yodo1OPSBuilder.getRegionListUrl();
		}
		return url;
	}
}
