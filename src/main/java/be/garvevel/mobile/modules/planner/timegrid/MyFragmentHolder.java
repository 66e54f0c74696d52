/*
 * Abstract base that adds nothing to BaseMvvmFragment; subclasses supply all behavior.
 */
package be.garvevel.mobile.modules.planner.timegrid;

import be.garvevel.mobile.modules.BaseMvvmFragment;

public abstract class MyFragmentHolder extends BaseMvvmFragment {
}
