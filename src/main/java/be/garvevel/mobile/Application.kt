/*
 * Process-wide Application that keeps a static reference to itself and exposes the dependency
 * component. When the process starts, it sets up logging, crash reporting, RxJava stack tracing
 * and locale handling. The component is fetched in onCreate, so baseComponent() and appComponent
 * are usable only after it runs. initialize(activity) marks the app initialized and fills the
 * user-agent and language entries of AppConstants.headers. An app-local broadcast for unauthorized
 * access sends the user to the error screen in a fresh task.
 */
package be.garvevel.mobile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build

import androidx.annotation.NonNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex

import be.albatroz.utils.Android
import be.garvevel.mobile.common.AppConstants
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.LocaleManager
import be.garvevel.mobile.common.Utils
import be.garvevel.mobile.dagger.components.AppComponent
import be.garvevel.mobile.model.PushNotification
import be.garvevel.mobile.model.ScreenType
import be.garvevel.mobile.modules.errorState.ErrorStateActivity
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grade.EvaluationGradeData
import be.garvevel.mobile.utils.CrashlyticsTree

import com.akaita.java.rxjava2debug.RxJava2Debug
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.EntryPoints
import dagger.hilt.android.HiltAndroidApp

import java.io.Serializable

import timber.log.Timber

@HiltAndroidApp
class Application : Hilt_Application() {

    lateinit var appComponent: AppComponent
    lateinit var receiver: BroadcastReceiver
    @JvmField
    var mNotification: PushNotification? = null
    @JvmField
    var initialized: Boolean = false
    @JvmField
    var evaluationGradeData: EvaluationGradeData? = null

    init {
        // Set in the constructor, so getInstance() returns this object even before onCreate runs.
        instance = this
    }

    @NonNull
    override fun baseComponent(): BaseComponent {
        return appComponent
    }

    /**
     * The base context is wrapped with the locale before anything reads resources. MultiDex is
     * installed here, before classes in secondary dex files are loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.setLocale(this)
    }
    fun initialize(activity: Activity?) {
        initialized = true
        // Concatenates a resource prefix, app version, device model, a resource suffix and the
        // resolution string; activity may be null and is passed through as is.
        userAgent = getString(R.string.ua1)+ Android.getVersionName(activity)+"/"+ Build.MODEL+getString(R.string.ua2)+Utils.getResolutionstring(activity)

        AppConstants.headers[getString(R.string.ua)] = userAgent
        AppConstants.headers[getString(R.string.al)] = (LanguageUtils.getAcceptLanguageHeader(baseContext))

    }

    // Kotlin callers read it as a property as well.
    val isWide: Boolean
        @JvmName("isWideScreen") get() = isWide()

    fun isWide(): Boolean {
        // valueOf throws IllegalArgumentException if the resource string does not exactly name a
        // ScreenType constant.
        return (ScreenType.valueOf(getString(R.string.screenType)) == ScreenType.wide)
    }

    override fun onCreate() {
        super.onCreate()
        // baseComponent() and the lifecycle observer below read appComponent; reading it before
        // this assignment throws UninitializedPropertyAccessException.
        appComponent = EntryPoints.get(applicationContext, AppComponent::class.java)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        Timber.plant(CrashlyticsTree())

        RxJava2Debug.enableRxJava2AssemblyTracking(
            arrayOf(
                "be.garvevel"
            )
        )

        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Chains to the previous handler, so uncaught crashes reach it with the RxJava assembly
        // trace merged into the stack.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            defaultHandler?.uncaughtException(thread, RxJava2Debug.getEnhancedStackTrace(throwable))
        }

        // Opens the error screen when an "unauthorizedReceiver" broadcast arrives.
        receiver = object : BroadcastReceiver() {
            @SuppressLint("UnsafeProtectedBroadcastReceiver")
            override fun onReceive(context: Context?, intent: Intent) {
                val err: Serializable = intent.getSerializableExtra("error_message")
                val json = intent.getStringExtra("json")
                // The context is asserted non-null. NEW_TASK is required to start an activity from
                // a non-Activity context, and CLEAR_TASK discards the existing back stack.
                val myIntent = Intent(context!!, ErrorStateActivity::class.java)
                myIntent.putExtra("error_message", err);
                myIntent.putExtra("json",json);
                myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(myIntent)
            }
        }

        // LocalBroadcastManager delivers only intents sent through the same manager within this
        // process.
        LocalBroadcastManager.getInstance(baseContext).registerReceiver(receiver, IntentFilter("unauthorizedReceiver"))

        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(appComponent.loginUseCase()))
    }

    companion object {
        @JvmField
        var instance: Application? = null
        @JvmField
        var userAgent: String? = null
        @JvmStatic
        fun getInstance(): Application {
            // Falls back to constructing an Application, whose init block registers it as
            // instance.
            return instance ?: Application().apply { instance = this }
        }
    }
}
