/*
 * Lists one report's results for the gradebook's pupils: setData flattens the presenter's course
 * reports into mRows, one header row per course followed by its report cells, and the inner
 * RowAdapter renders that list with two row types. Pupil names come from a map built once from the
 * pupils argument. A tapped cell goes to the presenter with its course report, and
 * showReportResult maps the answer back to that cell and opens ReportActivity in result mode.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.adapters.GradebookAdapter;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One report's results on the phone: per course a header, then each pupil's result and comment.
 * A tapped result opens its comment editor.
 */
@FragmentWithArgs
public class ReportFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<CourseReport>, ReportContract$View, ReportContract$Presenter> implements ReportContract$View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected in onCreate from the bundle ReportActivity builds; only mSharedGradebook is marked
     * optional.
     */
    @Arg
    public InitGradebookResponseObject mInitGradebookObject;
    @Arg
    public ArrayList<Pupil> mPupils;
    @Arg
    public GradebookContext mGradebookContext;
    @Arg
    public Report mReport;
    @Arg
    public ArrayList<Course> mCourses;
    @Arg
    public ArrayList<GradebookAdapter.IGradebook> mGradebooks;
    @Arg(required = false)
    public SharedGradebook mSharedGradebook;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /** Course reports (headers) and report cells (rows), in display order. */
    public final List<Object> mRows = new ArrayList<>();
    /**
     * Maps pupil id to full name, filled once in onCreate; a later pupil with the same id
     * overwrites the earlier name.
     */
    public final HashMap<Long, String> mPupilNames = new HashMap<>();
    /**
     * False until the first onResume, so only the first load is not a pull-to-refresh.
     */
    public boolean mLoaded;

    @NonNull
    @Override
    public ReportContract$Presenter createPresenter() {
        return getApplicationComponent().reportPresenter();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // mPupils must be injected before this loop, which is why inject runs first.
        for (Pupil pupil : mPupils) {
            mPupilNames.put(pupil.getPupilId(), pupil.getFullName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        presenter.init(mGradebookContext, mInitGradebookObject, mPupils, mCourses, mGradebooks, mReport);
        contentView.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 16.0F));
        // The adapter reads mRows directly, so it starts empty and fills on setData.
        mRecyclerView.setAdapter(new RowAdapter());
        // The empty view's action shows the full loading state, then reloads with pullToRefresh
        // true.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus), getString(R.string.GRADEBOOK_NO_REPORT_RESULTS), true, v -> {
            showLoading(false);
            loadData(true);
        });
    }

    /** Loads on first show and again on return from a comment, which may have changed it. */
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume mLoaded is false, so the full loading state shows; every later
        // resume reloads as a pull-to-refresh.
        loadData(mLoaded);
        mLoaded = true;
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void loadData(final boolean pullToRefresh) {
        presenter.loadReport(pullToRefresh);
    }

    @Override
    public void setData(final List<CourseReport> data) {
        contentView.setRefreshing(false);
        mRows.clear();
        for (CourseReport courseReport : data) {
            mRows.add(courseReport);
            // Example: course A with two cells and course B with one give five rows: A, its two
            // cells, B, its cell.
            mRows.addAll(courseReport.getReportCells());
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showReportResult(final ReportViewInfo reportViewInfo) {
        // Walks the header rows from the end for one whose course id matches, then looks inside it
        // for the pupil's cell; the first match found opens ReportActivity in result mode, and
        // with no match nothing happens.
        for (int i = mRows.size() - 1; i >= 0; i--) {
            if (mRows.get(i) instanceof CourseReport && ((CourseReport) mRows.get(i)).getCourseId().equals(reportViewInfo.getCourseID())) {
                final CourseReport courseReport = (CourseReport) mRows.get(i);
                for (ReportCell cell : courseReport.getReportCells()) {
                    if (cell.getPupilID().equals(reportViewInfo.getPupilID())) {
                        startActivity(ReportActivity.newResultIntent(getContext(), mReport, courseReport, cell));
                        return;
                    }
                }
            }
        }
    }

    /** The course report a row belongs to: the nearest header above it. */
    public CourseReport courseReportOf(final int position) {
        // Example: with rows A, a1, a2, B, b1, position 2 walks back to A and position 4 stops at
        // B; a negative position skips the loop and yields null.
        for (int i = position; i >= 0; i--) {
            if (mRows.get(i) instanceof CourseReport) return (CourseReport) mRows.get(i);
        }
        return null;
    }

    class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // 0 is a course header and 1 a pupil's result row; onCreateViewHolder picks the layout
            // from this.
            return mRows.get(position) instanceof CourseReport ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.listitem_gradebook_phone_report_header : R.layout.listitem_gradebook_phone_report_cell, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // inflated row.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final Object row = mRows.get(position);
            if (row instanceof CourseReport) {
                ((TextView) holder.itemView.findViewById(R.id.txt_title)).setText(((CourseReport) row).getCourseName());
                return;
            }
            final ReportCell cell = (ReportCell) row;
            // A cell whose pupil is not in mPupilNames gets a null name.
            final String name = mPupilNames.get(cell.getPupilID());
            ((TextView) holder.itemView.findViewById(R.id.txt_title)).setText(name);
            ((TextView) holder.itemView.findViewById(R.id.txt_subtitle)).setText(cell.getInfo());
            // Rating reports show the rating text; otherwise the grade shows with at most one
            // decimal and a percent sign, so 72.46 gives 72.5% and 80.0 gives 80%, and a null
            // grade shows nothing.
            final String result = mReport.isRating() ? cell.getRating() : (cell.getGrade() == null ? "" : new DecimalFormat("0.#").format(cell.getGrade()) + "%");
            ((TextView) holder.itemView.findViewById(R.id.txt_result)).setText(result);
            // The position is read at tap time, so the lookup follows the row's current place,
            // while the cell itself was captured when the row was bound.
            holder.itemView.setOnClickListener(v -> presenter.openReportCell(courseReportOf(holder.getAdapterPosition()), cell));
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
