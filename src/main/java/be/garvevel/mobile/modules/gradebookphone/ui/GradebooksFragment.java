/*
 * Shows the teacher's gradebook entries in a list with sticky headers and hands every user action
 * to the presenter. Data flows one way: loadData asks the presenter, and the presenter pushes
 * entries back through setData into the adapter's entry list. A click on an entry reaches the
 * presenter through InternalAdapterListener. The presenter then answers with a course picker, a
 * no-courses notice, or a request to open the periods screen. The adapter is built in onCreate,
 * before any view exists, so onViewCreated can attach it and the first load in onActivityCreated
 * finds the list ready.
 */
package be.garvevel.mobile.modules.gradebookphone.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookRecyclerAdapter;
import be.garvevel.mobile.modules.gradebookphone.adapters.CourseAdapter;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

/** The phone gradebook entry of the drawer: the teacher's own and shared gradebooks. */
public class GradebooksFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<GradebookAdapter.IGradebook>, GradebooksContract$View, GradebooksContract$Presenter> implements GradebooksContract$View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife.bind in onViewCreated through GradebooksFragment_ViewBinding, and null
     * before that call.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Built once per fragment instance in onCreate rather than per view, so the same adapter
     * object serves every view this fragment inflates.
     */
    public GradebookRecyclerAdapter mAdapter;

    public static GradebooksFragment newInstance() {
        // An empty argument bundle is still set, so getArguments() returns a bundle for fragments
        // made here.
        GradebooksFragment fragment = new GradebooksFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @NonNull
    @Override
    public GradebooksContract$Presenter createPresenter() {
        return getApplicationComponent().gradebooksPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new GradebookRecyclerAdapter(getContext());
        // The listener is in place before any view gets the adapter, so every click has a target.
        mAdapter.mListener = new InternalAdapterListener();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout must hold R.id.recyclerView, which the view binding requires. Its content
        // view is cast to SwipeRefreshLayout in onViewCreated and setData, so it must be one.
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before the list setup below, because mRecyclerView is null until
        // then.
        ButterKnife.bind(this, view);

        ((SwipeRefreshLayout) contentView).setOnRefreshListener(this);

        // The adapter is attached before the decorations, and the sticky header decoration below
        // is given this same adapter instance.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 44.0F));
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        // The empty view's action retries the load: it switches to the loading state first, then
        // loads again with pullToRefresh set to true.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADEBOOK_NO_GRADEBOOKS), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists, with pullToRefresh false to mark it as an
        // initial load rather than a refresh.
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same path as the first load, flagged as a refresh.
        loadData(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ((GradebooksContract$Presenter) presenter).loadGradebooks(pullToRefresh);
    }

    @Override
    public void setData(final List<GradebookAdapter.IGradebook> data) {
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // Clearing before adding means the list holds exactly the new entries, with none left over
        // from an earlier load; an empty data list leaves it empty.
        mAdapter.mEntries.clear();
        mAdapter.mEntries.addAll((List<GradebookAdapter.IGradebook>) data);
        // A full rebind is used because the entries were replaced wholesale and no per-item
        // changes are tracked.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoCoursesFoundMessage() {
        // The dialog only dismisses; nothing goes back to the presenter.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.GRADEBOOK_NO_COURSES_FOUND)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showCoursesPicker(final List<Course> courses) {
        // Delegates to the static picker so the same dialog code serves any caller that holds a
        // presenter.
        showCoursesPicker(requireContext(), courses, (GradebooksContract$Presenter) presenter);
    }

    /**
     * Lets the teacher tick the courses of the class or group to open; the presenter ignores an
     * empty choice. The tablet gradebook's picker too.
     */
    public static void showCoursesPicker(final Context context, final List<Course> courses, final GradebooksContract$Presenter presenter) {
        // The adapter records the ticked courses in selectedCourses, keyed by course id.
        final CourseAdapter adapter = new CourseAdapter(context, courses);
        // A plain ListView built in code serves as the dialog body, so no layout resource is
        // needed.
        final ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        new AlertDialog.Builder(context)
                .setTitle(R.string.GRADEBOOK_SELECT_COURSES)
                .setView(listView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Walks the original list rather than the selection map, so picked courses
                    // keep their list order; e.g. courses A, B, C with B and then A ticked give
                    // [A, B].
                    final List<Course> picked = new ArrayList<>();
                    for (Course course : courses) {
                        // Only the presence of a key counts, whatever value the map holds for it.
                        if (adapter.selectedCourses.containsKey(course.getId())) {
                            picked.add(course);
                        }
                    }
                    // OK always calls the presenter, even with nothing ticked; Cancel calls
                    // nothing.
                    presenter.coursesPicked(picked);
                })
                .show();
    }

    @Override
    public void showGradebook(final String title, final GradebookContext gradebookContext, final List<Course> courses, final List<GradebookAdapter.IGradebook> gradebooks) {
        // An own gradebook opens the periods screen with no shared gradebook (null), passing along
        // the sibling gradebooks the presenter supplied.
        startActivity(PeriodsActivity.newIntent(requireContext(), title, gradebookContext, courses, null, gradebooks));
    }

    @Override
    public void showSharedGradebook(final String title, final SharedGradebook sharedGradebook, final GradebookContext gradebookContext, final List<Course> courses, final List<SharedGradebook> sharedGradebooks) {
        // The shared list is copied into a list of IGradebook so both cases reach PeriodsActivity
        // through the same parameter type. This compiles only because SharedGradebook is an
        // IGradebook.
        startActivity(PeriodsActivity.newIntent(requireContext(), title, gradebookContext, courses, sharedGradebook, new ArrayList<GradebookAdapter.IGradebook>(sharedGradebooks)));
    }

    /** Forwards adapter clicks to the presenter. */
    class InternalAdapterListener implements GradebookRecyclerAdapter.Listener {

        /**
         * Each call reaches a different presenter overload of open, chosen by the static type of
         * its argument.
         */
        @Override
        public void openSharedGradebook(final SharedGradebook sharedGradebook) {
            ((GradebooksContract$Presenter) presenter).open(sharedGradebook);
        }

        @Override
        public void openClass(final Clazz clazz) {
            ((GradebooksContract$Presenter) presenter).open(clazz);
        }

        @Override
        public void openGroup(final Group group) {
            ((GradebooksContract$Presenter) presenter).open(group);
        }
    }
}
