/*
 * Editor builder preset to the photo editor activity, either starting from an activity or wrapping
 * an existing intent.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent

open class PhotoEditorBuilder : EditorBuilder {
  companion object {
    /**
     * Exposed as a static field to Java callers.
     */
    @JvmField
    val activityClass: Class<out Activity> = PhotoEditorActivity::class.java
  }

  constructor(intent: Intent) : super(intent) {}
  constructor(activity: Activity) : super(activity, activityClass) {}

}
