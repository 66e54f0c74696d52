/*
 * Dialog button handler that reads the EditText's current text, passes it to
 * StringResponse.onSuccess, and then dismisses the dialog.
 */
package be.garvevel.widget.dialogs;

import android.content.DialogInterface;
import android.widget.EditText;

import be.garvevel.mobile.network.responses.StringResponse;

public class SuccessClickListener implements DialogInterface.OnClickListener {
  public final EditText input;
  public final StringResponse stringResponse;

  public SuccessClickListener(EditText input, StringResponse stringResponse){
    this.input = input;
    this.stringResponse = stringResponse;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The text is read at click time, so it reflects whatever the user typed last.
    final String text = input.getText().toString();
    stringResponse.onSuccess(text);
    dialog.dismiss();
  }
}
