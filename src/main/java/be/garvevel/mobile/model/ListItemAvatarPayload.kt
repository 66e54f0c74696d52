/*
 * Holds the nullable title, subtitle and footnote required by ListItemPayload for one list row,
 * plus an optional avatar hash.
 */
package be.garvevel.mobile.model

data class ListItemAvatarPayload(val avatarHash: String?,
                                 override val title: String?,
                                 override val subTitle: String?,
                                 override val footnote: String?) : ListItemPayload
