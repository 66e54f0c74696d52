/*
 * A final SettingsList, annotated as needing API level 18, that passes IMGLYProduct.VESDK to its
 * superclass constructor.
 */
package ly.img.android.pesdk;

import androidx.annotation.RequiresApi;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

@RequiresApi(18)
public final class VideoEditorSettingsList extends SettingsList {
    public VideoEditorSettingsList() {
        super(IMGLYProduct.VESDK);
    }
}
