/*
 * Shows one agenda lesson item in full and lets the user add, edit or delete its notes, subjects
 * and tasks or tests. newInstance puts the item in the shared DataHelper.INSTANCE holder and the
 * day in the arguments; onCreate reads both back, and onCreateView binds the views and calls
 * fillView, which rebuilds every section from mAgendaItem. The dialog listener methods send a
 * repository request, then call refresh, which reloads the day's lessons for mDate, swaps in the
 * item with the same id, calls fillView again and posts bus events so other agenda screens reload
 * too. Note and subject block views are kept in maps by id so the block being changed can show a
 * spinner. Every request subscription goes into compositeDisposable.
 */
package be.garvevel.mobile.modules.agenda

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.callback.ActionCallBack
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.events.AgendaRefreshDatesEvent
import be.garvevel.mobile.events.AgendaRefreshDayEvent
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.agenda.Assignment
import be.garvevel.mobile.model.agenda.At
import be.garvevel.mobile.model.agenda.Clazz
import be.garvevel.mobile.model.agenda.FreeDay
import be.garvevel.mobile.model.agenda.Material
import be.garvevel.mobile.model.agenda.Note
import be.garvevel.mobile.model.agenda.Subject
import be.garvevel.mobile.modules.BaseFragment
import be.garvevel.mobile.modules.agenda.dialogs.AgendaItemSubjectNoteDialog
import be.garvevel.mobile.modules.agenda.dialogs.AssignmentDialog
import be.garvevel.mobile.modules.agenda.helpers.DataHelper
import be.garvevel.mobile.modules.agenda.helpers.ViewHelper
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.services.interfaces.AgendaRepository
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.mobile.utils.BrowserUtils
import be.garvevel.mobile.utils.IconHelper
import be.garvevel.widget.dialogs.DialogHelper

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.functions.Consumer

import java.text.ParseException
import java.util.Date

/**
 * Receives results from the subject/note dialog and the assignment dialog through the listener
 * interfaces, and the outcome of material downloads through DownloadUtils.Callback.
 */
