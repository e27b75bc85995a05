/*
 * Registration request whose fields and signing are all inherited from GameUserLoginRequest.
 */
package com.drateno.android.sdk.usercenter;

public class GameUserRegRequest extends GameUserLoginRequest {
}
