/*
 * The all-presences screen with its presenter taken from the component's gradePresencesPresenter;
 * layout, loading and routing are all inherited from AllPresencesFragment.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/**
 * One pupil's presences: the all-presences screen (a day's and the school year's presences, a
 * day part opening its hours) with the presences presenter of its own name.
 */
@FragmentWithArgs
public class GradePresencesFragment extends AllPresencesFragment {

    @Override
    public AllPresencesContract$Presenter createPresenter() {
        return getApplicationComponent().gradePresencesPresenter();
    }
}
