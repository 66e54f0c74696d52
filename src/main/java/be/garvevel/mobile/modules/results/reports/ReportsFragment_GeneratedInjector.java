/*
 * Through this single method Hilt sets ReportsFragment's injected fields, such as downloadUtils.
 */
package be.garvevel.mobile.modules.results.reports;

/**
 * The fragment's Hilt component is cast to this type to inject ReportsFragment's members.
 */
public interface ReportsFragment_GeneratedInjector {
    void injectReportsFragment(
            ReportsFragment reportsFragment
    );
}
