/*
 * An overlay that shows progress text while an export or data load runs. The constructor requires
 * an ImgLyContext and throws otherwise, inflates the spinner layout into this view, keeps the text
 * view with id progress and, outside edit mode, registers with the StateHandler's event processor;
 * a missing StateHandler is rethrown as a RuntimeException. State changes set visibility and a
 * generic message, and progress updates replace the text with a percentage while an export runs.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer;
import ly.img.android.pesdk.ui.activity.ImgLyContext;

public class ProgressView extends ImgLyUIRelativeContainer {
  public TextView textView;
  /**
   * Resources are read once when the view is created and reused for every progress string.
   */
  public Resources resources = getResources();

  public ProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Context ctx = getContext();
    if (!(ctx instanceof ImgLyContext)) {
      throw new IllegalArgumentException("Context needs to be an ImgLyContext");
    }

    ImgLyContext imgLyContext = (ImgLyContext) ctx;

    LayoutInflater inflater = imgLyContext.getInflater();
    View progressView = inflater.inflate(R.layout.imgly_popup_activity_spinner, this);
    textView = progressView.findViewById(R.id.progress);

    try {
      if(!isInEditMode()) {
        StateHandler stateHandler = StateHandler.findInViewContext(getContext());
        stateHandler.nativeEventsProcessor.register(this);
      }
    } catch (StateHandler.StateHandlerNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  @MainThread
  public void onExportProgressChanged(final ProgressState progressModel) {
    if (progressModel.isExportRunning()) {
      // Treats progress as a fraction and keeps one decimal by truncation: 0.4567 gives 456, then
      // 45.6, then "45.6%".
      int iVal = (int) (progressModel.getExportProgress() * 1000);
      String string = (iVal / 10f) + "%";
      // The percentage is passed as the format argument of the export progress string resource.
      string = resources.getString(R.string.pesdk_editor_text_exportProgress, string);
      textView.setText(string);
    }
  }

  @MainThread
  public void onExportStateChanged(final ProgressState progressModel) {
    boolean isExportRunning = progressModel.isExportRunning();
    boolean isLoadingData = progressModel.loadingDataRunning.get();

    // Export wins over loading: when both flags are true, the export message is shown.
    if (isExportRunning) {
      textView.setText(R.string.pesdk_editor_text_exportProgressUnknown);
      setVisibility(VISIBLE);
    } else if (isLoadingData) {
      textView.setText(R.string.pesdk_editor_text_loadProgressUnknown);
      setVisibility(VISIBLE);
    } else {
      // With neither export nor loading running, the overlay is removed from layout entirely.
      setVisibility(GONE);
    }
  }
}
