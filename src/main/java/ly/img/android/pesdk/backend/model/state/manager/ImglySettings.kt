package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.kotlin_extension.readSomething
import ly.img.android.pesdk.kotlin_extension.writeSomething
import kotlin.reflect.KProperty

/**
 * A ImglyState that has imgly model [Feature] switch supports
 */
abstract class ImglySettings : Settings<Enum<*>> {

    constructor() : super()

    /**
     * Licence state of a [Value], decided in [Value.init].
     */
    enum class LockState {
        UNLOCKED, LOCKED, UNINITIALIZED
    }

    /**
     * This interface is part of [ImglySettings].
     * An [Value] define a settings value which could be handled by [ImglySettings].
     * It is possible to define beforeDump callback to apply/commit the dump before it is used.
     *
     * Inside an [Value] you can specify if you want ot backup/restore his state.
     * And you can send event on value change.
     */
    interface Value<T> {

        /**
         * The value class which will be use to persist the object for transportation or saving
         * For example: this value is [Parcelable].
         */
        val persistentClass: Class<*>?

        /**
         * Whether changes of this value are reported by [isDirty].
         */
        val isHasChangesMarker: Boolean

        /**
         * This is the current value
         */
        val value: T

        /**
         * Is called internal to restore the data from the dump
         */
        fun restoreDump(obj: Any?): Boolean

        /**
         * Return a dump which could be use to revert this value.
         */
        fun createDump(): Any?

        /**
         * value read and write method
         */
        operator fun getValue(settings: Settings<*>?, property: KProperty<*>): T

        /**
         * value read and write method
         */
        operator fun setValue(settings: Settings<*>?, property: KProperty<*>, value: T)

        /**
         * Read the value back from deserialisation [ParcelValue]
         */
        fun readFrom(value: ParcelValue)

        /**
         * Init this object and decide to take current data or use defaults
         */
        fun init()

        /**
         * Check if this property has New values in compare to the default value
         */
        fun isDirty(): Boolean
    }

    var hasRevertibleValues = false
    var values: ArrayList<Value<*>> = ArrayList()

    /**
     * The default ignores the feature and allows every value.
     */
    open fun isAllowedWithLicensed(feature: Feature?): Boolean = isAllowedWithLicensed()

    open fun isAllowedWithLicensed(): Boolean = true

    /**
     * An [ImglySettings#Value] define a settings value which could be handled by [ImglySettings].
     * It is possible to define beforeDump callback to apply/commit the dump before it is used.
     *
     * Inside an [Value] you can specify if you want ot backup/restore his state.
     * And you can send event on value change.
     *
     * @param persistentClass is the class which is used to be saved or transported similar to devise rotation
     * @param callOnChange all events in this list are dispatched on value change
     * @param feature the feature id which is associated with property
     * @param isHasChangesMarker whether changes of this value are reported by [isDirty]
     */
    inner class ValueImp<T>(
            value: T,
            override val persistentClass: Class<*>?,
            private val revertStrategy: RevertStrategy = RevertStrategy.NONE,
            override val isHasChangesMarker: Boolean,
            private val callOnChange: Array<String> = emptyArray(),
            private val feature: Feature? = null,
            private val beforeDump: (() -> Unit)? = null,
            private val afterDump: (() -> Unit)? = null,
            private val beforeRevert: (() -> Unit)? = null,
            private val afterRevert: (() -> Unit)? = null
    ) : Value<T> {

        override var value: T = value
        private var defaultValue: T = value
        private var state: LockState = LockState.UNINITIALIZED

        /**
         * The value's position in values is its slot in the parcel, so values must be declared in
         * the same order on every build. A cached entry at this index replaces the constructor
         * value before registration.
         */
        init {
            val index = values.size
            parcelCache.getOrNull(index)?.let {
                readFrom(it)
                // values.size still equals index here, so this clears the consumed slot.
                parcelCache[values.size] = null
            }

            values.add(this)

            // Once any value has a strategy other than NONE, this flag stays true.
            hasRevertibleValues = hasRevertibleValues
                    || revertStrategy != RevertStrategy.NONE
        }

        /**
         * afterDump runs even when creating the dump throws, so the before and after callbacks
         * stay paired.
         */
        override fun createDump(): Any? {
            beforeDump?.invoke()
            try {
                return SaveState.createDumpByStrategy(value, revertStrategy)
            } finally {
                afterDump?.invoke()
            }
        }

        override fun init() {
            // Uninitialized? Lets decide if we can use it or not.
            if (isAllowedWithLicensed(feature)) {
                state = LockState.UNLOCKED
            } else {
                // A locked value drops its current data. Reads fall back to defaultValue and
                // writes are ignored, so the null is never handed out by getValue.
                value = null as T
                state = LockState.LOCKED
            }
        }

        /**
         * Only an unlocked value with a change marker can count as dirty. Locked and uninitialized
         * values always report false.
         */
        override fun isDirty(): Boolean {
            return when (state) {
                LockState.UNLOCKED -> {
                    isHasChangesMarker && defaultValue != value
                }
                else -> false
            }
        }

        override fun readFrom(value: ParcelValue) {
            // With no persistentClass nothing is restored and the constructor value stays.
            persistentClass?.let { clazz ->
                if (Collection::class.java.isAssignableFrom(clazz)) {
                    // The java.util.List interface cannot be instantiated, so an ArrayList is used
                    // instead. Other collection classes need a public no-argument constructor.
                    val newInstance = if (clazz.name == "java.util.List") ArrayList::class.java else clazz
                    @Suppress("UNCHECKED_CAST")
                    val newValue = newInstance.newInstance() as MutableCollection<Any?>
                    (value.value as? Collection<Any?>)?.let {
                        newValue.addAll(it)
                    }
                    this.value = newValue as T
                } else {
                    this.value = value.value as T
                }
            }
        }

        /**
         * afterRevert always runs, and the result is always true, whatever the strategy.
         */
        override fun restoreDump(obj: Any?): Boolean {
            beforeRevert?.invoke()
            try {
                val unwrappedDump = SaveState.unwrapDumpByStrategy(obj, revertStrategy)
                when (revertStrategy) {
                    RevertStrategy.SETTINGS_LIST_REVERT -> {
                        @Suppress("UNCHECKED_CAST")
                        val list = value as MutableList<Settings<*>>
                        list.clear()

                        (obj as List<*>).forEach { item ->
                            if (item is SaveState.SettingsListHistoryItem) {
                                item.saveState?.let {
                                    item.layerSettings.revertState(it)
                                }
                                list.add(item.layerSettings)
                            }
                        }
                    }
                    // The value reverts itself. A value that is not Revertible is left unchanged.
                    RevertStrategy.REVERTIBLE_INTERFACE ->
                        (this.value as? Revertible)
                                ?.revertState(unwrappedDump)
                    // Values with this strategy are never reverted. Only the callbacks run.
                    RevertStrategy.NONE -> {
                    }
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        value = unwrappedDump as T
                    }
                }
            } finally {
                afterRevert?.invoke()
            }

            return true
        }

