// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
// The photo editor screen. The SDK's editor screen draws through its OpenGL renderer, which is not
// available; this plain stand-in loads the image named by the LoadSettings of the SettingsList it is
// started with, shows it, and on Done exports it as PhotoEditorSaveSettings ask (format, JPEG
// quality, output Uri or a temporary file) and hands the caller an EditorSDKResult.
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.OutputStream;

import be.garvevel.mobile.R;
import ly.img.android.IMGLYProduct;
import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.constant.ExportFormat;
import ly.img.android.pesdk.backend.model.constant.OutputMode;
import ly.img.android.pesdk.backend.model.constant.OutputType;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

public class PhotoEditorActivity extends Activity {
    private SettingsList settingsList;
    private Uri sourceUri;
    private Bitmap image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Sdk.appContext == null) Sdk.appContext = getApplicationContext();
        Bundle bundle = getIntent().getBundleExtra(ImgLyIntent.Extra.SETTINGS_LIST.name());
        if (bundle != null) {
            bundle.setClassLoader(SettingsList.class.getClassLoader());
            settingsList = bundle.getParcelable("BUNDLE");
        }
        if (settingsList == null) settingsList = new SettingsList(IMGLYProduct.PESDK);
        sourceUri = settingsList.getSettingsModel(LoadSettings.class).getSource();

        setContentView(R.layout.imgly_activity_photo_editor);
        ImageView preview = findViewById(R.id.imgly_editor_preview);
        image = sourceUri != null ? ImageSource.create(sourceUri).getBitmap() : null;
        if (image != null) preview.setImageBitmap(image);
        findViewById(R.id.imgly_editor_cancel).setOnClickListener(v -> cancel());
        findViewById(R.id.imgly_editor_accept).setOnClickListener(v -> done());
    }

    private void cancel() {
        EditorSDKResult.Builder result = new EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED);
        result.setProduct(IMGLYProduct.PESDK);
        result.setSourceUri(sourceUri);
        setResult(Activity.RESULT_CANCELED, result.getIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void done() {
        PhotoEditorSaveSettings saveSettings = settingsList.getSettingsModel(PhotoEditorSaveSettings.class);
        boolean changed = false; // this stand-in offers no tools, so the image is as it was loaded
        Uri resultUri = null;
        if (image != null && (changed || saveSettings.getOutputMode() == OutputMode.EXPORT_ALWAYS)) {
            resultUri = export(saveSettings);
        }
        EditorSDKResult.Builder result = new EditorSDKResult.Builder(
                resultUri != null ? EditorSDKResult.Status.EXPORT_DONE : EditorSDKResult.Status.DONE_WITHOUT_EXPORT);
        result.setProduct(IMGLYProduct.PESDK);
        result.setSourceUri(sourceUri);
        if (resultUri != null) result.setResultUri(resultUri);
        result.setSettingsList(settingsList);
        setResult(Activity.RESULT_OK, result.getIntent());
        finish();
    }

    private Uri export(PhotoEditorSaveSettings saveSettings) {
        ExportFormat format = saveSettings.getExportFormat();
        if (format == ExportFormat.AUTO) {
            String type = sourceUri != null ? getContentResolver().getType(sourceUri) : null;
            boolean png = "image/png".equals(type) || (sourceUri != null && String.valueOf(sourceUri.getPath()).endsWith(".png"));
            format = png ? ExportFormat.IMAGE_PNG : ExportFormat.IMAGE_JPEG;
        }
        Bitmap.CompressFormat compressFormat = format == ExportFormat.IMAGE_PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            Uri target = saveSettings.getOutputTypeValue() == OutputType.TEMP ? null : saveSettings.getOutputUri();
            if (target == null) {
                File file = File.createTempFile("imgly_", "." + format.fileExtension, getCacheDir());
                target = Uri.fromFile(file);
            }
            try (OutputStream out = getContentResolver().openOutputStream(target)) {
                image.compress(compressFormat, saveSettings.getJpegQuality(), out);
            }
            return target;
        } catch (Exception e) {
            return null;
        }
    }
}
