/*
 * Activity result contract that starts the photo editor with a settings list and wraps the intent
 * it returns in an EditorSDKResult.
 */
package ly.img.android.pesdk.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

class PhotoEditorActivityResultContract : ActivityResultContract<SettingsList, EditorSDKResult>() {

  override fun createIntent(context: Context, input: SettingsList): Intent {
    val intent = Intent(context, PhotoEditorBuilder.activityClass)
    val photoEditorBuilder = PhotoEditorBuilder(intent)
    // Only the intent is returned; the builder is dropped after setting the list.
    photoEditorBuilder.setSettingsList(input)
    return intent
  }

  override fun parseResult(resultCode: Int, intent: Intent?): EditorSDKResult {
    // Throws IllegalStateException when no intent comes back, whatever the result code.
    return EditorSDKResult(checkNotNull(intent))
  }
}
