package com.drateno.sdk.game.channel;

/**
 * 渠道常量
 */
public interface YgIChannelConst {
}
