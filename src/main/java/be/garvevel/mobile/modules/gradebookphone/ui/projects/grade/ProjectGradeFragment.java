/*
 * Shows one project grade for editing and saves it through an MVP presenter. Arguments are
 * injected in onCreate, and onViewCreated binds the views and hands the presenter the grade and
 * its context. Data is loaded in onActivityCreated, which Android calls after onViewCreated, so
 * init precedes loadData. The presenter then fills the screen through the view contract's show
 * methods. Each save sends the calculator result and comment for the host's selected grades.
 * Previous, next, the calculator's enter and the save menu act only when the save returns true,
 * and a closed period locks the inputs.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectMetaOptionAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.ProjectRatingAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;
import be.garvevel.widget.calculator.CalculatorView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.HashMap;
import java.util.List;

@FragmentWithArgs
public class ProjectGradeFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, Object, ProjectGradeContract$View, ProjectGradeContract$Presenter> implements ProjectGradeContract$View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set from the host in onAttach; it is null when the object from setListener is not a
     * Listener.
     */
    public Listener mListener;

    @Arg
    public String mCourseName;

    @Arg
    public GradebookConfig mGradebookConfig;

    @Arg
    public Period mPeriod;

    @Arg
    public Project mProject;

    @Arg
    public ProjectContext mProjectContext;

    @Arg
    public ProjectGrade mProjectGrade;

    @Arg
    public Pupil mPupil;

    @Arg
    public HashMap<String, String> mRubricsMap;

    @Arg
    public Template mTemplate;

    @BindView(R.id.extra_codes)
    public View extraCodes;

    @BindView(R.id.linear_extra_codes)
    public LinearLayout linearMetaOptions;

    @BindView(R.id.btn_next)
    public Button mBtnNext;

    @BindView(R.id.btn_previous)
    public Button mBtnPrevious;

    @BindView(R.id.calculator_view)
    public CalculatorView mCalculatorView;

    @BindView(R.id.category_title)
    public TextView mCategoryTitle;

    @BindView(R.id.edit_text_comment)
    public EditText mComment;

    @BindView(R.id.linear_ratings)
    public LinearLayout mLinearRatings;

    @BindView(R.id.image_delete)
    public ImageView mImgDelete;

    @BindView(R.id.course_name)
    public TextView mTxtCourseName;

    @BindView(R.id.pupil_name)
    public TextView mTxtPupilName;

    /**
     * Implemented by the host. getSelectedGrades supplies the grades that save and delete act on,
     * and the select methods ask the host to move the selection.
     */
    public interface Listener {
        List<ProjectGrade> getSelectedGrades();

        void selectNext();

        void selectPrevious();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        ((ProjectGradeContract$Presenter) this.presenter).loadData();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Loading starts here, after onViewCreated has given the presenter its inputs through
        // init.
        setHasOptionsMenu(true);
        loadData(false);
        // A closed period locks the comment and hides the delete icon; the calculator, ratings and
        // meta options are locked in their own show methods.
        if (!((ProjectGradeContract$Presenter) this.presenter).isPeriodOpen()) {
            mComment.setEnabled(false);
            mImgDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not a Listener leaves mListener null instead of failing when the
            // fragment attaches.
            mListener = (Listener) (setListener());
        } catch (ClassCastException e) {
            mListener = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the @Arg fields are read, which first happens in onViewCreated.
        FragmentArgs.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_fragment_gradebook_save, menu);
        // The first item of the inflated save menu is visible only while the period is open.
        menu.getItem(0).setVisible(((ProjectGradeContract$Presenter) this.presenter).isPeriodOpen());
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    @NonNull
    public ProjectGradeContract$Presenter createPresenter() {
        return getApplicationComponent().projectGradePresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gradebook_project_grade, viewGroup, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Other items fall through to the default handling.
        if (menuItem.getItemId() != R.id.action_menu_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The activity closes only after a save that returns true; otherwise the item is still
        // consumed and the screen stays open.
        if (save()) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Views are bound before init so the bound fields are set before any show method can use
        // them.
        ButterKnife.bind(ProjectGradeFragment.this, view);
        ((ProjectGradeContract$Presenter) this.presenter).init(this.mProjectGrade, this.mProject, this.mTemplate, this.mGradebookConfig, this.mPeriod, this.mProjectContext, this.mPupil, this.mRubricsMap);
        // Previous and next save first and navigate only when the save returns true.
        this.mBtnPrevious.setOnClickListener(v -> {
            if (save()) {
                mListener.selectPrevious();
            }
        });
        this.mBtnNext.setOnClickListener(v -> {
            if (save()) {
                mListener.selectNext();
            }
        });
        // Deletes every grade the host currently selects and closes the activity without saving.
        this.mImgDelete.setOnClickListener(v -> {
            ((ProjectGradeContract$Presenter) presenter).delete(mListener.getSelectedGrades());
            getActivity().finish();
        });
        // Switches to the content state at once instead of waiting for a load result.
        showContent();
    }

    public final boolean save() {
        Double d;
        // A null calculator result is passed on as null, not zero; otherwise it is converted to
        // double.
        if (mCalculatorView.getResult() == null) {
            d = null;
        } else {
            d = mCalculatorView.getResult().doubleValue();
        }
        // Every caller in this class navigates or finishes only when this returns true.
        return ((ProjectGradeContract$Presenter) this.presenter).saveIfDataChanged(this.mListener.getSelectedGrades(), ProjectGradeFragment.this.mComment.getText().toString(), d);
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$View
    public void showCalculator(Double maximum, Double inputValue) {
        this.mCalculatorView.setVisibility(View.VISIBLE);
        this.mCalculatorView.setTitle("");
        // maximum is unboxed, so it must be non-null; both values are narrowed to float for the
        // calculator.
        this.mCalculatorView.setMaximum(maximum.floatValue());
        this.mCalculatorView.reset();
        // setInputValue comes after reset, so the value passed here is applied last; a null
        // inputValue passes through as null.
        if (inputValue == null) {
            this.mCalculatorView.setInputValue(null);
        } else {
            this.mCalculatorView.setInputValue(inputValue.floatValue());
        }
        // The calculator's enter saves the grade and moves on, as the next button does.
        this.mCalculatorView.setListener(result -> {
            if (save()) {
                mListener.selectNext();
            }
        });
        // With the period closed, the calculator stays visible but its input is disabled.
        if (!((ProjectGradeContract$Presenter) this.presenter).isPeriodOpen()) {
            this.mCalculatorView.disableInput();
        }
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$View
    public void showCategoryInfo(Category category) {
        this.mCategoryTitle.setText(category.getText());
        this.mCategoryTitle.setTextSize(category.getTextSize());
        this.mCategoryTitle.setTextColor(category.getTextColor(getContext()));
        // The course row is hidden when no course name was passed.
        this.mTxtCourseName.setVisibility(this.mCourseName == null ? View.GONE : View.VISIBLE);
        this.mTxtCourseName.setText(this.mCourseName);
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$View
    public void showComment(String comment) {
        this.mComment.setText(comment);
        EditText editText = this.mComment;
        // Moves the cursor after the last character, so typing adds to the end of the comment.
        editText.setSelection(editText.getText().length());
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$View
    public void showMetaOptionsView(List<MetaOption> list, List<MetaOption> list2) {
        this.extraCodes.setVisibility(View.VISIBLE);
        // Old option views are removed first, so repeated calls rebuild the row instead of adding
        // duplicates.
        this.linearMetaOptions.removeAllViews();
        ProjectMetaOptionAdapter projectMetaOptionAdapter = new ProjectMetaOptionAdapter(getContext(), list, list2);
        // The adapter count drives the loop while items are taken from list, so list must hold at
        // least count entries.
        int count = projectMetaOptionAdapter.getCount();
        for (int i = 0; i < count; i++) {
            MetaOption metaOption = list.get(i);
            // Each view is built fresh, with no recycled view and no parent.
            View view = projectMetaOptionAdapter.getView(i, null, null);
            // Click handlers are set only while the period is open; otherwise the options are
            // shown disabled.
            if (((ProjectGradeContract$Presenter) this.presenter).isPeriodOpen()) {
                view.setEnabled(true);
                view.setOnClickListener(v -> {
                    ((ProjectGradeContract$Presenter) presenter).selectMetaOption(metaOption);
                });
            } else {
                view.setEnabled(false);
            }
            this.linearMetaOptions.addView(view);
        }
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$View
    public void showPupilName(String fullName) {
        this.mTxtPupilName.setText(fullName);
    }

    @Override // be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeContract$View
    public void showRatings(List<Rating> list, Integer selectedRatingValue) {
        this.mLinearRatings.setVisibility(View.VISIBLE);
        // As with meta options, the row is cleared and rebuilt, selectedRatingValue goes to the
        // adapter, and a tap reaches the presenter only while the period is open.
        this.mLinearRatings.removeAllViews();
        ProjectRatingAdapter projectRatingAdapter = new ProjectRatingAdapter(getContext(), list, selectedRatingValue);
        int count = projectRatingAdapter.getCount();
        for (int i = 0; i < count; i++) {
            Rating rating = list.get(i);
            View view = projectRatingAdapter.getView(i, null, null);
            if (((ProjectGradeContract$Presenter) this.presenter).isPeriodOpen()) {
                view.setEnabled(true);
                view.setOnClickListener(v -> {
                    ((ProjectGradeContract$Presenter) presenter).selectRating(rating);
                });
            } else {
                view.setEnabled(false);
            }
            this.mLinearRatings.addView(view);
        }
    }

    /** The presenter pushes each part through its own show method; there is no single model. */
    @Override
    public void setData(Object data) {
    }
}
