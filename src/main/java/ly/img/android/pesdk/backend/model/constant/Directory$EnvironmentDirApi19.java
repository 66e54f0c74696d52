package ly.img.android.pesdk.backend.model.constant;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * API level 19 variant of the Directory$EnvironmentDir class.
 *
 * @see Directory$EnvironmentDir
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
public class Directory$EnvironmentDirApi19 extends Directory$EnvironmentDir {
    /**
     * The dir is handed to the super constructor, which holds it.
     */
    protected Directory$EnvironmentDirApi19(String dir) {
        super(dir);
    }
}
