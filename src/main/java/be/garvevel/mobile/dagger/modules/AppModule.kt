/*
 * Supplies app-wide singletons to the Dagger graph, including the Application and its context. It
 * also supplies the event bus, a configured Gson, a background coroutine scope and analytics.
 * Because each method is @Singleton, every injection point shares one instance per component.
 */
package be.garvevel.mobile.dagger.modules

import android.content.Context
import be.garvevel.mobile.Application
import be.garvevel.mobile.events.MainThreadBus
import be.garvevel.mobile.modules.results.data.Evaluation
import be.garvevel.mobile.modules.results.data.EvaluationDeserializer
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object AppModule {
    @Provides
    @Singleton
    internal fun provideApplication(): Application = be.garvevel.mobile.Application.getInstance()

    @Provides
    @Singleton
    internal fun provideApplicationContext(): Context =
        be.garvevel.mobile.Application.getInstance().applicationContext

    @Provides
    @Singleton
    internal fun provideBus(): Bus = MainThreadBus.getInstance()

    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        // Two Gson objects exist here. The plain one, with no custom adapters, is given to both
        // deserializers. The builder's result is the one injected elsewhere.
        val gsonBuilder = GsonBuilder()
        val gson = Gson()
        // Type adapters on the builder decide how ConfigResponse and Evaluation are parsed by the
        // returned Gson.
        gsonBuilder.registerTypeAdapter(
            IntradeskService.ConfigResponse::class.java,
            IntradeskService.IntradeskResponseDeserializer(
                gson
            )
        )
        gsonBuilder.registerTypeAdapter(
            Evaluation::class.java,
            EvaluationDeserializer(
                gson
            )
        )
        return gsonBuilder.create()
    }

    @Provides
    @Singleton
    internal fun providesCoroutineScope(): CoroutineScope {
        // With a SupervisorJob, a failing child coroutine does not cancel this shared scope or its
        // sibling coroutines.
        val supervisorJob = SupervisorJob()

        // Work launched without its own dispatcher runs on the Default pool, not the main thread.
        return CoroutineScope(supervisorJob + Dispatchers.Default)
    }

    @Provides
    @Singleton
    internal fun provideFirebaseAnalytics(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(be.garvevel.mobile.Application.getInstance())
}
