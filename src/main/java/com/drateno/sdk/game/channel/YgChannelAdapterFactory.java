/*
 * Selects the active pay channel and hands out its adapters. ChannelConfigInfo reads settings once
 * from a raw properties resource and builds one adapter per listed name by class-name convention.
 * ChannelManage then picks a channel id, either the configured payChannelName or the first hit of
 * connection, operator and priority matching, and caches one YgChannelAdapterModel per id. Every
 * adapter getter goes through getCurChannelModel, so matching runs again on each call while models
 * are reused. destroyChannel drops both inner singletons so the config is read again, and
 * destroyInstance drops the factory.
 */
package com.drateno.sdk.game.channel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lorbeto.share.android.utils.RR;
import com.drateno.android.core.utils.YLog;
import com.drateno.android.core.utils.OperatorUtils;
import com.lorbeto.share.utils.StringUtils;
import com.drateno.sdk.game.Drateno4GameApplication;
import com.drateno.sdk.game.basic.YgBasicAdapterBase;
import com.drateno.sdk.game.community.YgCommunityAdapterBase;
import com.drateno.sdk.game.instance.manage.YgIinstanceManage;
import com.drateno.sdk.game.instance.manage.YgInstanceManage;
import com.drateno.sdk.game.smspay.YgSmsPayAdapterBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 渠道适配器工厂
 */
public class YgChannelAdapterFactory implements IAdapterFactory, YgIChannelConst, YgIinstanceManage {
	private static final String TAG = "YgChannelAdapterFactory";

	/**
	 * 单例
	 */
	private static YgChannelAdapterFactory instance;

	/**
	 * 获取唯一实例
	 * 
	 * @return 适配器工厂
	 */
	public static YgChannelAdapterFactory getInstance() {
		// Created on first call and registered under this class name with YgInstanceManage; once
		// destroyInstance clears the field, a later call creates and registers a new one.
		if (instance == null) {
			instance = new YgChannelAdapterFactory();
			YgInstanceManage.getInstance().addManage(YgChannelAdapterFactory.class.getName(), instance);
		}

		return instance;
	}

	private YgChannelAdapterFactory() {
	}
	
	public YgChannelAdapterBase getCurChannelAdapter(Context context) {
		// Null when no model could be made for the matched id.
		YgChannelAdapterModel model = ChannelManage.getInstance().getCurChannelModel(context);
		return model != null ? model.getChannelAdapter() : null;
	}
	
	@Override
	public YgBasicAdapterBase getBasicAdapter(Context context) {
		YgChannelAdapterModel model = ChannelManage.getInstance().getCurChannelModel(context);
		return model != null ? model.getBasicAdapter() : null;
	}

	@Override
	public YgSmsPayAdapterBase getSmsPayAdapter(Context context) {
		// getCurChannelModel returns null when no model can be created; then there is no adapter.
		YgChannelAdapterModel model = ChannelManage.getInstance().getCurChannelModel(context);
		
		// The pay adapter is requested only after the model yields a channel adapter.
		YgChannelAdapterBase channelAdapter = model != null ? model.getChannelAdapter() : null;
		if (channelAdapter != null)
			return model.getSmsPayAdapter();
		else
			return null;
	}

	@Override
	public YgCommunityAdapterBase getCommunityAdapter(Context context) {
		YgChannelAdapterModel model = ChannelManage.getInstance().getCurChannelModel(context);
		return model != null ? model.getCommunityAdapter() : null;
	}

	/**
	 * 获取当前计费渠道名
	 * 
	 * @param context 上下文
	 * @return 计费渠道名
	 */
	public String getMatchPayChannelName(Context context) {		
		YgChannelAdapterBase channelAdapter = getCurChannelAdapter(context);
		
		// Gives an empty string rather than null when no channel model is available.
		return channelAdapter != null ? channelAdapter.getChannelName() : "";
	}

	public boolean isSpecificPayChannelId() {
		return ChannelConfigInfo.getInstance().isSpecificPayChannelId();
	}

	public String getSpecifyPayChannelName() {
		return ChannelConfigInfo.getInstance().getSpecifyPayChannelName();
	}
	
	public String getUsePayChannelNames() {
		return ChannelConfigInfo.getInstance().getUsePayChannelNames();
	}
	
	public YgChannelAdapterBase getChannelAdapter(String channelId) {
		return ChannelConfigInfo.getInstance().getChannelAdapter(channelId);
	}

