package be.garvevel.mobile.modules

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric

/**
 * Test helper: hosts one module screen as the main screen's openModule builds it (its fragment in the
 * content area, on the app's Hilt component), without the drawer around it.
 */
class DeskHost : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val components by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = components.generatedComponent()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        setTheme(be.garvevel.mobile.R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    companion object {
        fun show(fragment: Fragment): DeskHost = Robolectric.buildActivity(DeskHost::class.java).setup().get().apply {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }
}
