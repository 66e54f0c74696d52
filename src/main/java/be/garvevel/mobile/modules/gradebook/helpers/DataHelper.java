/*
 * Labels evaluations with spreadsheet-style column names and rewrites their formulas to use those
 * names. Also merges a project's categories with a pupil's existing grades and resolves the
 * teacher id for a gradebook. The enum's single INSTANCE carries one app-wide flag, while the
 * static members need no instance. The string constants are shared keys.
 */
package be.garvevel.mobile.modules.gradebook.helpers;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.EvaluationsColumns;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public enum DataHelper {
  /**
   * A single instance, so cumulEnabled is one value shared by every caller through
   * DataHelper.INSTANCE.
   */
  INSTANCE;
  public static final String ARG_GRADEBOOKS = "ARG_GRADEBOOKS";
  public static final String ARG_COLUMNS = "ARG_COLUMNS";
  public static final String ARG_PUPILS = "ARG_PUPILS";
  public static final String ARG_COMPONENTS = "ARG_COMPONENTS";
  public static final String ARG_ARCHIVE_GRADE = "ARG_ARCHIVE_GRADE";
  public static final String ARG_PUPIL_NAME = "ARG_PUPIL_NAME";
  /**
   * The value has an underscore the name lacks, so code matching by string must use
   * ARG_RUBRICS_MAP.
   */
  public static final String ARG_RUBRICSMAP = "ARG_RUBRICS_MAP";
  public static final String ARG_EVALUATION = "ARG_EVALUATION";
  public static final String ARG_CURRENT_FILTER = "ARG_CURRENT_FILTER";
  public static final String ARG_REPORTS = "ARG_REPORTS";
  public static final String ARG_REPORT = "ARG_REPORT";
  public static final String ARG_REPORT_VIEW_CLASSES = "ARG_REPORT_VIEW_CLASSES";
  public static final String ARG_REPORT_VIEW_CLASS = "ARG_REPORT_VIEW_CLASS";
  public static final String ARG_ARCHIVE = "ARG_ARCHIVE";
  public static final String ARG_PERIOD = "ARG_PERIOD";
  public static final String ARG_COURSES = "ARG_COURSES";
  public static final String ARG_CATEGORIES = "ARG_CATEGORIES";
  public static final String ARG_GRADEBOOK_CONTEXT = "ARG_GRADEBOOK_CONTEXT";
  public static final String ARG_INIT_GRADEBOOK_OBJECT = "ARG_INIT_GRADEBOOK_OBJECT";
  public static final String ARG_PROJECT_GRADE = "ARG_PROJECT_GRADE";
  public static final String ARG_PROJECT_GRADE_LIST = "ARG_PROJECT_GRADE_LIST";
  public static final String ARG_PROJECT = "ARG_PROJECT";
  public static final String ARG_NEW_EVALUATION = "ARG_NEW_EVALUATION";
  public static final String ARG_PUPIL_POSITION_IN_LIST = "ARG_PUPIL_POSITION_IN_LIST";
  public static final String ARG_PUPIL_GRADE_PRESENCE = "ARG_PUPIL_GRADE_PRESENCE";
  public static final String ARG_PUPIL_GRADE_PRESENCE_LIST = "ARG_PUPIL_GRADE_PRESENCE_LIST";
  public static final String ARG_GRADEBOOK_PROJECT_CONTEXT = "ARG_GRADEBOOK_PROJECT_CONTEXT";
  public static final String ARG_TEACHER_ID = "ARG_TEACHER_ID";
  public static final String ARG_TITLE = "ARG_TITLE";
  public static final String ARG_GRADEBOOK_CONFIG = "ARG_GRADEBOOK_CONFIG";
  public static final String ARG_TEMPLATE = "ARG_TEMPLATE";
  public static final String ARG_SHARED_GRADEBOOK = "ARG_SHARED_GRADEBOOK";
  public static final String ARG_PUPIL = "ARG_PUPIL";

  private boolean cumulEnabled;

  /**
   * Changes its inputs: each evaluation gets its column name and rewritten formula, and mCourses
   * gains missing course ids. The returned EvaluationsColumns holds the same evaluation list plus
   * one Column per evaluation, in list order.
   */
  public static EvaluationsColumns setFormulasAndColumnNames(List<Evaluation> evaluations, HashMap<Long, String> mCourses) {
    String columnName;
    HashMap<String, String> refIdWithRightFormat = new HashMap<>();
    List<Column> columns = new ArrayList<>();
    for (int i = 0; i < evaluations.size(); i++) {
      Evaluation mEvaluation = evaluations.get(i);
      columnName = "";
      boolean run = true;
      int index = i;
      // Bijective base 26, as in spreadsheet columns. Index 25 gives Z and 26 gives AA. For 27: 27
      // % 26 gives B, index becomes 27/26-1 = 0, which gives A, so AB.
      do {
        String letter = "";
        switch (index % 26) {
          case 0:
            letter = "A";
            break;
          case 1:
            letter = "B";
            break;
          case 2:
            letter = "C";
            break;
          case 3:
            letter = "D";
            break;
          case 4:
            letter = "E";
            break;
          case 5:
            letter = "F";
            break;
          case 6:
            letter = "G";
            break;
          case 7:
            letter = "H";
            break;
          case 8:
            letter = "I";
            break;
          case 9:
            letter = "J";
            break;
          case 10:
            letter = "K";
            break;
          case 11:
            letter = "L";
            break;
          case 12:
            letter = "M";
            break;
          case 13:
            letter = "N";
            break;
          case 14:
            letter = "O";
            break;
          case 15:
            letter = "P";
            break;
          case 16:
            letter = "Q";
            break;
          case 17:
            letter = "R";
            break;
          case 18:
            letter = "S";
            break;
          case 19:
            letter = "T";
            break;
          case 20:
            letter = "U";
            break;
          case 21:
            letter = "V";
            break;
          case 22:
            letter = "W";
            break;
          case 23:
            letter = "X";
            break;
          case 24:
            letter = "Y";
            break;
          case 25:
            letter = "Z";
            break;
        }

        columnName = letter + columnName;

        if (index < 26) {
          run = false;
        } else {
          // Subtracting one after dividing makes A the first letter of each longer width, not a
          // zero digit.
          index = index / 26 - 1;
        }

      } while (run);
      mEvaluation.setColumnName(columnName);
      // Keys keep their brackets, so a reference like [1] never matches inside [12].
      refIdWithRightFormat.put("[" + mEvaluation.getRefId().toString() + "]", columnName);
      columns.add(new Column(columnName, mEvaluation.getRefId()));
    }

    // Runs once every column name is known, so a formula may reference evaluations listed before
    // or after its own.
    for (Evaluation mEvaluation : evaluations) {
      // The first course name seen for a course id is kept.
      if (!mCourses.keySet().contains(mEvaluation.getCourseId())) {
        mCourses.put(mEvaluation.getCourseId(), mEvaluation.getCourseName());
      }

      // Starts from the raw formula each time, so the rewrite works on getFormula's text rather
      // than on an earlier result.
      mEvaluation.setFormulaString(mEvaluation.getFormula());
      if (mEvaluation.getFormulaString() != null && mEvaluation.getFormulaString().trim().length() > 0) {
        for (String key : refIdWithRightFormat.keySet()) {
          if (mEvaluation.getFormulaString().contains(key)) {
            // If the evaluations with refIds 7 and 9 come first and second, the formula [7]+[9]
            // becomes A+B.
            mEvaluation.setFormulaString(mEvaluation.getFormulaString().replace(key, refIdWithRightFormat.get(key)));
          }
        }
      }
    }
    return new EvaluationsColumns(evaluations, columns);
  }

  /**
   * Returns one grade per category the filter keeps, in category order. It reuses the pupil's
   * existing grade for this project or creates an empty one.
   */
  public static List<ProjectGrade> convertCategoriesAndGrades(Pupil pupil, Project project, List<Category> categories, List<ProjectGrade> projectGrades, TemplateFilter currentFilter) {
    HashMap<String, ProjectGrade> grades = new HashMap<>();
    for (ProjectGrade grade : projectGrades) {
      // Keyed by real category id and project id, so grades of other projects never match. A later
      // grade with the same key replaces an earlier one.
      grades.put(grade.getRealCategoryId() + "_" + grade.getProjectId(), grade);
    }
    List<Category> selectedCategories = new ArrayList<>();
    for (Category category : categories) {
      // A null filter or null category list keeps every category; otherwise only ids in the filter
      // pass.
      if (currentFilter != null && currentFilter.getCategories() != null && !currentFilter.getCategories().contains(category.getId())) {
        continue;
      }
      selectedCategories.add(category);
    }
    List<ProjectGrade> grs = new ArrayList<>();
    for (Category category : selectedCategories) {
      ProjectGrade grade = grades.get(category.getRealId() + "_" + project.getId());
      if (grade == null) {
        // A new grade is built from the category's id, while the lookup uses its real id.
        grade = new ProjectGrade(project.getId(), category.getId(), pupil);
      }
      // Reused and new grades alike get the category set.
      grade.setCategory(category);
      grs.add(grade);
    }
    return grs;
  }

  /**
   * With no shared gradebook the signed-in user's id is used, otherwise the shared gradebook's
   * user id.
   */
  public static long getCurrentTeacherId(SharedGradebook mSharedGradebook) {
    if (mSharedGradebook == null)
      return Application.getInstance().appComponent.sessionManager().getSession().getAccount().getUserID();
    return mSharedGradebook.getUserId();
  }

  public boolean isCumulEnabled() {
    return cumulEnabled;
  }

  public void setCumulEnabled(boolean cumulEnabled) {
    this.cumulEnabled = cumulEnabled;
  }
}
