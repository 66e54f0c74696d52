/*
 * Collects the date, pupil id and pupil name into a bundle at construction; the public mArguments
 * field is the only way the bundle leaves this class.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Fills GradePresenceHoursFragment's argument bundle with the keys AutoFragmentArgInjector reads.
 */
public final class GradePresenceHoursFragmentBuilder {
    public final Bundle mArguments = new Bundle();

    public GradePresenceHoursFragmentBuilder(@NonNull String date, @NonNull Long pupilId, @NonNull String pupilName) {
        mArguments.putString("date", date);
        mArguments.putLong("pupilId", pupilId);
        mArguments.putString("pupilName", pupilName);
    }
}
