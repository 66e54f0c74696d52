/*
 * Abstract subtype of GlOperation that adds no members.
 */
package ly.img.android.pesdk.backend.operator.preview;

public abstract class GlScreenOperation extends GlOperation {
}
