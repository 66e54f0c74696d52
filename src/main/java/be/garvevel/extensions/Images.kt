/*
 * Same SVG icon URL, with the domain read from the logged-in user.
 */
package be.garvevel.extensions

import be.garvevel.mobile.Application

fun String.toSvgUrl(): String {
    return toSvgUrl(Application.getInstance().appComponent.userManager().loggedInUser.domain)
}
