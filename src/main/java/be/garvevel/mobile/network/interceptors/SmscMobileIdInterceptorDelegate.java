/*
 * Supplies the current value of the mobile id to an interceptor.
 */
package be.garvevel.mobile.network.interceptors;

public interface SmscMobileIdInterceptorDelegate {
    String currentSmscMobileIdValue();
}
