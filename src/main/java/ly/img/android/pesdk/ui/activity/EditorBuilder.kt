/*
 * Wraps an Intent for launching the editor and stores a SettingsList as a parcelable inside a
 * Bundle under the SETTINGS_LIST extra name.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import ly.img.android.pesdk.backend.model.state.manager.SettingsList

open class EditorBuilder : ImgLyIntent {
    /**
     * The !! throws NullPointerException for a null intent, and the other constructor does the
     * same for a null context or class.
     */
    constructor(intent: Intent?) : super(intent!!) {}

    constructor(context: Activity?, activityClass: Class<out Activity>?) : super(context!!, activityClass!!) {
    }

    open fun setSettingsList(list: SettingsList?): EditorBuilder {
        intent.removeExtra(ImgLyIntent.Extra.SETTINGS_LIST.name)
        intent.putExtra(ImgLyIntent.Extra.SETTINGS_LIST.name,
                Bundle().apply {
                    // Code that reads this extra must use the same "BUNDLE" key inside it.
                    putParcelable("BUNDLE", list)
                })

        return this
    }

    companion object {

    }
}
