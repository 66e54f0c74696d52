/*
 * Holds the recent dashboard grades; evals stays null if never filled.
 */
package be.garvevel.mobile.services.responses;

import be.garvevel.mobile.model.grades.DashboardGrade;

import java.util.List;

public class GetRecentGradesResponse {

    private List<DashboardGrade> evals;

    public List<DashboardGrade> getEvals() {
        return evals;
    }
}
