package ly.img.android.pesdk.ui.model.state;

import android.graphics.Paint;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * <strong>[UI] Model, State; for the Text </strong><br>
 * This model holds the currently selected color  and align in text tool.
 */
public class UiStateText extends ImglyState {
  /**
   * All selections start null until the text tool sets them; code reading them must handle null.
   */
  public String fontId = null;
  public UiConfigText uiConfigText = null;
  public Integer textColor = null;
  public Integer textBackgroundColor = null;
  public Paint.Align textAlignment = null;

  @Override
  public void onBind(@NonNull StateHandler stateHandler) {
    // Only the config is fetched on bind; the other fields keep whatever they held.
    uiConfigText = stateHandler.getStateModel(UiConfigText.class);
  }
}
