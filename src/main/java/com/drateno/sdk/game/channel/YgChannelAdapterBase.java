/*
 * Base for per-operator channel adapters. Each subclass names the classes of its basic, SMS pay
 * and community adapters, and the getters here create each one by reflection on first request,
 * then return the same object from a field. A creation failure prints a stack trace and returns
 * null; the field stays unset, so the next call tries again. The other methods are defaults that
 * the factory's channel matching reads: zero priority and zero operator id keep a channel out of
 * those passes, and the connection checks are off.
 */
package com.drateno.sdk.game.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.drateno.sdk.game.Drateno4GameSplashActivity;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/**
 * 渠道适配器基类,各子适配器在首次获取时创建并缓存
 */
public abstract class YgChannelAdapterBase implements YgIChannelConst, IAdapterFactory, YgIChannelMatch {
	/**
	 * Each field is filled lazily by its matching getter below and belongs to this adapter
	 * instance only.
	 */
	private YgBasicAdapterBase			basicAdapter;
	private YgSmsPayAdapterBase			smsPayAdapter;
	private YgCommunityAdapterBase		communityAdapter;

	/**
	 * @return 支付器适配器类型
	 */
	public abstract Class<?> getPayAdapterClass();
	/**
	 * @return 计费基础适配器类型
	 */
	public abstract Class<?> getBasicAdapterClass();
	/**
	 * @return 社区适配器类型
	 */
	public abstract Class<?> getCommunityAdapterClass();
	
	public abstract String getChannelName();

	public void applicationInit(Context context, Application application) {

	}
	
	@Override
	public YgBasicAdapterBase getBasicAdapter(Context context) {
		try {
			if (basicAdapter == null){
				// newInstance needs an accessible no-argument constructor on the returned class;
				// without one, a caught exception leads to the null return.
				basicAdapter = (YgBasicAdapterBase) this.getBasicAdapterClass().newInstance();
			}
			return basicAdapter;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}		
		return null;
	}

	@Override
	public YgSmsPayAdapterBase getSmsPayAdapter(Context context) {
		try {
			if (smsPayAdapter == null){
				smsPayAdapter = (YgSmsPayAdapterBase) this.getPayAdapterClass().newInstance();
			}
			return smsPayAdapter;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	public YgCommunityAdapterBase getCommunityAdapter(Context context) {
		try {
			if (communityAdapter == null){
				communityAdapter = (YgCommunityAdapterBase) this.getCommunityAdapterClass().newInstance();
			}
			return communityAdapter;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return null;
	}		

	public boolean showChannelLogo(Activity context, ViewGroup container, Drateno4GameSplashActivity.ShowListener listener) {
		return false;
	}

	/**
	 * Read only when no channel matched by connection or operator: the highest value above zero
	 * wins, so 0 leaves this channel out of that pass.
	 */
	public int getNoMatchPriority(){
		return 0;
	}

	/**
	 * Compared with OperatorUtils.getOperatorChannelId in the factory; only values above 0 can
	 * match.
	 */
	public int getIdOfOperator(){
		return 0;
	}

	@Override
	public boolean isCheckConnect(){
		return false;
	}

	@Override
	public boolean isConnected(Context context){
		return false;
	}

	@Override
	public boolean isCheckMulCM(){
		return false;
	}

	@Override
	public boolean isMulCM(Context context){
		return false;
	}
	
}
