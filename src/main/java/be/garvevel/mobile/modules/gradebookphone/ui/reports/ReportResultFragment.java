/*
 * Shows one pupil's report entry from the fragment argument: class, course, formatted percentage
 * grade and an editable comment. It saves that comment through the presenter before moving to the
 * previous or next pupil, or before closing the activity from the save menu item or the delete
 * icon. onCreate injects the argument, onViewCreated binds the views and wires the clicks, and
 * onActivityCreated then fills the views from the entry. Each of these actions goes through the
 * presenter's saveAndProceed. When it returns false, nothing happens here, and the presenter
 * itself asks this view to show the too-long error.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.reports;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

@FragmentWithArgs
public class ReportResultFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, Object, ReportResultContract$View, ReportResultContract$Presenter> implements ReportResultContract$View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btn_next)
    public Button mBtnNext;
    @BindView(R.id.btn_previous)
    public Button mBtnPrevious;
    @BindView(R.id.edit_text_comment)
    public EditText mEditComment;
    @Arg
    public ReportViewInfo mEntry;
    @BindView(R.id.image_delete)
    public ImageView mImgDelete;
    /**
     * Host that receives previous/next requests; set in onAttach, and null when the object
     * returned by setListener() is not a Listener.
     */
    public Listener mListener;
    @BindView(R.id.txt_class)
    public TextView mTxtClass;
    @BindView(R.id.txt_course)
    public TextView mTxtCourse;
    @BindView(R.id.txt_result)
    public TextView mTxtResult;

    public interface Listener {
        void selectNextPupil();

        void selectPreviousPupil();
    }

    @Override
    public void loadData(boolean z) {
        setData(null);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // By now onViewCreated has bound the views, so setData can fill them; content is shown at
        // once because nothing is loaded.
        setHasOptionsMenu(true);
        setData(null);
        showContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A ClassCastException from the cast is caught, leaving mListener null instead of
            // failing the attach.
            this.mListener = (Listener) setListener();
        } catch (ClassCastException unused) {
            this.mListener = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills mEntry from the arguments; this must run before onViewCreated and setData read
        // mEntry.
        FragmentArgs.inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_fragment_gradebook_save, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_gradebook_report_result, viewGroup, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Other items go to the superclass; the save item closes the activity only when saving
        // succeeds, and it is consumed either way.
        if (menuItem.getItemId() != R.id.action_menu_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        if (saveAndProceed()) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding has to come first, since the following lines use the bound fields.
        ButterKnife.bind(this, view);
        this.mBtnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                if (ReportResultFragment.this.saveAndProceed()) {
                    ReportResultFragment.this.mListener.selectPreviousPupil();
                }
            }
        });
        this.mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                if (ReportResultFragment.this.saveAndProceed()) {
                    ReportResultFragment.this.mListener.selectNextPupil();
                }
            }
        });
        // For an open report, the delete icon saves a null comment and closes the activity if the
        // presenter accepts it; for a closed report, the icon is hidden and the comment disabled.
        if (this.mEntry.getReport().isOpen()) {
            this.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    if (((ReportResultContract$Presenter) ReportResultFragment.this.presenter).saveAndProceed(ReportResultFragment.this.mEntry, null)) {
                        ReportResultFragment.this.getActivity().finish();
                    }
                }
            });
        } else {
            this.mImgDelete.setVisibility(View.GONE);
            this.mEditComment.setEnabled(false);
        }
        // Runs after the open/closed branch, so the comment field's final enabled state follows
        // isAllowComment; when comments are not allowed, the field is also drawn at half opacity.
        this.mEditComment.setAlpha(this.mEntry.isAllowComment() ? 1.0f : 0.5f);
        this.mEditComment.setEnabled(this.mEntry.isAllowComment());
    }

    public final boolean saveAndProceed() {
        // Sends whatever text is currently in the comment field, together with the entry, and
        // returns the presenter's verdict.
        return ((ReportResultContract$Presenter) this.presenter).saveAndProceed(this.mEntry, this.mEditComment.getText().toString());
    }

    @Override
    public void setData(Object obj) {
        this.mTxtClass.setText(this.mEntry.getClassName());
        this.mTxtCourse.setText(this.mEntry.getCourseName());
        this.mTxtResult.setText(this.mEntry.getFormattedPercentageGrade());
        this.mEditComment.setText(this.mEntry.getInfo());
    }

    @Override
    public void showInfoTooLongError(long j) {
        // The limit is turned into a string so it can fill the placeholder in the message
        // resource.
        String string = getString(R.string.GRADEBOOK_REPORT_COMMENT_TOO_LONG, j + "");
        DialogHelper.showPositiveDialog(getContext(), 0, getString(R.string.gradebook), string, getString(17039370), true, null);
    }

    @Override
    @NonNull
    public ReportResultContract$Presenter createPresenter() {
        // The presenter comes from the application's dependency component, which supplies its
        // repository.
        return getApplicationComponent().reportResultPresenter();
    }
}
