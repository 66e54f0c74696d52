/*
 * Collects the six required arguments of EvaluationsFragment into one Bundle under fixed keys. The
 * course list and the init object go in as Serializable, and the context, period, pupils and
 * shared gradebook go in as Parcelable. The constructor is the only code that fills the bundle,
 * and callers take it from mArguments.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import android.os.Bundle;

import androidx.annotation.NonNull;

import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;

import java.util.ArrayList;

public final class EvaluationsFragmentBuilder {
    /**
     * Public and final, because the class has no build method: callers read this field to get the
     * filled bundle.
     */
    public final Bundle mArguments = new Bundle();

    public EvaluationsFragmentBuilder(@NonNull ArrayList<Course> arrayList, @NonNull GradebookContext gradebookContext, @NonNull InitGradebookResponseObject initGradebookResponseObject, @NonNull Period period, @NonNull ArrayList<Pupil> arrayList2, @NonNull SharedGradebook sharedGradebook) {
        this.mArguments.putSerializable("courses", arrayList);
        this.mArguments.putParcelable("gradebookContext", gradebookContext);
        this.mArguments.putSerializable("initGradebookObject", initGradebookResponseObject);
        this.mArguments.putParcelable("period", period);
        this.mArguments.putParcelableArrayList("pupils", arrayList2);
        this.mArguments.putParcelable("sharedGradebook", sharedGradebook);
    }
}
