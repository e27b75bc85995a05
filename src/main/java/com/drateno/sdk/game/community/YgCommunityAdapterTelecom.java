package com.drateno.sdk.game.community;

/**
 * 社区适配器 Telecom
 */
public class YgCommunityAdapterTelecom extends YgCommunityAdapterBase {
}
