package com.drateno.sdk.game.community;

/**
 * 社区适配器基类
 */
public class YgCommunityAdapterBase {
}
