/*
 * Retrofit API for quick search. Every call is a POST to a URL supplied at call time, with the
 * request object as its body. start and search return decoded payloads, while both favourite calls
 * return the raw Response with an empty Unit body, so the caller must read the status itself.
 */
package be.garvevel.mobile.modules.quicksearch.data;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface QuickSearchService {

    @POST
    Object start(@Url String url, @Body QuickSearchStartRequest quickSearchStartRequest, Continuation<? super QuickSearchStart> continuation);

    @POST
    Object search(@Url String url, @Body QuickSearchSearchRequest searchRequest, Continuation<? super List<QuickSearchItem>> continuation);

    @POST
    Object markAsFavourite(@Url String url, @Body MarkDiscardAsFavouriteRequest request, Continuation<? super Response<Unit>> response);

    @POST
    Object discardAsFavourite(@Url String url, @Body MarkDiscardAsFavouriteRequest request, Continuation<? super Response<Unit>> response);
}
