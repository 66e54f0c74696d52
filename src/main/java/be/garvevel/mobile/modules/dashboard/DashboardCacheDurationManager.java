/*
 * A static helper that cannot be instantiated. Any object that reports its last fetch time can ask
 * it whether a new fetch is due.
 */
package be.garvevel.mobile.modules.dashboard;

import com.annimon.stream.Optional;

import org.joda.time.DateTime;

/**
 * Decides when the in-memory data of a dashboard block (or list) is stale and must be fetched
 * again.
 */
public final class DashboardCacheDurationManager {

    // How long fetched data stays fresh.
    private static final int CACHE_DURATION_MINUTES = 5;

    private DashboardCacheDurationManager() {
    }

    /**
     * True when nothing was fetched yet, or the last fetch is older than the cache duration.
     */
    public static boolean isCacheExpired(CacheDurationAware cacheDurationAware) {
        Optional<DateTime> lastFetch = cacheDurationAware.getLastFetchTimeStamp();
        // Example: data fetched at 10:00 stays fresh until 10:05 and counts as expired once now is
        // past that; an absent timestamp counts as expired straight away.
        return !lastFetch.isPresent() || lastFetch.get().plusMinutes(CACHE_DURATION_MINUTES).isBeforeNow();
    }
}
