/*
 * Quick search data access written as Kotlin suspend functions seen from Java: each method takes
 * an id and a request and delivers its result through the Continuation, as a start payload, a list
 * of items or a success flag.
 */
package be.garvevel.mobile.modules.quicksearch.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface QuickSearchRepository {

    Object start(String id, QuickSearchStartRequest request, Continuation<? super QuickSearchStart> continuation);

    Object search(String id, QuickSearchSearchRequest request, Continuation<? super List<QuickSearchItem>> continuation);

    Object markAsFavourite(String id, MarkDiscardAsFavouriteRequest request, Continuation<? super Boolean> continuation);

    Object discardAsFavourite(String id, MarkDiscardAsFavouriteRequest request, Continuation<? super Boolean> continuation);
}
