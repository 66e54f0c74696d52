package be.garvevel.mobile.modules.dashboard;

import com.annimon.stream.Optional;

import org.joda.time.DateTime;

/**
 * Something which can be backed by an in-memory cache with cache duration
 */
public interface CacheDurationAware {

    /**
     * @return timestamp when the in memory cache is refreshed
     */
    Optional<DateTime> getLastFetchTimeStamp();
}
