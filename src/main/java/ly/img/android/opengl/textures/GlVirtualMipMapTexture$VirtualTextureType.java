package ly.img.android.opengl.textures;

/**
 * This enum is used to determine which virtual texture implementation should be used.
 *
 * @see #NATIVE_MIP_MAP
 * @see #TEXTURE_ARRAY
 * @see #TEXTURE_CHOICE
 */
public enum GlVirtualMipMapTexture$VirtualTextureType {
    NATIVE_MIP_MAP,
    TEXTURE_ARRAY,
    TEXTURE_CHOICE
}
