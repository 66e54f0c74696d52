package ly.img.android.pesdk.utils

import android.content.res.AssetFileDescriptor
import android.net.Uri
import ly.img.android.Sdk

/** Returns `true` if this [Uri] has the scheme `asset` */
fun Uri.isAssetResource() = scheme == "asset"

/** Opens the asset file descriptor for this asset uri, or returns null if it is no asset uri. */
fun Uri.getAssetResourceFileDescriptor(): AssetFileDescriptor? =
  UriHelper.getAssetResourcePath(this)?.let { Sdk.getContext().assets.openFd(it) }

/** returns the number of the param key or null */
fun Uri.paramInt(key: String) = getQueryParameter(key)?.toInt()
