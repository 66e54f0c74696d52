/*
 * View contract for a mixed list of ITextIcon entries, which can also show a chosen period and end
 * a refresh.
 */
package be.garvevel.mobile.modules.grades.ui.periodsreports;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.ITextIcon;
import be.garvevel.mobile.model.grades.Period;

import java.util.List;

public interface GradesPeriodsReportsContract$View extends MvpLceeView<List<ITextIcon>> {
    void showPeriod(Period period);

    void stopRefresh();
}
