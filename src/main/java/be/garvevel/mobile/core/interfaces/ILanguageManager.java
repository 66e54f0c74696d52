/*
 * Declares one lookup that returns the app language, given a user manager.
 */
package be.garvevel.mobile.core.interfaces;

public interface ILanguageManager {
    String appLanguage(IUserManager userManager);
}
