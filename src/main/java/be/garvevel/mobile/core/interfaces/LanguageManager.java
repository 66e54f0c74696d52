package be.garvevel.mobile.core.interfaces;

/**
 * Resolves which language the app runs in; the UserManager is passed in so the current user can be
 * taken into account.
 */
public interface LanguageManager {

    /**
     * Get the app language based on the configurations and the current user.
     *
     * @param userManager The user manager.
     * @return The correct language.
     */
    String appLanguage(UserManager userManager);

}
