package be.garvevel.mobile.modules.quicksearch.data

/**
 * Body of the mark-as-favourite and discard-as-favourite calls: the identifier of the item.
 */
data class MarkDiscardAsFavouriteRequest(
    val id: String,
    val type: String
)