        override operator fun getValue(settings: Settings<*>?, property: KProperty<*>): T {
            return when (state) {
                LockState.UNLOCKED,
                LockState.UNINITIALIZED -> value
                else -> defaultValue
            }
        }

        /**
         * Before init, assignments only store the value without dispatching callOnChange events.
         * Once locked, assignments are ignored.
         */
        override operator fun setValue(settings: Settings<*>?, property: KProperty<*>, value: T) {
            when (state) {
                LockState.UNLOCKED -> {
                    this.value = value
                    for (notifyString in callOnChange) {
                        dispatchEvent(notifyString, false)
                    }
                }
                LockState.UNINITIALIZED ->
                    this.value = value
                else ->
                    Unit
            }
        }

    }

    override fun hasNonDefaults(): Boolean = values.firstOrNull { it.isDirty() } != null

    /**
     * The array is built on first access and is never rebuilt, so values registered after that are
     * not included.
     */
    val changeMarkerList: Array<Boolean> by lazy {
        val listSize = values.size
        Array(listSize) {
            values[it].isHasChangesMarker
        }
    }

    /**
     * A value of these settings, of the type of its initial value; a change dispatches [key] when
     * one is given.
     */
    protected fun <T> immutable(
            value: T,
            revertStrategy: RevertStrategy = RevertStrategy.NONE,
            feature: Feature? = null,
            key: String? = null
    ): ValueImp<T> = ValueImp(value, (value as Any?)?.javaClass, revertStrategy, true,
            if (key != null) arrayOf(key) else emptyArray(), feature)

    override fun onCreate() {
        // Every value must be initialised here before its licence state applies. Until then reads
        // and writes go straight to the stored value.
        values.forEach { it.init() }
    }


    /**
     * Holds a [Value] for writing to and reading from a [Parcel].
     */
    class ParcelValue : KParcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ParcelValue> = object : Parcelable.Creator<ParcelValue> {
                override fun createFromParcel(source: Parcel): ParcelValue = ParcelValue(source)

                override fun newArray(size: Int): Array<ParcelValue?> = arrayOfNulls(size)
            }
        }

        val persistentClass: Class<*>?
        val value: Any?

        constructor(value: Value<*>) {
            persistentClass = value.persistentClass
            // The value is carried only when a persistentClass is set. Otherwise null is written.
            this.value = persistentClass?.let {
                value.value
            }
        }

        constructor(parcel: Parcel) {
            persistentClass = parcel.readSerializable() as? Class<*>
            value = parcel.readSomething(persistentClass)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(persistentClass)
            dest.writeSomething(value, persistentClass)
        }

    }

    // save the references to be able to read later the value for parcel.
    var parcelCache: MutableList<ParcelValue?> = mutableListOf()

    constructor(parcel: Parcel?) : super(parcel) {
        // Values that already exist are filled here. Values created later pick up their entry from
        // parcelCache when they register.
        parcel?.let { parcel ->
            val valueLoader = ParcelValue::class.java.classLoader
            val size = parcel.readInt()
            for (index in 0 until size) {
                parcelCache.add(parcel.readParcelable(valueLoader))
            }

            var index = 0
            values.forEach {
                // Every registered value must have a cached entry at its index. A null entry
                // throws.
                it.readFrom(parcelCache[index]!!)
                parcelCache[index] = null
                index++
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // The count is written first and one ParcelValue per value follows, in registration order.
        // The parcel constructor reads them back in that same layout.
        dest.writeInt(values.size)
        values.forEach {
            dest.writeParcelable(ParcelValue(it), 0)
        }
    }
}
