/*
 * Abstract GL object whose release step does nothing and whose string form names the concrete
 * class.
 */
package ly.img.android.pesdk.backend.operator.preview;

import androidx.annotation.NonNull;

import ly.img.android.opengl.canvas.GlObject;

public abstract class GlOperation extends GlObject {
    @Override
    public void onRelease() {
    }

    @Override
    @NonNull
    public String toString() {
        return "GlOperation{id=" + getClass().getName() + '}';
    }
}
