/*
 * Two callbacks, each passing the class whose note or presences should be opened.
 */
package be.garvevel.mobile.modules.lvs.listeners;

/**
 * Told when the class note or the class presences are asked for from a class's pupil list.
 */
public interface PupilListFragmentListener {
    void onClassNoteClicked(be.garvevel.mobile.model.lvs.Class clazz);

    void onClassPresencesClicked(be.garvevel.mobile.model.lvs.Class clazz);
}
