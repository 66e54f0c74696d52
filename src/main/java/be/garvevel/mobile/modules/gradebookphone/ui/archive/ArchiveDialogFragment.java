/*
 * Lists a pupil's archived grades for one class, period and set of courses, shown either as a
 * dialog or embedded in ArchiveActivity. onCreate fills the @Arg fields, onCreateDialog marks the
 * dialog case, and onViewCreated binds views, styles or hides the toolbar and subscribes to the
 * repository. The result is sorted most recent first and wrapped as GradesGrade rows. A tap opens
 * the grade's detail either as another dialog or as ArchiveGradeActivity, matching how this
 * fragment is shown.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.lcee.LceeAnimator;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.grades.GradesGrade;
import be.garvevel.mobile.modules.BaseDialogFragment;
import be.garvevel.mobile.modules.grades.adapters.GradesGradeAdapter;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@FragmentWithArgs
public class ArchiveDialogFragment extends BaseDialogFragment {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.list)
    public StickyListHeadersListView mListView;
    @BindView(R.id.loadingView)
    public View loadingView;

    /**
     * Taken from the application component when the fragment is constructed rather than injected.
     */
    public final GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    /**
     * Filled by FragmentArgs.inject in onCreate from the arguments that
     * ArchiveDialogFragmentBuilder writes.
     */
    @Arg public Archive mArchive;
    @Arg public ArrayList<Course> mListCourses;
    @Arg public Period mPeriod;

    /**
     * Becomes true only in onCreateDialog, which runs before the view is created when the fragment
     * is shown as a dialog; in the embedded case it stays false.
     */
    public boolean mIsDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads mArchive, mPeriod and mListCourses.
        FragmentArgs.inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        mIsDialog = true;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_archived_grades, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        // As a dialog, the fragment shows its own white-titled toolbar whose up icon dismisses it;
        // when embedded, this toolbar is hidden and ArchiveActivity's toolbar carries the title.
        if (mIsDialog) {
            mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mToolbar.setTitle(mArchive.getFullName());
            mToolbar.setNavigationIcon(R.drawable.ic_up);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mToolbar.setVisibility(View.GONE);
        }

        Disposable disposable = gradebookService.getArchivedGradesEvaluations(
                mArchive.getPupilId(), mArchive.getClassId(), mPeriod.getId(), mListCourses)
                .compose(schedulerProvider.<List<ArchiveGrade>>singleTransformIoToUi())
                .subscribe(new Consumer<List<ArchiveGrade>>() {
                    @Override
                    public void accept(final List<ArchiveGrade> list) throws Exception {
                        // Both the success and the failure callback swap the loading view for the
                        // list.
                        LceeAnimator.animateViewOutIn(loadingView, mListView);
                        // Sorting in place keeps list and gradesGrades in the same order, so the
                        // click handler's list.get(position) finds the row the user tapped.
                        Collections.sort(list, ArchiveGrade.COMPARE_DATE_MOST_RECENT);
                        final ArrayList<GradesGrade> gradesGrades = new ArrayList<>();
                        for (final ArchiveGrade grade : list)
                            gradesGrades.add(new GradesGrade(grade));
                        final GradesGradeAdapter adapter = new GradesGradeAdapter(getContext(), gradesGrades);
                        mListView.setAdapter(adapter);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The click handler uses the ArchiveGrade itself rather than the
                                // GradesGrade wrapper, because both detail screens take an
                                // ArchiveGrade.
                                final ArchiveGrade grade = list.get(position);
                                if (mIsDialog) {
                                    final ArchiveGradeDialogFragmentBuilder builder = new ArchiveGradeDialogFragmentBuilder(grade, mArchive.getFullName());
                                    final ArchiveGradeDialogFragment fragment = new ArchiveGradeDialogFragment();
                                    fragment.setArguments(builder.mArguments);
                                    fragment.show(getFragmentManager(), null);
                                } else {
                                    final Intent intent = new Intent(getContext(), ArchiveGradeActivity.class);
                                    // These keys must match what ArchiveGradeActivity reads.
                                    intent.putExtra("ARG_ARCHIVE_GRADE", grade);
                                    intent.putExtra("ARG_PUPIL_NAME", mArchive.getFullName());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        LceeAnimator.animateViewOutIn(loadingView, mListView);
                        // Errors are reported through SMSCResponseHandler using the fragment's
                        // context.
                        SMSCResponseHandler.showErrorMessage(getContext(), t);
                    }
                });
        // The subscription is kept in compositeDisposable from the base class rather than held
        // here.
        compositeDisposable.add(disposable);
    }
}
