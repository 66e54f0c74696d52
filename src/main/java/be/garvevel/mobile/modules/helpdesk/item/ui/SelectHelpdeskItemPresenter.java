/*
 * Loads the helpdesk items and their standard texts from the repository, attaches the matching
 * text to each item and hands the view a tree of them. Both requests run together, the answers are
 * joined before scheduling moves the result to the UI side, and the tree is built afterwards.
 * Results and errors reach the view only while it is attached, and errors are logged first.
 */
package be.garvevel.mobile.modules.helpdesk.item.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskItemStandardText;
import be.garvevel.mobile.network.interfaces.SMSCRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SelectHelpdeskItemPresenter extends RxMvpBasePresenter<SelectHelpdeskItemContract.View> implements SelectHelpdeskItemContract.Presenter {

    public SMSCRepository smscRepository;
    public SchedulerProvider schedulerProvider;

    @Inject
    public SelectHelpdeskItemPresenter(SMSCRepository smscRepository, SchedulerProvider schedulerProvider) {
        this.smscRepository = smscRepository;
        this.schedulerProvider = schedulerProvider;
    }

    // Gives each item the content of its standard text (null when it has none).
    public final void bla(Optional<HelpdeskItem> parent, List<HelpdeskItem> helpdeskItems, List<HelpdeskItemStandardText> standardTexts) {
        Stream.of(helpdeskItems).forEach(helpdeskItem -> {
            Optional<String> standardTextAnswer = getStandardTextContentForHelpdeskItem(helpdeskItem, standardTexts);
            // Items with no matching text get null, so a text set on an earlier load does not stay
            // behind.
            helpdeskItem.setStandardText(standardTextAnswer.orElse(null));
        });
    }

    /**
     * Returns the content of the first standard text linked to the item, that is whose mini-db item
     * id equals the item's id.
     */
    public final Optional<String> getStandardTextContentForHelpdeskItem(HelpdeskItem helpdeskItem, List<HelpdeskItemStandardText> standardTexts) {
        return Stream.of(standardTexts)
                .filter(item -> helpdeskItem.getItemId().equals(item.getItemId()))
                .map(HelpdeskItemStandardText::getContent)
                .findFirst();
    }

    @Override
    public void loadHelpdeskItems(boolean pullToRefresh) {
        // zip waits for both requests; if either fails, the whole load goes to the error handler
        // and no items are shown.
        addDisposable(Single.zip(smscRepository.getAllItems(), smscRepository.getStandardTexts(), (helpdeskItems, standardTexts) -> {
            bla(Optional.empty(), helpdeskItems, standardTexts);
            return helpdeskItems;
        }).compose(schedulerProvider.singleTransformIoToUi()).map(items -> HelpdeskItem.getTree(items, 0)).subscribe(tickets -> {
            // The view may have been detached while the requests ran, so nothing is delivered to
            // it in that case.
            if(isViewAttached()) {
                getView().setData(tickets);
                if(tickets.isEmpty()) {
                    getView().showEmpty();
                } else {
                    getView().showContent();
                }
            }
        }, throwable -> {
            Timber.e(throwable);
            if(isViewAttached()) {
                // The view receives the status code taken from the throwable by OkHttpUtils, not
                // the throwable itself.
                getView().showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(throwable));
            }
        }));
    }
}
