/*
 * Renders a read-only header for a planner element of unknown type. newInstance packs the name,
 * color and period into the arguments. onCreate copies the color into the inherited color field.
 * onViewCreated then hides the loading view and fills the header with that color, the name and the
 * period, with no image.
 */
package be.garvevel.mobile.modules.planner.detail.unknown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import be.garvevel.extensions.makeGone
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment
import be.garvevel.mobile.ui.setPeriod
import be.garvevel.mobile.ui.ext.makeGone as makeGoneUi

class PlannedUnknownTypeFragment : BasePlannedElementFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, so color is already set when onViewCreated uses it for the header
        // background.
        color = requireArguments().getString("COLOR")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_planner_planned_element_unknown_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = requireArguments().getString("NAME")
        // Throws if the fragment was built without the PERIOD argument that newInstance always
        // puts.
        val period = requireArguments().getParcelable<Period>("PERIOD")!!
        loadingView.makeGone()
        header.apply {
            setBgColor(color)
            // Uses the aliased ui extension, not the makeGone applied to loadingView above.
            image.makeGoneUi()
            // A null name shows as an empty title.
            setTitleText(name ?: "")
            setPeriod(period)
        }
    }

    /**
     * Does nothing, so no edit navigation happens for this element type.
     */
    override fun navigateToEdit() {

    }

    companion object {

        fun newInstance(name: String?, color: String?, period: Period) =
            PlannedUnknownTypeFragment().apply {
                arguments = (Bundle()).apply {
                    putString("NAME", name)
                    putString("COLOR", color)
                    putParcelable("PERIOD", period)
                }
            }
    }
}
