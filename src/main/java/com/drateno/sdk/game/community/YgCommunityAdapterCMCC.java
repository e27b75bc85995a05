package com.drateno.sdk.game.community;

/**
 * 社区适配器 CMCC
 */
public class YgCommunityAdapterCMCC extends YgCommunityAdapterBase {
}
