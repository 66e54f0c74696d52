/*
 * Loads remote images into ImageView instances through the generated Glide API. Every public
 * overload funnels into download, which picks one of two request shapes. SVG URLs are decoded as
 * PictureDrawable; all other URLs are decoded as plain drawables. Both shapes share the options
 * built by options and report success through an optional ResourceReadyListener.
 */
package be.garvevel.mobile.managers

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import be.garvevel.mobile.managers.interfaces.ImageDownloader
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlideImageDownloader @Inject constructor(
    val context: Context
) : ImageDownloader {

    override fun downloadURLIntoImageView(imageURL: String?, imageView: ImageView) {
        download(imageURL, imageView, null)
    }

    override fun downloadURLIntoImageView(
        imageURL: String?,
        imageView: ImageView,
        drawableName: Int?
    ) {
        download(imageURL, imageView, drawableName)
    }

    /**
     * Only this overload forwards a ready listener, and it sets no fallback drawable.
     */
    override fun downloadURLIntoImageView(
        imageURL: String?,
        imageView: ImageView,
        resourceReadyListener: ResourceReadyListener?
    ) {
        download(imageURL, imageView, null, false, resourceReadyListener)
    }

    /**
     * avatarURL is passed on as the fallback drawable, and rounded becomes the avatar flag, so
     * true gives a circular crop.
     */
    override fun downloadURLIntoImageView(
        imageURL: String?,
        imageView: ImageView,
        avatarURL: Int?,
        rounded: Boolean
    ) {
        download(imageURL, imageView, avatarURL, rounded)
    }

    /**
     * fallbackImage is a drawable resource shown on failure; isAvatar switches the crop, as set
     * out in options.
     */
    fun download(
        imageURL: String?,
        imageView: ImageView,
        fallbackImage: Int?,
        isAvatar: Boolean = false,
        resourceReadyListener: ResourceReadyListener? = null
    ) {
        // A null URL is not SVG, so it takes the plain-drawable branch.
        if (imageURL?.isSVGURL() == true) {
            // When no fallback is given, this branch passes 0 to error instead of skipping the
            // call, unlike the other branch.
            GlideApp.with(context)
                .`as`(PictureDrawable::class.java)
                .listener(SvgSoftwareLayerSetter())
                .load(imageURL)
                .error(fallbackImage ?: 0)
                .apply(options(isAvatar))
                .listener(object : RequestListener<PictureDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<PictureDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, which then applies any
                        // error drawable to the view.
                        return false
                    }

                    override fun onResourceReady(
                        resource: PictureDrawable,
                        model: Any?,
                        target: Target<PictureDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Glide calls listeners before it updates the target, so the callback runs
                        // just before the image appears in the view.
                        resourceReadyListener?.onResourceReady()
                        // Returning false lets Glide set the loaded drawable on the ImageView;
                        // true would leave the view unchanged.
                        return false
                    }

                })
                .into(imageView)
        } else {
            val listener = object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resourceReadyListener?.onResourceReady()
                    return false
                }

            }

            // An error drawable is attached only when a fallback resource is given; with null, a
            // failed load sets no error image.
            fallbackImage?.let {
                GlideApp.with(context)
                    .asDrawable()
                    .load(imageURL)
                    .apply(options(isAvatar))
                    .error(fallbackImage)
                    .listener(listener)
                    .into(imageView)
            } ?: GlideApp.with(context)
                .asDrawable()
                .load(imageURL)
                .apply(options(isAvatar))
                .listener(listener)
                .into(imageView)
        }
    }

    /**
     * Every request caches the original source data on disk and centre-crops after downsampling.
     * For avatars, the downsample strategy becomes CENTER_INSIDE, and CircleCrop replaces
     * CenterCrop, since a later transform call overrides the earlier one.
     */
    fun options(isAvatar: Boolean): GlideOptions {
        val options = GlideOptions()
        options.diskCacheStrategy(DiskCacheStrategy.DATA)
        options.downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop())
        if (isAvatar) {
            options.downsample(DownsampleStrategy.CENTER_INSIDE).transform(CircleCrop())
        }
        return options
    }

}
