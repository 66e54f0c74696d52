/*
 * Declares the single call that fills a StudentSupportFragment's injected members.
 */
package be.garvevel.mobile.feature.studentsupport.ui;

public interface StudentSupportFragment_GeneratedInjector {
    void injectStudentSupportFragment(StudentSupportFragment studentSupportFragment);
}
