/*
 * Stand-in for the game-center platform SDK's result callback: it replaces the vendor's interface
 * through which that SDK hands back the result of a call (here the share call) as text.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
