/*
 * Loads the icon sections; getIcons is a Kotlin suspend function taking a continuation.
 */
package be.garvevel.mobile.modules.iconlib.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IconLibRepository {
    Object getIcons(Continuation<? super List<IconSection>> continuation);
}
