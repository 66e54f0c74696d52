package be.garvevel.mobile.modules.gradebookphone.ui.period;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.Period;

/**
 * The period details screen: title, open/closed dates and the teacher's info of one period.
 */
public interface PeriodContract$View extends MvpLceeView<Period> {
}
