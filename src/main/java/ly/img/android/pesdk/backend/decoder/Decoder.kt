package ly.img.android.pesdk.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore

import androidx.annotation.AnyThread
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.RawRes
import androidx.annotation.WorkerThread

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import ly.img.android.Sdk
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ExifUtils
import ly.img.android.pesdk.utils.UriHelper

/**
 * Base class for image sources. It is built from a resource id, a Uri, or nothing (generative).
 * The decoded size is cached until invalidateSize is called.
 */
abstract class Decoder {
    private var uriCache: Uri? = null
    private var imageSizeCache: ImageSize? = null
    val sourceType: SOURCE

    private var useCache: Boolean

    constructor(@NonNull resources: Resources, @DrawableRes @RawRes resId: Int) {
        // A resource id of 0 marks the source as NONE rather than RESOURCE.
        sourceType = if (resId == 0) SOURCE.NONE else SOURCE.RESOURCE
        resourceId = resId
        this.resources = resources
        useCache = false
    }


    constructor(@NonNull resources: Resources, @NonNull uri: Uri) {
        uriCache = uri
        this.resources = resources
        sourceType = SOURCE.URI
        // Only Uri sources read the hard-cache flag, and they read it once at construction.
        // Changing ENABLE_HARD_CACHE later does not affect existing decoders.
        useCache = ENABLE_HARD_CACHE
    }

    constructor() {
        sourceType = SOURCE.GENERATIVE
        useCache = false
    }

    // Resources only
    @DrawableRes
    var resourceId = 0
    var resources: Resources? = null
        private set

    /**
     * This will calculate a scale factor to get from the requested size in [.getBitmap]
     * to the real file size or below depending on its aspect ratio.
     *
     * @param requestWidth  the requested width on a bitmap that has to be scaled.
     * @param requestHeight the requested height on a bitmap that has to be scaled.
     * @param keepAspect    If true it will check if the pre scaled bitmap is smaller by width or height
     * and return the scale which make the width or height of the pre scaled bitmap to match.
     * The returned scale will not make the size to match to both with the full scale factor.
     *
     *
     * If false the returned scale will make also the width and th height to match more than the full scale
     *
     * @return the scale factor to get from the requested size  to the real image size
     */
    @WorkerThread
    open fun calculateExactSample(requestWidth: Float, requestHeight: Float, keepAspect: Boolean): Float {
        val imageSizeCache: ImageSize = size
        val mainWidth = imageSizeCache.width.toFloat()
        val mainHeight = imageSizeCache.height.toFloat()
        // A zero-sized image yields 1 so the caller never divides by zero. For example, a
        // 4000x3000 image requested at 1000x1000 with keepAspect has requestAspect 1 < 1.33, which
        // gives 4000/1000 = 4.
        if (mainWidth < 1 || mainHeight < 1) {
            return 1f
        }
        val mainAspect = mainWidth / mainHeight
        val requestAspect = requestWidth / requestHeight
        return if (keepAspect && requestAspect < mainAspect || !keepAspect && requestAspect > mainAspect) {
            mainWidth / requestWidth
        } else {
            mainHeight / requestHeight
        }
    }

    /**
     * Returns the IntegerDimension of the file
     *
     * @return dimension
     */
    @get:NonNull
    @get:WorkerThread
    val size: ImageSize
        get() {
            // The size is decoded lazily on first access. A decoder whose content changes must
            // call invalidateSize to force a new decode.
            if (imageSizeCache == null) {
                imageSizeCache = decodeSize()
            }
            return imageSizeCache!!
        }

    /**
     * Returns the IntegerDimension of the file without any caching.
     *
     * @return dimension
     */
    @NonNull
    @WorkerThread
    abstract fun decodeSize(): ImageSize
    fun invalidateSize() {
        imageSizeCache = null
    }

    @get:NonNull
    open val uri: Uri
        get() {
            if (uriCache == null) {
                // For resource sources, the Uri is built once from the resource id and then
                // reused. This requires resources to be set, which holds only for the resource
                // constructor.
                uriCache = resourceToUri(resources!!, resourceId)
            }
            return uriCache!!
        }

