/*
 * Tracks which project grades in a grid are selected, plus the selected grade's previous and next
 * neighbours at the same category level, wrapping at the ends. Selection lives in each grade's
 * status, so the helper and the grid share the grade objects. The constructor selects at once, so
 * projectGrades is set first.
 */
package be.garvevel.mobile.modules.gradebook.helpers;

import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectGradeSelectedStatus;

import java.util.ArrayList;
import java.util.List;

public class ProjectGradeNavigationHelper {
  public List<ProjectGrade> projectGrades;
  public ProjectGrade mSelectedGrade;
  public ProjectGrade mPreviousSelectedGrade;
  public ProjectGrade mNextSelectedGrade;
  public Listener mListener;

  public ProjectGradeNavigationHelper(ProjectGrade selectedEvaluation, List<ProjectGrade> projectGrades, Listener listener) {
    mListener = listener;
    this.projectGrades = projectGrades;
    setSelectedGrade(selectedEvaluation);
  }

  public void clearSelectedGrades() {
    for (ProjectGrade grade : projectGrades) {
      grade.setSelectedStatus(ProjectGradeSelectedStatus.NOT_SELECTED);
    }
    // Fires here too, so setSelectedGrade notifies twice: once cleared, once final.
    if (mListener != null) {
      mListener.onSelectionChanged();
    }
  }

  public List<ProjectGrade> getSelectedGrades() {
    List<ProjectGrade> projectGradeList = new ArrayList<>();
    for (ProjectGrade grade : projectGrades) {
      // Keeps projectGrades order; each grade needs a non-null status.
      if (grade.getSelectedStatus().equals(ProjectGradeSelectedStatus.SELECTED))
        projectGradeList.add(grade);
    }

    return projectGradeList;
  }

  public final void setSelectedGrade(ProjectGrade selectedEvaluation) {
    clearSelectedGrades();
    for (ProjectGrade grade : projectGrades) {
      // Only the first grade with the same category id is used. The break ends the loop even for a
      // title category, which leaves nothing selected and keeps the earlier fields.
      if (grade.getCategoryId().equals(selectedEvaluation.getCategoryId())) {
        if (!grade.getCategory().isTitle()) {
          // A parent category also selects every grade of the same project whose category lists it
          // as a parent.
          if (grade.getCategory().isHasChildren()) {
            grade.setSelectedStatus(ProjectGradeSelectedStatus.SELECTED);
            for (ProjectGrade grade1 : projectGrades) {
              if (grade.getProjectId().equals(grade1.getProjectId()) && grade1.getCategory().getParentIds().contains(grade.getCategory().getId())) {
                grade1.setSelectedStatus(ProjectGradeSelectedStatus.SELECTED);
              }
            }
          } else {
            grade.setSelectedStatus(ProjectGradeSelectedStatus.SELECTED);
          }

          mSelectedGrade = grade;
          List<ProjectGrade> levelProjectGrades = new ArrayList<>();
          for (ProjectGrade projectGrade1 : projectGrades) {
            // Neighbours are non-title grades at the selected grade's level with the same course
            // flag.
            if (projectGrade1.getCategory().isTitle() ||
                !projectGrade1.getCategory().getLevel().equals(mSelectedGrade.getCategory().getLevel()) ||
                projectGrade1.getCategory().isCourse() != mSelectedGrade.getCategory().isCourse() ||
                projectGrade1.getCategory().isTitle() != mSelectedGrade.getCategory().isTitle()) {
              continue;
            }

            levelProjectGrades.add(projectGrade1);
          }

          mPreviousSelectedGrade = null;
          mNextSelectedGrade = null;

          // Stays 0 if the selected category is absent from the level list.
          int index = 0;
          for (int i = 0; i < levelProjectGrades.size(); i++) {
            if (levelProjectGrades.get(i).getCategory().getId().equals(mSelectedGrade.getCategory().getId())) {
              index = i;
              break;
            }
          }

          if (mListener != null) {
            mListener.setScrollExtraRows(true);
          }

          // At index 0, get(-1) throws, so previous wraps to the last item. With five level
          // grades, previous becomes item 4 and the listener gets false.
          try {
            mPreviousSelectedGrade = levelProjectGrades.get(index - 1);
          } catch (Exception e) {
            try {
              if (mListener != null) {
                mListener.setScrollExtraRows(false);
              }
              mPreviousSelectedGrade = levelProjectGrades.get(levelProjectGrades.size() - 1);
            } catch (Exception e1) {
              mPreviousSelectedGrade = null;
            }
          }

          try {
            // At index 4 of five, get(5) throws and next wraps to item 0. A single item is its own
            // previous and next.
            mNextSelectedGrade = levelProjectGrades.get(index + 1);
          } catch (Exception e) {
            try {
              if (mListener != null) {
                mListener.setScrollExtraRows(false);
              }
              mNextSelectedGrade = levelProjectGrades.get(0);
            } catch (Exception e1) {
              mNextSelectedGrade = null;
            }
          }

        }

        break;
      }
    }

    if (mListener != null) {
      mListener.onSelectionChanged();
    }
  }

  public interface Listener {
    /**
     * True before the neighbour lookup, then false when either neighbour wrapped around an end.
     */
    void setScrollExtraRows(boolean value);

    /** The selected grades changed: the grid shows them anew. */
    void onSelectionChanged();
  }
}
