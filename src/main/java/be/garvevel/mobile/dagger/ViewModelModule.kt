/*
 * Registers the app's view models with Dagger so that one shared factory can create any of them by
 * class. Requests for ViewModelProvider.Factory resolve to ViewModelFactory. Each @IntoMap method
 * adds one entry to a multibound map, keyed by the class named in @ViewModelKey, whose value
 * builds the parameter's type. The module holds no state and needs no call order, because every
 * method is abstract and Dagger reads them when it generates the component. Adding a view model
 * takes an import, one more entry of the same shape, and a type Dagger can construct.
 */
package be.garvevel.mobile.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.garvevel.mobile.modules.iconlib.IconLibViewModel
import be.garvevel.mobile.modules.parentcontact.ParentContactViewModel
import be.garvevel.mobile.modules.planner.DatePickerQuickSearchViewModel
import be.garvevel.mobile.modules.planner.PlannerViewModel
import be.garvevel.mobile.modules.planner.SettingsViewModel
import be.garvevel.mobile.modules.planner.birthday.PlannerBirthdaysViewModel
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageViewModel
import be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel
import be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel
import be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel
import be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel
import be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel
import be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel
import be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel
import be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel
import be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel
import be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel
import be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel
import be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel
import be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel
import be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel
import be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel
import be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel
import be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel
import be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel
import be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel
import be.garvevel.mobile.modules.planner.timegrid.WeekViewModel
import be.garvevel.mobile.modules.presence.presentation.PresenceViewModel
import be.garvevel.mobile.modules.presence.scanner.PresenceScannerViewModel
import be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel
import be.garvevel.mobile.modules.reservation.ReservationAvailableItemsViewModel
import be.garvevel.mobile.modules.reservation.ReservationMyViewModel
import be.garvevel.mobile.modules.reservation.ReservationNewViewModel
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardViewModel
import be.garvevel.mobile.modules.upload.UploadMyDocViewModel
import be.garvevel.mobile.modules.usercard.UserCardViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    /**
     * Any injection point asking for ViewModelProvider.Factory receives ViewModelFactory. Dagger
     * must be able to build ViewModelFactory itself, and the parameter must be a subtype of the
     * return type, or the graph fails to build.
     */
    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    @IntoMap
    @ViewModelKey(DatePickerQuickSearchViewModel::class)
    @Binds
    internal abstract fun datePickerQuickSearchViewModel(viewModel: DatePickerQuickSearchViewModel): ViewModel

    /**
     * A key may appear only once in the map, and Dagger stops the build on a duplicate, so a
     * copied entry needs its key changed.
     */
    @IntoMap
    @ViewModelKey(PlannerViewModel::class)
    @Binds
    internal abstract fun plannerViewModel(viewModel: PlannerViewModel): ViewModel

    /**
     * The ViewModel return type sets the map's value type, so every entry must keep returning
     * ViewModel to land in the same map.
     */
    @IntoMap
    @ViewModelKey(QuickSearchViewModel::class)
    @Binds
    internal abstract fun quickSearchViewModel(viewModel: QuickSearchViewModel): ViewModel

    /**
     * From here through the school activity entries, the planner detail screens come in pairs of a
     * detail model and an edit model, each under its own key. A method name such as this one's
     * Detail suffix plays no part in lookup.
     */
    @IntoMap
    @ViewModelKey(PlannedActivityViewModel::class)
    @Binds
    internal abstract fun plannedActivityDetailViewModel(viewModel: PlannedActivityViewModel): ViewModel

    /**
     * This is the edit partner of the entry above, from the activity edit package; it has a
     * separate key, so asking for one never returns the other.
     */
    @IntoMap
    @ViewModelKey(PlannedActivityEditViewModel::class)
    @Binds
    internal abstract fun plannedActivityEditViewModel(viewModel: PlannedActivityEditViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedAssignmentViewModel::class)
    @Binds
    internal abstract fun plannedAssignmentViewModel(viewModel: PlannedAssignmentViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedAssignmentEditViewModel::class)
    @Binds
    internal abstract fun plannedAssignmentEditViewModel(viewModel: PlannedAssignmentEditViewModel): ViewModel

    /**
     * The lesson pair is followed by the free-day pair, which comes from a separate lessonfreeday
     * package and needs its own keys despite the similar names.
     */
    @IntoMap
    @ViewModelKey(PlannedLessonViewModel::class)
    @Binds
    internal abstract fun plannedLessonDetailViewModel(viewModel: PlannedLessonViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedLessonEditViewModel::class)
    @Binds
    internal abstract fun plannedLessonEditViewModel(viewModel: PlannedLessonEditViewModel): ViewModel


    @IntoMap
    @ViewModelKey(PlannedLessonFreeDayViewModel::class)
    @Binds
    internal abstract fun plannedLessonFreeDayDetailViewModel(viewModel: PlannedLessonFreeDayViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedLessonFreeDayEditViewModel::class)
    @Binds
    internal abstract fun plannedLessonFreeDayEditViewModel(viewModel: PlannedLessonFreeDayEditViewModel): ViewModel

    /**
     * The placeholder and routine pairs keep the detail-then-edit order, though Dagger ignores
     * declaration order and only the keys matter.
     */
    @IntoMap
    @ViewModelKey(PlannedPlaceholderViewModel::class)
    @Binds
    internal abstract fun plannedPlaceholderDetailViewModel(viewModel: PlannedPlaceholderViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedPlaceholderEditViewModel::class)
    @Binds
    internal abstract fun plannedPlaceholderEditViewModel(viewModel: PlannedPlaceholderEditViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedRoutineViewModel::class)
    @Binds
    internal abstract fun plannedRoutineDetailViewModel(viewModel: PlannedRoutineViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedRoutineEditViewModel::class)
    @Binds
    internal abstract fun plannedRoutineEditViewModel(viewModel: PlannedRoutineEditViewModel): ViewModel

    /**
     * This is the last pair of the planner detail group, school activity detail and edit.
     */
    @IntoMap
    @ViewModelKey(PlannedSchoolActivityViewModel::class)
    @Binds
    internal abstract fun plannedSchoolActivityViewModel(viewModel: PlannedSchoolActivityViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannedSchoolActivityEditViewModel::class)
    @Binds
    internal abstract fun plannedSchoolActivityEditViewModel(viewModel: PlannedSchoolActivityEditViewModel): ViewModel

    /**
     * The goals and MiniDb entries come from detail packages but stand alone, without an edit
     * partner.
     */
    @IntoMap
    @ViewModelKey(GoalsViewModel::class)
    @Binds
    internal abstract fun goalsViewModel(viewModel: GoalsViewModel): ViewModel

    /**
     * MiniDbViewModel sits in a common subpackage, apart from PlannerEditMiniDbItemsViewModel
     * further down; each needs an entry because each is looked up by its own class.
     */
    @IntoMap
    @ViewModelKey(MiniDbViewModel::class)
    @Binds
    internal abstract fun miniDbViewModel(viewModel: MiniDbViewModel): ViewModel

    /**
     * The labels, locations and MiniDb items editors start here, all from the detail.edit
     * packages; the weblink editor from the same package family is registered near the end
     * instead.
     */
    @IntoMap
    @ViewModelKey(PlannerEditLabelsViewModel::class)
    @Binds
    internal abstract fun plannerEditLabelsViewModel(viewModel: PlannerEditLabelsViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannerEditLocationsViewModel::class)
    @Binds
    internal abstract fun plannerEditLocationsViewModel(viewModel: PlannerEditLocationsViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannerEditMiniDbItemsViewModel::class)
    @Binds
    internal abstract fun plannerEditMiniDbItemsViewModel(viewModel: PlannerEditMiniDbItemsViewModel): ViewModel

    /**
     * The birthday list, settings and birthday message entries follow; the message model lives in
     * a deeper subpackage but is still keyed by its own class.
     */
    @IntoMap
    @ViewModelKey(PlannerBirthdaysViewModel::class)
    @Binds
    internal abstract fun plannerBirthdaysViewModel(viewModel: PlannerBirthdaysViewModel): ViewModel

    @IntoMap
    @ViewModelKey(SettingsViewModel::class)
    @Binds
    internal abstract fun settingsViewModel(viewModel: SettingsViewModel): ViewModel

    @IntoMap
    @ViewModelKey(PlannerBirthdayMessageViewModel::class)
    @Binds
    internal abstract fun plannerBirthdayMessageViewModel(viewModel: PlannerBirthdayMessageViewModel): ViewModel

    /**
     * From here on, the entries serve modules outside the planner: parent contact, upload,
     * reservations, presence, user card and icon library.
     */
    @IntoMap
    @ViewModelKey(ParentContactViewModel::class)
    @Binds
    internal abstract fun parentContactViewModel(viewModel: ParentContactViewModel): ViewModel

    @IntoMap
    @ViewModelKey(UploadMyDocViewModel::class)
    @Binds
    internal abstract fun uploadMyDocViewModel(viewModel: UploadMyDocViewModel): ViewModel

    /**
     * The four reservation entries match the four reservation classes imported above; this
     * dashboard one comes from its own subpackage.
     */
    @IntoMap
    @ViewModelKey(ReservationDashboardViewModel::class)
    @Binds
    internal abstract fun reservationDashboardViewModel(viewModel: ReservationDashboardViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ReservationMyViewModel::class)
    @Binds
    internal abstract fun reservationMyViewModel(viewModel: ReservationMyViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ReservationNewViewModel::class)
    @Binds
    internal abstract fun reservationNewViewModel(viewModel: ReservationNewViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ReservationAvailableItemsViewModel::class)
    @Binds
    internal abstract fun reservationAvailableItemsViewModel(viewModel: ReservationAvailableItemsViewModel): ViewModel

    /**
     * This is the presence entry; the presence scanner model is registered separately at the end
     * under its own key.
     */
    @IntoMap
    @ViewModelKey(PresenceViewModel::class)
    @Binds
    internal abstract fun presenceViewModel(viewModel: PresenceViewModel): ViewModel

    @IntoMap
    @ViewModelKey(UserCardViewModel::class)
    @Binds
    internal abstract fun userCardViewModel(viewModel: UserCardViewModel): ViewModel

    @IntoMap
    @ViewModelKey(IconLibViewModel::class)
    @Binds
    internal abstract fun iconLibViewModel(viewModel: IconLibViewModel): ViewModel

    /**
     * This is the weblink editor, which belongs with the planner editors above by package even
     * though it is declared here.
     */
    @IntoMap
    @ViewModelKey(PlannerEditWeblinkViewModel::class)
    @Binds
    internal abstract fun plannerEditWeblinkViewModel(viewModel: PlannerEditWeblinkViewModel): ViewModel

    @IntoMap
    @ViewModelKey(WeekViewModel::class)
    @Binds
    internal abstract fun weekViewModel(viewModel: WeekViewModel): ViewModel

    /**
     * The method name adds a user prefix that the class lacks, and since lookup uses only the key,
     * the name can differ freely.
     */
    @IntoMap
    @ViewModelKey(PresenceScannerViewModel::class)
    @Binds
    internal abstract fun userPresenceScannerViewModel(viewModel: PresenceScannerViewModel): ViewModel
}
