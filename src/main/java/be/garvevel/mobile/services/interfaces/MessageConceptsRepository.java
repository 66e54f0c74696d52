/*
 * Declares storage of message concepts through add, remove, list and count operations; each one
 * passes its result to a SuccessCallback instead of returning it.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.services.responses.SuccessCallback;

import java.util.List;

public interface MessageConceptsRepository {
    void addConcept(Concept concept, SuccessCallback<Boolean> successCallback);

    void removeConcept(Concept concept, SuccessCallback<Boolean> successCallback);

    void getConcepts(SuccessCallback<List<Concept>> successCallback);

    void getConceptsSize(SuccessCallback<Integer> callback);
}
