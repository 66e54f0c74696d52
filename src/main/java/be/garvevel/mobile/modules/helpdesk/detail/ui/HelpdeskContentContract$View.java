package be.garvevel.mobile.modules.helpdesk.detail.ui;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.helpdesk.ConversationItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;

import java.util.List;

public interface HelpdeskContentContract$View extends MvpLceeView<HelpdeskTicket> {
    /**
     * Replaces the whole displayed conversation with the given items.
     */
    void showConversation(List<ConversationItem> conversationItems);
}