	public void destroyChannel(Activity activity) {
		// Basic adapters are destroyed while the cached models are still reachable. Clearing
		// ChannelConfigInfo afterwards makes the next lookup read the properties resource again
		// and rebuild the adapter list.
		ChannelManage.getInstance().destroy(activity);	
		ChannelConfigInfo.getInstance().destroy();
	}

	@Override
	public void destroyInstance() {
		instance = null;
	}
	
	/**
	 * Maps a config name to a class by naming convention. For example, "cmcc" goes through
	 * firstCharToUpper to YgChannelAdapterCmcc. If the class is missing or fails to construct, null
	 * is returned and that name is skipped.
	 */
	private static YgChannelAdapterBase newChannelAdapter(String channelName){
		YgChannelAdapterBase channelAdapter = null;
		 Class<?> cls;
		try {
			cls = Class.forName("com.drateno.sdk.game.channel.YgChannelAdapter"+StringUtils.firstCharToUpper(channelName));
			channelAdapter = (YgChannelAdapterBase) cls.newInstance();
		} catch (Exception e) {
			Log.w("aaa", "pkgname has not sdk");
		}
		
		return channelAdapter;
	}

	/**
	 * 渠道适配器管理
	 */
	private static class ChannelManage {
		/**
		 * Keyed by channel name. An id whose model creation failed is not stored, so it is retried
		 * on every lookup.
		 */
		private Map<String, YgChannelAdapterModel> mChannelList;
		private static ChannelManage instance;
		
		public static ChannelManage getInstance() {
			if (instance == null) {
				instance = new ChannelManage();
			}
			
			return instance;
		}
		
		private ChannelManage() {
			mChannelList = new HashMap<String, YgChannelAdapterModel>();
		}
		
		/**
		 * The channel id is matched again on each call; only model creation is cached.
		 */
		public YgChannelAdapterModel getCurChannelModel(Context context) {
			String channelId = getMatchChannelId(context);
			
			YgChannelAdapterModel channelModel;
			if (mChannelList.containsKey(channelId)) {
				channelModel = mChannelList.get(channelId);
			} else {
				channelModel = YgChannelAdapterModel.createChannelModel(context, channelId);
				if (channelModel == null) {
					Log.e(TAG, "has not supported pay channel");
				} else {
					mChannelList.put(channelId, channelModel);
				}
			}
			
			return channelModel;
		}
		
		private static String getMatchChannelId(Context context) {
			// Holds the configured payChannelName. When none is configured it stays null, and that
			// value is returned if no pass below matches.
			String outChannelId = ChannelConfigInfo.getInstance().getSpecifyPayChannelName();
			
			// A configured payChannelName wins outright. Otherwise the three passes below run in
			// config list order, and the first hit returns.
			if (!ChannelConfigInfo.getInstance().isSpecificPayChannelId()){
				// Entries keep the order of the comma-separated config value, and failed names
				// were already dropped, so the later passes meet no nulls.
				List<YgChannelAdapterBase> channels = ChannelConfigInfo.getInstance().getSupportChannels();
				int len = channels.size();

				for(int i = 0; i< len; i++){
					YgChannelAdapterBase channel = channels.get(i);
					if (channel != null){
						// A channel can claim the slot by an active connection or by isMulCM, but
						// only if it turns the matching check on; the base class turns both off.
						if (channel.isCheckConnect() && channel.isConnected(context)){
							return channel.getChannelName();
						}

						if (channel.isCheckMulCM() && channel.isMulCM(context)){
							return channel.getChannelName();
						}
					}
				}

				// Second pass: the first listed channel whose positive operator id equals the
				// device's wins, e.g. unicom when OperatorUtils reports CHANNEL_ID_unicom.
				int operatorId = OperatorUtils.getOperatorChannelId(context);
				for(int i = 0; i< len; i++){
					YgChannelAdapterBase channel = channels.get(i);
					if (ChannelConfigInfo.getInstance().isSupportChannel(channel.getChannelName())){
						if (channel.getIdOfOperator() > 0 && channel.getIdOfOperator() == operatorId){
							return channel.getChannelName();
						}
					}
				}

				int priority = 0;
				String highestPriorityChannelId = null;
				for(int i = 0; i< len; i++){
					YgChannelAdapterBase channel = channels.get(i);
					int nextPriority = channel.getNoMatchPriority();
					// Strict greater-than keeps the earliest listed channel on a tie, and zero or
					// negative priorities never qualify.
					if (nextPriority > 0 && nextPriority > priority){
						priority = nextPriority;
						highestPriorityChannelId = channel.getChannelName();
					}
				}

				if (highestPriorityChannelId != null){
					outChannelId = highestPriorityChannelId;
				} else {
					YLog.i(TAG, "has not match channel ID");
				}
			}
			
			return outChannelId;
		}
		
