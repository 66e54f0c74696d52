/*
 * The grades view contract: load, content and empty states from MvpLceeView, plus stopRefresh,
 * which ends the swipe spinner without delivering data.
 */
package be.garvevel.mobile.modules.grades.dashboard.grades.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.grades.DashboardGrade;

import java.util.List;

public interface DashboardGradesContract$View extends MvpLceeView<List<DashboardGrade>> {
    void stopRefresh();
}
