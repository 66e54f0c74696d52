/*
 * Lets any fragment reach the AppComponent held by the Application; the fragment must be attached.
 */
package be.garvevel.mobile.dagger

import androidx.fragment.app.Fragment

import be.garvevel.mobile.Application
import be.garvevel.mobile.dagger.components.AppComponent

fun Fragment.appComponent(): AppComponent {
    return (requireContext().applicationContext as Application).appComponent
}
