/*
 * Builder for the upload component with a public appComponent field. The marker-taking constructor
 * only chains to the private no-argument one.
 */
package be.garvevel.mobile.modules.mydoc.upload;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerMyDocUploadContract_Component$Builder {
    public AppComponent appComponent;

    public DaggerMyDocUploadContract_Component$Builder(DaggerMyDocUploadContract_Component$1 marker) {
        this();
    }

    private DaggerMyDocUploadContract_Component$Builder() {
    }
}
