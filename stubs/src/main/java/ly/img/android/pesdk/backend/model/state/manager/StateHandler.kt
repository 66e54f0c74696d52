// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings

/**
 * The state models of one running editor: made from its SettingsList, each state model bound once
 * and registered with the event dispatcher so that its events reach the accessors.
 */
open class StateHandler(context: Context?, @JvmField val product: IMGLYProduct, private val settingsList: SettingsList) :
    SettingsHolderInterface {

    /** Thrown when a view's context belongs to no editor. */
    class StateHandlerNotFoundException : Exception("No StateHandler found in this context.")

    @JvmField
    val nativeEventsProcessor: EventHandlerInterface
    /** The state models of this editor by their class key. */
    val stateMap = HashMap<Class<*>, StateObservable<*>>()
    /** The id this editor is known by to a render service. */
    val handlerId: Int? = nextHandlerId.incrementAndGet()
    private val stateModelsByName = HashMap<String, StateObservable<*>>()

    constructor(context: Context?, settingsList: SettingsList) : this(context, settingsList.product, settingsList)

    /** A handler of its own with default settings, for a view shown outside an editor (the layout editor). */
    constructor(context: Context?) : this(context, SettingsList(IMGLYProduct.PESDK))

    init {
        nativeEventsProcessor = try {
            SettingsList.EVENT_PROCESSOR_CLASS.getConstructor(StateHandler::class.java).newInstance(this)
        } catch (e: Exception) {
            throw RuntimeException("No event processor", e)
        }
        nativeEventsProcessor.init(settingsList)
        for (settings in settingsList.settingsList.values) {
            putModel(settings.javaClass, settings)
        }
        for (settings in settingsList.settingsList.values) {
            settings.onBind(this)
        }
    }

    private fun putModel(clazz: Class<*>, model: StateObservable<*>) {
        stateMap[translateToClassKey(clazz)] = model
        stateModelsByName[clazz.name] = model
    }

    override fun getProduct(): IMGLYProduct = product

    fun hasFeature(feature: Feature): Boolean = product.hasFeature(feature)

    /** The settings of this editor, to hand back with its result. */
    fun createSettingsListDump(): SettingsList = settingsList

    override fun <StateClass : Settings<*>> getSettingsModel(stateClass: Class<StateClass>): StateClass =
        getStateModel(stateClass)

    inline fun <reified T : StateObservable<*>> get(): T = getStateModel(T::class.java)

    fun <T : StateObservable<*>> get(stateClass: kotlin.reflect.KClass<T>): T = getStateModel(stateClass.java)

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <StateClass : StateObservable<*>> getStateModel(stateClass: Class<StateClass>): StateClass {
        val key = translateToClassKey(stateClass)
        var model = stateMap[key]
        if (model == null) {
            model = if (Settings::class.java.isAssignableFrom(stateClass)) {
                settingsList.getStateModel(stateClass)
            } else {
                try {
                    translateClass(product, stateClass).getConstructor().newInstance() as StateObservable<*>
                } catch (e: Exception) {
                    throw RuntimeException("StateClass: \"$stateClass\" has no default constructor", e)
                }
            }
            putModel(stateClass, model!!)
            model.onBind(this)
        }
        return model as StateClass
    }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <StateClass : StateObservable<*>> getStateModel(className: String, type: Class<StateClass>): StateClass? {
        stateModelsByName[className]?.let { return it as StateClass }
        return try {
            getStateModel(Class.forName(className) as Class<StateClass>)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

    /** Registers an object (a view, a layer, a panel) for the events it listens to. */
    fun registerSettingsEventListener(listener: Any) = nativeEventsProcessor.register(listener)

    fun unregisterSettingsEventListener(listener: Any) = nativeEventsProcessor.unregister(listener)

    companion object {
        private val nextHandlerId = java.util.concurrent.atomic.AtomicInteger()

        /**
         * The class that is created for a requested state class: the product's own save settings
         * for the abstract SaveSettings, else the requested class itself.
         */
        @JvmStatic
        fun translateClass(product: IMGLYProduct?, stateClass: Class<*>): Class<*> = when {
            stateClass != SaveSettings::class.java -> stateClass
            product == IMGLYProduct.VESDK -> VideoEditorSaveSettings::class.java
            else -> PhotoEditorSaveSettings::class.java
        }

        /** The key a state class is stored under: one key for SaveSettings and its products' kinds. */
        @JvmStatic
        fun translateToClassKey(stateClass: Class<*>): Class<*> =
            if (SaveSettings::class.java.isAssignableFrom(stateClass)) SaveSettings::class.java else stateClass

        @JvmStatic
        @Throws(StateHandlerNotFoundException::class)
        fun findInViewContext(context: Context?): StateHandler {
            var current = context
            while (current != null) {
                if (current is StateHandlerContext) return current.getStateHandler()
                if (current !is ContextWrapper) break
                val base = current.baseContext
                if (base === current) break
                current = base
            }
            throw StateHandlerNotFoundException()
        }
    }
}
