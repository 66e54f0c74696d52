/*
 * Loads the user's post boxes and, for users who may send messages, asks the drafts repository for
 * its count before showing them. Server errors reach the view's error state. The drafts count
 * arrives through a callback, and each callback ends in show.
 */
package be.garvevel.mobile.modules.messages.ui.postboxes

import android.content.Context
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.model.ChildIndicator
import be.garvevel.mobile.model.messages.PostBox
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository
import be.garvevel.mobile.services.interfaces.MessagesRepository
import be.garvevel.mobile.services.responses.SuccessCallback
import javax.inject.Inject

class PostBoxListPresenter @Inject constructor(
    private val mMessagesRepository: MessagesRepository,
    private val mMessageConceptsRepository: MessageConceptsRepository,
    private val mSessionManager: SessionManager,
    private val mContext: Context,
    private val mSchedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<PostBoxListContract.View>(), PostBoxListContract.Presenter {

    override fun loadPostBoxes(pullToRefresh: Boolean) {
        ifViewAttached { v -> v.showLoading(pullToRefresh) }
        addDisposable(mMessagesRepository.postboxes
            .compose(mSchedulerProvider.singleTransformIoToUi())
            .subscribe({ postBoxes ->
                if (!mSessionManager.canSendMessages()) {
                    show(postBoxes)
                } else {
                    // Drafts are kept on the device, so their box is added here with its count.
                    mMessageConceptsRepository.getConceptsSize(SuccessCallback { size ->
                        val all = ArrayList(postBoxes)
                        // A null or zero count adds nothing; a count of 3 appends a drafts box
                        // carrying ChildIndicator(3) as the last entry.
                        if (size != null && size > 0) all.add(draftsPostBox(size))
                        show(all)
                    })
                }
            }, { e -> ifViewAttached { v -> v.showError(e, pullToRefresh) } }))
    }

    private fun show(postBoxes: List<PostBox>) {
        ifViewAttached { v ->
            v.setData(postBoxes)
            v.showContent()
        }
    }

    /**
     * The drafts box: id "-1" makes MessagesListFragment list the saved drafts.
     */
    private fun draftsPostBox(count: Int): PostBox {
        val box = PostBox()
        box.id = "-1"
        box.label = mContext.getString(R.string.messages_drafts)
        box.background = "pencil"
        // The drafts count is carried in its ChildIndicator.
        box.hasChild = ChildIndicator(count)
        return box
    }
}
