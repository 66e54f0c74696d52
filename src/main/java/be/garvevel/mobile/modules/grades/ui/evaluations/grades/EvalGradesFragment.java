/*
 * Displays a fixed list of grades in a RecyclerView through an MVP presenter. newInstance stores
 * the grades as fragment arguments and onCreate reads them back and builds the adapter.
 * onViewCreated binds and configures the list, and onActivityCreated then calls loadData, which
 * hands the stored list to the presenter. The presenter answers with setData, which replaces the
 * adapter's contents, followed by showEmpty or showContent.
 */
package be.garvevel.mobile.modules.grades.ui.evaluations.grades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.grades.GradesGrade;
import be.garvevel.mobile.modules.grades.adapters.GradesGradeRecyclerAdapter;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class EvalGradesFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, List<GradesGrade>, EvalGradesContract$View, EvalGradesContract$Presenter> implements EvalGradesContract$View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public GradesGradeRecyclerAdapter mAdapter;
    public ArrayList<GradesGrade> mGrades;

    /**
     * The grades travel in the fragment arguments under "ARG_GRADES", so they survive fragment
     * recreation; onCreate reads the same key.
     */
    public static EvalGradesFragment newInstance(final ArrayList<GradesGrade> grades) {
        final EvalGradesFragment fragment = new EvalGradesFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_GRADES", grades);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public EvalGradesContract$Presenter createPresenter() {
        return getApplicationComponent().evalGradesPresenter();
    }

    /**
     * Nothing is fetched here: the presenter receives the list already held in mGrades, and
     * EvalGradesPresenter ignores pullToRefresh.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        ((EvalGradesContract$Presenter) presenter).loadGrades(mGrades, pullToRefresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading runs here, after onViewCreated has bound mRecyclerView and attached the adapter,
        // so setData fills an adapter that is already on screen.
        loadData(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once per fragment instance rather than per view, so it keeps its
        // contents if the view is rebuilt.
        mGrades = getArguments().getParcelableArrayList("ARG_GRADES");
        mAdapter = new GradesGradeRecyclerAdapter(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recycler_view_mvp, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        ((SwipeRefreshLayout) contentView).setEnabled(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new SMSCListDivider(getContext(), 105f));
        mRecyclerView.setAdapter(mAdapter);

        // This passes false and no click listener, whereas the periods list passes true and a
        // listener that reloads.
        setEmptyView(ContextCompat.getDrawable(getContext(), R.drawable.grey_nautilus),
                getString(R.string.GRADES_NO_EVALUATIONS), false, null);
    }

    @Override
    public void setData(List<GradesGrade> data) {
        List grades = (List) data;
        ((SwipeRefreshLayout) contentView).setRefreshing(false);
        // Clearing and refilling mAdapter.mGrades replaces the adapter's contents in place, and
        // notifyDataSetChanged redraws every row.
        mAdapter.mGrades.clear();
        mAdapter.mGrades.addAll(grades);
        mAdapter.notifyDataSetChanged();
    }
}
