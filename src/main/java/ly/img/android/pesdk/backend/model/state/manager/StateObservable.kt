/*
 * Base class for state and settings models: it keeps a weak link to the holder the model is bound
 * to, the product the model belongs to, and a set of local listeners. Binding goes through one of
 * the two onBind overloads. Each one records the holder's product and rejects a mismatch, stores
 * the holder, marks the model as bound and runs onCreate. The StateHandler overload also registers
 * the model with the handler's native events processor. After binding, getStateModel finds sibling
 * models through the holder, and dispatchEvent fans event names out to the native processor and to
 * eventCallSet. The Parcel constructor and writeToParcel must keep the same order: class first,
 * then product.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel

import androidx.annotation.CallSuper

import java.lang.ref.WeakReference

import kotlin.concurrent.withLock
import kotlin.reflect.KClass

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.utils.CallSet
import ly.img.android.utils.ParcelGuard

abstract class StateObservable<EventEnum : Enum<*>> {

    /**
     * A weak reference, so the model never keeps its holder alive. It starts empty, which means
     * the model is unbound.
     */
    @JvmField
    var settingsHolderWeakReference: WeakReference<SettingsHolderInterface> = WeakReference(null)

    /**
     * Stays true after binding even if the weak reference is later cleared. getStateModel and
     * hasModelNonDefaultValue use it to tell a model that was once bound from one that never was.
     */
    @JvmField
    var wasBoundToStateHandler = false

    /**
     * Set only by the SettingsHolderInterface overload of onBind; the StateHandler overload leaves
     * it unchanged.
     */
    @JvmField
    var isConfigObject = false

    @JvmField
    var eventCallSet = EventCallSet()

    /**
     * Stays UNKNOWN until onBind or the Parcel constructor sets it; onBind treats UNKNOWN as "not
     * yet assigned" and skips the mismatch check.
     */
    @JvmField
    var product = IMGLYProduct.UNKNOWN

    /**
     * Falls back to the holder's product while the own value is UNKNOWN, so in that case a live
     * holder is required.
     */
    fun getProduct(): IMGLYProduct {
        return if (product != IMGLYProduct.UNKNOWN) {
            product
        } else settingsHolder!!.product
    }

    /**
     * Resolution order: a StateHandler delegates directly; a Settings subclass comes from the
     * holder's getSettingsModel; a SettingsList delegates; otherwise a fresh instance is made
     * through the no-argument constructor, with reflection failures wrapped in RuntimeException.
     * StateUnboundedException is thrown only when there is no holder and the model was never
     * bound.
     */
    @Throws(StateUnboundedException::class)
    open fun <StateClass : StateObservable<*>> getStateModel(clazz: Class<StateClass>): StateClass {
        val settingsHolder = settingsHolderWeakReference.get()
        if (settingsHolder != null || wasBoundToStateHandler) {
            if (settingsHolder is StateHandler)
                return settingsHolder.getStateModel(clazz)
            else if (Settings::class.java.isAssignableFrom(clazz))
                return settingsHolder!!.getSettingsModel(clazz as Class<Settings<*>>) as StateClass
            else if (settingsHolder is SettingsList)
                return settingsHolder.getStateModel(clazz)
            else try {
                return clazz.newInstance()
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            } catch (e: InstantiationException) {
                throw RuntimeException(e)
            }

        }
        throw StateUnboundedException()
    }

    /**
     * Kotlin-class convenience that forwards to the Class overload.
     */
    open fun <StateClass : StateObservable<*>> getStateModel(kc: KClass<StateClass>): StateClass {
        return getStateModel(kc.java)
    }


    /**
     * Returns true only when the holder is a StateHandler and the model found under that name is a
     * Settings with non-default values. A model bound to any other holder gets false; a model that
     * was never bound throws.
     */
    @Throws(StateUnboundedException::class)
    open fun hasModelNonDefaultValue(name: String): Boolean {
        val settingsHolder = settingsHolderWeakReference.get()
        if (settingsHolder != null || wasBoundToStateHandler) {
            if (settingsHolder is StateHandler) {
                val model = settingsHolder.getStateModel(name, StateObservable::class.java)
                return model is Settings && model.hasNonDefaults()
            }
        } else
            throw StateUnboundedException()
        return false
    }


    /**
     * Non-null only when the current holder is a StateHandler.
     */
    open val settingsHandler: StateHandler?
        get() {
            val settingsHolder = this.settingsHolder
            return if (settingsHolder is StateHandler) settingsHolder else null
        }

    open val settingsHolder: SettingsHolderInterface?
        get() = settingsHolderWeakReference.get()

    open fun hasStateHandler(): Boolean {
        return settingsHolder is StateHandler
    }


    @CallSuper
    open fun onCreate() {

    }

    @Deprecated("Use StateUnboundedException.")
    open class StateUnbindedException : RuntimeException(
        "This stateClass model must be attached to a StateHandler before you can call this action")

    /**
     * Tell if a model is frozen.
     * If a model is frozen, dispatchEvent is ignored.
     */
    open fun isFrozen(): Boolean {
        return false
    }

    /**
     * Does nothing when the model is frozen or not held by a StateHandler, so local listeners are
     * notified only in the StateHandler case. A null name skips the native processor, but
     * listeners still receive null. isSync is passed through unchanged.
     */
    open fun dispatchEvent(
        eventName: String?,
        isSync: Boolean) {
        if (isFrozen()) return
        val settingsHandler = this.settingsHandler
        if (settingsHandler != null) {

            if (eventName != null) {
                settingsHandler.nativeEventsProcessor.triggerEventCall(eventName, isSync)
            }

            for (event in eventCallSet) {
                event.onStateChangeEvent(eventName)
            }
        }
    }



    /**
     * Extends the deprecated exception, so code that catches either type also catches this one.
     */
    open class StateUnboundedException : StateUnbindedException()

    /**
     * The internal constructor limits creation to this module; the field initializer creates one
     * set for each model.
     */
    class EventCallSet internal constructor() : CallSet<EventListenerInterface>()

    @Deprecated("Use the no-argument constructor.")
    constructor(enumClass: Class<out Enum<*>>) {

    }

    constructor()

    /**
     * Binds this model as a config object to the given settings holder.
     *
     * @param settingsHolder the settings holder we want to bind to
     */
    @CallSuper
    open fun onBind(settingsHolder: SettingsHolderInterface) {
        // Example: a model read back from a parcel with one product and then bound to a holder of
        // another product throws. product already holds the new value when the exception is
        // raised.
        val oldProduct = product
        product = settingsHolder.product
        if (oldProduct != IMGLYProduct.UNKNOWN && product != oldProduct) {
            throw IllegalArgumentException("Mixed Settings, found $oldProduct Settings in $product config")
        }
        isConfigObject = true
        settingsHolderWeakReference = WeakReference(settingsHolder)
        wasBoundToStateHandler = true
        onCreate()
    }

    fun hasFeature(feature: Feature): Boolean {
        return getProduct().hasFeature(feature)
    }

    /**
     * Same product check as the other overload, but isConfigObject is left unchanged, and the
     * model registers with the native events processor only after onCreate has run.
     */
    open fun onBind(stateHandler: StateHandler) {
        val oldProduct = product
        product = stateHandler.product
        if (oldProduct != IMGLYProduct.UNKNOWN && product != oldProduct) {
            throw IllegalArgumentException("Mixed Settings, found $oldProduct Settings in $product config")
        }
        settingsHolderWeakReference = WeakReference<SettingsHolderInterface>(stateHandler)
        wasBoundToStateHandler = true
        onCreate()
        stateHandler.nativeEventsProcessor.register(this)
    }

    /**
     * A null parcel leaves all defaults. Otherwise the stored class is read first and compared
     * with the runtime class. A mismatch means the reads are out of step, and the error names the
     * class last recorded for this thread. Both the check and the recording run under
     * ParcelGuard.parcelLook.
     */
    constructor(parcel: Parcel?) {
        parcel?.run {
            val targetClass = this@StateObservable.javaClass
            val parcelClass = readSerializable() as Class<*>
            if (parcelClass != targetClass) {
                ParcelGuard.parcelLook.withLock {
                    throw RuntimeException("Parcel Series is broken $parcelClass != $targetClass, maybe an issue in ${ParcelGuard.info[Thread.currentThread()]}")
                }
            }
            // Remember the class read on this thread, so a later broken read can name it
            ParcelGuard.parcelLook.withLock {
                ParcelGuard.info[Thread.currentThread()] = targetClass
            }
            // Read second, to match the order in writeToParcel.
            product = parcel.readSerializable() as IMGLYProduct
        }
    }


    /**
     * Writes the class and the product, which the Parcel constructor reads back.
     */
    @CallSuper
    open fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(javaClass)
        out.writeSerializable(product)
    }
}
