/*
 * Stand-in for the China Telecom (telecom) carrier's billing SDK, which is outside code and is not
 * shipped here. It replaces cn.egame.terminal.paysdk.EgameExitListener: the answer of
 * EgamePay.exit's confirm dialog.
 */
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
