package be.garvevel.mobile.modules.parentcontact

/**
 * One-off things the parent contact screen must do, sent by ParentContactViewModel.actions.
 */
sealed class Action

/**
 * Open the given address (the create/edit page of the parent contact evening) in the browser.
 */
data class OpenUrl(val url: String) : Action()
