package ly.img.android.pesdk.ui.widgets

/**
 * Adapts a Kotlin lambda to ErrorPopupView.Listener.
 */
internal class ErrorPopupViewListener(
  private val callback: (result: Boolean) -> Unit
) : ErrorPopupView.Listener {
  override fun onConfirmPopupResult(result: Boolean) = callback(result)
}
