package be.garvevel.mobile.modules.parentcontact

import be.garvevel.mobile.modules.parentcontact.data.ParentContactSession

/**
 * Wraps one ParentContactSession as a list row; rows match by its id.
 */
data class Session(val item: ParentContactSession) : ParentContactViewItem()
