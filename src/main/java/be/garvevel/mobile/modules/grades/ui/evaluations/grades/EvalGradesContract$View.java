/*
 * View contract for the grades screen, an MvpLceeView whose content is a list of GradesGrade.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.grades;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.grades.GradesGrade;

import java.util.List;

public interface EvalGradesContract$View extends MvpLceeView<List<GradesGrade>> { }
