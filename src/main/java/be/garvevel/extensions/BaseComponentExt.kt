package be.garvevel.extensions

import android.content.Context

import be.garvevel.mobile.BaseApplication
import be.garvevel.mobile.BaseComponent

/**
 * The shared part of the app's component, reached from any context of this app.
 */
fun Context.baseComponent(): BaseComponent = (applicationContext as BaseApplication).baseComponent()
