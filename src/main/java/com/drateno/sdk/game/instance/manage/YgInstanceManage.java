package com.drateno.sdk.game.instance.manage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the SDK's singletons by name so one call tears them all down.
 */
public class YgInstanceManage {

	/**
	 * Set true by destroyInstance; the splash sets it false again on the next launch.
	 */
	public static boolean isSdkDestroyed = false;

	private static YgInstanceManage instance;

	/**
	 * Linked map, so teardown runs in registration order; re-adding a name replaces the earlier
	 * entry.
	 */
	private Map<String, YgIinstanceManage> mManages = new LinkedHashMap<String, YgIinstanceManage>();

	public static YgInstanceManage getInstance() {
		if (instance == null) {
			instance = new YgInstanceManage();
		}
		return instance;
	}

	public void addManage(String name, YgIinstanceManage manage) {
		mManages.put(name, manage);
	}

	public void destroyInstance() {
		isSdkDestroyed = true;
		// Iterates a copy, so a destroyInstance that registers or removes entries cannot break the
		// loop.
		for (YgIinstanceManage manage : new ArrayList<YgIinstanceManage>(mManages.values())) {
			manage.destroyInstance();
		}
		mManages.clear();
	}
}
