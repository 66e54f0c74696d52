/*
 * Gives Java callers a static way to apply the io-to-ui transformer of the passed AppComponent's
 * scheduler provider to a Single.
 */
package be.garvevel.mobile

import be.garvevel.mobile.dagger.components.AppComponent

import io.reactivex.Single

/**
 * Runs a Single's work on the io scheduler and delivers its result on the ui thread, with the
 * app's scheduler provider.
 */
object IoToUiComposer {

    @JvmStatic
    fun <T> composeIoToUi(appComponent: AppComponent, single: Single<T>): Single<T> =
        single.compose(appComponent.schedulerProvider().singleTransformIoToUi())
}
