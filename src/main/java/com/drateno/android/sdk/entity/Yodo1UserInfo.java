/*
 * Keeps the player's role and server details, reported with one of three submit states, plus
 * account ids and tokens. Role fields start with placeholder defaults and change only through set,
 * which keeps the old value for any empty argument and normalizes the state. isSet records whether
 * set has run.
 */
package com.drateno.android.sdk.entity;

import android.text.TextUtils;

public final class Yodo1UserInfo {

	public static class SubmitState {
		/**
		 * 创建角色
		 */
		public static final String STATE_CREATEROLE = "createRole";
		/**
		 * 进入游戏
		 */
		public static final String STATE_ENTER = "enterServer";
		/**
		 * 等级提升
		 */
		public static final String STATE_LEVELUP = "levelUp";
	}

	/**
	 * Defaults to enterServer, the same value that set falls back to for an empty or unknown
	 * state.
	 */
	private String state = SubmitState.STATE_ENTER;

	/**
	 * Unlike the other role fields it has no default and stays null until set receives a non-empty
	 * id.
	 */
	private String roleId;
	private String roleName = "unknown";
	private String roleLevel = "1";
	private String serverId = "01";
	private String serverName = "unknown";
	private String balance = "0";
	private String vip = "0";
	private String partyName = "none";

	//用户Uid
	private String ucId;
	private String ucToken;
	
	private String thirdPartyToken;
	private String thirdPartyUid;
	
	private boolean isSet = false;

	public String getState() {
		return state;
	}

	public String getUcId() {
		return ucId;
	}

	public void setUcId(String ucId) {
		this.ucId = ucId;
	}

	public String getUcToken() {
		return ucToken;
	}

	public void setUcToken(String ucToken) {
		this.ucToken = ucToken;
	}

	public String getThirdPartyToken() {
		return thirdPartyToken;
	}

	public void setThirdPartyToken(String thirdPartyToken) {
		this.thirdPartyToken = thirdPartyToken;
	}

	public String getThirdPartyUid() {
		return thirdPartyUid;
	}

	public void setThirdPartyUid(String thirdPartyUid) {
		this.thirdPartyUid = thirdPartyUid;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getBalance() {
		return balance;
	}

	public String getVip() {
		return vip;
	}

	public String getPartyName() {
		return partyName;
	}

	public void set(String state, String roleId, String roleName, String roleLevel, String serverId, String serverName, String balance, String vip,
			String partyName) {

		// The state is always replaced: a null argument turns an earlier levelUp into enterServer.
		this.state = checkFormatByState(state);

		// Only non-empty values overwrite, so an empty roleName after an earlier hero keeps hero,
		// or unknown if none was set.
		if (!TextUtils.isEmpty(roleId)) {
			this.roleId = roleId;
		}
		if (!TextUtils.isEmpty(roleName)) {
			this.roleName = roleName;
		}
		if (!TextUtils.isEmpty(roleLevel)) {
			this.roleLevel = roleLevel;
		}
		if (!TextUtils.isEmpty(serverId)) {
			this.serverId = serverId;
		}
		if (!TextUtils.isEmpty(serverName)) {
			this.serverName = serverName;
		}
		if (!TextUtils.isEmpty(balance)) {
			this.balance = balance;
		}
		if (!TextUtils.isEmpty(vip)) {
			this.vip = vip;
		}
		if (!TextUtils.isEmpty(partyName)) {
			this.partyName = partyName;
		}
		
		// Stays true once set; nothing resets it.
		this.isSet = true;
	}

	public String checkFormatByState(String state) {
		String outState = state;
		// Example: levelUp is returned as it is, while null, empty or levelup in lower case become
		// enterServer, because equals is case-sensitive.
		if (TextUtils.isEmpty(state)) {

			outState = SubmitState.STATE_ENTER;

		} else if (state.equals(SubmitState.STATE_CREATEROLE) || state.equals(SubmitState.STATE_ENTER) || state.equals(SubmitState.STATE_LEVELUP)) {

		} else {

			outState = SubmitState.STATE_ENTER;
		}
		return outState;
	}

	public boolean isSet(){
		return isSet;
	}
}
