package be.garvevel.mobile.modules.dashboard;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import be.garvevel.mobile.NavigationDrawerActivityExternalSyntheticLambda6;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.DashboardItem;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.interfaces.HomePageRepository;

/**
 * Loads the dashboard: the platform's menu gives the allowed blocks (sorted by the order the user
 * saved, NavigationDrawerActivityExternalSyntheticLambda6 id 12), then the module counters give
 * their badges (id 11) before the view gets them.
 */
public class DashboardPresenter extends RxMvpBasePresenter<DashboardContract.View>
        implements DashboardContract.Presenter {

    public final HomePageRepository homePageRepository;
    public final SMSCRepository smscRepository;
    public final SchedulerProvider schedulerProvider;
    public final SharedPreferencesManager sharedPreferencesManager;
    public final Gson gson;

    @Inject
    public DashboardPresenter(HomePageRepository homePageRepository, SMSCRepository smscRepository,
                              SchedulerProvider schedulerProvider,
                              SharedPreferencesManager sharedPreferencesManager, Gson gson) {
        this.homePageRepository = homePageRepository;
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.gson = gson;
    }

    @Override
    public void loadDashboardItems() {
        addDisposable(homePageRepository.getMenu()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(menu -> new NavigationDrawerActivityExternalSyntheticLambda6(menu, this).accept(menu),
                        error -> {
                            if (isViewAttached()) {
                                getView().showError(error);
                            }
                        }));
    }

    /**
     * Adds the unread-messages badge and hands the items to the view; without counters the items
     * are shown as they are.
     */
    public void decorateWithBadgeCount(List<DashboardItem> dashboardItems) {
        addDisposable(smscRepository.getModuleCounter()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new NavigationDrawerActivityExternalSyntheticLambda6(this, dashboardItems),
                        error -> {
                            if (isViewAttached()) {
                                getView().onDashboardItemsReceived(dashboardItems);
                            }
                        }));
    }

    /**
     * The position the user gave this block, or null when none was saved.
     */
    @Nullable
    public Integer savedOrder(DashboardItem dashboardItem) {
        return sharedPreferencesManager.getOrderForDashBoardItem(dashboardItem).orElse(null);
    }
}
