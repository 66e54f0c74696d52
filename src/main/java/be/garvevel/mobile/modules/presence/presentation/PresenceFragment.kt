package be.garvevel.mobile.modules.presence.presentation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.modules.BaseMvvmFragment
import be.garvevel.mobile.modules.presence.data.entities.PupilCodeApiModel
import be.garvevel.mobile.modules.presence.presentation.calendar.CalendarMoment
import be.garvevel.mobile.modules.presence.presentation.calendar.PresenceCalendar
import be.garvevel.mobile.modules.presence.presentation.classes.PresenceClassesDialogFragment
import be.garvevel.mobile.modules.presence.presentation.entities.ClassUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.FilterOptionUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.FilterUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.toUiModel
import be.garvevel.mobile.modules.presence.presentation.pupils.PresenceCodeEditorDialogFragment
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerActivity
import be.garvevel.widget.dialogs.DialogHelper

import com.google.android.material.checkbox.MaterialCheckBox

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseMvvmFragment::class)
abstract class PresenceFragment :
    Hilt_PresenceFragment(),
    PresenceCodeEditorDialogFragment.Listener,
    PresenceClassesDialogFragment.OnClassClickedListener {
    private val viewModel: PresenceViewModel by viewModels()
    private var textMenuSave: String? = null
    private lateinit var txtPresenceUnsaved: TextView
    private lateinit var mainLayout: View
    private var isSaving = false

    protected lateinit var emptyView: LinearLayout
    private lateinit var emptyTextMessage: TextView
    private lateinit var emptyImageView: ImageView

    companion object {}
    abstract fun adapterCurrentList(): List<PupilUiModel>
    abstract fun adapterNotifyDataSetChanged()
    abstract fun updatePupilsAdapter(canConfirm:Boolean,codes: List<PupilUiModel>)
    abstract fun pupilsRecyclerView(): RecyclerView
    abstract fun setHeaderText(text:String)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        txtPresenceUnsaved = view.findViewById(R.id.txtPresenceUnsaved)
        mainLayout = view.findViewById(R.id.mainLayout)
        emptyView = view.findViewById(R.id.empty_view)
        emptyImageView = view.findViewById(R.id.empty_image)
        emptyTextMessage = view.findViewById(R.id.empty_message)
        emptyImageView.setImageResource(R.drawable.grey_absents)

        viewModel.classesState.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        viewModel.viewState.observe(viewLifecycleOwner) {state->
            textMenuSave = if(viewModel.viewState.value?.selectedClass?.userCanConfirm == true){
                getString(R.string.confirm)
            }else{
                getString(R.string.save)
            }
            activity?.invalidateOptionsMenu()

            val pupils = (state.pupils?.pupils?.map { it.toUiModel() }) ?: listOf()
            updatePupilsAdapter(state.selectedClass?.userCanConfirm ?: false,pupils)
            if (pupils.isNotEmpty()) {
                pupilsRecyclerView().makeVisible()
                emptyView.makeGone()
            }

            val context = requireContext()
            val className = state.selectedClass?.name?.trim() ?: ""
            var partOfDay = if (state.status?.hourID != null) state.status.hourDescription else ""
            partOfDay = if (state.status?.partOfDay != null) state.status.partOfDay.translate() else partOfDay
            val date = if (!state.status?.date.isNullOrEmpty()) {
                val ss = state.status.date
                val someDate = DateFormatters.yyyyMMdd.parse(ss)
                val somelocale = LanguageUtils.getLocale(context)
                val theDateFormat = DateFormatters.EEEEdMMMMyyyy(somelocale)
                theDateFormat.format(someDate)
            } else {
                ""
            }

            setHeaderText(
                "$className${if (className.isNotEmpty()) " - " else ""}$date${
                    if (partOfDay.isNotEmpty()) " - " else ""
                }$partOfDay"
            )
        }

        viewModel.getPupilsErrorMsg.observe(viewLifecycleOwner) { errorMsg ->
            errorMsg?.contentIfNotHandled?.let {
                emptyTextMessage.text = it.trim { char -> char <= ' ' }
                pupilsRecyclerView().makeGone()
                emptyView.makeVisible()
            }
        }

        viewModel.networkError.observe(viewLifecycleOwner) { if (it != null) showNetworkError(it) }

        viewModel.unSavedText.observe(viewLifecycleOwner) { model ->
            val pupils=viewModel.viewState.value?.pupils?.pupils
            val clazz=viewModel.viewState.value?.selectedClass
            val whenWhat = if (model.whenDate != null && model.whenHour != null) {
                "${model.whenDate}${if (model.whenHour.isNotEmpty()) " ${getString(R.string.presences_at)} ${model.whenHour}" else ""}"
            } else null
            val intro = if (model.resId != null) {
                if (whenWhat != null) getString(
                    model.resId,
                    whenWhat,
                    model.author
                ) else getString(model.resId)
            } else null
            val sb= StringBuilder()
            if (!intro.isNullOrEmpty()){
                if(pupils!=null && clazz!=null) {
                    sb.append(pupils.size)
                    sb.append(" ")
                    sb.append(context!!.getString(R.string.presences_students_in))
                    sb.append(" ")
                    sb.append(clazz.name)
                    sb.append(" - ")
                }
            }
            if (!intro.isNullOrEmpty()) {
                sb.append(intro)
            }
            txtPresenceUnsaved.text = sb.toString()
        }
    }

    fun loadPupilCodeEditor(pupilUiModel: PupilUiModel){
        when {
            viewModel.viewState.value?.selectedClass!!.userCanConfirm -> {
                lifecycleScope.launch {
                    val codes =
                        viewModel.getCodes.execute(pupilUiModel.userID, viewModel.viewState.value!!.status!!.date)
                    showPupilCodeEditor(pupilUiModel, codes, true)
                }
            }
            viewModel.viewState.value?.selectedClass!!.userCanRecord -> {
                val codes = viewModel.viewState.value!!.pupils!!.codes
                showPupilCodeEditor(pupilUiModel,codes,false)
            }
        }
    }

    override fun onCodeClick(pupil: PupilUiModel) {
        adapterNotifyDataSetChanged()
    }

    override fun onClassClicked(clazz: ClassUiModel) {
        viewModel.viewState.value = viewModel.viewState.value!!.copy(selectedClass = clazz, pupils = null, filters = null)
        viewModel.fetchFilters(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(
            R.menu.menu_fragment_presence_base,
            menu
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_menu_class).isVisible = true
        menu.findItem(R.id.action_menu_filter).isVisible = viewModel.viewState.value?.showMenuFilter() ?: false
        menu.findItem(R.id.action_menu_calendar).isVisible = true
        menu.findItem(R.id.action_menu_scan).isVisible = viewModel.sessionManager.allowStudentCardScan()
        menu.findItem(R.id.action_menu_save).isVisible = true
        menu.findItem(R.id.action_menu_save).title = textMenuSave
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_class -> {
                if (viewModel.classesState.value != null) {
                    safeDo {
                        val classesState = viewModel.classesState.value!!
                        val allClasses = classesState.allClasses.toTypedArray()
                        val myClasses = classesState.myClasses?.toTypedArray()
                        val classes = PresenceClassesDialogFragment()
                        val arguments = Bundle()
                        arguments.putBoolean(
                            "SHOW_MY_CLASSES",
                            classesState.showMyClasses
                        )
                        arguments.putParcelableArray(
                            "ALL_CLASSES",
                            allClasses
                        )
                        arguments.putParcelableArray(
                            "MY_CLASSES",
                            myClasses
                        )
                        classes.arguments = arguments
                        classes.setTargetFragment(this, 1)
                        classes.show(
                            requireFragmentManager(),
                            "classChooserFragment"
                        )
                    }
                }
            }
            R.id.action_menu_calendar -> {
                viewModel.viewState.value?.selectedClass?.let {
                    safeDo {
                        val calendar = PresenceCalendar(mainLayout.context)
                        val dialog = AlertDialog.Builder(mainLayout.context)
                            .setTitle(R.string.presences_choose_moment)
                            .setView(calendar)
                            .setCancelable(true)
                            .create()
                        calendar.lifecycleScope = lifecycleScope
                        calendar.freeDaysUseCase = viewModel.getFreeDays
                        calendar.classId = viewModel.viewState.value!!.selectedClass!!.groupID
                        calendar.calendarMomentAdapter.listener =
                            object : PresenceCalendar.Listener {
                                override fun onMomentClicked(calendarMoment: CalendarMoment) {

                                    val whatDescribed = calendarMoment.amPm?.translate()
                                        ?: (calendarMoment.hour?.title ?: "")
                                    val state = viewModel.viewState.value!!
                                    val status = StatusUiState(
                                        calendarMoment.date!!.format(DateTimeFormatter.ISO_LOCAL_DATE),
                                        calendarMoment.amPm,
                                        calendarMoment.hour?.hourID,
                                        whatDescribed
                                    )
                                    viewModel.viewState.value =
                                        state.copy(status = status, pupils = null)
                                    viewModel.fetchPupils()
                                    dialog.dismiss()
                                }

                            }
                        val initialDate = LocalDate.parse(
                            viewModel.viewState.value!!.status?.date,
                            DateTimeFormatter.ISO_LOCAL_DATE
                        )
                        calendar.selectedDate = initialDate
                        calendar.calendarView.notifyCalendarChanged()
                        calendar.updateAdapterForDate(calendar.selectedDate)
                        calendar.calendarView.scrollToDate(initialDate)
                        dialog.show()
                        val lp = WindowManager.LayoutParams()
                        lp.copyFrom(dialog.window?.attributes)
                        lp.width = resources.getDimensionPixelSize(R.dimen.popup_width)
                        dialog.window?.attributes = lp
                    }
                }
            }
            R.id.action_menu_scan -> safeDo { requireContext().let { it.startActivity(Intent(it, PresenceScannerActivity::class.java)) } }
            R.id.action_menu_filter -> {
                if(viewModel.viewState.value?.showMenuFilter() == true){
                    safeDo {
                        val filters = arrayListOf<FilterUiModel>()
                        viewModel.viewState.value?.filters?.forEach {
                            val options = it.options.map { model -> FilterOptionUiModel(model.optionID,model.selected,model.value) }
                            filters.add(FilterUiModel(it.filterID,it.name, ArrayList(options)))
                        }

                        var dial = LayoutInflater.from(context).inflate(R.layout.popup_presencev2_filter, null, false)
                        val filtersLayout = dial.findViewById<LinearLayout>(R.id.presence_filters)
                        val dialogSaveCheckBox = dial.findViewById<MaterialCheckBox>(R.id.presence_filters_save)

                        for (filter in filters) {
                            val filt = LayoutInflater.from(context).inflate(R.layout.listitem_presence_filtersv2, null, false)
                            val filter_label = filt.findViewById<TextView>(R.id.presence_filters_filter_label)
                            filter_label.text = filter.name
                            val enschedings = filt.findViewById<LinearLayout>(R.id.presence_filters_filter_options)


                            for (option in filter.options) {
                                val enscheding = LayoutInflater.from(context).inflate(R.layout.listitem_presence_filter_optionv2, null, false) as MaterialCheckBox
                                enscheding.text = option.value
                                enscheding.isChecked = option.selected
                                enscheding.setOnCheckedChangeListener { _, isChecked ->
                                    option.selected = isChecked
                                }
                                enschedings.addView(enscheding)
                            }
                            filtersLayout.addView(filt)
                        }

                        AlertDialog.Builder(mainLayout.context)
                            .setTitle(R.string.filter)
                            .setView(dial)
                            .setCancelable(true)
                            .setPositiveButton(R.string.ready) {_,_->
                                lifecycleScope.launch {
                                    val apiModel=viewModel.onSaveFilterClicked(dialogSaveCheckBox.isChecked,filters)
                                    if(apiModel!=null) {
                                        if(apiModel.check!=1){
                                            DialogHelper.showBasicDialog(mainLayout.context,0,getString(R.string.presence),apiModel.message,null,getString(android.R.string.ok),null,true,null)
                                        }
                                    }
                                }
                            }.setNegativeButton(android.R.string.cancel,{ _,_-> }).show()
                       }
                    }
                }
            R.id.action_menu_save -> {
                val sessionStatus = viewModel.viewState.value
                if (sessionStatus?.selectedClass != null) {
                    val selected = viewModel.viewState.value!!.selectedClass
                    if (selected!!.userCanConfirm || selected!!.userCanRecord ) {
                        val pupils = viewModel.viewState.value?.pupils?.pupils
                        if (!pupils.isNullOrEmpty()) {
                            save(null)
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Runs the action directly, or first asks whether to save pending code changes.
    fun safeDo(action: () -> Unit) {
        if (adapterCurrentList().any { pupil ->
                pupil.code.motivation != pupil.draftCode.motivation || pupil.code.codeID != pupil.draftCode.codeID
            }) {
            val updateRes = if(viewModel.viewState.value?.selectedClass?.userCanConfirm == true){
                R.string.confirm
            }else{
                R.string.save
            }

            val headerRes = if(viewModel.viewState.value?.selectedClass?.userCanConfirm == true){
                R.string.presences_unsaved_changes_confirm
            }else{
                R.string.presences_unsaved_changes_save
            }

            DialogHelper.showBasicDialog(
                mainLayout.context,
                0,
                getString(headerRes),
                getString(R.string.presences_unsaved_changes),
                getString(updateRes),
                null,
                getString(android.R.string.no),
                false,
                object : DialogHelper.SimpleDialogCallbacks {
                    override fun onPositiveClick(dialog: DialogInterface) {
                        save(action)
                    }

                    override fun onNegativeClick(dialog: DialogInterface) {
                        action()
                    }

                    override fun onNeutralClick(dialog: DialogInterface) {}

                }
            )
        } else {
            action()
        }
    }

    fun save(finishCallback: (()->Unit)?) {
        if (isSaving) return
        isSaving = true

        lifecycleScope.launch {
            val currentList = adapterCurrentList()
            val apiModel=viewModel.save(currentList)
            if (apiModel != null) {
                if(!apiModel.status){
                    DialogHelper.showBasicDialog(mainLayout.context,0, getString(R.string.presence), apiModel.errorString,getString(android.R.string.ok),null,null,true, object : DialogHelper.SimpleDialogCallbacks {
                        override fun onPositiveClick(dialog: DialogInterface) {}

                        override fun onNegativeClick(dialog: DialogInterface) {}
                        override fun onNeutralClick(dialog: DialogInterface) {
                            dialog.dismiss()
                        }
                    })
                }

            }
            finishCallback?.invoke()
            isSaving = false
        }

    }

    fun showPupilCodeEditor(pupilUiModel: PupilUiModel,codes:List<PupilCodeApiModel>,showCodeIcon:Boolean){
        val codes = codes.map { it.toUiModel().copy(isSelected = it.codeID == pupilUiModel.draftCode.codeID) }
        val clazz=viewModel.viewState.value?.selectedClass!!.name
        val dialog = PresenceCodeEditorDialogFragment.newInstance(pupilUiModel,ArrayList(codes),showCodeIcon,clazz)
        dialog.show(childFragmentManager, "PresenceCodeEditorDialogFragment")
    }
}
