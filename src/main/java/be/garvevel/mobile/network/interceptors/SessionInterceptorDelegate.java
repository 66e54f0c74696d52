/*
 * Supplies the current domain string to a session interceptor on demand.
 */
package be.garvevel.mobile.network.interceptors;

public interface SessionInterceptorDelegate {
    String currentDomainValue();
}
