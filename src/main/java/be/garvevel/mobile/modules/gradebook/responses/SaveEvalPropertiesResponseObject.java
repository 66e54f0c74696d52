/*
 * The int saved flag reads as true only when it equals 1; the default 0 gives false.
 */
package be.garvevel.mobile.modules.gradebook.responses;

/**
 * Answer of saveEvalProperties.
 */
public class SaveEvalPropertiesResponseObject {

    private int saved;

    public boolean isSaved() {
        return saved == 1;
    }
}
