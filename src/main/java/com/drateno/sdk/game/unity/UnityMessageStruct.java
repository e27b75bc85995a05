package com.drateno.sdk.game.unity;

/**
 * Target of a message to Unity: object and method name; the message is the what value as text.
 */
public class UnityMessageStruct {
	private String objName;
	private String methodName;
	/**
	 * Defaults to 0, so getMessage gives "0" until setWhat is called.
	 */
	private int what;

	public UnityMessageStruct(String objName, String methodName) {
		this.objName = objName;
		this.methodName = methodName;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public String getObjName() {
		return objName;
	}

	public String getMethodName() {
		return methodName;
	}

	/**
	 * Sent as decimal text; for example, what 3 gives "3".
	 */
	public String getMessage() {
		return String.valueOf(what);
	}
}
