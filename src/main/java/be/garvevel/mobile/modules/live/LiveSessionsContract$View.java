package be.garvevel.mobile.modules.live;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.modules.live.models.SessionUiModel;

import java.util.List;

/**
 * The wildcard lets a list of any SessionUiModel subtype be shown as content.
 */
public interface LiveSessionsContract$View extends MvpLceeView<List<? extends SessionUiModel>> {
}
