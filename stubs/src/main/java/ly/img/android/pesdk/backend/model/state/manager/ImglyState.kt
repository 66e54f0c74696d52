// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state.manager

/** A state model of a running editor (not configuration): made on demand by the StateHandler. */
abstract class ImglyState : StateObservable<Enum<*>>()
