package ly.img.android.pesdk.backend.model.state

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.FloatRange
import androidx.annotation.MainThread

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.min

import ly.img.android.Feature
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class TransformSettings : AbsLayerSettings {

    /**
     * The orientation rotation in degrees.
     */
    var orientationRotationValue: Int by ValueImp(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The currently selected aspect
     */
    var aspect: CropAspectAsset? by ValueImp(null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The aspect ratio of the selected aspect, -1 if unset.
     */
    var aspectRationValue: Double by ValueImp(-1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, false, arrayOf<String>(), null, null, null, null, null)
    /**
     * Is the image horizontal flipped?
     */
    private var horizontalFlippedValue: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    /**
     * Has the aspect from the code an fixed value
     */
    var hasFixedAspect: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * Additional free rotation in degrees, added to [orientationRotationValue].
     */
    var orientationOffset: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
        private set

    /**
     * Defines the current "clip rect" of the source image. A crop without rotation and aspect distortion,
     * that is never bigger than the source image.
     */
    var currentRelativeCropRect: RelativeRectFast by ValueImp(RelativeRectFast(0.0, 0.0, 1.0, 1.0, 1.0), RelativeRectFast::class.java, RevertStrategy.CLONE_REVERT, true, arrayOf<String>(), null, null, null, null, null)
        private set
    /**
     * The cached crop rect in pixels, guarded by [cropCacheLock]
     */
    val cropRectCache = MultiRect.permanent(0f, 0f, 0f, 0f)
    /**
     * Is the cropRect valid or does it needs an update
     * lock free
     */
    val isCropRectCacheValid: AtomicBoolean = AtomicBoolean(false)
    /**
     * The represented size of the image
     * stored with imageLock
     */
    @JvmField
    val imageRect = Rect()
    /**
     * Reusable rect allocation
     */
    val translateAllocation = RectF()

    /**
     * Aspects that are used instead of the best matching one, if set.
     */
    private var forcePortraitCrop: CropAspectAsset? by ValueImp(null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    private var forceLandscapeCrop: CropAspectAsset? by ValueImp(null, CropAspectAsset::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    /**
     * The current min relative size the crop can have in the stored image. This value needs an update
     * if the source image changes.
     */
    var minRelativeSize: Double = 0.0

    /**
     * A transformation used to calculate the maximum possible crop rect,
     * access is synchronized on the transformation itself
     */
    val limitTransform: Transformation = Transformation.permanent()
    /**
     * Lock the image e.g. Image Size, getImageRect
     */
    val imageLock = ReentrantReadWriteLock(true)
    /**
     * Lock the transformation e.g. rotation
     */
    val transformLock = ReentrantReadWriteLock(true)
    /**
     * The Lock for the cached crop rect
     */
    val cropCacheLock = ReentrantReadWriteLock(true)
    /**
     * Indicates whether a crop mask is enabled for the current aspect.
     */
    private var isCropMaskEnabled: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    /**
     * Indicates if the crop mask should be exported.
     */
    private var shouldExportWithCropMask: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    /**
     * Declares the optional crop mask's background color.
     */
    private var cropMaskColor: Int by ValueImp(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
    /**
     * The crop mask's corner radius.
     */
    private var cropMaskCornerRadius: Float by ValueImp(0.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

    companion object {
        /**
         * The factor by which the image is scaled down in crop mode.
         */
        @JvmField
        var DOWN_SCALE_FACTOR_IN_CROP_MODE = 1.25f

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<TransformSettings> = object : Parcelable.Creator<TransformSettings> {
            override fun createFromParcel(source: Parcel): TransformSettings {
                return TransformSettings(source)
            }

            override fun newArray(size: Int): Array<TransformSettings?> = arrayOfNulls(size)
        }

        /** An event that indicates if the Aspect has changed. */
        const val ASPECT = "TransformSettings.ASPECT"
        /** An event that indicates if the Rotation has changed. */
        const val ROTATION = "TransformSettings.ROTATION"
        /** An event that indicates if the Rotation from Orientation has changed. */
        const val ORIENTATION = "TransformSettings.ORIENTATION"
        /** An event that indicates that the translate contained in the currentRelativeCropRect has changed. This not means the position was changed  */
        const val CROP_RECT_TRANSLATE = "TransformSettings.CROP_RECT_TRANSLATE"
        /** An event that indicates that the currentRelativeCropRect rect has changed.  */
        const val CROP_RECT = "TransformSettings.CROP_RECT"
        /** An event that indicates that the orientation offset rotation has changed.  */
        const val ORIENTATION_OFFSET = "TransformSettings.ORIENTATION_OFFSET"
        /** An event that indicates that the horizontal flip was changed. */
        const val HORIZONTAL_FLIP = "TransformSettings.HORIZONTAL_FLIP"
        /** The layer ID of the TransformUILayer */
        const val LAYER_ID = "imgly_tool_transform"
    }

    @Suppress("unused")
    constructor() : super() {
        // The event is dispatched so that listeners recompute from the initial crop rect.
        dispatchEvent(CROP_RECT, false)
    }

    @Suppress("unused")
    constructor(source: Parcel) : super(source) {
        dispatchEvent(CROP_RECT, false)
    }

    override fun getLayerToolId(): String = LAYER_ID

    override fun createLayer(): LayerI {
        return TransformUILayer(settingsHandler!!)
    }

    override fun isSingleton(): Boolean = true
    /**
     * 48 is passed through unchanged as the canvas mode for this layer.
     */
    override fun layerCanvasMode(): Int? = 48

    override fun hasNonDefaults(): Boolean {
        val currentRelativeCropRect = currentRelativeCropRect
        // Any edge more than 0.001 away from the full image, or any rotation, flip or non-free
        // aspect, counts as a change.
        return (abs(0.0 - currentRelativeCropRect.left) > 0.001f
                || abs(0.0 - currentRelativeCropRect.top) > 0.001f
                || abs(1.0 - currentRelativeCropRect.right) > 0.001f
                || abs(1.0 - currentRelativeCropRect.bottom) > 0.001f
                || abs(orientationOffset) > 0.001f
                || aspect?.isFreeCrop == false
                || orientationRotationValue != 0
                || horizontalFlippedValue
                )
    }

    override fun getScaleDownFactor() = DOWN_SCALE_FACTOR_IN_CROP_MODE

    /**
     * Returns the crop rect without any rotations.
     */
    open fun getCropRect(cropRect: MultiRect): MultiRect {
        cropCacheLock.read {
            if (isCropRectCacheValid.get() && !cropRectCache.isEmpty) {
                cropRect.set(cropRectCache)
                return cropRect
            }
        }

        return cropCacheLock.write {
            // Double-checked under the write lock: another thread may have filled the cache
            // between releasing the read lock and taking the write lock. compareAndSet flips the
            // flag to true before the work, so the cache is also recomputed when it is still
            // empty.
            if (isCropRectCacheValid.compareAndSet(false, true) || cropRectCache.isEmpty) {
                imageLock.read {
                    cropRectCache.apply {
                        // Computes into the caller's rect first, then copies it into the cache, so
                        // both hold the same values on return.
                        getCropRect(cropRect, getImageRect())
                        set(cropRect)
                        isCropRectCacheValid.set(true)
                    }
                }
            } else {
                // Use current available values from cache
                cropRect.set(cropRectCache)
            }

            cropRect
        }
    }

    /**
     * Converts the relative crop into pixels of imageRect. It forces the configured aspect,
     * shrinks the crop so that its rotation fits inside the image, and then moves the crop back
     * inside the image.
     */
    open fun getCropRect(multiRect: MultiRect, imageRect: Rect): MultiRect {
        currentRelativeCropRect.getMultiRect(multiRect, imageRect)

        /*
         * Update aspectRatio
         */
        var width = multiRect.width().toDouble()
        var height = multiRect.height().toDouble()
        var aspectRatio = width / height
        var changed = false

        // If this is not a free aspect
        aspectConfig.let {
            if (it.isFreeCrop) {
                // do nothing
            } else {
                val newAspect = it.aspect.toDouble()
                if (aspectRatio == newAspect) {
                    // do nothing
                } else {
                    // aspect not a free aspect, fit the size to it
                    if (newAspect >= aspectRatio) {
                        height = width / newAspect
                        changed = true
                    } else if (newAspect < aspectRatio) {
                        width = height * newAspect
                        changed = true
                    }
                    aspectRatio = newAspect
                }
            }
        }

        /**
         * Limiting the crop
         */
        val temp = MultiRect.obtain(multiRect)
        /*
         * Limit the size to stay in the image (max 1x scale)
         */
        limitTransform.setRotate(getRotation(), multiRect.centerX(), multiRect.centerY())
        // The block is synchronized on limitTransform, but the setRotate call just before it runs
        // outside that block.
        synchronized(limitTransform) {

            // mapRadius(1f) gives the scale part of limitTransform, which folds the rotation scale
            // into maxScale.
            val rotationScale = limitTransform.mapRadius(1f)
            val newRotation = limitTransform.rotation
            val halfWidth = temp.width() / 2f
            val halfHeight = temp.height() / 2f

            limitTransform.apply {
                // Bounding box of the rotated crop rect
                val rotationMatrix = transformAllocation?.apply { reset() } ?: Matrix().also { transformAllocation = it }
                rotationMatrix.setRotate(newRotation)
                // temp now holds the axis-aligned bounding box of the rotated crop. It is larger
                // than the crop for any angle that is not a multiple of 90 degrees.
                rotationMatrix.mapRect(temp)

                // How often the rotated crop rect fits into the image
                val maxScale = rotationScale * min(imageRect.width() / temp.width(), imageRect.height() / temp.height())
                val scaledHalfWidth = halfWidth * maxScale
                val scaledHalfHeight = halfHeight * maxScale

                // Not the Rect should be center at the image center.
                // we want this because we need the symmetry of the rect
                val imageRectCenterFloat = centerPointAllocation

                imageRectCenterFloat[0] = imageRect.exactCenterX()
                imageRectCenterFloat[1] = imageRect.exactCenterY()
                // The image center is mapped through limitTransform so that the maximal rect is
                // centered symmetrically in rotated space.
                mapPoints(imageRectCenterFloat)

                // Set temp final crop momentum
                val imageRectCenterX = imageRectCenterFloat[0]
                val imageRectCenterY = imageRectCenterFloat[1]
                temp.left = imageRectCenterX - scaledHalfWidth
                temp.top = imageRectCenterY - scaledHalfHeight
                temp.right = imageRectCenterX + scaledHalfWidth
                temp.bottom = imageRectCenterY + scaledHalfHeight
            }
        }

        // need to finally fit back
        val origW: Double = temp.width().toDouble()
        val origH: Double = temp.height().toDouble()
        val maxAspectRatio = origW / origH

        // Clamps the wanted size to the maximal rect while keeping aspectRatio. The side that is
        // limited depends on whether the crop is wider or narrower than the maximal rect.
        when {
            aspectRatio >= maxAspectRatio && width > origW -> /* Need to limit with */ {
                // Fit crop to image
                changed = true
                height = origW / aspectRatio
                width = origW
            }
            aspectRatio <= maxAspectRatio && height > origH -> /* Need to limit height */ {
                // Fit crop to image
                changed = true
                width = aspectRatio * origH
                height = origH
            }
        }

        // Set the correct size around the current center
        if (changed) {
            // The size is rebuilt around the old center, and only the size changes here. The
            // position is clamped in the steps that follow.
            multiRect.set(
                    (multiRect.centerX() - width / 2.0).toFloat(),
                    (multiRect.centerY() - height / 2.0).toFloat(),
                    (multiRect.centerX() + width / 2.0).toFloat(),
                    (multiRect.centerY() + height / 2.0).toFloat()
            )
        }

        /*
         * Limit the position at the end
         */
        temp.set(multiRect)
        limitTransform.setRotate(getRotation(), temp.centerX(), temp.centerY())
        limitTransform.mapRect(temp)
        // The rotated rect is clamped into imageRect through maxLimits. Only its resulting center
        // is copied back, so the unrotated size stays unchanged.
        temp.hasMaxLimit = true
        temp.maxLimits.set(imageRect)
        temp.update(null)
        multiRect.setCenter(temp.centerX(), temp.centerY())
        // temp comes from the MultiRect pool and must be recycled exactly once.
        temp.recycle()

        return multiRect
    }

    open fun getFitRect(cropRect: MultiRect, transformation: Transformation): MultiRect = imageLock.read {
        cropRect.apply {
            getCropRect(cropRect, getImageRect())
            transformation.mapRectWithoutRotation(cropRect, false)
        }
    }

    open fun obtainCropRect(): MultiRect {
        return MultiRect.obtain().apply {
            getCropRect(this)
        }
    }

    open fun obtainFitRect(transformation: Transformation): MultiRect = imageLock.read {
        MultiRect.obtain().apply {
            getCropRect(this, getImageRect())
            transformation.mapRectWithoutRotation(this, false)
        }
    }

    open fun obtainImageTransformation(): Transformation {
        obtainCropRect().let { cropRect ->
            val centerX = cropRect.centerX()
            val centerY = cropRect.centerY()
            cropRect.recycle()

            return Transformation.obtain().apply {
                setRotate(this@TransformSettings.getRotation(), centerX, centerY)
                if (isHorizontalFlipped()) {
                    postScale(-1f, 1f, centerX, centerY)
                }
            }
        }
    }

    fun getImageRect(): Rect {
        // The image rect is lazily filled from LoadState on first use. An empty rect is treated as
        // not yet initialised, so a 0x0 source is re-read on every call.
        if (imageRect.isEmpty) {
            imageLock.write {
                getStateModel(LoadState::class.java).let { loadState ->
                    val sourceSize = loadState.sourceSize
                    imageRect.set(0, 0, sourceSize.width, sourceSize.height)
                }
            }
        }
        return imageRect
    }

    /**
     * Updates the image rect, the aspect and the min crop size for a changed source image.
     */
    @MainThread
    open fun onImageRectChanged(loadState: LoadState) {
        val sourceSize = loadState.sourceSize
        imageLock.write {
            getImageRect().set(0, 0, sourceSize.width, sourceSize.height)
            isCropRectCacheValid.set(false)
        }
        // Re-applies the aspect so that its ratio and mask settings match the new image. After
        // that, the current state is stored as the initial state.
        setAspect(aspectConfig)
        // The crop must be at least 64 px on the shorter image side, capped at the whole image.
        // Example: for a 1280x640 source, 64/640 = 0.1.
        minRelativeSize = min(64.0 / min(sourceSize.width, sourceSize.height), 1.0)
        saveInitState()
    }

    override fun onBind(handler: StateHandler) {
        super.onBind(handler)
    }

    override fun revertState(saveState: Settings.SaveState) {
        super.revertState(saveState)
        // The reverted crop and rotation values no longer match the cached pixel rect.
        isCropRectCacheValid.set(false)
    }

    /**
     * Returns the aspect ratio value or, if unset, the aspect ratio of the source image.
     */
    open fun getAspectRation(): Double {
        return if (aspectRationValue != -1.0) {
            aspectRationValue
        } else {
            getStateModel(LoadState::class.java).sourceSize.let {
                // A zero source size falls back to a 1.0 ratio to avoid dividing by zero.
                if (it.isZero) 1.0f else it.width.toFloat() / it.height
            }.toDouble()

        }
    }

    val aspectConfig: CropAspectAsset
        get() = aspect?.let { return@let it } ?: run {

            /*
             *  Decide the default aspect
             */
            val assetConfig = getStateModel(AssetConfig::class.java)
            val loadState = getStateModel(LoadState::class.java)
            val currentRelativeCropRect = currentRelativeCropRect
            /*
             * Try to get a good guess for the used aspect
             */
            val multiRect = MultiRect.obtain()
            currentRelativeCropRect.getMultiRect(multiRect, getImageRect())
            // A width or height of 1 px or less counts as not yet laid out, so the source size is
            // used instead.
            val width = if (multiRect.width() <= 1) loadState.sourceSize.width.toFloat() else multiRect.width()
            val height = if (multiRect.height() <= 1) loadState.sourceSize.height.toFloat() else multiRect.height()
            multiRect.recycle()

            if (height == 0f || width == 0f) {
                return@run CropAspectAsset.FREE_CROP
            }

            var bestAspect: CropAspectAsset? = null
            if (forcePortraitCrop == null) {
                val aspect = width / height

                val sizesMap = assetConfig.getAssetMap(CropAspectAsset::class.java)

                // Prefer a free crop, otherwise take the closest aspect
                var lastDistance: Float = Float.MAX_VALUE
                sizesMap.forEach {
                    val ra = it.aspect.toFloat()
                    val remaining = abs(ra - aspect)

                    when {
                        // A free crop asset, when one is configured, is returned immediately,
                        // whatever its distance. Otherwise the asset with the closest aspect wins,
                        // and on equal distance the first one is kept.
                        it.isFreeCrop -> return@run it
                        lastDistance > remaining -> {
                            lastDistance = remaining
                            bestAspect = it
                        }
                        else -> {
                        }
                    }
                }
            } else {
                bestAspect = when {
                    // A wider-than-tall crop picks forcePortraitCrop, and otherwise
                    // forceLandscapeCrop. This branch runs only when forcePortraitCrop is set.
                    width / height > 1 -> forcePortraitCrop
                    else -> forceLandscapeCrop
                }
            }
            bestAspect
        } ?: throw IllegalArgumentException("No CropAspectAsset found, please define one.")


    /**
     * The rotation in degree the picture will be rotated.
     * It is the sum of the [orientationRotationValue] and the [orientationOffset].
     */
    fun getRotation(): Float {
        transformLock.read {
            // Adding 360 before the modulo keeps the result in [0, 360) for offsets down to -360.
            // Example: 90 + (-120) = -30, and (-30 + 360) % 360 = 330.
            return ((orientationRotationValue + orientationOffset) + 360) % 360
        }
    }

    /**
     * Set the current relative crop rect. A rect smaller than [minRelativeSize] is enlarged around its center.
     *
     * @see currentRelativeCropRect
     */
    fun setRelativeCropRect(cropRect: RelativeRectFast) {
        var newLeft = cropRect.left
        var newTop = cropRect.top
        var newRight = cropRect.right
        var newBottom = cropRect.bottom
        val newWidth = newRight - newLeft
        val newHeight = newBottom - newTop

        // A rect below the minimum is enlarged around its center with its ratio kept, so that the
        // shorter side equals minRelativeSize. Example: with a min of 0.1, a 0.05x0.02 rect
        // becomes 0.25x0.1.
        if (newWidth < minRelativeSize || newHeight < minRelativeSize) {
            val newAspectRatio = newWidth / newHeight
            val wEx: Double
            val hEx: Double

            if (newAspectRatio > 1.0) {
                wEx = minRelativeSize * newAspectRatio / 2.0
                hEx = minRelativeSize / 2.0
            } else {
                wEx = minRelativeSize / 2.0
                hEx = minRelativeSize / newAspectRatio / 2.0
            }

            val midX = (newLeft + newRight) / 2.0
            val midY = (newTop + newBottom) / 2.0

            newLeft = midX - wEx
            newTop = midY - hEx
            newRight = midX + wEx
            newBottom = midY + hEx

            // The passed rect is modified in place and then stored as the current crop rect.
            cropRect.left = newLeft
            cropRect.top = newTop
            cropRect.right = newRight
            cropRect.bottom = newBottom
        }
        currentRelativeCropRect = cropRect
        isCropRectCacheValid.set(false)
        dispatchEvent(CROP_RECT_TRANSLATE, false)
    }

    /**
     * Sets the orientation rotation in degrees. The crop rect is swapped if the orientation
     * changes between portrait and landscape.
     *
     * @see orientationRotationValue
     */
    open fun setOrientationRotation(orientation: Int) {
        // Only a change between portrait and landscape (90 vs 0 modulo 180) needs the crop
        // swapped. Other changes only update the rotation.
        if (orientationRotationValue % 180 != orientation % 180) {

            val cropRect = obtainCropRect()
            // Swaps width and height around the same center, so the crop keeps its look after the
            // quarter turn.
            cropRect.set(
                    cropRect.centerX() - cropRect.height() / 2f,
                    cropRect.centerY() - cropRect.width() / 2f,
                    cropRect.centerX() + cropRect.height() / 2f,
                    cropRect.centerY() + cropRect.width() / 2f)

            /**
             * If the aspect is fixed and in portrait mode the aspect must be switched
             * Last aspectRatio is inverted current Aspect ratio
             */
            if (!hasFixedAspect) {
                setCropRect(cropRect)
                /* The active  Aspect is free this command changes the aspect value */
                aspectRationValue = 1.0 / aspectRationValue
                orientationRotationValue = orientation
                isCropRectCacheValid.set(false)

                dispatchEvent(ROTATION, false)
                dispatchEvent(ORIENTATION, false)
                dispatchEvent(CROP_RECT_TRANSLATE, false)
            } else {
                // For a fixed aspect, the inverted ratio must match a configured asset within
                // 0.01. When several assets match, the last one wins. If none matches, the crop
                // and aspect stay unchanged.
                val lastAspectRatio = 1.0 / aspectRationValue
                var hasFound = false

                getStateModel(AssetConfig::class.java).getAssetMap(CropAspectAsset::class.java).forEach {
                    if (abs(it.aspect.toDouble() - lastAspectRatio) < 0.01) {
                        aspect = it
                        aspectRationValue = it.aspect.toDouble()
                        hasFound = true
                    }
                }

                orientationRotationValue = orientation
                isCropRectCacheValid.set(false)
                dispatchEvent(ROTATION, false)
                dispatchEvent(ORIENTATION, false)

                if (hasFound) {
                    setCropRect(cropRect)
                    isCropRectCacheValid.set(false)
                    dispatchEvent(CROP_RECT_TRANSLATE, false)
                    dispatchEvent(ASPECT, false)
                }
            }
            // The rect from obtainCropRect is pooled and recycled on every swapping path.
            cropRect.recycle()
        } else {
            orientationRotationValue = orientation
            isCropRectCacheValid.set(false)

            dispatchEvent(ROTATION, false)
            dispatchEvent(ORIENTATION, false)
        }
    }

    /**
     * Is [getRotation]  flipped on Y axis
     *
     * @see getRotation
     */
    fun isHorizontalFlipped(): Boolean {
        return horizontalFlippedValue
    }

    /**
     * Set if [getRotation] is flipped on Y axis
     *
     * @see isHorizontalFlipped
     */
    fun setHorizontalFlipped(horizontalFlipped: Boolean) {
        horizontalFlippedValue = horizontalFlipped
        isCropRectCacheValid.set(false)

        dispatchEvent(HORIZONTAL_FLIP, false)
    }

    /**
     * Sets the additional free rotation in degrees.
     *
     * @see orientationOffset
     */
    fun setOrientationOffsetRotation(@FloatRange(from = -360.0, to = 360.0) rotation: Float) {
        // Written under transformLock so that getRotation never reads a half-applied update.
        this.transformLock.write {
            orientationOffset = rotation
            isCropRectCacheValid.set(false)
        }


        dispatchEvent(ROTATION, false)
        dispatchEvent(ORIENTATION_OFFSET, false)
    }

    /**
     * Has the aspect an custom defined fixed value
     */
    open fun hasFixedAspect(): Boolean = hasFixedAspect

    @MainThread
    open fun setAspect(aspectConfig: CropAspectAsset): TransformSettings {
        aspect = aspectConfig
        when (aspectConfig.isFreeCrop) {
            true -> hasFixedAspect = false
            false -> {
                hasFixedAspect = true
                // A fixed aspect stores its ratio, falling back to -1 (unset) when the asset has
                // no aspect.
                aspectRationValue = aspectConfig.aspect?.toDouble() ?: -1.0
            }
        }
        isCropRectCacheValid.set(false)

        // Set mask properties to new aspect
        cropMaskColor = aspectConfig.cropMaskColor
        cropMaskCornerRadius = aspectConfig.cropMaskCornerRadius
        shouldExportWithCropMask = aspectConfig.shouldExportCropMask
        isCropMaskEnabled = aspectConfig.isMaskedCrop

        dispatchEvent(ASPECT, false)
        return this
    }

    open fun setCropRect(cropRect: MultiRect) {
        currentRelativeCropRect.let { rect ->
            imageLock.read {
                // Converts the pixel rect back to relative coordinates. This writes into the
                // stored rect, which setRelativeCropRect then assigns and limits.
                rect.set(getImageRect(), cropRect)
            }
            setRelativeCropRect(rect)
        }
    }

    final override fun isAllowedWithLicensed(): Boolean {
        return hasFeature(Feature.TRANSFORM)
    }
}
