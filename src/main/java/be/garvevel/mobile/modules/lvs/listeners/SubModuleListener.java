/*
 * Callback through which a pupil's sub-module menu reports which entry was tapped. Each method
 * receives the same class, pupil and category context.
 */
package be.garvevel.mobile.modules.lvs.listeners;

import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Pupil;

public interface SubModuleListener {

    void onAbsentsClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil, Category category);

    void onSkoreClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil, Category category);

    void onAllInformationClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil, Category category);

    void onClassNoteClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil, Category category);

    void onMessagesClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil, Category category);
}