class AgendaDetailsFragment : BaseFragment(), AgendaItemSubjectNoteDialog.AgendaItemSubjectDialogListener,
    AssignmentDialog.AssignmentDialogListener, DownloadUtils.Callback {
    @BindView(R.id.agenda_item_details_assignments_container)
    lateinit var mAssignmentsContainer: LinearLayout

    @BindView(R.id.agenda_item_details_notes_container)
    lateinit var mNotesContainer: LinearLayout

    @BindView(R.id.agenda_item_details_subjects_container)
    lateinit var mSubjectsContainer: LinearLayout

    /**
     * The scrolling content area; fillView shows it when the item has content and shows mNoInfo
     * instead when the item is empty.
     */
    @BindView(R.id.agenda_item_details_scroller)
    lateinit var mAgendaContent: View

    @BindView(R.id.agenda_item_details_teacher)
    lateinit var mTxtTeachers: TextView

    @BindView(R.id.agenda_item_details_courses)
    lateinit var mTxtCourses: TextView

    @BindView(R.id.agenda_item_details_class)
    lateinit var mTxtClazz: TextView

    /**
     * Holds one coloured label per free-day type; fillView hides it when the item is not a free
     * day.
     */
    @BindView(R.id.linear_free_days)
    lateinit var mLinearFreeDays: LinearLayout

    @BindView(R.id.agenda_item_details_label)
    lateinit var mTxtLabel: TextView

    /**
     * The add button; fillView shows it only when getFabOptions returns at least one option.
     */
    @BindView(R.id.fab_add)
    lateinit var mFabAdd: FloatingActionButton

    @BindView(R.id.agenda_item_details_materials_container)
    lateinit var mMaterialsContainer: LinearLayout

    /**
     * Empty-state view built by getConfiguredEmptyView in onCreateView, not by ButterKnife; it
     * stays visible until fillView finds content.
     */
    lateinit var mNoInfo: View
    /**
     * Note id to block view, cleared and rebuilt on each fillView so updateNote and deleteNote can
     * put a spinner on the right block. When several notes are merged into one block, only the
     * first note's id is stored.
     */
    var mNoteViews: MutableMap<Long, ViewHelper.AgendaBlockView> = HashMap()
    /**
     * Subject id to block view, rebuilt on each fillView. The "no subject" placeholder block is
     * stored under -1L, which saveSubject looks up to show its spinner.
     */
    var mSubjectViews: MutableMap<Long, ViewHelper.AgendaBlockView> = HashMap()
    /**
     * The lesson on screen. When it is null, fillView only hides the add button and stops; refresh
     * replaces it with the reloaded item that has the same id.
     */
    var mAgendaItem: AgendaItem? = null
    /**
     * Assignment types loaded once by wsGetAssignmentTypes and handed to every AssignmentDialog;
     * the first entry is the default type for new drafts.
     */
    var mAssignmentTypes = ArrayList<At>()
    /**
     * Set only after a successful load, so later calls to wsGetAssignmentTypes skip the request.
     * An empty list that loaded successfully still counts as loaded.
     */
    var mAssignmentTypesFilled = false

    /**
     * These three are looked up from the application component when the fragment object is
     * constructed, before any lifecycle method runs.
     */
    val agendaService: AgendaRepository = Application.getInstance().appComponent.agendaRepository()
    val schedulerProvider: SchedulerProvider = Application.getInstance().appComponent.schedulerProvider()
    val sessionManager: SessionManager = Application.getInstance().appComponent.sessionManager()

    /**
     * Day whose lessons refresh reloads; stays null when the "date" argument is missing or not
     * above zero.
     */
    var mDate: Date? = null

    /**
     * The dialog supplies the dates touched by the deletion, so refresh also tells other screens
     * to reload those days.
     */
    override fun assignmentDeleted(datesToRefresh: List<Date>) {
        refresh(datesToRefresh)
    }

    /**
     * Reloads only when the save had no errors; otherwise nothing is refreshed and every error
     * message is shown in one dialog.
     */
    override fun assignmentSaved(datesToRefresh: List<Date>, errors: List<String>) {
        if (errors.isEmpty()) {
            refresh(datesToRefresh)
        } else {
            // Each message gets its own line, so ["a", "b"] becomes "a\nb\n".
            val sb = StringBuilder()
            for (s in errors) {
                sb.append(s).append("\n")
            }
            DialogHelper.showPositiveDialog(
                context, 0, getString(R.string.error_message),
                sb.toString(), getString(android.R.string.ok), true, null
            )
        }
    }

    /**
     * Shows a spinner on the note's block if it is on screen. On success refresh(null) reloads
     * only the current day; on failure the spinner is hidden and a message for the HTTP status
     * code is shown.
     */
    override fun deleteNote(noteId: Long) {
        val v = mNoteViews[noteId]
        v?.showProgress()
        val disposable = agendaService.deleteNote(noteId)
            .compose(schedulerProvider.singleTransformIoToUi<Boolean>())
            .subscribe(
                Consumer { refresh(null) },
                Consumer { e ->
                    if (v != null) v.hideProgress()
                    SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(e))
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Works like deleteNote, but for the subject block registered under subjectId.
     */
    override fun deleteSubject(subjectId: Long) {
        val v = mSubjectViews[subjectId]
        if (v != null) {
            v.showProgress()
        }
        val disposable = agendaService.deleteSubject(subjectId)
            .compose(schedulerProvider.singleTransformIoToUi<Boolean>())
            .subscribe(
                Consumer { refresh(null) },
                Consumer { e ->
                    v?.hideProgress()
                    SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(e))
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Builds one clickable material row. If the material has an icon path, the icon is loaded from
     * the session's domainUrl plus that path. If no drawable comes back, or there is no path, the
     * built-in icon for material.type is used instead.
     */
    fun fillMaterial(inflater: LayoutInflater, material: Material): View {
        val view = inflater.inflate(R.layout.listitem_material, null)
        val ivIcon = view.findViewById<ImageView>(R.id.material_icon)
        val icon: Drawable?
        if (material.icon != null && material.icon.length > 0) {
            val iconUrl = Application.getInstance().appComponent.sessionManager().session.domainUrl + material.icon
            icon = IconHelper.getIconByUrl(context, iconUrl)
            if (icon != null) {
                ivIcon.setImageDrawable(icon)
            } else {
                ivIcon.setImageDrawable(ContextCompat.getDrawable(context!!, IconHelper.getResourceIdByModule(material.type)))
            }
        } else {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(context!!, IconHelper.getResourceIdByModule(material.type)))
        }
        val txtTitle = view.findViewById<TextView>(R.id.material_title)
        txtTitle.text = material.title
        view.setOnClickListener {
            material.title
            // Links that start with "http" (which also covers "https") are used as they are; any
            // other link is appended to the session's domainUrl.
            val link: String = if (material.link.startsWith("http")) {
                material.link
            } else {
                Application.getInstance().appComponent.sessionManager().session.domainUrl + material.link
            }
            // A material with a filename is downloaded and opened, with this fragment as callback,
            // so a failure arrives in onDownloadFailed or onFileOpenFailed. Type "weblinks" in any
            // letter case opens in the browser. Anything else opens in an authenticated custom
            // tab.
            if (material.filename != null && !material.filename.isEmpty()) {
                val downloadUtils = Application.getInstance().appComponent.downloadUtils()
                downloadUtils.downloadAndOpenFile(requireActivity(), link, material.filename, this@AgendaDetailsFragment)
            } else if (material.type.equals("weblinks", ignoreCase = true)) {
                BrowserUtils.open(activity, link, false)
            } else {
                AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(activity, link, false)
            }
        }
        return view
    }

    /**
     * Adds one note block using the note marker colour on its left bar and title. The edit link is
     * always shown and opens the item-wide note dialog from showNoteDialog, not a dialog for this
     * single note.
     */
    fun fillNoteView(inflater: LayoutInflater, note: Note, title: String, content: String) {
        val context = context
        val v = ViewHelper.getAgendaBlockView(inflater)
        val color = ContextCompat.getColor(context!!, R.color.agenda_item_markers_note)
        v.viewColorLeft.setBackgroundColor(color)
        v.txtTitle.setTextColor(color)
        v.txtEdit.visibility = View.VISIBLE
        v.txtTitle.text = title
        v.txtContent.text = content
        v.txtEdit.setOnClickListener {
            showNoteDialog()
        }
        mNoteViews[note.id] = v
        mNotesContainer.addView(v.rootView)
    }

    /**
     * Adds one subject block with a white bar. Only teachers see the edit link. A null subject is
     * the "no subject" placeholder and is stored in mSubjectViews under -1L.
     */
    fun fillSubjectView(inflater: LayoutInflater, subject: Subject?, title: String, content: String) {
        val context = context
        val v = ViewHelper.getAgendaBlockView(inflater)
        v.viewColorLeft.setBackgroundColor(ContextCompat.getColor(context!!, android.R.color.white))
        if (Application.getInstance().appComponent.sessionManager().session.account.isTeacher) {
            v.txtEdit.visibility = View.VISIBLE
        }
        v.txtTitle.text = title
        v.txtContent.text = content
        v.txtEdit.setOnClickListener {
            val agendaItemSubjectNoteDialog =
                AgendaItemSubjectNoteDialog.newInstance(mAgendaItem, resources.getString(R.string.subject), 1)
            agendaItemSubjectNoteDialog.show(childFragmentManager, "agendaItemSubjectDialog")
        }
        if (subject != null) {
            mSubjectViews[subject.id] = v
        } else {
            mSubjectViews[-1L] = v
        }
        mSubjectsContainer.addView(v.rootView)
    }

    /**
     * Rebuilds the whole screen from mAgendaItem. It clears each container before refilling, so
     * calling it again after refresh leaves no duplicate blocks.
     */
    fun fillView() {
        if (isActivityDead) {
            return
        }
        // The null check must come first, because getFabOptions dereferences mAgendaItem with !!.
        if (mAgendaItem != null && !getFabOptions().isEmpty()) {
            mFabAdd.visibility = View.VISIBLE
        } else {
            mFabAdd.visibility = View.GONE
        }
        // The options are computed again when the button is tapped, so the list matches the
        // current item and not the one shown at the last fillView.
        mFabAdd.setOnClickListener {
            val options = getFabOptions()
            val builder = AlertDialog.Builder(context!!)
            builder.setItems(options.toTypedArray(), AgendaDetailsChoiceListener(this, options))
            builder.show()
        }
        if (mAgendaItem == null) {
            return
        }
        // Adds one label per free-day type. The first FreeDay of each group gives the colours for
        // the whole group, so every group must hold at least one entry. Color.parseColor throws on
        // a colour string it cannot parse.
        if (mAgendaItem!!.isFreeDay) {
            mLinearFreeDays.removeAllViews()
            val freeDaysMap = mAgendaItem!!.freeDaysMap
            for (type in freeDaysMap.keys) {
                val freeDaysGroup = freeDaysMap[type]
                val textViewFreeDay = LayoutInflater.from(context).inflate(R.layout.text_view_free_day, null) as TextView
                val freeDay: FreeDay = freeDaysGroup!![0]
                textViewFreeDay.setTextColor(Color.parseColor(freeDay.color.text))
                textViewFreeDay.setBackgroundColor(Color.parseColor(freeDay.color.background))
                textViewFreeDay.text = AgendaItem.getFreeDaysText(mAgendaItem, freeDaysGroup)
                mLinearFreeDays.addView(textViewFreeDay)
            }
        } else {
            mLinearFreeDays.visibility = View.GONE
        }
        if (!mAgendaItem!!.isEmpty) {
            // The teacher name is shown only to non-teachers and only when it is not empty;
            // otherwise the view keeps its layout visibility.
            if (!Application.getInstance().appComponent.sessionManager().session.account.isTeacher()) {
                val teachername = mAgendaItem!!.teachername
                if (teachername != null && teachername.length > 0) {
                    mTxtTeachers.visibility = View.VISIBLE
                    mTxtTeachers.text = teachername
                }
            }
            // trim { it <= ' ' } drops spaces and control characters at both ends, so a courses
            // value of only whitespace hides the line.
            if (mAgendaItem!!.courses.trim { it <= ' ' }.length > 0) {
                mTxtCourses.text = mAgendaItem!!.courses
            } else {
                mTxtCourses.visibility = View.GONE
            }
            // classes is checked without trimming and classrooms after trimming. When both are
            // filled they are joined, for example "3A" and "B12" give "3A - B12".
            val filledClasses = mAgendaItem!!.classes.length > 0
            val filledClassrooms = mAgendaItem!!.classrooms.trim { it <= ' ' }.length > 0
            if (!filledClasses && !filledClassrooms) {
                mTxtClazz.visibility = View.GONE
            } else if (filledClasses && filledClassrooms) {
                mTxtClazz.text = mAgendaItem!!.classes + " - " + mAgendaItem!!.classrooms
            } else if (filledClasses) {
                mTxtClazz.text = mAgendaItem!!.classes
            } else {
                mTxtClazz.text = mAgendaItem!!.classrooms
            }
            mTxtLabel.text = mAgendaItem!!.activeDateHour
            if (context != null) {
                val inflater = LayoutInflater.from(context)

                // display assignments
                val shownAssignments = ArrayList<Assignment>()
                mAssignmentsContainer.removeAllViews()
                val assignments = mAgendaItem!!.getAssignments("AgendaDetailsFragment")
                if (assignments.size > 0) {
                    if (context != null) {
                        var i: Int
                        for (assignment in assignments) {
                            if (shownAssignments.contains(assignment)) {
                                continue
                            }
                            // The group of assignments that getTheSameAssignments matches with
                            // this one. The whole group is shown as a single block covering all
                            // its classes.
                            val theSameAssignments = assignment.getTheSameAssignments(assignments)

                            // add to view
                            val taskView = inflater.inflate(R.layout.agenda_block_task, null)
                            val view = taskView.findViewById<View>(R.id.agenda_block_left_color)
                            view.setBackgroundColor(assignment.getTypeColor(context))

                            // content
                            val content = taskView.findViewById<LinearLayout>(R.id.content)

                            // title
                            val title = inflater.inflate(R.layout.agenda_block_text_view, null) as TextView
                            title.setTextColor(assignment.getTypeColor(context))
                            title.textSize = 16f
                            // The title is the type description followed by every class in the
                            // group. Because the counter i is compared to the group size, no
                            // separator follows the last class: "Test" with 3A and 3B gives "Test
                            // 3A + 3B".
                            var sb = StringBuilder()
                            sb.append(assignment.atDesc).append(" ")
                            i = 1
                            for (theSameAssignment in theSameAssignments) {
                                sb.append(theSameAssignment.klas)
                                if (i != theSameAssignments.size) {
                                    sb.append(" + ")
                                }
                                // The contains check above depends on Assignment equality.
                                shownAssignments.add(theSameAssignment)
                                i++
                            }
                            title.text = sb.toString()
                            content.addView(title)

                            // description
                            val agenda_block_text_view = inflater.inflate(R.layout.agenda_block_text_view, null) as TextView
                            // The description is put into HTML, so its newlines are turned into
                            // <br/>; without that, Html.fromHtml would join the lines.
                            agenda_block_text_view.text =
                                Html.fromHtml("<b>" + getString(R.string.AGENDA_ASSIGNMENT_CONTENTS) + ": </b> " + assignment.getDescription()
                                    .replace("\n", "<br/>"))
                            content.addView(agenda_block_text_view)
                            // The course line appears only when both course and teacher are set.
                            if (assignment.getCourse() != null && assignment.getTeacher() != null) {
                                val courseView = inflater.inflate(R.layout.agenda_block_text_view, null) as TextView
                                courseView.text =
                                    Html.fromHtml(
                                        "<b>" + getString(R.string.course) + ": </b> " + assignment.getCourseTeacherString()
                                    )
                                content.addView(courseView)
                            }

                            // assignmenttime
                            val assignmenttime = inflater.inflate(R.layout.agenda_block_text_view, null) as TextView
                            assignmenttime.text = Html.fromHtml(
                                "<b>"
                                        + getString(R.string.AGENDA_ASSIGNMENT_ASSIGNMENTTIME)
                                        + ": </b> "
                                        + assignment.getStartDate()
                            )
                            content.addView(assignmenttime)

                            // deadlines
                            for (theSameAssignment in theSameAssignments) {
                                val deadline = inflater.inflate(R.layout.agenda_block_text_view, null) as TextView
                                deadline.text = Html.fromHtml(
                                    "<b>"
                                            + getString(R.string.AGENDA_FORM_ASSIGNMENT_DEADLINE)
                                            + " "
                                            + theSameAssignment.klas
                                            + ": </b> "
                                            + theSameAssignment.deadlineText
                                )
                                content.addView(deadline)
                            }
                            // Teachers also see one line per class listing its students.
                            if (Application.getInstance().appComponent.sessionManager()
                                    .session.account.isTeacher
                            ) {
                                // students
                                for (theSameAssignment in theSameAssignments) {
                                    val studentsView = inflater.inflate(R.layout.agenda_block_text_view, null) as TextView
                                    studentsView.text =
                                        Html.fromHtml(
                                            "<b>" +
                                                    getString(R.string.AGENDA_FORM_ASSIGNMENT_STUDENTS) + " " + theSameAssignment.klas + ": </b> " +
                                                    theSameAssignment.getStudentsText(context)
                                        )
                                    content.addView(studentsView)
                                }
                            }
                            // Only teachers see the edit link. Tapping it makes sure the
                            // assignment types are loaded, then opens AssignmentDialog with the
                            // group recomputed from the assignments list captured when the block
                            // was built.
                            val edit = taskView.findViewById<TextView>(R.id.agenda_block_edit)
                            if (Application.getInstance().appComponent.sessionManager()
                                    .session.account.isTeacher
                            ) {
                                edit.visibility = View.VISIBLE
                            }
                            edit.setOnClickListener {
                                wsGetAssignmentTypes(object : ActionCallBack {
                                    override fun doAction() {
                                        val assignmentsToEdit = ArrayList<Assignment>()
                                        assignmentsToEdit.addAll(assignment.getTheSameAssignments(assignments))
                                        val dialog = AssignmentDialog.newInstance(
                                            assignmentsToEdit,
                                            mAgendaItem,
                                            mAssignmentTypes
                                        )
                                        dialog.show(childFragmentManager, null)
                                    }
                                })
                            }
                            mAssignmentsContainer.addView(taskView)
                        }
                        mAssignmentsContainer.visibility = View.VISIBLE
                    }
                } else {
                    mAssignmentsContainer.visibility = View.GONE
                }

                // subjects
                mSubjectsContainer.removeAllViews()
                // Cleared together with the container so no id keeps pointing at a removed block.
                mSubjectViews.clear()
                if (context != null) {
                    if (mAgendaItem!!.subjects.size > 0) {
                        // One subject gets its own block. With several subjects, if they all share
                        // the same text they are merged into one block titled with the subject
                        // label and all class names, for example "Subject 3A + 3B". Otherwise each
                        // subject gets its own block.
                        if (mAgendaItem!!.subjects.size == 1) {
                            val firstSubject = mAgendaItem!!.subjects[0]
                            fillSubjectView(
                                inflater, firstSubject,
                                firstSubject.getTitle(context), firstSubject.subject
                            )
                        } else {
                            val firstSubject = mAgendaItem!!.subjects[0]
                            var same = true
                            for (s in mAgendaItem!!.subjects) {
                                if (!firstSubject.subject.equals(s.subject)) {
                                    same = false
                                    break
                                }
                            }
                            if (same) {
                                var i = 1
                                val sb = StringBuilder()
                                sb.append(getString(R.string.subject)).append(" ")
                                for (s in mAgendaItem!!.subjects) {
                                    sb.append(s.className)
                                    if (i != mAgendaItem!!.subjects.size) {
                                        sb.append(" + ")
                                    }
                                    i++
                                }
                                // The merged block is registered only under the first subject's
                                // id, so edits and deletes for the other subjects show no spinner.
                                fillSubjectView(
                                    inflater, firstSubject,
                                    sb.toString(), mAgendaItem!!.subjects[0].subject
                                )
                            } else {
                                for (s in mAgendaItem!!.subjects) {
                                    fillSubjectView(
                                        inflater, s, s.getTitle(context),
                                        s.subject
                                    )
                                }
                            }
                        }
                    } else if (!mAgendaItem!!.isEmptyMoment) {
                        fillSubjectView(
                            inflater, null,
                            getString(R.string.subject), getString(R.string.no_subject)
                        )
                    }
                }

                // notes
                mNotesContainer.removeAllViews()
                mNoteViews.clear()
                if (context != null) {
                    // Notes follow the same rules as subjects. Identical note texts are merged
                    // into one block titled with every class name, and the container is hidden
                    // when there are no notes.
                    if (mAgendaItem!!.notes.size > 0) {
                        if (mAgendaItem!!.notes.size == 1) {
                            val firstNote = mAgendaItem!!.notes[0]
                            fillNoteView(
                                inflater, firstNote, firstNote.getTitle(context),
                                firstNote.note
                            )
                        } else {
                            val firstNote = mAgendaItem!!.notes[0]
                            var same = true
                            for (note in mAgendaItem!!.notes) {
                                if (!firstNote.note.equals(note.note)) {
                                    same = false
                                    break
                                }
                            }
                            if (same) {
                                var i = 1
                                val sb = StringBuilder()
                                sb.append(getString(R.string.note)).append(" ")
                                for (note in mAgendaItem!!.notes) {
                                    sb.append(note.className)
                                    if (i != mAgendaItem!!.notes.size) {
                                        sb.append(" + ")
                                    }
                                    i++
                                }
                                fillNoteView(inflater, firstNote, sb.toString(), firstNote.note)
                            } else {
                                for (note in mAgendaItem!!.notes) {
                                    fillNoteView(
                                        inflater, note, note.getTitle(context),
                                        note.note
                                    )
                                }
                            }
                        }
                        mNotesContainer.visibility = View.VISIBLE
                    } else {
                        mNotesContainer.visibility = View.GONE
                    }
                }

                // display materials
                val materialHashMap: HashMap<String, Material> = HashMap()
                for (m in mAgendaItem!!.materials) {
                    materialHashMap[m.classID.toString() + "_" + m.link + "_" + m.title] = m
                }
                // materials that every class shares
                val globalMaterialHashMap: HashMap<String, Material> = HashMap()
                mMaterialsContainer.removeAllViews()
                if (mAgendaItem != null && mAgendaItem!!.materials != null) {
                    // Builds one section per class from that class's materials that are not
                    // shared. A section is added only when it has at least one row, and its title
                    // is the capitalised "lesson material" label plus the class name.
                    for (clazz in mAgendaItem!!.klassen) {
                        val materialsLayout = inflater.inflate(R.layout.linearlayout_materials, null) as LinearLayout
                        val materialsContainer = materialsLayout.findViewById<LinearLayout>(R.id.materials_container)
                        var foundMaterialsCount = 0
                        for (material in mAgendaItem!!.materials) {
                            var removeMaterial = true
                            // Example: classes with ids 1 and 2, and material L/T present under
                            // keys "1_L_T" and "2_L_T", makes L/T shared. A material found only as
                            // "1_..." is listed in the section of class 1. Every entry in klassen
                            // must be non-null because of the !!.
                            for (aClazz: Clazz? in mAgendaItem!!.klassen) {
                                if (materialHashMap[aClazz!!.id.toString() + "_" + material.link + "_" + material.title] == null) {
                                    removeMaterial = false
                                    break
                                }
                            }
                            if (removeMaterial) {
                                globalMaterialHashMap[material.link + "_" + material.title] = material
                            } else if (material.classID == clazz.id) {
                                foundMaterialsCount++
                                materialsContainer.addView(fillMaterial(inflater, material))
                            }
                        }
                        if (foundMaterialsCount > 0) {
                            val title = StringUtils.capitalizeFirstLetter(
                                context!!.getString(R.string.lesson_material)
                            ) + " " + clazz.name
                            (materialsLayout.findViewById<View>(R.id.class_name) as TextView).text = title
                            mMaterialsContainer.addView(materialsLayout)
                        }
                    }
                }
                // Shared materials go into one extra section titled with all of the item's
                // classes. Their order follows HashMap iteration, which is not defined.
                if (globalMaterialHashMap.size > 0) {
                    val materialsLayout = inflater.inflate(R.layout.linearlayout_materials, null) as LinearLayout
                    val materialsContainer = materialsLayout.findViewById<LinearLayout>(R.id.materials_container)
                    val title = StringUtils.capitalizeFirstLetter(context!!.getString(R.string.lesson_material)) + " " + mAgendaItem!!.classes
                    (materialsLayout.findViewById<View>(R.id.class_name) as TextView).text = title
                    for (vm in globalMaterialHashMap.values) {
                        materialsContainer.addView(fillMaterial(inflater, vm))
                    }
                    mMaterialsContainer.addView(materialsLayout)
                }
            }
            mNoInfo.visibility = View.GONE
            mAgendaContent.visibility = View.VISIBLE
        } else {
            mNoInfo.visibility = View.VISIBLE
            mAgendaContent.visibility = View.GONE
        }
    }

    /**
     * Runs the add option picked from the add button's list: a new note, or a new task or test
     * for each class of the lesson.
     */
    fun chooseFabOption(option: String) {
        // The picked option is compared against the same localized strings that getFabOptions
        // uses, so the two methods must keep their labels the same.
        if (option == getString(R.string.new_note)) {
            showNoteDialog()
        } else if (option == getString(R.string.new_task_test)) {
            // Makes sure the assignment types are loaded, then opens AssignmentDialog with one
            // draft per class of the lesson. Each draft uses the first type, starts and ends at
            // that class's moment, and has the lesson's active date and hour as deadline text. If
            // no types exist, no drafts are built and the dialog opens with an empty list.
            wsGetAssignmentTypes(object : ActionCallBack {
                override fun doAction() {
                    val assignments = ArrayList<Assignment>()
                    for (clazz in mAgendaItem!!.klassen) {
                        if (mAssignmentTypes.size != 0) {
                            val newAssignment = Assignment()
                            newAssignment.id = 0L
                            newAssignment.agendaItemId = mAgendaItem!!.lessonID.toString()
                            newAssignment.atId = mAssignmentTypes[0].id
                            newAssignment.type = mAssignmentTypes[0].type
                            newAssignment.atDesc = mAssignmentTypes[0].description
                            newAssignment.classId = clazz.id
                            newAssignment.clazz = clazz
                            newAssignment.klas = clazz.name
                            newAssignment.startMomentId = clazz.momentId
                            newAssignment.endMomentId = clazz.momentId
                            newAssignment.deadlineText = mAgendaItem!!.activeDateHour
                            newAssignment.setStudents(clazz.students)
                            // The students that the class filters to are both pre-selected and set
                            // as the filtered list of the draft.
                            newAssignment.setSelectedStudents(clazz.filteredStudents)
                            newAssignment.setFilteredStudents(clazz.filteredStudents)
                            assignments.add(newAssignment)
                        }
                    }
                    val dialog = AssignmentDialog.newInstance(assignments, mAgendaItem, mAssignmentTypes)
                    dialog.show(childFragmentManager, null)
                }
            })
        }
    }

    /**
     * Lists the add actions allowed for the current item, "new note" first. mAgendaItem must not
     * be null, because it is dereferenced with !!.
     */
    fun getFabOptions(): List<String> {
        val account = Application.getInstance().appComponent.sessionManager().session.account
        val options: MutableList<String> = ArrayList()
        val agendaItem = mAgendaItem

        // A note can be added while the note count is below the item's potential maximum; for
        // example 1 note against a maximum of 2 still offers it.
        if (agendaItem!!.notes.size < agendaItem.getPotentialMaxNotesSize()) {
            options.add(getString(R.string.new_note))
        }

        // Tasks and tests are offered only to teachers, only for items in the future or when the
        // session allows adding in the past, and never for an empty moment.
        if (account.isTeacher && (sessionManager.canAddTasksAndTestInPast() || agendaItem.isInFuture)) {
            if (!agendaItem.isEmptyMoment) {
                options.add(getString(R.string.new_task_test))
            }
        }
        return options
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The item is read from the DataHelper.INSTANCE holder, not from the arguments. If newInstance
     * is called again before this runs, this fragment shows the newer item. Only a date above zero
     * becomes mDate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendDataToGoogleAnalytics("Agenda detail")
        mAgendaItem = DataHelper.INSTANCE.agendaItem
        if (arguments != null && arguments!!.containsKey("date")) {
            val millis = arguments!!.getLong("date")
            if (millis > 0) {
                mDate = Date()
                mDate!!.time = millis
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_agenda_item_details, container, false)
        ButterKnife.bind(this, view)
        // The empty-state message depends on whether the logged-in user is a teacher. The view is
        // shown at first, and fillView then hides it when the item has content.
        mNoInfo = getConfiguredEmptyView(
            view, ContextCompat.getDrawable(context!!, R.drawable.grey_clock),
            if (Application.getInstance().appComponent.userManager().getLoggedInUser().isTeacher)
                getString(R.string.AGENDA_EMPTY_LESSON_TEACHER) else getString(R.string.AGENDA_EMPTY_LESSON_PUPIL), false, null
        )
        mNoInfo.visibility = View.VISIBLE
        fillView()
        return view
    }

    /**
     * Shows the dialog only while the fragment still has a context; a download that fails after
     * the fragment is detached shows nothing.
     */
    override fun onDownloadFailed() {
        if (context != null) {
            DialogHelper.showDownloadFailedDialog(context)
        }
    }

    /**
     * Uses the same context guard as onDownloadFailed.
     */
    override fun onFileOpenFailed() {
        if (context != null) {
            DialogHelper.showOpenFileFailedDialog(context)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * When dates are given, each is cut down to its day by formatting and parsing it with
     * yyyyMMdd. The LinkedHashSet keeps one entry per day in first-seen order, so 09:00 and 14:00
     * on the same day give a single date at the start of that day. Other screens then get one
     * AgendaRefreshDatesEvent.
     */
    fun refresh(datesToRefresh: List<Date>?) {
        if (datesToRefresh != null) {
            val dateStrings: MutableSet<String> = LinkedHashSet()
            for (date in datesToRefresh) {
                dateStrings.add(DateFormatters.yyyyMMdd.format(date))
            }
            val dates = ArrayList<Date>()
            for (d in dateStrings) {
                // The strings come from the same formatter, so parsing is expected to succeed; a
                // date that fails to parse is dropped.
                try {
                    dates.add(DateFormatters.yyyyMMdd.parse(d))
                } catch (ignore: ParseException) {
                }
            }
            Application.getInstance().appComponent.bus().post(AgendaRefreshDatesEvent(dates))
        }
        // Reloads the lessons of mDate. Only the item whose id matches the current one replaces
        // mAgendaItem and triggers fillView; if none matches, the screen is left as it is. The
        // whole list is still posted for other screens.
        val disposable = agendaService.getDayLessons(mDate, mDate)
            .compose(schedulerProvider.singleTransformIoToUi<List<AgendaItem>>()).subscribe(
                Consumer { list: List<AgendaItem> ->
                    for (i in list) {
                        if (i.id.equals(mAgendaItem!!.id)) {
                            mAgendaItem = i
                            fillView()
                        }
                    }
                    Application.getInstance().appComponent.bus().post(
                        AgendaRefreshDayEvent(
                            mDate,
                            list
                        )
                    )
                }, OkHttpUtils.newErrorMessageHandler(context)
            )
        compositeDisposable.add(disposable)
    }

    /**
     * There is no note block to mark while saving a new note; success reloads the current day and
     * errors go to the shared error handler.
     */
    override fun saveNote(title: String, noteTitle: String?, note: String?) {
        val disposable = agendaService.saveNote(title, noteTitle, note)
            .compose(schedulerProvider.singleTransformIoToUi<Boolean>())
            .subscribe(
                Consumer {
                    refresh(null)
                }, OkHttpUtils.newErrorMessageHandler(context)
            )
        compositeDisposable.add(disposable)
    }


    /**
     * Puts the spinner on the "no subject" placeholder block, if one is on screen, since that is
     * where a new subject is entered.
     */
    override fun saveSubject(subject: String, className: String) {
        val newSubjectView = mSubjectViews[-1L]
        if (newSubjectView != null) {
            newSubjectView.showProgress()
        }
        val disposable = agendaService.saveSubject(subject, className)
            .compose(schedulerProvider.singleTransformIoToUi<Boolean>())
            .subscribe(
                Consumer {
                    refresh(null)
                },
                Consumer { e ->
                    newSubjectView?.hideProgress()
                    SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(e))
                }
            )
        compositeDisposable.add(disposable)
    }



    /**
     * Opens the dialog for adding or editing notes for the whole item. It passes 2 where the
     * subject edit link passes 1, with the note label as title. Both the note edit link and the
     * "new note" option use it.
     */
    fun showNoteDialog() {
        val agendaItemSubjectNoteDialog = AgendaItemSubjectNoteDialog.newInstance(
            mAgendaItem,
            resources.getString(R.string.note), 2
        )
        agendaItemSubjectNoteDialog.show(childFragmentManager, "agendaItemNoteDialog")
    }

    /**
     * Same flow as deleteNote, but sends the new content.
     */
    override fun updateNote(noteId: Long, content: String) {
        val v = mNoteViews[noteId]
        if (v != null) {
            v.showProgress()
        }
        val disposable = agendaService.updateNote(noteId, content)
            .compose(schedulerProvider.singleTransformIoToUi<Boolean>())
            .subscribe(
                Consumer { refresh(null) },
                Consumer { e ->
                    if (v != null) v.hideProgress()
                    SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(e))
                }
            )
        compositeDisposable.add(disposable)
    }


    /**
     * Same flow as updateNote, for the subject block registered under subjectId.
     */
    override fun updateSubject(subjectId: Long, subject: String) {
        val subjectView = mSubjectViews[subjectId]
        if (subjectView != null) {
            subjectView.showProgress()
        }
        val disposable = agendaService.updateSubject(subjectId, subject)
            .compose(schedulerProvider.singleTransformIoToUi<Boolean>())
            .subscribe(
                Consumer { refresh(null) },
                Consumer { e ->
                    subjectView?.hideProgress()
                    SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(e))
                }
            )
        compositeDisposable.add(disposable)
    }

    /**
     * Runs callBack at once when the types are already loaded. Otherwise it loads them, replaces
     * the cached list, sets the flag and then runs callBack. On failure the flag stays false and
     * callBack does not run, so the next tap tries again.
     */
    fun wsGetAssignmentTypes(callBack: ActionCallBack) {
        if (mAssignmentTypesFilled) {
            callBack.doAction()
            return
        }
        val disposable = agendaService.getAssignmentTypes()
            .compose(schedulerProvider.singleTransformIoToUi<List<At>>())
            .subscribe({ list ->
                mAssignmentTypes.clear()
                mAssignmentTypes.addAll(list)
                mAssignmentTypesFilled = true
                callBack.doAction()
            }, OkHttpUtils.newErrorMessageHandler(context))
        compositeDisposable.add(disposable)
    }

    /**
     * The agenda item goes into the shared DataHelper.INSTANCE holder instead of the Bundle, and
     * only the date in milliseconds goes into the arguments under "date"; onCreate reads both
     * back.
     */
    companion object {
        @JvmStatic
        fun newInstance(agendaItem: AgendaItem?, date: Long): AgendaDetailsFragment {
            val f = AgendaDetailsFragment()
            val args = Bundle()
            DataHelper.INSTANCE.agendaItem = agendaItem
            args.putLong("date", date)
            f.arguments = args
            return f
        }
    }
}