    /**
     * Returns the InputStream of the file
     *
     * @return inputStream
     * @throws FileNotFoundException the file could not be found
     */
    @WorkerThread
    @Throws(FileNotFoundException::class)
    fun getInputStream(): InputStream {
        return if (useCache) {
            getInputStream(uri)
        } else getUncachedInputStream(uri)
    }

    /**
     * Returns the Bitmap of the file at this dimensions or a bigger one.
     * This function will smartly down-sample the original image to the closest bigger size.
     *
     * @param requestWidth   the least bitmap width. The returned bitmap will be this width or bigger
     * @param requestHeight  the least bitmap height. The returned bitmap will be this height or bigger
     * @param keepAspect     If false, both the width and the heights are at least as big as requested.
     * If true and the aspect ratio does not match. Only one side is as big as requested
     * and the other can be bigger.
     * @param drawableState  A [DrawableState] which holds important rendering informations
     * like the real device pixel size
     * @return the Bitmap or null if not found
     */
    @Nullable
    @WorkerThread
    abstract fun getBitmap(
        requestWidth: Int, requestHeight: Int, keepAspect: Boolean,
        @Nullable drawableState: DrawableState?
    ): Bitmap?

    /**
     * This does a crop of the source image by this [sourceRect]. The returned bitmap is
     * sampled to fit as close as possible into the [targetRect].
     *
     *
     * If the [sourceRect] is bigger than the image no warning will be logged and
     * not existing pixels will be filled with transparent pixel. There will no scale happen
     * outside of the sampling to shrink the image size. There will be no scale up only down-sampling
     * of the input image.
     * This method try also to reduce the crop area of the source image by the needed sample
     * of the output Image.
     *
     * @param sourceRect The original source of the Image which will be croped.
     * @param targetRect The output image will be scale to this rect.
     * @return The output [Bitmap]
     */

    @Nullable
    @WorkerThread
    abstract fun getBitmap(
        @NonNull sourceRect: RectF,
        @NonNull targetRect: RectF
    ): Bitmap?

    /**
     * This does a crop of the source image by this [rect]. The return bitmap is
     * sampled by the [sample] value.
     *
     *
     * If the [rect] is bigger than the image no warning will be logged and
     * not existing pixels will be filled with transparent pixel. There will no scale happen
     * outside of the sampling to shrink the image size. There will be no scale up only down-sampling
     * of the input image.
     * This method try also to reduce the crop area of the source image by the needed sample
     * of the output Image.
     *
     * @param rect   The original source of the Image which will be crop
     * @param sample This is the sampling of the image. This mean how much time smaller the output
     * image will be. A sample value of two means the width and height of the output
     * bitmap will be the half of the crop rect.
     * @return The output [Bitmap]
     */
    abstract fun getBitmap(@NonNull rect: MultiRect, sample: Int): Bitmap

    @get:WorkerThread
    abstract val drawable: Drawable

    /**
     * Whether the image is a vector file and only need to be render once.
     *
     * @return true if it is a vector image
     */
    abstract val isVector: Boolean

    /**
     * Return true if this image no static image but a state list which depends
     * on the current system state.
     *
     * @return true for stateful images.
     */
    open val isStateful: Boolean
        get() = false

    /**
     * Return an Array of [DrawableState]s from this Image if images depends on the current system state.
     *
     * @return null for not depending on a state list or a returned array without null.
     */
    @Nullable
    open val stateList: Array<DrawableState>?
        get() = null

    /**
     * Returns the true rotation from EXIF informations.
     * Only images with the Uri source could have a rotation.
     *
     * @return a rotation clockwise in Degrees.
     */
    open val rotation: Int
        get() = 0

    /**
     * When a stream is used on an EXIF-Rotated file, it is saved upright, so it needs special care on
     * secondary input stream usages of this decoder.
     */
    open fun fixExifRotation() {}
    open fun recycle() {}

    enum class SOURCE {
        GENERATIVE, RESOURCE, URI, NONE
    }

