/*
 * Holds the preferences manager and user, and builds a per-user preference key from the user's
 * unique id.
 */
package be.garvevel.mobile.modules.gradebook.helpers;

import be.garvevel.mobile.managers.interfaces.PreferencesManager;
import be.garvevel.mobile.model.User;

public class GradebookEvaluationDefaultValues {
  public final PreferencesManager preferencesManager;
  public final User user;

  public GradebookEvaluationDefaultValues(PreferencesManager preferencesManager, User user) {
    this.preferencesManager = preferencesManager;
    this.user = user;
  }

  /**
   * The fixed prefix and suffix wrap the id, so each user gets a separate key.
   */
  public final String getDefaultInCountKey() {
    return "GradebookEvaluationDefaultValues" + user.getGarvevelUniqueID() + "VALUE_COUNT";
  }
}
