/*
 * Callback for a tapped category that carries the class, the pupil and the category, so the
 * receiver can open it in context.
 */
package be.garvevel.mobile.modules.lvs.listeners;

import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Pupil;

/**
 * Told when an LVS category of a pupil (or of a class, pupil null) is tapped.
 */
public interface CategoryListener {
    void onCategoryClicked(be.garvevel.mobile.model.lvs.Class clazz, Pupil pupil, Category category);
}
