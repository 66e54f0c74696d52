/*
 * Supplies the helpdesk overview screen with a presenter and a list adapter, taking each
 * dependency from the stored AppComponent. Each call to presenter() or adapter() asks the
 * AppComponent again and constructs a new object, so nothing is cached or shared between calls.
 * Every dependency is checked for null before it is passed on. A misconfigured AppComponent
 * therefore fails at once with a NullPointerException instead of handing null to a constructor.
 */
package be.garvevel.mobile.modules.helpdesk.overview.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.core.interfaces.IUserManager;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.modules.helpdesk.overview.adapters.HelpdeskOverviewAdapter;
import be.garvevel.mobile.network.interfaces.SMSCService;

import java.util.Objects;

public final class DaggerHelpdeskOverviewContract_Component implements HelpdeskOverviewContract$Component {
    public final AppComponent appComponent;

    public DaggerHelpdeskOverviewContract_Component(AppComponent appComponent, DaggerHelpdeskOverviewContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    /**
     * Fetches and checks the SMSC service before the scheduler provider, so a null service is the
     * error reported when both are missing.
     */
    public HelpdeskOverviewPresenter presenter() {
        SMSCService service = this.appComponent.smscService();
        Objects.requireNonNull(service, "Cannot return null from a non-@Nullable component method");
        SchedulerProvider provider = this.appComponent.schedulerProvider();
        Objects.requireNonNull(provider, "Cannot return null from a non-@Nullable component method");
        return new HelpdeskOverviewPresenter(service, provider);
    }

    /**
     * Follows the same fetch, check, construct order as presenter(), here with the image
     * downloader first and then the user manager.
     */
    public HelpdeskOverviewAdapter adapter() {
        ImageDownloader downloader = this.appComponent.imageDownloader();
        Objects.requireNonNull(downloader, "Cannot return null from a non-@Nullable component method");
        IUserManager manager = this.appComponent.userManager();
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
        return new HelpdeskOverviewAdapter(downloader, manager);
    }

    public static final class Builder {

        public AppComponent appComponent;

        public Builder(DaggerHelpdeskOverviewContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
