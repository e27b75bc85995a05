package com.drateno.sdk.game.community;

/**
 * 社区适配器 Unicom
 */
public class YgCommunityAdapterUnicom extends YgCommunityAdapterBase {
}
