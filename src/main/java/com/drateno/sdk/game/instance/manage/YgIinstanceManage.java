package com.drateno.sdk.game.instance.manage;

/**
 * A singleton registered with YgInstanceManage; destroyInstance drops it so the next getInstance
 * builds it afresh.
 */
public interface YgIinstanceManage {
	/**
	 * Called from YgInstanceManage.destroyInstance, after which the registry forgets this
	 * instance.
	 */
	void destroyInstance();
}
