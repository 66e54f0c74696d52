/*
 * Keeps draft message concepts per account as one JSON list in the private messages_concepts
 * preferences file, keyed by concepts_ plus the account's unique ID. Every read and write runs in
 * an AsyncTask, and callers get the result through a SuccessCallback called from onPostExecute.
 * Adding or removing loads the whole list through getConceptMessages, edits it in memory, and
 * writes it back whole with saveConcepList. The load and the save run as two separate tasks.
 */
package be.garvevel.mobile.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.services.interfaces.IMessageConceptsService;
import be.garvevel.mobile.services.responses.SuccessCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessageConceptsService implements IMessageConceptsService {

    public Context mContext;
    public Gson mGson;
    public ISessionManager mSessionManager;

    @Inject
    public MessageConceptsService(Context context, Gson gson, ISessionManager sessionManager) {
        mContext = context;
        mGson = gson;
        mSessionManager = sessionManager;
    }

    @Override
    public void addConcept(Concept c, final SuccessCallback<Boolean> listener) {
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> result) {
                // This is the list just deserialised or created by getConceptMessages, so it can
                // be changed. The new concept goes at the end, and duplicates are not checked.
                List<Concept> newList = result;
                newList.add(c);
                saveConcepList(newList, new SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    public final void getConceptMessages(final SuccessCallback<List<Concept>> listener) {
        new AsyncTask<Void, Void, List<Concept>>() {

            @Override
            protected List<Concept> doInBackground(Void... voids) {
                List<Concept> conceptMessages;
                try {
                    // Mode 0 is MODE_PRIVATE. A missing key gives null, which Gson turns into a
                    // null list, and that is replaced by an empty list. Any exception, such as a
                    // missing session or malformed JSON, also yields an empty list, so listeners
                    // never receive null.
                    SharedPreferences sharedPreferences = mContext.getSharedPreferences("messages_concepts", 0);
                    String json = sharedPreferences.getString("concepts_" + mSessionManager.getSession().getAccount().getGarvevelUniqueID(), null);
                    // The anonymous TypeToken subclass keeps the generic List<Concept> type that
                    // erasure would otherwise lose, so Gson builds Concept objects.
                    Type conceptsListType = new TypeToken<List<Concept>>() {
                    }.getType();
                    conceptMessages = mGson.fromJson(json, conceptsListType);
                    if (conceptMessages == null) {
                        conceptMessages = new ArrayList<>();
                    }
                } catch (Exception e) {
                    conceptMessages = new ArrayList<>();
                }
                return conceptMessages;
            }

            @Override
            protected void onPostExecute(List<Concept> conceptMessages) {
                // The list is delivered on the main thread after the background read finishes.
                listener.onSuccess(conceptMessages);
            }
        }.execute();
    }

    @Override
    public void getConcepts(final SuccessCallback<List<Concept>> listener) {
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> conceptMessages) {
                listener.onSuccess(conceptMessages);
            }
        });
    }

    @Override
    public void getConceptsSize(final SuccessCallback<Integer> listener) {
        // This loads the full list just to report its size, so an unreadable store counts as 0.
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> result) {
                listener.onSuccess(result.size());
            }
        });
    }

    @Override
    public void removeConcept(final Concept c, final SuccessCallback<Boolean> listener) {
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> result) {
                List<Concept> newList = result;
                // Matches are collected first and removed after the loop, because removing inside
                // the for-each would throw ConcurrentModificationException. Every entry equal to c
                // is removed, so duplicates all go.
                List<Concept> conceptsToDelete = new ArrayList<Concept>();
                for (Concept concept: newList) {
                    if (concept.equals(c)) {
                        conceptsToDelete.add(concept);
                    }
                }
                newList.removeAll(conceptsToDelete);

                saveConcepList(newList, new SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        listener.onSuccess(result);
                    }
                });
            }
        });
    }

    private void saveConcepList(final List<Concept> conceptList, final SuccessCallback<Boolean> listener) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("messages_concepts", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String list = mGson.toJson(conceptList);
                // commit blocks until the write is done, and here that happens on the background
                // thread. true is returned whatever commit reports.
                editor.putString("concepts_" + mSessionManager.getSession().getAccount().getGarvevelUniqueID(), list).commit();

                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                listener.onSuccess(aBoolean);
            }
        }.execute();
    }

}
