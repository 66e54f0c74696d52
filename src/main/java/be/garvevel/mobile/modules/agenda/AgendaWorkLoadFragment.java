/*
 * Loads and lists the assignment work load for one date and a set of class ids, both read from the
 * fragment arguments. getTaskWeight queries AgendaRepository when onActivityCreated runs. It
 * applies schedulerProvider's singleTransformIoToUi transformer and copies the results into the
 * list that backs TaakBelastingAdapter. The progress indicator shown at the start is hidden on
 * success and on failure. A failure leaves the list empty so the empty view appears.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.agenda.WorkLoad;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.agenda.adapters.TaakBelastingAdapter;
import be.garvevel.mobile.services.interfaces.AgendaRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AgendaWorkLoadFragment extends BaseFragment {

    public StickyListHeadersListView mListView;
    public List<WorkLoad> mList = new ArrayList<>();
    public TaakBelastingAdapter mAdapter;
    public String mDate;
    public long[] mClazzIds;
    /**
     * Both dependencies come from Application.getInstance() when the fragment is constructed, so
     * the application component must be ready before any instance is created.
     */
    public final AgendaRepository agendaService = Application.getInstance().appComponent.agendaRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    public AgendaWorkLoadFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list view and its empty view are in place when the first
        // result arrives; a new request is made each time this callback runs.
        getTaskWeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The date and the class ids are passed to getAssignmentWeight unchanged.
        mDate = getArguments().getString("date");
        mClazzIds = getArguments().getLongArray("classIds");
        // The adapter holds mList itself, so the callbacks below refill that list rather than
        // replace it.
        mAdapter = new TaakBelastingAdapter(getActivity(), mList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agenda_work_load, container, false);
        mListView = rootView.findViewById(R.id.list);
        mListView.setAdapter(this.mAdapter);
        mListView.setEmptyView(getConfiguredEmptyView(
                rootView,
                ContextCompat.getDrawable(getContext(), R.drawable.grey_book_84x84),
                getString(R.string.no_tasks),
                false,
                null));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void getTaskWeight() {
        showDefaultProgress();
        // The subscription is kept in compositeDisposable, inherited from BaseFragment, alongside
        // the fragment's other subscriptions.
        compositeDisposable.add(
                agendaService.getAssignmentWeight(mDate, mClazzIds)
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(new Consumer<List<WorkLoad>>() {
                                       @Override
                                       public void accept(List<WorkLoad> data) throws Exception {
                                           // Calling clear and then addAll keeps the adapter's
                                           // list reference valid while replacing every row.
                                           mList.clear();
                                           mList.addAll(data);
                                           mAdapter.notifyDataSetChanged();
                                           hideDefaultProgress();
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On any error the rows are cleared, so stale data from an
                                        // earlier load is not left on screen.
                                        List<WorkLoad> emptyData = new ArrayList<>();
                                        mList.clear();
                                        mList.addAll(emptyData);
                                        mAdapter.notifyDataSetChanged();
                                        hideDefaultProgress();
                                    }
                                })

        );

    }
}
