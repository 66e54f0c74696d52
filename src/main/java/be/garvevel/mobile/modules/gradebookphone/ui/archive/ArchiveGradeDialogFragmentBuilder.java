/*
 * Fills a Bundle with the archived grade and pupil name, which a caller then sets as the arguments
 * of an ArchiveGradeDialogFragment.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.ArchiveGrade;

/**
 * Builder for {@link ArchiveGradeDialogFragment}.
 */
public final class ArchiveGradeDialogFragmentBuilder {
    public final Bundle mArguments = new Bundle();

    /**
     * Both values are put into mArguments at once, so the bundle is complete as soon as the
     * builder exists.
     */
    public ArchiveGradeDialogFragmentBuilder(@NonNull ArchiveGrade archiveGrade, @NonNull String pupilName) {
        mArguments.putParcelable("archiveGrade", archiveGrade);
        mArguments.putString("pupilName", pupilName);
    }
}
