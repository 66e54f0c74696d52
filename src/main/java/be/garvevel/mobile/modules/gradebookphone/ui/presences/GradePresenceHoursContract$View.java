package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;

import java.util.List;

/**
 * The hour blocks of one day, each with the presence recorded for it, if any.
 */
public interface GradePresenceHoursContract$View extends MvpLceeView<List<GradePresenceHour>> {
}
