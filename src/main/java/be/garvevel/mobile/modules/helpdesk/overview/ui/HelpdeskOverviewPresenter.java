/*
 * Presenter that loads helpdesk tickets from a repository and forwards the results to an attached
 * view, and sends ticket priority and status changes in bulk. Each request is a Single run through
 * the scheduler provider's io-to-UI transform, and every view call is guarded by isViewAttached.
 * Loads of the standard filter (the first filter returned by findAllFilters) record a fetch
 * timestamp and the current filter. Those two fields back getLastFetchTimeStamp and
 * loadHelpdeskFilter, and this presenter is passed to the dashboard cache check.
 */
package be.garvevel.mobile.modules.helpdesk.overview.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.modules.dashboard.CacheDurationAware;
import be.garvevel.mobile.modules.dashboard.DashboardCacheDurationManager;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class HelpdeskOverviewPresenter extends RxMvpBasePresenter<HelpdeskOverviewContract.View> implements HelpdeskOverviewContract.Presenter, CacheDurationAware {

    /**
     * Set to now after a successful standard-filter load and cleared on failure. It starts empty,
     * so no standard-filter fetch has succeeded yet.
     */
    public Optional<DateTime> lastFetchTimeStampOptional = Optional.empty();
    /**
     * Stays null until a standard-filter load succeeds while the view is attached.
     * loadHelpdeskFilter returns it unchanged, so callers before then receive null rather than an
     * empty Optional.
     */
    public Optional<HelpdeskFilter> currentHelpdeskFilterResult;

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public HelpdeskOverviewPresenter(SMSCRepository smscRepository,
                                     SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void changePriorityOfTickets(List<HelpdeskTicket> helpdeskTickets, TicketPriority newPriority) {
        // Builds one Single per ticket; no request runs until zipSingles subscribes. For three
        // tickets this makes three priority calls, and the view gets one list of three updated
        // tickets.
        List<Single<HelpdeskTicket>> helpdeskTicketSingles = Stream.of(helpdeskTickets)
                .map(ticket -> smscRepository.changeTicketPriority(ticket, newPriority))
                .toList();
        zipSingles(helpdeskTicketSingles);
    }

    @Override
    public void changeStatus(HelpdeskTicket helpdeskTicket, TicketStatus newStatus) {
        // Wraps the single update in a one-element list so it goes through the same zip-and-update
        // path as the bulk changes.
        List<Single<HelpdeskTicket>> helpdeskTicketSingles = Arrays.asList(smscRepository.changeTicketStatus(helpdeskTicket, newStatus));
        zipSingles(helpdeskTicketSingles);
    }

    @Override
    public void changeStatusOfTickets(List<HelpdeskTicket> helpdeskTickets, TicketStatus newStatus) {
        List<Single<HelpdeskTicket>> helpdeskTicketSingles = Stream.of(helpdeskTickets)
                .map(ticket -> smscRepository.changeTicketStatus(ticket, newStatus))
                .toList();
        zipSingles(helpdeskTicketSingles);
    }

    @Override
    public Optional<DateTime> getLastFetchTimeStamp() {
        return lastFetchTimeStampOptional;
    }

    /**
     * Shared by both loadHelpdeskTickets overloads. The title is taken from the filter inside the
     * result, not from the argument. An empty ticket list shows the empty state. It does not touch
     * the fetch timestamp or the current filter.
     */
    public final void getTicketsByFilter(HelpdeskFilter helpdeskFilter) {
        addDisposable(smscRepository.findTicketsByFilter(helpdeskFilter)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(helpdeskFilterResult -> {
                    if (isViewAttached()) {
                        getView().setTitle(helpdeskFilterResult.getHelpdeskFilter().getTitle());
                        getView().setData(helpdeskFilterResult);
                        if (helpdeskFilterResult.getHelpdeskTickets().isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showContent();
                        }
                    }
                }, error -> reportWebserviceFailure(error)));
    }

    @Override
    public void loadAndValidateTicket(HelpdeskTicket helpdeskTicket) {
        // Fetches a fresh copy of the ticket by id and hands that copy to the view. Any error asks
        // the view to reload instead of reporting a webservice failure.
        addDisposable(smscRepository.getTicket(helpdeskTicket.getId())
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(requestedHelpdeskTicket -> {
                    if (isViewAttached()) {
                        getView().loadTicket(requestedHelpdeskTicket);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().reloadDueToInvalidState();
                    }
                }));
    }

    @Override
    public Optional<HelpdeskFilter> loadHelpdeskFilter() {
        return currentHelpdeskFilterResult;
    }

    @Override
    public void loadHelpdeskFilterTitle() {
        // Takes the first filter and fetches its tickets, but only the filter and its title are
        // used. If there are no filters, get() throws inside flatMap and the error branch runs.
        // The timestamp is set even when the view is detached, while the filter is stored only
        // when it is attached.
        addDisposable(smscRepository.findAllFilters()
                .flatMap(filters ->
                        smscRepository.findTicketsByFilter(Stream.of(filters).findFirst().get())
                ).compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(helpdeskFilterResult -> {
                    if (isViewAttached()) {
                        HelpdeskFilter helpdeskFilter = helpdeskFilterResult.getHelpdeskFilter();
                        currentHelpdeskFilterResult = Optional.of(helpdeskFilter);
                        getView().setTitle(helpdeskFilterResult.getHelpdeskFilter().getTitle());
                    }
                    lastFetchTimeStampOptional = Optional.of(DateTime.now());
                }, error -> {
                    reportWebserviceFailure(error);
                    lastFetchTimeStampOptional = Optional.empty();
                }));
    }

    @Override
    public void loadHelpdeskTickets(HelpdeskFilter helpdeskFilter) {
        getTicketsByFilter(helpdeskFilter);
    }

    @Override
    public void loadHelpdeskTickets(HelpdeskFilter helpdeskFilter, boolean forceRefresh) {
        // A null filter falls back to the first filter from findAllFilters. forceRefresh does not
        // change either branch.
        if (helpdeskFilter == null) {
            addDisposable(smscRepository.findAllFilters()
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .map(filters -> Stream.of(filters).findFirst().get())
                    .subscribe(firstFilter -> {
                        getTicketsByFilter(firstFilter);
                    }, error -> reportWebserviceFailure(error)));
        } else {
            getTicketsByFilter(helpdeskFilter);
        }
    }

    @Override
    public void loadTicketsOfStandardFilter(boolean forceRefresh) {
        // The unbraced if guards the whole addDisposable statement. When the cache has not expired
        // and no refresh is forced, nothing is fetched and the view keeps its current state.
        if (forceRefresh || DashboardCacheDurationManager.isCacheExpired(this))
            addDisposable(smscRepository.findAllFilters()
                    .flatMap(filters -> smscRepository.findTicketsByFilter(Stream.of(filters).findFirst().get()))
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .subscribe(helpdeskFilterResult -> {
                        if (isViewAttached()) {
                            HelpdeskFilter helpdeskFilter = helpdeskFilterResult.getHelpdeskFilter();
                            currentHelpdeskFilterResult = Optional.of(helpdeskFilter);
                            getView().setData(helpdeskFilterResult);
                            getView().setTitle(helpdeskFilterResult.getHelpdeskFilter().getTitle());
                            if (helpdeskFilterResult.getHelpdeskTickets().isEmpty()) {
                                getView().showEmpty();
                            } else {
                                getView().showContent();
                            }
                        }
                        lastFetchTimeStampOptional = Optional.of(DateTime.now());
                    }, error -> {
                        reportWebserviceFailure(error);
                        lastFetchTimeStampOptional = Optional.empty();
                    }));
    }

    // Waits for all ticket updates and hands the updated tickets to the view in one go.
    @SuppressWarnings("unchecked")
    public final void zipSingles(List<Single<HelpdeskTicket>> helpdeskTicketSingles) {
        // zip emits only after every update succeeds, keeping the input order. If any update
        // fails, the error branch gets that failure and none of the updated tickets reach the
        // view.
        Single.zip(helpdeskTicketSingles, objects -> {
            List<HelpdeskTicket> helpdeskTickets = new ArrayList<>();
            // The zipper receives the results as an Object array, so each one is cast back to
            // HelpdeskTicket.
            for (Object object : objects) {
                helpdeskTickets.add((HelpdeskTicket) object);
            }
            return helpdeskTickets;
        }).compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(allUpdatedHelpdeskTickets -> {
                    if (isViewAttached()) {
                        getView().updateTickets(allUpdatedHelpdeskTickets);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(error));
                    }
                });
    }

    /**
     * Logs the error first, then shows the view a failure built from the status code taken from
     * the throwable.
     */
    private void reportWebserviceFailure(Throwable error) {
        Timber.e(error);
        if (isViewAttached()) {
            getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(error));
        }
    }
}
