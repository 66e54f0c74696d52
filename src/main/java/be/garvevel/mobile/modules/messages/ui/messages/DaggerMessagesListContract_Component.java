/*
 * Builds the messages list presenter from services exposed by the AppComponent. The constructor
 * keeps the AppComponent in a final field, and presenter() pulls four dependencies from it on each
 * call. The nested Builder only carries an appComponent field.
 */
package be.garvevel.mobile.modules.messages.ui.messages;

import be.garvevel.mobile.dagger.components.AppComponent;

import java.util.Objects;

public final class DaggerMessagesListContract_Component
implements MessagesListContract$Component {
    public final AppComponent appComponent;

    public DaggerMessagesListContract_Component(AppComponent appComponent, DaggerMessagesListContract_Component$1 marker) {
        this.appComponent = appComponent;
    }

    /**
     * Returns a new presenter on every call. Arguments are evaluated left to right, so a null from
     * messagesService() throws a NullPointerException with this message before the later getters
     * are ever called.
     */
    public MessagesListPresenter presenter() {
        return new MessagesListPresenter(Objects.requireNonNull(this.appComponent.messagesService(), "Cannot return null from a non-@Nullable component method"), Objects.requireNonNull(this.appComponent.messageConceptsService(), "Cannot return null from a non-@Nullable component method"), Objects.requireNonNull(this.appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"), Objects.requireNonNull(this.appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        public AppComponent appComponent;

        public Builder(DaggerMessagesListContract_Component$1 marker) {
            this();
        }

        private Builder() {
        }
    }
}
