/*
 * Contract the fragment component meets so Hilt_UploadMyDocFragment can inject
 * UploadMyDocFragment.
 */
package be.garvevel.mobile.modules.upload;

public interface UploadMyDocFragment_GeneratedInjector {
    void injectUploadMyDocFragment(UploadMyDocFragment uploadMyDocFragment);
}