    class CacheFileHandler {
        private var cacheDir: File?
        private var messageDigest: MessageDigest? = null
        /**
         * The cache file name is the hex MD5 of the key. Without MD5 this returns null, and
         * callers then fall back to uncached streams. The shared digest is reset by digest(), so
         * each call hashes only its own key.
         */
        @Synchronized
        public operator fun get(uniqName: String): File? {
            val messageDigest: MessageDigest = messageDigest ?: return null

            messageDigest.update(uniqName.toByteArray())
            val mdStr = BigInteger(1, messageDigest.digest()).toString(16)
            return File(getCacheDir(), "$mdStr.tmp")
        }

        fun getCacheDir(): File {
            val file = File(cacheDir, "image_source_cache")

            if (!file.exists()) file.mkdirs()

            return file
        }

        init {
            cacheDir = Sdk.getContext().getExternalCacheDir()
            // Uses internal cache storage when external cache is absent or not mounted.
            if (cacheDir == null || !cacheDir!!.exists()) cacheDir = Sdk.getContext().getCacheDir()

            try {
                messageDigest = MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }
    }

    // =============================================================================================
    // Helpers
    // =============================================================================================

    companion object {
        /**
         * allows to enable aggressive caching,
         *
         *
         * Enabling this should only be done with great caution.
         */
        @JvmField
        var ENABLE_HARD_CACHE = false
        private var cacheFileHandler = CacheFileHandler()

        @JvmStatic
        @WorkerThread
        @Synchronized
        fun createCache(@NonNull uri: Uri) {
            // The method is synchronized on the companion, so two threads cannot write the same
            // cache file at once.
            val fileCache = cacheFileHandler[uri.toString()] ?: return

            try {
                // The file is kept unreadable while it is being written. getInputStream waits
                // until it becomes readable, so it never reads a partial copy.
                fileCache.createNewFile()
                fileCache.setReadable(false)
                val inputStream: InputStream = getUncachedInputStream(uri)
                val out: OutputStream = BufferedOutputStream(FileOutputStream(fileCache))
                val b = ByteArray(16 * 1024)
                var n: Int
                while (inputStream.read(b, 0, b.size).also { n = it } != -1) {
                    out.write(b, 0, n)
                }
                out.flush()
                out.close()
                inputStream.close()
                fileCache.setReadable(true)
            } catch (e: IOException) {
                e.printStackTrace()
                // An incomplete cache file would stay unreadable and block readers forever
                fileCache.delete()
            }
        }

        /**
         * Returns the InputStream of the file
         *
         * @return inputStream
         * @throws FileNotFoundException the file could not be loaded
         */
        @JvmStatic
        @NonNull
        @WorkerThread
        @Throws(FileNotFoundException::class)
        fun getInputStream(uri: Uri?): InputStream {
            if (ENABLE_HARD_CACHE) {
                if (uri == null ||
                    // Asset streams are already local files and need no cache
                    "asset" == uri.scheme
                ) {
                    return getUncachedInputStream(uri)
                }
                val fileCache = cacheFileHandler[uri.toString()]
                if (fileCache != null) {
                    try {
                        if (!fileCache.exists()) {
                            createCache(uri)
                        }
                        // This busy-waits in 1 ms steps while another thread fills the cache. If
                        // the file is deleted after a failed write, the loop ends and
                        // FileInputStream throws, which falls through to the uncached stream.
                        while (fileCache.exists() && !fileCache.canRead()) {
                            // This file is not readable yet so just wait
                            try {
                                Thread.sleep(1)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        }
                        return FileInputStream(fileCache)
                    } catch (e: FileNotFoundException) {
                        // Fallback just take the uncached stream
                    }
                } else {
                    try {
                        return getUncachedInputStream(uri)
                    } catch (e: FileNotFoundException) {
                        // Fallback just take the uncached stream
                    }
                }
            }
            // This line is reached when hard caching is off or when a cached read fails.
            return getUncachedInputStream(uri)
        }

        @JvmStatic
        @WorkerThread
        @Throws(FileNotFoundException::class)
        fun getUncachedInputStream(uri: Uri?): InputStream {
            if (uri?.scheme == null) {
                throw FileNotFoundException()
            }
            // Network schemes are opened directly. If opening fails, the method falls through to
            // the asset, then content resolver, attempts below instead of throwing.
            if (uri.scheme == "http" || uri.scheme == "https" || uri.scheme == "ftp") try {
                val url: URL = URI(uri.toString()).toURL()

                return url.openStream()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val asset: String? = UriHelper.getAssetResourcePath(uri)

            try {
                if (asset != null) {
                    return Sdk.getContext().getAssets().open(asset)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // MediaStore redacts location EXIF unless the original is requested. The original is
            // requested only when location tags may be read, and any UnsupportedOperationException
            // falls back to the plain Uri.
            if (ExifUtils.isExifRedacted(uri) && ExifUtils.canReadLocationExifTags()) {
                val requireOriginalUri = MediaStore.setRequireOriginal(uri)
                try {
                    return contentResolver.openInputStream(requireOriginalUri)!!
                } catch (e: UnsupportedOperationException) {
                    // ignore
                }
            }

            return contentResolver.openInputStream(uri)!!
        }

        @get:AnyThread
        private val contentResolver: ContentResolver
            get() = Sdk.getContext().getContentResolver()

        @JvmStatic
        @AnyThread
        fun resourceToUri(
            resources: Resources,
            id: Int
        ): Uri {
            return android.net.Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        resources.getResourcePackageName(id).toString() + '/'.toString() +
                        resources.getResourceTypeName(id).toString() + '/'.toString() +
                        resources.getResourceEntryName(id).toString()
            )
        }

        @JvmStatic
        fun fallbackCrop(source: Bitmap?, rect: RectF?, sampling: Int): Bitmap? {
            var bitmap: Bitmap? = source
            if (rect != null && source != null) {
                val decoderRect = MultiRect.obtain(rect)
                // The crop rectangle is scaled down by the sampling factor so it matches the
                // already down-sampled source. For example, left 400 with sampling 4 becomes 100.
                decoderRect.top /= sampling.toFloat()
                decoderRect.left /= sampling.toFloat()
                decoderRect.right /= sampling.toFloat()
                decoderRect.bottom /= sampling.toFloat()
                decoderRect.update(null)

                val decoderIntegerRect: Rect = decoderRect.obtainRounded()
                decoderRect.recycle()

                // When the rounded rectangle already covers the whole bitmap, the source is
                // returned unchanged and no copy is made.
                if (decoderIntegerRect.left != 0 || decoderIntegerRect.top != 0 ||
                    decoderIntegerRect.width() != source.width ||
                    decoderIntegerRect.height() != source.height
                ) {
                    val w: Int = source.width
                    val h: Int = source.height

                    // The crop is clamped to the bitmap bounds, because createBitmap throws for
                    // regions outside the source.
                    if (decoderIntegerRect.right > w) {
                        decoderIntegerRect.right = w
                    }

                    if (decoderIntegerRect.bottom > h) {
                        decoderIntegerRect.bottom = h
                    }

                    if (decoderIntegerRect.left < 0) {
                        decoderIntegerRect.left = 0
                    }

                    if (decoderIntegerRect.top < 0) {
                        decoderIntegerRect.top = 0
                    }

                    val decoderLeft: Int = decoderIntegerRect.left
                    val decoderTop: Int = decoderIntegerRect.top

                    val decoderWidth: Int = decoderIntegerRect.width()
                    val decoderHeight: Int = decoderIntegerRect.height()

                    // A crop left empty after clamping returns the shared NOTHING_BITMAP instead
                    // of throwing.
                    bitmap = if (decoderWidth <= 0 || decoderHeight <= 0) {
                        BitmapFactoryUtils.NOTHING_BITMAP
                    } else {
                        Bitmap.createBitmap(
                            source, decoderLeft, decoderTop,
                            decoderWidth, decoderHeight
                        )
                    }
                }
                RectRecycler.recycle(decoderIntegerRect)
            }
            return bitmap
        }
    }
}
