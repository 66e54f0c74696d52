/*
 * Shows a full-screen error message chosen by an error code. onCreate reads the code and the raw
 * JSON from the arguments, and the view binding lives only from onCreateView until onDestroyView.
 * In maintenance mode, the JSON is parsed into a MaintenanceModeErrorResponse to show the end time
 * and the information text, and the maintenance icon replaces the normal one. Any other code
 * supplies its own title and description string resources. The refresh button closes the activity
 * stack through finishAffinity.
 */
package be.garvevel.mobile.modules.errorState

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.databinding.FragmentErrorStateBinding
import be.garvevel.mobile.network.interceptors.ErrorCode
import be.garvevel.mobile.network.responses.MaintenanceModeErrorResponse
import org.joda.time.DateTime

class ErrorStateFragment : Fragment() {

    var json: String? = null

    var errorCode: ErrorCode? = null

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and the non-null
     * assertions in onViewCreated depend on that window.
     */
    var _binding: FragmentErrorStateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        errorCode = arguments?.getSerializable(ERROR_MESSAGE) as ErrorCode
        json = arguments?.getString(JSON)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentErrorStateBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorCode?.let {
            when (it) {
                ErrorCode.MAINTENANCE_MODE -> {
                    _binding!!.imageIcon.makeGone()
                    _binding!!.imageIconMaintenance.makeVisible()
                    val appcompat = (activity as AppCompatActivity)
                    appcompat.supportActionBar?.title = getString(R.string.MAINTENANCE_MODE_TITLE)
                    val errorModel = Application.getInstance().appComponent.gson()
                        .fromJson(json, MaintenanceModeErrorResponse::class.java)
                    // The end time is reparsed and reformatted as weekday, day, month name, year
                    // and hours:minutes. If parsing fails, the raw string from the JSON is shown
                    // unchanged.
                    val endDate = try {
                        (DateTime.parse(
                            errorModel.data.maintenancePeriod.period.endDateTime,
                            DateFormatters.JodaDateTimeFormat_yyyyMMdd_HHmmss
                        )).toString("EEEE d MMMM yyyy HH:mm")
                    } catch (e: Exception) {
                        errorModel.data.maintenancePeriod.period.endDateTime
                    }
                    _binding!!.maintenancePeriodText.text = this.getString(
                        R.string.MAINTENANCE_MODE_MESSAGE,
                        endDate
                    )
                    _binding!!.maintenancePeriodText.makeVisible()
                    // In maintenance mode, the title view shows the free-form information text
                    // from the response instead of a string resource.
                    _binding!!.unauthorizedTitle.text = errorModel.data.maintenancePeriod.information
                }
                else -> {
                    // The title and description from the code are passed to getString, so they are
                    // string resource ids.
                    val title = it.getTitle()
                    (activity as AppCompatActivity).supportActionBar?.title = getString(title)
                    val description = it.getDescription()
                    _binding!!.unauthorizedTitle.text = getString(description)
                }
            }
        }
        _binding!!.emptyRefresh.setOnClickListener {
            // finishAffinity closes this activity together with the activities below it in the
            // task that share its affinity.
            activity?.finishAffinity()
        }
    }

    companion object {
        /** Key for the error code */
        const val ERROR_MESSAGE = "error_message"

        /**
         * Holds the same key string as the activity's JSON constant, so the JSON written there is
         * found here.
         */
        const val JSON = "json"
    }
}
