/*
 * A final SettingsList whose constructor passes IMGLYProduct.PESDK to the superclass constructor.
 */
package ly.img.android.pesdk;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public final class PhotoEditorSettingsList extends SettingsList {

    public PhotoEditorSettingsList() {
        super(IMGLYProduct.PESDK);
    }
}