		public void destroy(Activity activity) {
			// Passes the activity to each cached model's basic adapter; models without one are
			// passed over.
			for (YgChannelAdapterModel channelModel : mChannelList.values()) {
				YgBasicAdapterBase basicAdapter = channelModel.getBasicAdapter();
				if (basicAdapter != null) {
					basicAdapter.destroy(activity);
				}
			}
			
			// Dropping the singleton discards the model cache, so the next lookup creates models
			// again.
			instance = null;
		}
	}
	
	private static class ChannelConfigInfo {
		private String mSpecifyPayChannelName;
		private String mUsePayChannelNames;	
		private static ChannelConfigInfo instance;
		private ArrayList<YgChannelAdapterBase> supportChannels;
		
		public static ChannelConfigInfo getInstance() {
			if (instance == null) {
				instance = new ChannelConfigInfo();
			}
			
			return instance;
		}
		
		private ChannelConfigInfo() {
			supportChannels = new ArrayList<YgChannelAdapterBase>();
			// Reads through Drateno4GameApplication.getContext(), which must return a usable
			// context before the first config access, or getResources fails.
			readSupportPayChannel(Drateno4GameApplication.getContext());
		}
		
		private void readSupportPayChannel(Context context) {
			Properties properties = new Properties();
			InputStream inputStream = null;
			
			try {
				inputStream = context.getResources().openRawResource(RR.raw(context, "drateno_4_game_common_config"));
				properties.load(inputStream);
				
				// A non-empty payChannelName forces that channel and also becomes the only listed
				// name; otherwise usePayChannels, e.g. "cmcc,unicom", supplies the list for
				// matching.
				String payChannelId = properties.getProperty("payChannelName", "");
				if (payChannelId != null && payChannelId.length()>0) {
					mUsePayChannelNames = payChannelId;
					mSpecifyPayChannelName = payChannelId; 
				} else {
					mUsePayChannelNames = properties.getProperty("usePayChannels", "");
				}
				
				// If loading throws an IOException, this line is skipped and the empty list from
				// the constructor remains, so the config-driven passes find nothing.
				supportChannels = getAllChannelAdapters(mUsePayChannelNames);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		private ArrayList<YgChannelAdapterBase> getAllChannelAdapters(String payChannelNames){
			ArrayList<YgChannelAdapterBase> list = new ArrayList<YgChannelAdapterBase>();
			
			if (payChannelNames != null && payChannelNames.length()>0) {
				// Each comma-separated name must map to an existing adapter class, or it is
				// dropped from the list.
				String[] channelIds = payChannelNames.split(",");
				int count = channelIds.length;
				for (int i = 0; i < count; ++i) {
					YgChannelAdapterBase channelAdapter = newChannelAdapter(channelIds[i]);
					if (channelAdapter != null) {
						list.add(channelAdapter);
					}
				}
			}
			
			return list;
		}	
		
		public void destroy() {
			// Clears only the singleton; the next getInstance reads the resource again.
			instance = null;
		}
		
		public boolean isSpecificPayChannelId() {
			// True only for a non-empty payChannelName.
			if (mSpecifyPayChannelName != null && mSpecifyPayChannelName.length()>0)
				return true;
			
			return false;
		}

		public String getSpecifyPayChannelName() {
			return mSpecifyPayChannelName;
		}
		
		public String getUsePayChannelNames() {
			return mUsePayChannelNames;
		}
		
		public List<YgChannelAdapterBase> getSupportChannels() {
			return supportChannels;
		}
		
		/**
		 * Exact, case-sensitive linear search over the configured adapters; a null or empty name
		 * never matches.
		 */
		public boolean isSupportChannel(String channelName) {
			if (channelName == null || channelName.length() <= 0) 
				return false;
			
			int len = supportChannels.size();
			
			for (int i=0; i<len; ++i) {
				if (supportChannels.get(i).getChannelName().equals(channelName))
					return true;
			}
			
			return false;
		}
		
		/**
		 * Returns the adapter object held in the config list, found by exact name; a null or empty
		 * name yields null.
		 */
		public YgChannelAdapterBase getChannelAdapter(String channelName) {
			if (channelName == null || channelName.length() <= 0) 
				return null;
			
			int len = supportChannels.size();
			
			for (int i=0; i<len; ++i) {
				if (supportChannels.get(i).getChannelName().equals(channelName))
					return supportChannels.get(i);
			}
			
			return null;
		}
	}
}
