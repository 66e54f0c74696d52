// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
// The photo editor screen: the in-tree EditorActivity for the photo product. Its layout
// (imgly_activity_photo_editor) holds the preview, the tool panels and the close and save buttons.
package ly.img.android.pesdk.ui.activity;

import android.os.Bundle;

import be.garvevel.mobile.R;
import ly.img.android.IMGLYProduct;
import ly.img.android.Sdk;

public class PhotoEditorActivity extends EditorActivity {

    @Override
    public IMGLYProduct getProduct() {
        return IMGLYProduct.PESDK;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Sdk.appContext == null) Sdk.appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
        findViewById(R.id.imgly_editor_cancel).setOnClickListener(v -> getMenuState().notifyCloseClicked());
        findViewById(R.id.imgly_editor_accept).setOnClickListener(v -> getMenuState().notifySaveClicked());
    }
}
