/*
 * Fetches the agents a ticket can be assigned to from the repository off the main thread, then
 * hands them to the picker view with an added "nobody" entry, or reports the failure's status
 * code.
 */
package be.garvevel.mobile.modules.helpdesk.agent.ui;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.APIUser;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectHelpdeskAgentPresenter extends RxMvpBasePresenter<SelectHelpdeskAgentContract.View> implements SelectHelpdeskAgentContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public SelectHelpdeskAgentPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void loadAgentsForTicket(HelpdeskTicket ticket, boolean isRefresh) {
        // The scheduler transformer delivers results on the UI thread, and the subscription is
        // passed to the base presenter's addDisposable.
        addDisposable(smscRepository.getAllAgentsForTicket(ticket)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(agentList -> {
                    // The view may have detached while the request ran, so in that case the result
                    // is dropped.
                    if (isViewAttached()) {
                        // The "nobody" entry goes after the first agent, or first when there are no agents
                        agentList.add(Math.min(1, agentList.size()), APIUser.nobodyUser(Application.getInstance().getString(R.string.nobody_helpdesk_ticket)));
                        getView().setData(agentList);
                        if (agentList.isEmpty()) {
                            getView().showEmpty();
                        } else {
                            getView().showContent();
                        }
                    }
                }, throwable -> {
                    Timber.e(throwable);
                    if (isViewAttached()) {
                        // The HTTP status code is extracted from the throwable so the view can
                        // report it.
                        getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                    }
                }));
    }
}
