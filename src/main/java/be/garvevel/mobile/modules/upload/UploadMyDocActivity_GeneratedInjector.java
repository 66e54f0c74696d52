/*
 * Contract the activity component meets so Hilt_UploadMyDocActivity can inject
 * UploadMyDocActivity.
 */
package be.garvevel.mobile.modules.upload;

public interface UploadMyDocActivity_GeneratedInjector {
    void injectUploadMyDocActivity(UploadMyDocActivity uploadMyDocActivity);
}
