/*
 * Pairs a Context with the channel adapter found for a channel id and hands out that adapter's
 * sub-adapters. Only the basic adapter is cached; the SMS-pay and community adapters are requested
 * again on every call.
 */
package com.drateno.sdk.game.channel;

import android.content.Context;

import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

/**
 * One matched channel and its sub-adapters; the basic adapter is created and init once here.
 */
public class YgChannelAdapterModel {
	private Context mContext;
	private YgChannelAdapterBase mChannelAdapter;
	private YgBasicAdapterBase mBasicAdapter;

	/**
	 * @return null when the id names no supported channel
	 */
	public static YgChannelAdapterModel createChannelModel(Context context, String channelId) {
		YgChannelAdapterBase channelAdapter = YgChannelAdapterFactory.getInstance().getChannelAdapter(channelId);
		if (channelAdapter == null) {
			return null;
		}
		return new YgChannelAdapterModel(context, channelAdapter);
	}

	private YgChannelAdapterModel(Context context, YgChannelAdapterBase channelAdapter) {
		mContext = context;
		mChannelAdapter = channelAdapter;
	}

	public YgChannelAdapterBase getChannelAdapter() {
		return mChannelAdapter;
	}

	public YgBasicAdapterBase getBasicAdapter() {
		if (mBasicAdapter == null) {
			mBasicAdapter = mChannelAdapter.getBasicAdapter(mContext);
			// A null adapter is not cached, so the next call asks the channel adapter again; init
			// runs only on a non-null adapter obtained here.
			if (mBasicAdapter != null) {
				mBasicAdapter.init(mContext);
			}
		}
		return mBasicAdapter;
	}

	public YgSmsPayAdapterBase getSmsPayAdapter() {
		// Not cached: each call asks the channel adapter again.
		return mChannelAdapter.getSmsPayAdapter(mContext);
	}

	public YgCommunityAdapterBase getCommunityAdapter() {
		return mChannelAdapter.getCommunityAdapter(mContext);
	}
}
