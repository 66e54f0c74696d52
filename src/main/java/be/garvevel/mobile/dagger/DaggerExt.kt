/*
 * Reaches the app's dependency graph from a fragment through its application object.
 */
package be.garvevel.mobile.dagger

import androidx.fragment.app.Fragment
import be.garvevel.mobile.Application
import be.garvevel.mobile.dagger.components.AppComponent

/**
 * Throws if the fragment is detached, or if the application class differs.
 */
fun Fragment.appComponent(): AppComponent =
    (requireContext().applicationContext as Application).appComponent
