/*
 * Shows the birthdays for one date. The view model is given the "DATE" argument, fetches birthdays
 * and publishes a state, which the fragment turns into header, subtitle and row items for one
 * shared adapter. Each user becomes a row with a subtitle giving the date relative to today. Users
 * who can receive messages get a mail icon and a click handler that opens the message screen, as a
 * child fragment on wide layouts or as an activity otherwise. Settings open the same two ways, and
 * both result paths save the chosen value through the view model.
 */
package be.garvevel.mobile.modules.planner.birthday

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import be.garvevel.extensions.loadFromGarvevelPath
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.databinding.FragmentPlannerBirthdaysBinding
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageActivity
import be.garvevel.mobile.modules.planner.birthday.message.PlannerBirthdayMessageFragment
import be.garvevel.mobile.modules.planner.data.BirthdayUser
import be.garvevel.mobile.modules.planner.detail.Avatar
import be.garvevel.mobile.modules.planner.detail.BirthdayHeaderViewItem
import be.garvevel.mobile.modules.planner.detail.ListItemViewItem
import be.garvevel.mobile.modules.planner.detail.PlannedElementAdapter
import be.garvevel.mobile.modules.planner.detail.PlannedElementDetailView
import be.garvevel.mobile.modules.planner.detail.SubtitleViewItem
import be.garvevel.mobile.modules.planner.detail.SvgIcon
import be.garvevel.mobile.modules.planner.detail.views.BirthdayImageViewHolder
import be.garvevel.mobile.ui.utils.getPaletteColor
import dagger.hilt.android.AndroidEntryPoint
import org.joda.time.DateTime
import org.joda.time.Years

@AndroidEntryPoint
class PlannerBirthdaysFragment : Hilt_PlannerBirthdaysFragment(), PlannerBirthdaysSettingsDialogFragment.Listener {

    /**
     * Scoped to this fragment, so the state survives configuration changes but not removal of the
     * fragment.
     */
    private val viewModel by viewModels<PlannerBirthdaysViewModel>()

    private val adapter = PlannedElementAdapter()
    private var _binding: FragmentPlannerBirthdaysBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!


