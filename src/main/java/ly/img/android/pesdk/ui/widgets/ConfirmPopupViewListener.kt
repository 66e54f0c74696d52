package ly.img.android.pesdk.ui.widgets

/**
 * Adapts a Kotlin lambda to ConfirmPopupView.Listener.
 */
internal class ConfirmPopupViewListener(
  private val callback: (result: Boolean) -> Unit
) : ConfirmPopupView.Listener {
  override fun onConfirmPopupResult(result: Boolean) = callback(result)
}
