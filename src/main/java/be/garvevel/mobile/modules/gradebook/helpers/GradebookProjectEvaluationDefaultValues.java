/*
 * Same shape as the evaluation variant, but its own prefix means its per-user key never equals
 * that class's key.
 */
package be.garvevel.mobile.modules.gradebook.helpers;

import be.garvevel.mobile.managers.interfaces.PreferencesManager;
import be.garvevel.mobile.model.User;

public class GradebookProjectEvaluationDefaultValues {
  public final PreferencesManager preferencesManager;
  public final User user;

  public GradebookProjectEvaluationDefaultValues(PreferencesManager preferencesManager, User user) {
    this.preferencesManager = preferencesManager;
    this.user = user;
  }

  /**
   * Prefix, then the user's unique id, then VALUE_COUNT: one key per user.
   */
  public final String getDefaultInCountKey() {
    return "GradebookProjectEvaluationDefaultValues" + user.getGarvevelUniqueID() + "VALUE_COUNT";
  }
}
