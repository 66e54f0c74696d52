package be.garvevel.mobile.modules.parentcontact

/**
 * A single shared instance (Java callers reach it as CreateEdit.INSTANCE): the row that creates or
 * edits the parent contact evening.
 */
object CreateEdit : ParentContactViewItem()
