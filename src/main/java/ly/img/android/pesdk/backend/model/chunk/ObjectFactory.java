/*
 * Supplies fresh MultiRect instances as a Kotlin Function0 for MultiRect's shared pool; the
 * private constructor leaves INSTANCE as the only instance.
 */
package ly.img.android.pesdk.backend.model.chunk;

import kotlin.jvm.functions.Function0;

public final class ObjectFactory implements Function0<MultiRect> {
    static final ObjectFactory INSTANCE = new ObjectFactory();

    private ObjectFactory() {
    }

    public final MultiRect invoke() {
        return new MultiRect();
    }
}
