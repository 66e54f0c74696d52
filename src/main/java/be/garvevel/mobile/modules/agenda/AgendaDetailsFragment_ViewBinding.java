/*
 * Connects the agenda details fragment's view fields to the views in its inflated layout, and
 * later clears them, through the ButterKnife Unbinder contract. The constructor looks up each view
 * by id and assigns it straight into the fragment's fields. Utils reports a missing view, or a
 * view of the wrong type, with an IllegalStateException that names the field. unbind may run only
 * once per binding, and it nulls every field the constructor set.
 */
package be.garvevel.mobile.modules.agenda;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AgendaDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value means the bindings are still live.
     */
    public AgendaDetailsFragment target;

    @UiThread
    public AgendaDetailsFragment_ViewBinding(AgendaDetailsFragment target, View source) {
        this.target = target;

        // This one is looked up as a plain View with no type check, unlike the fields below.
        target.mAgendaContent = Utils.findRequiredView(source, R.id.agenda_item_details_scroller, "field 'mAgendaContent'");
        target.mTxtCourses = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_courses, "field 'mTxtCourses'", TextView.class);
        target.mTxtClazz = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_class, "field 'mTxtClazz'", TextView.class);
        target.mTxtLabel = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_label, "field 'mTxtLabel'", TextView.class);
        target.mTxtTeachers = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_teacher, "field 'mTxtTeachers'", TextView.class);
        target.mLinearFreeDays = Utils.findRequiredViewAsType(source, R.id.linear_free_days, "field 'mLinearFreeDays'", LinearLayout.class);
        target.mSubjectsContainer = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_subjects_container, "field 'mSubjectsContainer'", LinearLayout.class);
        target.mAssignmentsContainer = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_assignments_container, "field 'mAssignmentsContainer'", LinearLayout.class);
        target.mNotesContainer = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_notes_container, "field 'mNotesContainer'", LinearLayout.class);
        target.mMaterialsContainer = Utils.findRequiredViewAsType(source, R.id.agenda_item_details_materials_container, "field 'mMaterialsContainer'", LinearLayout.class);
        target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fab_add, "field 'mFabAdd'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first while the fragment's views are still
        // reachable; a null target means unbind already ran, so a second call throws.
        AgendaDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping both this reference and the view fields stops the binding from keeping the
        // fragment or its old views alive.
        this.target = null;

        target.mAgendaContent = null;
        target.mTxtCourses = null;
        target.mTxtClazz = null;
        target.mTxtLabel = null;
        target.mTxtTeachers = null;
        target.mLinearFreeDays = null;
        target.mSubjectsContainer = null;
        target.mAssignmentsContainer = null;
        target.mNotesContainer = null;
        target.mMaterialsContainer = null;
        target.mFabAdd = null;
    }
}
