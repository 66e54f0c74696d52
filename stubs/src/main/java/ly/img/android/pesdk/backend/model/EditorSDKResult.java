// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model;

import android.content.Intent;
import android.net.Uri;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/** The result the editor hands back to its caller in the result Intent. */
public class EditorSDKResult {
    private static final String EXTRA_STATUS = "EditorSDKResult.STATUS";
    private static final String EXTRA_SOURCE_URI = "EditorSDKResult.SOURCE_URI";
    private static final String EXTRA_RESULT_URI = "EditorSDKResult.RESULT_URI";
    private static final String EXTRA_PRODUCT = "EditorSDKResult.PRODUCT";
    private static final String EXTRA_SETTINGS_LIST = "EditorSDKResult.SETTINGS_LIST";

    public enum Status {
        CANCELED,
        DONE_WITHOUT_EXPORT,
        EXPORT_DONE
    }

    public final Intent intent;

    public EditorSDKResult(Intent intent) {
        this.intent = intent;
    }

    public Status getResultStatus() {
        Status status = (Status) intent.getSerializableExtra(EXTRA_STATUS);
        return status != null ? status : Status.CANCELED;
    }

    /** The exported file, or null when nothing was exported. */
    public Uri getResultUri() {
        return intent.getParcelableExtra(EXTRA_RESULT_URI);
    }

    /** The image the editor was opened on. */
    public Uri getSourceUri() {
        return intent.getParcelableExtra(EXTRA_SOURCE_URI);
    }

    public SettingsList getSettingsList() {
        return intent.getParcelableExtra(EXTRA_SETTINGS_LIST);
    }

    /** Fills the result Intent. */
    public static class Builder {
        public final Intent intent = new Intent();
        public final Status status;

        public Builder(Status status) {
            this.status = status;
            intent.putExtra(EXTRA_STATUS, status);
        }

        public Status getStatus() {
            return status;
        }

        public Uri getSourceUri() {
            return intent.getParcelableExtra(EXTRA_SOURCE_URI);
        }

        public Uri getResultUri() {
            return intent.getParcelableExtra(EXTRA_RESULT_URI);
        }

        public IMGLYProduct getProduct() {
            return (IMGLYProduct) intent.getSerializableExtra(EXTRA_PRODUCT);
        }

        public SettingsList getSettingsList() {
            return intent.getParcelableExtra(EXTRA_SETTINGS_LIST);
        }

        public void setSourceUri(Uri uri) {
            intent.putExtra(EXTRA_SOURCE_URI, uri);
        }

        public void setResultUri(Uri uri) {
            intent.putExtra(EXTRA_RESULT_URI, uri);
        }

        public void setProduct(IMGLYProduct product) {
            intent.putExtra(EXTRA_PRODUCT, product);
        }

        public void setSettingsList(SettingsList settingsList) {
            intent.putExtra(EXTRA_SETTINGS_LIST, settingsList);
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
