/*
 * Contract for user-card operations, declared as Kotlin suspend functions: card info, QR scan,
 * current hour and quick search. Each Object return is the result or the suspension marker.
 */
package be.garvevel.mobile.network.repositories;

import be.garvevel.mobile.network.services.QuickSearchItem;
import be.garvevel.mobile.network.services.ScanResponse;
import be.garvevel.mobile.network.services.UserCardInfo;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface UserCardRepository {
    Object getUserCardInfo(Continuation<? super UserCardInfo> $completion);

    Object scan(String qrCode, Continuation<? super ScanResponse> $completion);

    /**
     * Resolves to a String, not a time type.
     */
    Object currentHour(Continuation<? super String> $completion);

    Object search(String query, Continuation<? super List<QuickSearchItem>> $completion);
}
