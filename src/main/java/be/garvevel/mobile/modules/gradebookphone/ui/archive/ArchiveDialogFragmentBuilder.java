/*
 * Packs an archive, its course list and a period into a Bundle under fixed keys, to be set as
 * ArchiveDialogFragment's arguments; the archive and courses go in as Serializable and the period
 * as Parcelable.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.archive;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Period;

import java.util.ArrayList;

public final class ArchiveDialogFragmentBuilder {
  public final Bundle mArguments;

  public ArchiveDialogFragmentBuilder(@NonNull Archive archive, @NonNull ArrayList<Course> listCourses,
      @NonNull Period period) {
    mArguments = new Bundle();
    mArguments.putSerializable("archive", archive);
    mArguments.putSerializable("listCourses", listCourses);
    mArguments.putParcelable("period", period);
  }
}
