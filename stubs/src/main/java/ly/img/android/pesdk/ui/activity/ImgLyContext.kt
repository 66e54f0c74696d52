// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.activity

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerContext

/** A context of the editor: its state, its assets, and contexts and inflaters in its styles. */
interface ImgLyContext : StateHandlerContext {
    fun createStyledContext(styleId: Int): ContextThemeWrapper?

    fun createStyledInflater(styleId: Int): LayoutInflater?

    fun getConfig(): AssetConfig

    fun getInflater(): LayoutInflater?
}
