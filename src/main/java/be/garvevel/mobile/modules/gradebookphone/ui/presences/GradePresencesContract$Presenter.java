package be.garvevel.mobile.modules.gradebookphone.ui.presences;

/**
 * The presences of one pupil: the same screen as AllPresences (a day's and the school year's
 * presences, a day part opening its hours), under the name the presence list adapter uses.
 */
public interface GradePresencesContract$Presenter extends AllPresencesContract$Presenter {
}
