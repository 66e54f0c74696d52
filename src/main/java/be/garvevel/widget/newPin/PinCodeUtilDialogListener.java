/*
 * Callback for a PIN dialog, reporting the entered code and whether it was long, or a cancel.
 */
package be.garvevel.widget.newPin;

public interface PinCodeUtilDialogListener {
	public void onSuccess(String code, boolean longCode);

	public void cancel();
}
