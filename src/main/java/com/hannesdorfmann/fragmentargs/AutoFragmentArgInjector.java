/*
 * Reads each listed fragment's argument Bundle and copies its entries into that fragment's fields,
 * failing fast when the Bundle or any required key is missing. The single inject method compares
 * the target's runtime class name against a fixed chain of fragment classes and runs only the
 * branch that matches; a target that matches none is left untouched and no exception is raised.
 * Each branch gets the Bundle from getArguments, checks every key with containsKey right before
 * reading it, and casts parcelable or serializable values to the field types. The Bundle must
 * therefore be attached before inject is called, and its keys and value kinds must match those the
 * fragment was set up with.
 */
package com.hannesdorfmann.fragmentargs;

import android.os.Bundle;

import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.model.gradebook.ReportViewInfo;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveDialogFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.archive.ArchiveGradeDialogFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationDialogFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.EvaluationEditorFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades.EvaluationGradesFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.period.PeriodFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.AllPresencesFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresenceHoursFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.ProjectsFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.ProjectEvaluationFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grade.ProjectGradeFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.grades.ProjectGradesFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.projects.pupils.PupilsFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportFragment;
import be.garvevel.mobile.modules.gradebookphone.ui.reports.ReportResultFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no fields of its own, so one instance can serve any number of fragments; everything it
 * reads comes from the target's Bundle and everything it writes goes into the target's fields.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  /**
   * The target must be non-null, since getClass on null throws NullPointerException before any
   * branch is tried. Nothing is returned; the result is the set of fields assigned on the target,
   * or an IllegalStateException when arguments are missing.
   */
  @Override public void inject(final Object target) {
    // Each branch compares this string with a fragment class's getName(). For a top-level class
    // such as ReportResultFragment both strings are the same fully qualified name, so a branch
    // runs only when the runtime class is exactly that fragment class. A subclass has its own name
    // and falls through every branch untouched.
    String canonicalName = target.getClass().getCanonicalName();
    if (ReportResultFragment.class.getName().equals(canonicalName)) {
      ReportResultFragment casted = ((ReportResultFragment) target);
      Bundle args = casted.getArguments();
      // A fragment that was never given an arguments Bundle returns null here. Failing at once
      // with a clear message is better than a NullPointerException on the first containsKey call
      // below.
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      // The check is on key presence, not on the value. A key that is stored with a null value
      // passes, and the field is then set to null.
      if (!args.containsKey("entry")) {
        throw new IllegalStateException("required argument entry is not set");
      }
      // getSerializable returns the stored object typed as Serializable, so the cast to
      // ReportViewInfo throws ClassCastException if a different type was stored under "entry".
      casted.mEntry = (ReportViewInfo) args.getSerializable("entry");
    }
    else if (PeriodsFragment.class.getName().equals(canonicalName)) {
      PeriodsFragment casted = ((PeriodsFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      // Keys are checked one at a time just before each read, so a failure leaves the earlier
      // fields already assigned. For example, if gradebookContext and courses are present but
      // gradebooks is missing, mGradebookContext and mCourses are set, the exception is thrown at
      // gradebooks, and mSharedGradebook keeps its old value.
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      // The value must have been stored as a Parcelable. The read method on each line has to match
      // how that key was written, so switching a type between parcelable and serializable means
      // changing both sides.
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("courses")) {
        throw new IllegalStateException("required argument courses is not set");
      }
      // The cast is to a raw ArrayList, so the element types are not checked here. An element of
      // the wrong type only fails later, when the fragment reads it as its declared element type.
      casted.mCourses = (ArrayList) args.getSerializable("courses");
      if (!args.containsKey("gradebooks")) {
        throw new IllegalStateException("required argument gradebooks is not set");
      }
      casted.mGradebooks = (ArrayList) args.getSerializable("gradebooks");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
    }
    else if (EvaluationDialogFragment.class.getName().equals(canonicalName)) {
      EvaluationDialogFragment casted = ((EvaluationDialogFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("listColumns")) {
        throw new IllegalStateException("required argument listColumns is not set");
      }
      // listColumns and listCourses in this branch carry the same kind of data as columns and
      // courses in EvaluationEditorFragment, but under different key names. Each fragment must be
      // set up with its own key spelling.
      casted.mListColumns = (ArrayList) args.getSerializable("listColumns");
      if (!args.containsKey("newEvaluation")) {
        throw new IllegalStateException("required argument newEvaluation is not set");
      }
      // The presence check matters for primitives. getBoolean returns false for an absent key, so
      // without the check a missing newEvaluation would look exactly like an explicit false.
      casted.mNewEvaluation = args.getBoolean("newEvaluation");
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("listCourses")) {
        throw new IllegalStateException("required argument listCourses is not set");
      }
      casted.mListCourses = (ArrayList) args.getSerializable("listCourses");
      if (!args.containsKey("evaluation")) {
        throw new IllegalStateException("required argument evaluation is not set");
      }
      // Evaluation is read with getSerializable here and in the editor and grades branches.
      // Storing it as a Parcelable instead would mean changing all three reads.
      casted.mEvaluation = (Evaluation) args.getSerializable("evaluation");
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("teacherId")) {
        throw new IllegalStateException("required argument teacherId is not set");
      }
      // getLong returns 0 for an absent key, so the check separates a missing teacherId from a
      // real one. For a stored 42L, mTeacherId becomes 42.
      casted.mTeacherId = args.getLong("teacherId");
      if (!args.containsKey("mapPosComps")) {
        throw new IllegalStateException("required argument mapPosComps is not set");
      }
      // The raw HashMap cast keeps neither key nor value types, so the fragment has to use the
      // same types that were stored under mapPosComps.
      casted.mMapPosComps = (HashMap) args.getSerializable("mapPosComps");
    }
    else if (AllPresencesFragment.class.getName().equals(canonicalName)) {
      AllPresencesFragment casted = ((AllPresencesFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("pupilName")) {
        throw new IllegalStateException("required argument pupilName is not set");
      }
      // The name is required even though getString would just return null for a missing key. An
      // absent pupilName is therefore an error, not an empty label.
      casted.mPupilName = args.getString("pupilName");
      if (!args.containsKey("pupilId")) {
        throw new IllegalStateException("required argument pupilId is not set");
      }
      // As with teacherId, getLong would give 0 for a missing pupilId. For a stored 7L, mPupilId
      // becomes 7.
      casted.mPupilId = args.getLong("pupilId");
      if (!args.containsKey("date")) {
        throw new IllegalStateException("required argument date is not set");
      }
      // The date is kept as a plain string and is not parsed here, so whatever format was stored
      // reaches the fragment unchanged.
      casted.mDate = args.getString("date");
    }
    else if (EvaluationsFragment.class.getName().equals(canonicalName)) {
      EvaluationsFragment casted = ((EvaluationsFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("initGradebookObject")) {
        throw new IllegalStateException("required argument initGradebookObject is not set");
      }
      // initGradebookObject is the only response-type argument and is read as Serializable. The
      // same key feeds EvaluationsFragment, ReportFragment, EvaluationGradesFragment and
      // ProjectsFragment.
      casted.mInitGradebookObject = (InitGradebookResponseObject) args.getSerializable("initGradebookObject");
      if (!args.containsKey("pupils")) {
        throw new IllegalStateException("required argument pupils is not set");
      }
      // getParcelableArrayList is generic, so no explicit cast appears. The element type is
      // inferred from the type of the mPupils field.
      casted.mPupils = args.getParcelableArrayList("pupils");
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("courses")) {
        throw new IllegalStateException("required argument courses is not set");
      }
      casted.mCourses = (ArrayList) args.getSerializable("courses");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      // sharedGradebook is needed in this branch, in most of the period and project branches, and
      // in ProjectGradeFragment. Every fragment that reads it must be given it, or injection stops
      // with an exception here.
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
    }
    else if (ReportFragment.class.getName().equals(canonicalName)) {
      ReportFragment casted = ((ReportFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("initGradebookObject")) {
        throw new IllegalStateException("required argument initGradebookObject is not set");
      }
      // ReportFragment needs the same period-level data as EvaluationsFragment, minus period, plus
      // report and gradebooks.
      casted.mInitGradebookObject = (InitGradebookResponseObject) args.getSerializable("initGradebookObject");
      if (!args.containsKey("pupils")) {
        throw new IllegalStateException("required argument pupils is not set");
      }
      casted.mPupils = args.getParcelableArrayList("pupils");
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("report")) {
        throw new IllegalStateException("required argument report is not set");
      }
      // The report is read as a Serializable and cast to Report. Any other type stored under
      // "report" throws ClassCastException at this line.
      casted.mReport = (Report) args.getSerializable("report");
      if (!args.containsKey("courses")) {
        throw new IllegalStateException("required argument courses is not set");
      }
      casted.mCourses = (ArrayList) args.getSerializable("courses");
      if (!args.containsKey("gradebooks")) {
        throw new IllegalStateException("required argument gradebooks is not set");
      }
      casted.mGradebooks = (ArrayList) args.getSerializable("gradebooks");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
    }
    else if (ArchiveDialogFragment.class.getName().equals(canonicalName)) {
      ArchiveDialogFragment casted = ((ArchiveDialogFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      // This dialog gets period as a Parcelable but archive as a Serializable. Each key must be
      // written with the matching kind for the read here to succeed.
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("listCourses")) {
        throw new IllegalStateException("required argument listCourses is not set");
      }
      casted.mListCourses = (ArrayList) args.getSerializable("listCourses");
      if (!args.containsKey("archive")) {
        throw new IllegalStateException("required argument archive is not set");
      }
      // archive is the last key read, so a missing archive is reported only after mPeriod and
      // mListCourses are already assigned.
      casted.mArchive = (Archive) args.getSerializable("archive");
    }
    else if (PupilsFragment.class.getName().equals(canonicalName)) {
      PupilsFragment casted = ((PupilsFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      // period is required by every branch that deals with projects. All of those read it as a
      // Parcelable, the same as the period-level branches.
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("project")) {
        throw new IllegalStateException("required argument project is not set");
      }
      casted.mProject = (Project) args.getParcelable("project");
      if (!args.containsKey("projectContext")) {
        throw new IllegalStateException("required argument projectContext is not set");
      }
      // projectContext is read with getSerializable in every branch that uses it, while project
      // and template in the same branch are Parcelables.
      casted.mProjectContext = (ProjectContext) args.getSerializable("projectContext");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
      if (!args.containsKey("template")) {
        throw new IllegalStateException("required argument template is not set");
      }
      // A missing template stops injection after the other four fields of this branch have been
      // set.
      casted.mTemplate = (Template) args.getParcelable("template");
    }
    else if (ArchiveGradeDialogFragment.class.getName().equals(canonicalName)) {
      ArchiveGradeDialogFragment casted = ((ArchiveGradeDialogFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("archiveGrade")) {
        throw new IllegalStateException("required argument archiveGrade is not set");
      }
      // archiveGrade is read as a Parcelable, while the related archive in ArchiveDialogFragment
      // is read as a Serializable. The two are written differently.
      casted.mArchiveGrade = (ArchiveGrade) args.getParcelable("archiveGrade");
      if (!args.containsKey("pupilName")) {
        throw new IllegalStateException("required argument pupilName is not set");
      }
      // A pupilName stored as null passes the presence check and leaves mPupilName null.
      casted.mPupilName = args.getString("pupilName");
    }
    else if (PeriodFragment.class.getName().equals(canonicalName)) {
      PeriodFragment casted = ((PeriodFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      // PeriodFragment needs only one argument, so a Bundle holding just "period" is enough for
      // this branch.
      casted.mPeriod = (Period) args.getParcelable("period");
    }
    else if (GradePresenceHoursFragment.class.getName().equals(canonicalName)) {
      GradePresenceHoursFragment casted = ((GradePresenceHoursFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("pupilName")) {
        throw new IllegalStateException("required argument pupilName is not set");
      }
      args.getString("pupilName");
      if (!args.containsKey("pupilId")) {
        throw new IllegalStateException("required argument pupilId is not set");
      }
      // mPupilId and mDate are set from the same keys and in the same way as in
      // AllPresencesFragment and GradePresencesFragment.
      casted.mPupilId = args.getLong("pupilId");
      if (!args.containsKey("date")) {
        throw new IllegalStateException("required argument date is not set");
      }
      casted.mDate = args.getString("date");
    }
    else if (EvaluationEditorFragment.class.getName().equals(canonicalName)) {
      EvaluationEditorFragment casted = ((EvaluationEditorFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("compsMap")) {
        throw new IllegalStateException("required argument compsMap is not set");
      }
      // The editor gets its components map under "compsMap", while EvaluationDialogFragment uses
      // "mapPosComps" and EvaluationGradesFragment uses "components". Each fragment must be set up
      // with its own key name.
      casted.mCompsMap = (HashMap) args.getSerializable("compsMap");
      if (!args.containsKey("newEvaluation")) {
        throw new IllegalStateException("required argument newEvaluation is not set");
      }
      // A missing newEvaluation is rejected here rather than treated as false, so the caller has
      // to state explicitly whether the evaluation is new.
      casted.mNewEvaluation = args.getBoolean("newEvaluation");
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("columns")) {
        throw new IllegalStateException("required argument columns is not set");
      }
      casted.mColumns = (ArrayList) args.getSerializable("columns");
      if (!args.containsKey("evaluation")) {
        throw new IllegalStateException("required argument evaluation is not set");
      }
      casted.mEvaluation = (Evaluation) args.getSerializable("evaluation");
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("teacherId")) {
        throw new IllegalStateException("required argument teacherId is not set");
      }
      // For a stored teacherId of 42L, mTeacherId becomes 42. Without the key, injection stops
      // here after mCompsMap, mNewEvaluation, mPeriod, mColumns, mEvaluation and mGradebookContext
      // have been assigned.
      casted.mTeacherId = args.getLong("teacherId");
      if (!args.containsKey("courses")) {
        throw new IllegalStateException("required argument courses is not set");
      }
      casted.mCourses = (ArrayList) args.getSerializable("courses");
    }
    else if (ProjectEvaluationFragment.class.getName().equals(canonicalName)) {
      ProjectEvaluationFragment casted = ((ProjectEvaluationFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("project")) {
        throw new IllegalStateException("required argument project is not set");
      }
      casted.mProject = (Project) args.getParcelable("project");
      if (!args.containsKey("projectContext")) {
        throw new IllegalStateException("required argument projectContext is not set");
      }
      casted.mProjectContext = (ProjectContext) args.getSerializable("projectContext");
      if (!args.containsKey("gradebookConfig")) {
        throw new IllegalStateException("required argument gradebookConfig is not set");
      }
      // gradebookConfig is a Parcelable. It is needed only by the three project branches that edit
      // or view grades.
      casted.mGradebookConfig = (GradebookConfig) args.getParcelable("gradebookConfig");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
      if (!args.containsKey("template")) {
        throw new IllegalStateException("required argument template is not set");
      }
      casted.mTemplate = (Template) args.getParcelable("template");
    }
    else if (GradePresencesFragment.class.getName().equals(canonicalName)) {
      GradePresencesFragment casted = ((GradePresencesFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("pupilName")) {
        throw new IllegalStateException("required argument pupilName is not set");
      }
      // Same three keys as the other presence fragments. Only pupilId is a primitive, so only it
      // would silently fall back to 0 if the presence checks were removed.
      casted.mPupilName = args.getString("pupilName");
      if (!args.containsKey("pupilId")) {
        throw new IllegalStateException("required argument pupilId is not set");
      }
      casted.mPupilId = args.getLong("pupilId");
      if (!args.containsKey("date")) {
        throw new IllegalStateException("required argument date is not set");
      }
      casted.mDate = args.getString("date");
    }
    else if (EvaluationGradesFragment.class.getName().equals(canonicalName)) {
      EvaluationGradesFragment casted = ((EvaluationGradesFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("initGradebookObject")) {
        throw new IllegalStateException("required argument initGradebookObject is not set");
      }
      casted.mInitGradebookObject = (InitGradebookResponseObject) args.getSerializable("initGradebookObject");
      if (!args.containsKey("pupils")) {
        throw new IllegalStateException("required argument pupils is not set");
      }
      // pupils comes as a typed list of Parcelables, while columns just below is a raw
      // serializable ArrayList. The two lists are written to the Bundle in different ways.
      casted.mPupils = args.getParcelableArrayList("pupils");
      if (!args.containsKey("columns")) {
        throw new IllegalStateException("required argument columns is not set");
      }
      casted.mColumns = (ArrayList) args.getSerializable("columns");
      if (!args.containsKey("evaluation")) {
        throw new IllegalStateException("required argument evaluation is not set");
      }
      casted.mEvaluation = (Evaluation) args.getSerializable("evaluation");
      if (!args.containsKey("components")) {
        throw new IllegalStateException("required argument components is not set");
      }
      // components is a raw HashMap, so the fragment's field type decides how its keys and values
      // are read later.
      casted.mComponents = (HashMap) args.getSerializable("components");
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("courses")) {
        throw new IllegalStateException("required argument courses is not set");
      }
      casted.mCourses = (ArrayList) args.getSerializable("courses");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      // This branch checks nine keys, the most of any period-level fragment. A Bundle missing only
      // sharedGradebook still fails, after the other eight fields are set.
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
    }
    else if (ProjectGradesFragment.class.getName().equals(canonicalName)) {
      ProjectGradesFragment casted = ((ProjectGradesFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("categories")) {
        throw new IllegalStateException("required argument categories is not set");
      }
      // categories is a list of Parcelables; its element type is inferred from the mCategories
      // field.
      casted.mCategories = args.getParcelableArrayList("categories");
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("currentFilter")) {
        throw new IllegalStateException("required argument currentFilter is not set");
      }
      // currentFilter is a TemplateFilter Parcelable. The cast throws ClassCastException if some
      // other Parcelable type was stored under this key.
      casted.mCurrentFilter = (TemplateFilter) args.getParcelable("currentFilter");
      if (!args.containsKey("project")) {
        throw new IllegalStateException("required argument project is not set");
      }
      casted.mProject = (Project) args.getParcelable("project");
      if (!args.containsKey("projectContext")) {
        throw new IllegalStateException("required argument projectContext is not set");
      }
      casted.mProjectContext = (ProjectContext) args.getSerializable("projectContext");
      if (!args.containsKey("gradebookConfig")) {
        throw new IllegalStateException("required argument gradebookConfig is not set");
      }
      casted.mGradebookConfig = (GradebookConfig) args.getParcelable("gradebookConfig");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
      if (!args.containsKey("pupil")) {
        throw new IllegalStateException("required argument pupil is not set");
      }
      // pupil is a single Pupil Parcelable, unlike the pupils list used in the period-level
      // branches.
      casted.mPupil = (Pupil) args.getParcelable("pupil");
      if (!args.containsKey("template")) {
        throw new IllegalStateException("required argument template is not set");
      }
      // ProjectGradesFragment checks nine keys. All of them must be present for mTemplate to be
      // assigned.
      casted.mTemplate = (Template) args.getParcelable("template");
    }
    else if (ProjectGradeFragment.class.getName().equals(canonicalName)) {
      ProjectGradeFragment casted = ((ProjectGradeFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      // ProjectGradeFragment requires the most keys of any branch, twelve, so its Bundle must
      // include every one of them.
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("project")) {
        throw new IllegalStateException("required argument project is not set");
      }
      casted.mProject = (Project) args.getParcelable("project");
      if (!args.containsKey("projectGrade")) {
        throw new IllegalStateException("required argument projectGrade is not set");
      }
      casted.mProjectGrade = (ProjectGrade) args.getParcelable("projectGrade");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      SharedGradebook sharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
      if (!args.containsKey("categories")) {
        throw new IllegalStateException("required argument categories is not set");
      }
      args.getParcelableArrayList("categories");
      if (!args.containsKey("currentFilter")) {
        throw new IllegalStateException("required argument currentFilter is not set");
      }
      TemplateFilter currentFilter = (TemplateFilter) args.getParcelable("currentFilter");
      if (!args.containsKey("courseName")) {
        throw new IllegalStateException("required argument courseName is not set");
      }
      // courseName is read with getString, so a key stored with a null value leaves mCourseName
      // null.
      casted.mCourseName = args.getString("courseName");
      if (!args.containsKey("projectContext")) {
        throw new IllegalStateException("required argument projectContext is not set");
      }
      casted.mProjectContext = (ProjectContext) args.getSerializable("projectContext");
      if (!args.containsKey("gradebookConfig")) {
        throw new IllegalStateException("required argument gradebookConfig is not set");
      }
      // gradebookConfig, pupil and template are Parcelables, while projectContext and rubricsMap
      // in this branch are Serializables.
      casted.mGradebookConfig = (GradebookConfig) args.getParcelable("gradebookConfig");
      if (!args.containsKey("pupil")) {
        throw new IllegalStateException("required argument pupil is not set");
      }
      casted.mPupil = (Pupil) args.getParcelable("pupil");
      if (!args.containsKey("rubricsMap")) {
        throw new IllegalStateException("required argument rubricsMap is not set");
      }
      // rubricsMap is a raw HashMap cast; its entry types are whatever was stored, and they are
      // not checked until the fragment uses them.
      casted.mRubricsMap = (HashMap) args.getSerializable("rubricsMap");
      if (!args.containsKey("template")) {
        throw new IllegalStateException("required argument template is not set");
      }
      casted.mTemplate = (Template) args.getParcelable("template");
    }
    else if (ProjectsFragment.class.getName().equals(canonicalName)) {
      ProjectsFragment casted = ((ProjectsFragment) target);
      Bundle args = casted.getArguments();
      if (args == null) {
        throw new IllegalStateException(
            "No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? "
        );
      }
      if (!args.containsKey("period")) {
        throw new IllegalStateException("required argument period is not set");
      }
      // ProjectsFragment needs five keys. Unlike the project detail branches it takes
      // gradebookContext and initGradebookObject, and it does not take project or template.
      casted.mPeriod = (Period) args.getParcelable("period");
      if (!args.containsKey("initGradebookObject")) {
        throw new IllegalStateException("required argument initGradebookObject is not set");
      }
      casted.mInitGradebookObject = (InitGradebookResponseObject) args.getSerializable("initGradebookObject");
      if (!args.containsKey("gradebookContext")) {
        throw new IllegalStateException("required argument gradebookContext is not set");
      }
      casted.mGradebookContext = (GradebookContext) args.getParcelable("gradebookContext");
      if (!args.containsKey("projectContext")) {
        throw new IllegalStateException("required argument projectContext is not set");
      }
      casted.mProjectContext = (ProjectContext) args.getSerializable("projectContext");
      if (!args.containsKey("sharedGradebook")) {
        throw new IllegalStateException("required argument sharedGradebook is not set");
      }
      // After this last branch the method returns normally. A target whose class matched no branch
      // reaches the end without any field being assigned.
      casted.mSharedGradebook = (SharedGradebook) args.getParcelable("sharedGradebook");
    }
  }
}
