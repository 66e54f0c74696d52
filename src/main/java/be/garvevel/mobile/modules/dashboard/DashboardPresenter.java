/*
 * Makes two requests in sequence: the menu, then the module counters, started from the menu's
 * success. Both pass through the scheduler provider's transformer and are kept in the presenter's
 * disposables. A menu failure reaches the view as an error, while a counter failure still delivers
 * the sorted blocks, only without new badge counts. Sorting calls back into savedOrder through
 * SavedOrderComparator, which reads each block's position from the preferences manager.
 */
package be.garvevel.mobile.modules.dashboard;

import androidx.annotation.Nullable;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.DashboardItem;
import be.garvevel.mobile.modules.home.responses.MenuResponseObject;
import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.interfaces.HomePageRepository;

/**
 * Loads the dashboard: the platform's menu gives the allowed blocks (sorted by the order the user
 * saved), then the module counters give their badges before the view gets them.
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
        // The error reaches the view only while one is attached; a successful menu goes straight
        // to onMenuLoaded, which only starts the next request.
        addDisposable(homePageRepository.getMenu()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(this::onMenuLoaded,
                        error -> {
                            if (isViewAttached()) {
                                getView().showError(error);
                            }
                        }));
    }

    /**
     * The menu's allowed blocks without the notifications block, in the order the user saved
     * (blocks without a saved position last); both lists are logged to Crashlytics so crash
     * reports show what the server sent and what was kept.
     */
    @SuppressWarnings("unchecked")
    public void onMenuLoaded(MenuResponseObject menu) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Serialised with the injected Gson under a fixed key, so each new menu load overwrites
        // the previous value.
        crashlytics.setCustomKey("homePageModules", gson.toJson(menu.getParams().getHomepageModules()));
        // The raw cast lets a comparator of Comparables stand in for Comparable<Any>?. Natural
        // order sorts saved positions ascending, and nullsLast puts blocks with no saved position
        // after them. Example: saved positions A=2, B=none, C=0 sort to C, A, B.
        List<DashboardItem> dashboardItems = Stream.of(menu.getParams().getHomepageModules().getAllowedItems())
                .filter(item -> !(item instanceof DashboardItem.Notifications))
                .sorted(new SavedOrderComparator((Comparator) Comparator.nullsLast(Comparator.naturalOrder()), this))
                .toList();
        crashlytics.setCustomKey("dashboardItems", gson.toJson(dashboardItems));
        // The view receives nothing from this step; the sorted list is delivered only once the
        // counter request ends, whether it succeeds or fails.
        decorateWithBadgeCount(dashboardItems);
    }

    /**
     * Adds the unread-messages badge and hands the items to the view; without counters the items
     * are shown as they are.
     */
    public void decorateWithBadgeCount(List<DashboardItem> dashboardItems) {
        addDisposable(smscRepository.getModuleCounter()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(counters -> onCountersLoaded(dashboardItems, counters),
                        error -> {
                            // A failed counter request is not shown as an error: the blocks appear
                            // with the badge counts they already carry.
                            if (isViewAttached()) {
                                getView().onDashboardItemsReceived(dashboardItems);
                            }
                        }));
    }

    /**
     * Only the unread-messages block gets a badge count, on a new item in a new list (the view compares
     * it with the list it holds); the others keep theirs.
     */
    public void onCountersLoaded(List<DashboardItem> items, ModuleCounterResponse counters) {
        // The view may have been detached while the counters were loading; in that case nothing is
        // built.
        if (!isViewAttached()) {
            return;
        }
        List<DashboardItem> dashboardItems = new ArrayList<>(items);
        for (int i = 0; i < dashboardItems.size(); i++) {
            // Matched by name, not by type, so every entry carrying that name is replaced by a
            // fresh UnreadMessages item.
            if (DashboardItem.UNREAD_MESSAGES.equals(dashboardItems.get(i).getName())) {
                DashboardItem item = new DashboardItem.UnreadMessages();
                // Example: a messages count of 3 in the counter response gives the new item a
                // badge of 3.
                item.setBadgeCount(counters.getMessages());
                dashboardItems.set(i, item);
            }
        }
        FirebaseCrashlytics.getInstance().setCustomKey("sortedDashboardItems", gson.toJson(dashboardItems));
        getView().onDashboardItemsReceived(dashboardItems);
    }

    /**
     * The position the user gave this block, or null when none was saved.
     */
    @Nullable
    public Integer savedOrder(DashboardItem dashboardItem) {
        // Reads the preferences on every call, so the comparator sees the order as stored at sort
        // time. An empty Optional becomes null, which nullsLast places after every saved position.
        return sharedPreferencesManager.getOrderForDashBoardItem(dashboardItem).orElse(null);
    }
}
