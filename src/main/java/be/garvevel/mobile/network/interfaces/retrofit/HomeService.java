package be.garvevel.mobile.network.interfaces.retrofit;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface HomeService {

    /**
     * Kotlin companion holder; it mirrors the interface constant so both stay equal.
     */
    final class Companion {

        public static final String API_PREFIX = "mobile/api/v1/homepage/";

        private Companion() {
        }

        public static final Companion $$INSTANCE = new Companion();
    }

    /**
     * Must be a compile-time constant, because annotation values require one.
     */
    String API_PREFIX = "mobile/api/v1/homepage/";

    // Kotlin companion instance; qualified because the field name hides the type name here
    Companion Companion = HomeService.Companion.$$INSTANCE;

    @GET(API_PREFIX + "module-counter")
    Single<ModuleCounterResponse> getModuleCounter();
}
