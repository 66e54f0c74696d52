/*
 * Builds an https image URL on the logged-in user's domain, from a server path or an icon name,
 * and passes it to the shared image downloader for this ImageView.
 */
package be.garvevel.extensions

import android.widget.ImageView

fun ImageView.loadFromGarvevelPath(path: String, placeholder: Int? = null, useCache: Boolean = false) {
    loadFromUrl("https://${context.baseComponent().userManager().getLoggedInUser().domain}$path", placeholder, useCache)
}

fun ImageView.loadFromUrl(
    url: String,
    placeholder: Int? = null,
    useCache: Boolean = false,
) {
    context.baseComponent().imageDownloader().downloadURLIntoImageView(url, this, placeholder, useCache)
}

fun ImageView.loadSvg(icon: String, placeholder: Int? = null) {
    context.baseComponent().imageDownloader().downloadURLIntoImageView(icon.toSvgUrl(context.baseComponent().userManager().getLoggedInUser().domain), this, placeholder)
}

fun String.toSvgUrl(domain: String): String {
    return "https://$domain/smsc/svg/${this}/" + this + "_24x24.svg"
}
