/*
 * Opens the location editor for a planned school activity when the pill is tapped. It passes along
 * the stored mini-db-item locations and the first text location. On each click the raw location
 * JSON is filtered and parsed with the Gson instance from the fragment's view model. The result
 * then goes either to a detail fragment in the drawer activity on wide layouts, or to a separate
 * activity through intent extras.
 */
package be.garvevel.mobile.modules.reservation

import android.content.Intent
import android.view.View
import be.garvevel.mobile.Application
import be.garvevel.mobile.NavigationDrawerActivity
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.TextLocation
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsActivity
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsFragment
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditFragment
import be.garvevel.mobile.ui.component.SmscPill
import com.google.gson.JsonObject

class EditLocationsClickListener(
    private val textLocations: List<TextLocation>,
    private val fragment: PlannedSchoolActivityEditFragment,
    private val pill: SmscPill,
    private val rawLocations: List<JsonObject>
) : View.OnClickListener {

    /**
     * Recomputed on every access, so onClick reads it once into a local; only objects whose "type"
     * string equals "mini-db-item" are parsed into MiniDbItem.
     */
    private val miniDbItems: List<MiniDbItem> get() {
        return rawLocations
            .asSequence()
            .filter { it.get("type").asString == "mini-db-item" }
            .map { fragment.viewModel.gson.fromJson(it, MiniDbItem::class.java) }
            .toList()
    }

    override fun onClick(
        view: View
    ) {
        val dataObjects = miniDbItems
        // Wide layouts place the editor in the drawer activity's detail area, so the fragment's
        // activity must be a NavigationDrawerActivity or the cast throws.
        if (Application.getInstance()
                .isWide()
        ) {
            (fragment.requireActivity() as NavigationDrawerActivity).replaceDetailFragment(
                PlannerEditLocationsFragment.newInstance(dataObjects, textLocations.firstOrNull()),
                3
            )
        } else {
            // On narrow layouts the same data travels as extras; the list is copied into an
            // ArrayList because putParcelableArrayListExtra takes one, and with no text locations
            // null is sent.
            val intent = Intent(pill.context, PlannerEditLocationsActivity::class.java).apply {
                putParcelableArrayListExtra("PARAM_MINI_DB_ITEMS", ArrayList(dataObjects))
                putExtra("PARAM_TEXT_LOCATION", textLocations.firstOrNull())
            }
            fragment.startActivity(intent)
        }
    }
}
