/*
 * Carries one TemplateFilter in a public field, set by the constructor, for whatever code receives
 * this event.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

public class GradebookCurrentFilterChangedEvent {
    public TemplateFilter currentFilter;

    public GradebookCurrentFilterChangedEvent(TemplateFilter currentFilter) {
        this.currentFilter = currentFilter;
    }
}
