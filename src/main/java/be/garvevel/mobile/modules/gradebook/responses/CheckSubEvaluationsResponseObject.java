/*
 * Exposes the int flag vinkjes as a boolean: only 1 means check marks, while 0 or any other value
 * means not.
 */
package be.garvevel.mobile.modules.gradebook.responses;

/**
 * Answer of checkSubEvaluations: whether the sub-evaluations are check marks (vinkjes), which a
 * cumulation cannot count.
 */
public class CheckSubEvaluationsResponseObject {

    private int vinkjes;

    public boolean isVinkjes() {
        return vinkjes == 1;
    }
}