    /**
     * Maps users one to one into rows, keeping the caller's order, so callers sort before calling.
     */
    private fun getBirthdayViews(birthdayUsers: List<BirthdayUser>): List<PlannedElementDetailView> {
        return birthdayUsers.map { user ->
            val title = if (user.group == null) user.name else user.name + " • " + user.group
            // Any failure while parsing or formatting dates gives that row an empty subtitle
            // instead of crashing the list.
            val subtitle = try {
                val today = DateTime.now().withTimeAtStartOfDay()
                val tomorrow = today.plusDays(1)
                val dayAfterTomorrow = today.plusDays(2)
                // Both this date and today are set to midnight, so the isEqual checks below
                // compare whole days.
                val date = DateTime.parse(user.date, DateFormatters.JodaDateTimeFormat_yyyyMMdd).withTimeAtStartOfDay()
                if (user.type == "student") {
                    // Age in whole years from the birth date to this occurrence; for example, born
                    // 2010-05-03 with date 2024-05-03 gives "14".
                    val currentAge = Years.yearsBetween(
                        DateTime.parse(
                            "${user.birthday.year}-${user.birthday.month}-${user.birthday.day}",
                            DateFormatters.JodaDateTimeFormat_yyyyMMdd
                        ).withTimeAtStartOfDay(),
                        date
                    ).years.toString()
                    // Checked in order, so the today, tomorrow and day-after-tomorrow messages win
                    // over the generic future or past text with the full date.
                    when {
                        today.isEqual(date) -> getString(R.string.planner_birthday_student_today, currentAge)
                        tomorrow.isEqual(date) -> getString(R.string.planner_birthday_student_tomorrow, currentAge)
                        dayAfterTomorrow.isEqual(date) -> getString(
                            R.string.planner_birthday_student_day_after_tomorrow, currentAge
                        )
                        date.isAfterNow -> getString(
                            R.string.planner_birthday_student_future, currentAge, date.toString("EEEE d MMMM yyyy")
                        )
                        date.isBeforeNow -> getString(
                            R.string.planner_birthday_student_past, currentAge, date.toString("EEEE d MMMM yyyy")
                        )
                        else -> ""
                    }
                } else {
                    // Staff messages carry no age, and their dates leave out the year.
                    when {
                        today.isEqual(date) -> getString(R.string.planner_birthday_staff_today)
                        tomorrow.isEqual(date) -> getString(R.string.planner_birthday_staff_tomorrow)
                        dayAfterTomorrow.isEqual(date) -> getString(R.string.planner_birthday_staff_day_after_tomorrow)
                        date.isAfterNow -> getString(R.string.planner_birthday_staff_future, date.toString("EEEE d MMMM"))
                        date.isBeforeNow -> getString(R.string.planner_birthday_staff_past, date.toString("EEEE d MMMM"))
                        else -> ""
                    }
                }
            } catch (e: Exception) {
                ""
            }
            // The icon and the click handler below test the same capability, so only rows with a
            // mail icon respond to clicks.
            val icon = if (user.capabilities.canUserSendMessage) SvgIcon("mail") else null
            val item = ListItemViewItem(
                title,
                subtitle,
                Avatar(user.userPictureUrl, 40),
                icon,
                true,
                minHeight = 72
            )
            if (user.capabilities.canUserSendMessage) {
                item.onClickListener = {
                    if (Application.getInstance().isWide()) {
                        // The fragment is added without a container view, and the commit is
                        // allowed even after state has been saved, in which case the transaction
                        // may be lost.
                        childFragmentManager
                            .beginTransaction()
                            .add(PlannerBirthdayMessageFragment.newInstance(user.userId), null)
                            .commitAllowingStateLoss()
                    } else {
                        // The message activity receives the user id under the "PARAM_USER_ID"
                        // extra.
                        startActivity(
                            Intent(
                                context,
                                PlannerBirthdayMessageActivity::class.java
                            ).apply { putExtra("PARAM_USER_ID", user.userId) })
                    }
                }
            }
            item
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 489 is the request code used when launching the settings activity; a RESULT_OK that
        // lacks data or the extra throws here.
        if (resultCode == Activity.RESULT_OK && requestCode == 489) {
            viewModel.saveShowBirthday(data!!.getStringExtra("RESULT_BIRTHDAY_VALUE")!!)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Shown only because onViewCreated calls setHasOptionsMenu(true).
        inflater.inflate(R.menu.menu_fragment_planner_birthdays, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlannerBirthdaysBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Every menu item opens the settings, whatever its id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (Application.getInstance().isWide()) {
            PlannerBirthdaysSettingsDialogFragment().apply {
                arguments = Bundle()
            }.show(childFragmentManager, "PlannerBirthdaysSettingsDialogFragment")
        } else {
            // Narrow layouts get the chosen setting back through onActivityResult with request
            // code 489.
            startActivityForResult(
                Intent(
                    requireContext(), PlannerBirthdaysSettingsActivity::class.java
                ), 489
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * On wide layouts the settings dialog reports the choice here, the counterpart of
     * onActivityResult.
     */
    override fun onSettingClicked(setting: String) {
        viewModel.saveShowBirthday(setting)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentView.isEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter

        // Content rebuilds the whole item list; Loading hands off to showLoading.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Content -> {
                    val items = mutableListOf<PlannedElementDetailView>()
                    // Narrow layouts show the birthday header as the first list item; wide layouts
                    // decorate the background images instead.
                    if (!Application.getInstance().isWide()) {
                        items += BirthdayHeaderViewItem
                    }
                    if (state.birthdaysToday.isNotEmpty()) {
                        items += SubtitleViewItem(
                            subtitle = getString(
                                R.string.planner_birthday_at, state.datetime.toString("EEEE d MMMM yyyy")
                            )
                        )
                        // Rows are sorted by a string key of date then sort value, for example
                        // "2024-05-03-2", and compared as text.
                        items += getBirthdayViews(state.birthdaysToday.sortedBy { "${it.date}-${it.sort}" })
                    }
                    if (state.otherBirthdays.isNotEmpty()) {
                        items += SubtitleViewItem(subtitle = getString(R.string.planner_birthdays_this_period))
                        items += getBirthdayViews(state.otherBirthdays.sortedBy { "${it.date}-${it.sort}" })
                    }
                    // Replaces every adapter item, then shows only the content view and hides the
                    // loading, error and empty views.
                    adapter.setItems(items)
                    loadingView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    emptyView.visibility = View.GONE
                    contentView.visibility = View.VISIBLE
                }
                Loading -> {
                    showLoading(false)
                }
            }
        }
        viewModel.networkError.observe(viewLifecycleOwner) { event ->
            showNetworkError(event)
        }
        // The "DATE" argument is required, and requireArguments throws if no arguments were set;
        // init runs before fetchBirthdays so the fetch uses that date.
        viewModel.init(requireArguments().getString("DATE")!!)
        viewModel.fetchBirthdays()
        if (Application.getInstance().isWide()) {
            // One random colour is picked per view creation and shared by the background and all
            // SVG names, so the decorations match.
            val color = BirthdayImageViewHolder.colors.random()
            val illustrationVariant = BirthdayImageViewHolder.illustrationVariants.random()
            // These bindings are nullable because the views exist only in some layouts, so the
            // safe calls skip them when absent.
            binding.imgBackground?.setBackgroundColor(requireContext().getPaletteColor(color, 200))
            binding.imgFlags?.loadFromGarvevelPath("/smsc/svg/birthday/birthday_flags_$color.svg")
            binding.imgConfetti?.loadFromGarvevelPath("/smsc/svg/birthday/birthday_confetti_$color.svg")
            // For example, colour "blue" with variant 2 loads
            // "/smsc/svg/birthday/birthday_illustration_blue_02.svg".
            binding.imgIllustration?.loadFromGarvevelPath(
                "/smsc/svg/birthday/birthday_illustration_$color" + "_0$illustrationVariant.svg"
            )
        }
        setHasOptionsMenu(true)
    }

    companion object
}
