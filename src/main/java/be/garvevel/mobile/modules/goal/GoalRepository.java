/*
 * Declares a suspending fetch of leerplan structures for a location, date and goal selection list.
 */
package be.garvevel.mobile.modules.goal;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface GoalRepository {
    Object getLeerplanStructures(
            String location,
            String date,
            List<GoalSelection> selection,
            Continuation<? super List<LeerplanStructure>> continuation);
}
