/*
 * Extends ImageView so that an ImageSource can be shown, decoded off the main thread when needed
 * and sized to fit the view. Every setter wraps its input in a ContentInfo and passes it to
 * setContent. Plain bitmaps, drawables and resources are applied at once, while a source that
 * needs background loading is parked in loadContent for backgroundWatch to pick up. The worker
 * turns that request into a bitmap or drawable and hands it back through setContentFromWorker,
 * which applies it only if its id still matches loadContent. onSizeChanged restarts the worker
 * once the view first gets a size, because scaled loads depend on that size.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import ly.img.android.IMGLYProduct
import ly.img.android.e
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.ThreadUtils.ReplaceThreadRunnable

open class ImageSourceView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : ImageView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    val stateHandler: StateHandler?

    companion object {
        /** If true, GIF sources are shown as animated drawables (not in PESDK).
         * If false, they are drawn as bitmaps. */
        @JvmField
        var ANIMATE_GIF = true
    }

    /**
     * Snapshot of one display request. The id defaults to the next loadId value, and the worker
     * copies it into its result so that a stale result can be told apart from the pending one.
     */
    inner class ContentInfo constructor(
            val id: Int = loadId++,
            val resource: Int = 0,
            val bitmap: Bitmap? = null,
            val drawable: Drawable? = null,
            val imageSource: ImageSource? = null) {

        /** True if the ImageView has a ScaleTypes that scales the image.
         * That means only ScaleType.CENTER will result in false. */
        val isScaled: Boolean = scaleType != ImageView.ScaleType.CENTER

        /**
         * Static sources that have a resource id are set directly as a resource on the main
         * thread. Any other source, meaning one without a resource id or one that is not static,
         * is decoded on the worker.
         */
        val loadInBackground = (imageSource != null && (!imageSource.hasResourceId() || !imageSource.isStaticImage()))

        /** The current size of the View */
        var viewSize =
                ImageSize(0, 0)
            get() {
                // The view size is read only while the stored value is zero, so once a size is
                // known it is kept.
                if (field.isZero()) {
                    val width = this@ImageSourceView.width
                    val height = this@ImageSourceView.height

                    if (width > 0 && height > 0) {
                        field = ImageSize(width, height)
                    } else {
                        // When called from the worker before layout, the size is read again on the
                        // main thread. It can still be 0x0 at that point, and then the next read
                        // tries again.
                        ThreadUtils.syncWithMainThread {
                            viewSize = ImageSize(this@ImageSourceView.width, this@ImageSourceView.height)
                        }
                    }
                }
                return field
            }
            set(value) {
                field = value
            }

        /** The current destination size of the loaded image. */
        var destinationSize =
                ImageSize(0, 0)
    }

    private val backgroundWatch: ReplaceThreadRunnable = object : ReplaceThreadRunnable("ImageSourceView-SourceLoader${System.identityHashCode(this@ImageSourceView)}${System.identityHashCode(null)}") {

        private val reference: Any? = null

        @WorkerThread
        override fun run() {
            // The pending request is read on the main thread, which is where setContent writes it.
            var info = ThreadUtils.syncWithMainThread { loadContent }
            val imageSource = info?.imageSource

            if (info != null && imageSource != null) {
                // A destination size that is already set is kept; otherwise the first matching
                // case wins. For a request made by setImageSource, FIT_CENTER in a 300x200 view
                // gives 300x200, while CENTER falls through to the source's own size.
                if (info.destinationSize.isZero()) {
                    info.destinationSize = when {
                        info.isScaled -> info.viewSize
                        info.bitmap != null -> ImageSize(info.bitmap.width, info.bitmap.height)
                        info.drawable != null -> {
                            val drawable = info.drawable
                            val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else info.viewSize.width
                            val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else info.viewSize.height
                            ImageSize(w, h)
                        }
                        info.resource != 0 -> {
                            val size = BitmapFactoryUtils.decodeSize(e.c(), info.resource)
                            ImageSize(size[0], size[1])
                        }
                        info.imageSource != null -> info.imageSource.getSize()
                        else -> ImageSize(1, 1) // fall back to a 1x1 size
                    }
                }

                val destinationSize = info.destinationSize
                // A zero size, for example a scaled view that is not laid out yet, skips decoding.
                // The unchanged request is handed back and stays pending until onSizeChanged
                // restarts the load.
                if (!destinationSize.isZero()) {
                    val damnWeHaveAGifHere = ANIMATE_GIF
                            && product != IMGLYProduct.PESDK
                            && imageSource.getImageFormat() == ImageFileFormat.GIF
                    val statedThing = imageSource.isStateful()
                    // GIFs are kept as their animated drawable, and stateful sources become a
                    // state list drawable for the destination size. All other sources are decoded
                    // to a bitmap at exactly the destination size, using the view's current
                    // drawable state.
                    if (damnWeHaveAGifHere) {
                        info = ContentInfo(id = info.id, drawable = imageSource.getDrawable(), imageSource = imageSource)
                    } else if (statedThing) {
                        info = ContentInfo(id = info.id, drawable = imageSource.createStateListDrawable(destinationSize), imageSource = imageSource)
                    } else {
                        info = ContentInfo(id = info.id, bitmap = imageSource.getBitmap(destinationSize.width, destinationSize.height, true, drawableState), imageSource = imageSource)
                    }
                }

                // The result reuses the request id, so setContentFromWorker accepts it only if no
                // newer request has arrived in the meantime.
                setContentFromWorker(info)
            }

        }
    }

    /**
     * The last request passed to setContent, used to skip reloading a source that is already
     * current.
     */
    @Volatile
    private var currentContent: ContentInfo? = null
    /**
     * The request the worker should serve. Null means no background load is pending, so any worker
     * result that arrives is dropped.
     */
    @Volatile
    private var loadContent: ContentInfo? = null
    /**
     * Source of ContentInfo ids; it is incremented only through ContentInfo's default id.
     */
    private var loadId = 0

    /**
     * When true, the old image stays on screen while a new source loads instead of being cleared.
     */
    var lazyUpdate = false
    private var product: IMGLYProduct = IMGLYProduct.getProductOfContext(context)

    @MainThread
    private fun setContent(loadContent: ContentInfo) {
        when {
            // Direct content clears loadContent, so a load still running for an older source is
            // discarded when it returns.
            loadContent.bitmap != null -> {
                this.loadContent = null
                super.setImageBitmap(loadContent.bitmap)
            }
            loadContent.resource != 0 -> {
                this.loadContent = null
                super.setImageResource(loadContent.resource)
            }
            loadContent.drawable != null -> {
                this.loadContent = null
                super.setImageDrawable(loadContent.drawable)
            }
            loadContent.imageSource != null -> {
                // A source equal to the current one is ignored. This also stops an unsized request
                // that the worker handed back from restarting itself in a loop.
                if (loadContent.imageSource != currentContent?.imageSource) {
                    when {
                        loadContent.loadInBackground -> {
                            this.loadContent = loadContent
                            if (!lazyUpdate) {
                                super.setImageDrawable(null)
                            }
                            backgroundWatch.invoke()
                        }
                        else -> {
                            this.loadContent = null
                            super.setImageResource(loadContent.imageSource.getResourceId())
                        }
                    }
                }
            }

        }
        // Assigned after the branches, so the comparison above still sees the previous content.
        currentContent = loadContent
    }

    /** Shows the loaded content on the main thread if it still belongs to the pending load,
     * otherwise restarts the background loader. */
    @WorkerThread
    internal fun setContentFromWorker(info: ContentInfo) {
        ThreadUtils.syncWithMainThread {
            when {
                // A matching id means this result answers the pending request. A different
                // non-null request means a newer source arrived, so loading starts again. A null
                // request means direct content replaced the load, and the result is dropped.
                loadContent?.id == info.id -> {
                    setContent(info)
                }
                loadContent != null -> backgroundWatch.invoke()
            }
        }
    }

    /**
     * This block runs after the fields above are initialized, so setImageSource can use them here.
     */
    init {
        if (attrs != null) {
            val n = attrs.attributeCount
            for (i in 0 until n) {
                val attrName = attrs.getAttributeName(i)
                when (attrName) {
                    "src", "srcCompat" -> {
                        val attrValue = attrs.getAttributeValue(i)
                        // Only references are handled. "@drawable/icon" is first looked up as
                        // "drawable/icon", and only if that gives 0 is it looked up again with the
                        // "@" kept.
                        if (attrValue.startsWith("@")) {
                            val id = resources.getIdentifier(attrValue.substring(1), null, context.packageName)
                            val resID = if (id == 0) resources.getIdentifier(attrValue, null, context.packageName) else id
                            setImageSource(ImageSource.create(resID))
                        }
                    }
                }
            }
        }

        // Left null when the view is not inside a StateHandler context, which makes the attach and
        // detach hooks do nothing.
        stateHandler = try {
            StateHandler.findInViewContext(context)
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is registered for ProviderState updates only while attached, and the
        // registration is removed again on detach.
        stateHandler?.get(ProviderState::class)?.updateListener?.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateHandler?.get(ProviderState::class)?.updateListener?.remove(this, false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Only the first change from no size to a positive size matters here, because a scaled
        // request that was parked for lack of a size can now be decoded.
        val sizeWasZero = oldw <= 0 && oldh <= 0
        val sizeNoLongerZero = (w > 0 && h > 0)
        if (sizeWasZero && sizeNoLongerZero) {
            if (loadContent != null) {
                backgroundWatch.invoke()
            }
        }
    }

    @MainThread
    override fun setImageBitmap(bitmap: Bitmap?) {
        // Every setter routes through setContent, so setting new content this way drops any
        // pending background result.
        setContent(ContentInfo(bitmap = bitmap))
    }

    @MainThread
    override fun setImageDrawable(drawable: Drawable?) {
        setContent(ContentInfo(drawable = drawable))
    }

    @MainThread
    override fun setImageResource(resource: Int) {
        setContent(ContentInfo(resource = resource))
    }

    @MainThread
    fun setImageSource(source: ImageSource?) {
        // The source receives the view's context before the request is built. A null source
        // matches no branch in setContent, so the displayed image and any pending load stay as
        // they are.
        source?.setContext(context)
        setContent(ContentInfo(imageSource = source))
    }

}
