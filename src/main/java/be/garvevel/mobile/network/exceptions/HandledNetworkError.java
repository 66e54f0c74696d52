package be.garvevel.mobile.network.exceptions;

/**
 * Signals a network error that has already been handled.
 */
public final class HandledNetworkError extends Exception {
}
