/*
 * Applies the app component's IO-to-UI Single transformer through compose, so callers don't have
 * to fetch the scheduler provider themselves.
 */
package be.garvevel.mobile

import be.garvevel.mobile.dagger.components.AppComponent

import io.reactivex.Single

fun <T : Any> Single<T>.composeIoToUi(appComponent: AppComponent): Single<T> {
    return this.compose(appComponent.schedulerProvider().singleTransformIoToUi())
}
