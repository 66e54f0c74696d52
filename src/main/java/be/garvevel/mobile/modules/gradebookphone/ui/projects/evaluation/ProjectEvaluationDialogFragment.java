/*
 * Shows the project evaluation editor inside a dialog. The dialog's arguments, under the same ARG_
 * names as the activity's extras, are copied once into a child ProjectEvaluationFragment. After a
 * recreation the restored child is looked up instead. The editor's menu is inflated into the
 * dialog's own toolbar, and the toolbar's clicks are forwarded to the editor.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.modules.BaseDialogFragment;

/**
 * The tablet gradebook's project properties (a new project when ARG_PROJECT is null): the project
 * editor screen in a dialog, its save and delete actions in the dialog's toolbar. The editor
 * closes the dialog when the server answered; the projects screen reloads on the bus event.
 */
public class ProjectEvaluationDialogFragment extends BaseDialogFragment {

    /**
     * The child editor in R.id.dialog_content; set on every onViewCreated, whether new or
     * restored.
     */
    public ProjectEvaluationFragment mEditor;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gradebook_project_evaluation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle in = requireArguments();
        final Project project = in.getParcelable("ARG_PROJECT");

        if (savedInstanceState == null) {
            // The keys are the ones AutoFragmentArgInjector reads for ProjectEvaluationFragment.
            final Bundle args = new Bundle();
            args.putParcelable("period", in.getParcelable("ARG_PERIOD"));
            args.putParcelable("project", project);
            args.putSerializable("projectContext", in.getSerializable("ARG_GRADEBOOK_PROJECT_CONTEXT"));
            args.putParcelable("gradebookConfig", (Parcelable) in.getParcelable("ARG_GRADEBOOK_CONFIG"));
            args.putParcelable("sharedGradebook", in.getParcelable("ARG_SHARED_GRADEBOOK"));
            args.putParcelable("template", in.getParcelable("ARG_TEMPLATE"));
            mEditor = new ProjectEvaluationFragment();
            mEditor.setArguments(args);
            // commitNow runs the transaction at once, so the editor is created, with its arguments
            // injected, before its menu is built below.
            getChildFragmentManager().beginTransaction().replace(R.id.dialog_content, mEditor).commitNow();
        } else {
            // The child fragment manager has recreated the editor with its saved arguments.
            mEditor = (ProjectEvaluationFragment) getChildFragmentManager().findFragmentById(R.id.dialog_content);
        }

        // The editor's menu (save, delete) goes to the dialog's own toolbar.
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(project == null ? getString(R.string.GRADEBOOK_NEW_EVALUATION) : project.getTitle());
        // The editor's own onCreateOptionsMenu decides here, once, whether save and delete are
        // visible.
        mEditor.onCreateOptionsMenu(toolbar.getMenu(), requireActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(item -> mEditor.onOptionsItemSelected(item));
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        // Closing drops unsaved edits; nothing is sent.
        toolbar.setNavigationOnClickListener(v -> dismiss());
    }
}
