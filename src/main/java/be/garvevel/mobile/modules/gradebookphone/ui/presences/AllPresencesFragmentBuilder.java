/*
 * Packs the date, pupil id and pupil name into a Bundle used as AllPresencesFragment's arguments;
 * the id is unboxed, so none of the three may be null.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class AllPresencesFragmentBuilder
{
  public final Bundle mArguments = new Bundle();
  
  public AllPresencesFragmentBuilder(@NonNull String date, @NonNull Long pupilId, @NonNull String pupilName)
  {
    this.mArguments.putString("date", date);
    this.mArguments.putLong("pupilId", pupilId.longValue());
    this.mArguments.putString("pupilName", pupilName);
  }
}
