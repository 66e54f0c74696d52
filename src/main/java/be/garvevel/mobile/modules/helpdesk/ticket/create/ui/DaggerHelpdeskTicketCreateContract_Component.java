/*
 * Keeps one AppComponent behind the HelpdeskTicketCreateContract$Component interface: the
 * constructor stores it in a final field, and the nested Builder exposes a public appComponent
 * field that callers assign directly.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import be.garvevel.mobile.dagger.components.AppComponent;

public final class DaggerHelpdeskTicketCreateContract_Component implements HelpdeskTicketCreateContract$Component {
    public final AppComponent appComponent;

    public DaggerHelpdeskTicketCreateContract_Component(AppComponent appComponent, DaggerHelpdeskTicketCreateContract_Component$1 unused) {
        this.appComponent = appComponent;
    }

    public static final class Builder {

        public AppComponent appComponent;

        /**
         * The ...$1 argument is ignored; it only gives outside code a public way to reach the
         * private no-argument constructor.
         */
        public Builder(DaggerHelpdeskTicketCreateContract_Component$1 unused) {
            this();
        }

        private Builder() {
        }
    }
}
