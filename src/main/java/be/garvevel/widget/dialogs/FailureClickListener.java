/*
 * Dialog button handler that reports a failure to the given StringResponse and then dismisses the
 * dialog.
 */
package be.garvevel.widget.dialogs;

import android.content.DialogInterface;

import be.garvevel.mobile.network.responses.StringResponse;

public class FailureClickListener implements DialogInterface.OnClickListener {
  public final StringResponse stringResponse;


  public FailureClickListener(StringResponse stringResponse) {
    this.stringResponse = stringResponse;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    stringResponse.onFailure();
    dialog.dismiss();
  }
}
