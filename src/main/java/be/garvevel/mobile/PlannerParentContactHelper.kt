/*
 * Sets the toolbar title to the module's title and puts a new parent contact fragment into the
 * main container.
 */
package be.garvevel.mobile

import androidx.appcompat.app.AppCompatActivity
import be.garvevel.mobile.model.Module
import be.garvevel.mobile.modules.parentcontact.ParentContactFragment
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSession

/**
 * Opens the parent contact module from the drawer once its sessions have loaded: the module's
 * screen (create/edit and the user's sessions) goes into the drawer's main container under the
 * module's title. The sessions are passed so the screen's data is known to be reachable first;
 * the screen loads its own list.
 */
object PlannerParentContactHelper {

    @JvmStatic
    fun openPentaMain(activity: AppCompatActivity, sessions: List<ParentContactSession>, activeModule: Module?, module: Module) {
        // A finishing activity gets neither the title change nor the fragment transaction.
        if (activity.isFinishing) return
        activity.supportActionBar?.title = module.title
        // Committing with state loss allowed lets the switch happen even after the activity saved
        // its state, but the switch is then lost if that state is restored.
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, ParentContactFragment.newInstance())
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .commitAllowingStateLoss()
    }
}
