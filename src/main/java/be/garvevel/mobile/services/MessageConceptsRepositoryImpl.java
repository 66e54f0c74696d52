/*
 * Keeps each account's draft messages ("concepts") as one JSON list in the private
 * SharedPreferences file "messages_concepts", under "concepts_" plus the account's unique id.
 * Every operation first loads the whole list in a background AsyncTask and hands it to a callback
 * in onPostExecute. Adding or removing then changes that list in memory and writes the whole list
 * back with BackgroundSaveFilesTask. Because of this chain, callers get results only through their
 * SuccessCallback, never as a return value.
 */
package be.garvevel.mobile.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.services.interfaces.MessageConceptsRepository;
import be.garvevel.mobile.services.responses.SuccessCallback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageConceptsRepositoryImpl implements MessageConceptsRepository {

    @NonNull
    public final Context mContext;
    @NonNull
    public final Gson mGson;
    @NonNull
    public final SessionManager mSessionManager;

    @Inject
    public MessageConceptsRepositoryImpl(Context context,
                                         Gson gson,
                                         SessionManager sessionManager) {
        mContext = context;
        mGson = gson;
        mSessionManager = sessionManager;
    }

    @Override
    public void addConcept(Concept concept, final SuccessCallback<Boolean> listener) {
        final Concept toAdd = concept;
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> items) {
                // Appended at the end without a duplicate check, so saving the same concept twice
                // stores it twice.
                items.add(toAdd);
                new BackgroundSaveFilesTask(items, new SuccessCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        listener.onSuccess(aBoolean);
                    }
                }).execute();
            }
        });
    }

    /**
     * Any failure while reading, such as no session or malformed JSON, yields an empty list
     * instead of an error. A missing key gives a null string, which Gson parses to null, which
     * also becomes an empty list. The key is read from the current session on every call, so each
     * account sees only its own drafts.
     */
    public final void getConceptMessages(final SuccessCallback<List<Concept>> listener) {
        new AsyncTask<Void, Void, List<Concept>>() {
            @Override
            protected List<Concept> doInBackground(Void... voids) {
                List<Concept> concepts;
                try {
                    SharedPreferences preferences = mContext.getSharedPreferences("messages_concepts", Context.MODE_PRIVATE);
                    String conceptJson = preferences.getString("concepts_" + mSessionManager.getSession().getAccount().getGarvevelUniqueID(), null);

                    Type type = new TypeToken<List<Concept>>() {
                    }.getType();
                    concepts = mGson.fromJson(conceptJson, type);

                    if (concepts == null) concepts = new ArrayList<>();
                } catch (Exception e) {
                    concepts = new ArrayList<>();
                }

                return concepts;
            }

            @Override
            protected void onPostExecute(List<Concept> concepts) {
                listener.onSuccess(concepts);
            }
        }.execute();
    }

    @Override
    public void getConcepts(final SuccessCallback<List<Concept>> listener) {
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> items) {
                listener.onSuccess(items);
            }
        });
    }

    @Override
    public void getConceptsSize(final SuccessCallback<Integer> listener) {
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> items) {
                listener.onSuccess(items.size());
            }
        });
    }

    @Override
    public void removeConcept(final Concept concept, final SuccessCallback<Boolean> listener) {
        getConceptMessages(new SuccessCallback<List<Concept>>() {
            @Override
            public void onSuccess(List<Concept> items) {
                List<Concept> changed = items;
                List<Concept> toBeDeleted = new ArrayList<>();
                // Matching uses Concept.equals, and every equal entry is removed. Matches are
                // gathered first and removed afterwards, because removing while iterating with
                // for-each would throw ConcurrentModificationException.
                for (Concept c : changed) if (c.equals(concept)) toBeDeleted.add(c);
                changed.removeAll(toBeDeleted);
                // The caller's listener is passed straight through and receives the save result.
                new BackgroundSaveFilesTask(changed, listener).execute();
            }
        });
    }

    /**
     * Overwrites the stored list for the current account with the given items. commit() writes
     * synchronously on the background thread; TRUE is reported regardless of commit's own result,
     * and the listener runs in onPostExecute.
     */
    private class BackgroundSaveFilesTask extends AsyncTask<Void, Void, Boolean> {

        private final SuccessCallback<Boolean> mListener;
        private List<Concept> mItems;

        private BackgroundSaveFilesTask(List<Concept> items, SuccessCallback<Boolean> listener) {
            mItems = items;
            mListener = listener;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            SharedPreferences preferences = mContext.getSharedPreferences("messages_concepts", Context.MODE_PRIVATE);
            preferences.edit().putString("concepts_" + mSessionManager.getSession().getAccount().getGarvevelUniqueID(), mGson.toJson(mItems)).commit();
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean b) {
            mListener.onSuccess(b);
        }
    }

}
