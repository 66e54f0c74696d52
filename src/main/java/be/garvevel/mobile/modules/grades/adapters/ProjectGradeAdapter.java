/*
 * Feeds a RecyclerView of project grade rows from mEntries and groups them under sticky headers.
 * Both item and header binds index the same mEntries list by adapter position. Each row shows an
 * indent-based left padding, optional info text and zero or more option labels. The result is
 * shown as a downloaded icon, as text, or not at all, depending on the value type. Rows are
 * recycled, so each bind first undoes what an earlier bind left behind: it strips tagged option
 * views and cancels a pending icon download.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.albatroz.utils.Android;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.grades.Option;
import be.garvevel.mobile.model.grades.ProjectGrade;
import be.garvevel.mobile.model.grades.ProjectGradeIcon;
import be.garvevel.mobile.modules.grades.helpers.GradesDataHelper;
import be.garvevel.mobile.utils.BitmapWorkerTask;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectGradeAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter
{
	/**
	 * Starts empty and is filled from outside the adapter. getItemCount, getHeaderId and both bind
	 * methods all read it by position.
	 */
	public List<ProjectGrade> mEntries;
	public Context   mContext;
	public LayoutInflater mInflater;
	/**
	 * Holds two lists that are read in parallel: key.get(i) is the value that selects the icon URL
	 * at icon.get(i).
	 */
	public ProjectGradeIcon mProjectGradeIcon;

	public ProjectGradeAdapter(Context mContext)
	{
		mEntries = new ArrayList<>();
		this.mContext = mContext;
		// The icon table is read once here, so later changes in GradesDataHelper are not seen by
		// this adapter.
		mProjectGradeIcon = GradesDataHelper.INSTANCE.getProjectGradeIcons();
		mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_grade_project_header, parent, false);
		return new HeaderHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		HeaderHolder headerHolder = (HeaderHolder) holder;
		// The header takes its text from the first row it covers, which is why its position
		// indexes mEntries.
		ProjectGrade pgrade = mEntries.get(position);
		headerHolder.title.setText(pgrade.getProjectDetailsTeacher());
		// With a project max of 20 the header reads "/20".
		headerHolder.max.setText(new StringBuilder().append("/").append(pgrade.getProjectMax()).toString());
	}

	@Override
	public long getHeaderId(int i)
	{
		// The sticky-header library puts consecutive rows with the same returned id under one
		// header, so rows of one project must sit next to each other in mEntries.
		return mEntries.get(i).getProjectId();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_grade_project, parent, false);
		return new Holder(view);
	}

	public static class Holder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.projectgrade_item_value)
		public TextView result;

		@BindView(R.id.projectgrade_item_label)
		public TextView label;

		@BindView(R.id.projectgrade_item_number)
		public TextView number;

		@BindView(R.id.projectgrade_item_info)
		public TextView info;

		@BindView(R.id.projectgrade_item_col2)
		public LinearLayout col2;

		@BindView(R.id.projectgrade_item_icon)
		public ImageView icon;

		@BindView(R.id.projectgrade_item)
		public View main;

		public Holder(View view)
		{
			super(view);
			butterknife.ButterKnife.bind(this, view);
		}
	}

	public static class HeaderHolder extends RecyclerView.ViewHolder
	{
		@BindView(R.id.projectgrade_title)
		public TextView title;

		@BindView(R.id.projectgrade_max)
		public TextView max;

		public HeaderHolder(View view)
		{
			super(view);
			butterknife.ButterKnife.bind(this, view);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		Holder h = (Holder) holder;
		ProjectGrade item = mEntries.get(position);

		String type = item.getCourseName();

		// check indent
		int padding10dp = (int) Android.dpToPx(10.0F);
		// The left padding is 10dp per indent level, so an indent of 2 gives 20dp and an indent of
		// 0 gives none. The other three sides stay at 10dp.
		int padding = (int) (Android.dpToPx(10.0F) * item.getIndent());
		h.main.setPadding(padding, padding10dp, padding10dp, padding10dp);

		if (item.getInfo() != null && item.getInfo().length() > 0)
		{
			h.info.setText(item.getInfo());
			h.info.setVisibility(View.VISIBLE);
		}
		else
		{
			h.info.setVisibility(View.GONE);
		}

		// options
		for (int i = h.col2.getChildCount() - 1; i >= 0; i--)
		{
			if (h.col2.getChildAt(i).getTag() instanceof Option)
			{
				h.col2.removeViewAt(i);
			}
		}
		if (item.getItems().size() > 0)
		{
			// Each selected string adds one view for every option whose getOption equals it. A
			// string that matches no option adds nothing, and the same selection listed twice adds
			// two views.
			for (String selected : item.getItems())
			{
				for (be.garvevel.mobile.model.grades.Option option : item.getOptions())
				{
					if (option.getOption().equals(selected))
					{
						// Option views are tagged with their option so the next bind can remove
						// them from col2 before adding its own.
						TextView optionview = (TextView) mInflater.inflate(R.layout.listitem_grade_option, null);
						optionview.setText(option.getDescription());
						optionview.setTag(option);
						h.col2.addView(optionview);
					}
				}
			}
		}

		h.label.setText(item.getTitle());
		h.number.setText(item.getNumber());
		// A decode still running for the row this holder showed before must not write into it.
		if (h.icon.getTag() instanceof BitmapWorkerTask)
		{
			((BitmapWorkerTask) h.icon.getTag()).cancel(false);
		}
		// A row with no value type shows neither result text nor icon.
		if (item.getValueType() == null)
		{
			h.result.setVisibility(View.GONE);
			h.icon.setVisibility(View.GONE);
		}
		else if (item.getValueType().equals("icon"))
		{
			h.result.setVisibility(View.GONE);
			h.icon.setVisibility(View.VISIBLE);
			// If no key equals the item's value, searchIndex stays 0 and the first icon in the
			// table is shown.
			int searchIndex = 0;
			for (int i = 0; i < mProjectGradeIcon.key.size(); i++)
			{
				if (mProjectGradeIcon.key.get(i).equals(item.getValue()))
				{
					searchIndex = i;
					break;
				}
			}
			String url = mProjectGradeIcon.icon.get(searchIndex);

			// The download runs in the background and writes into this ImageView; it is kept on the
			// view so that the next bind of this holder cancels it.
			h.icon.setTag(new BitmapWorkerTask(h.icon).execute(url));
		}
		else
		{
			// Any other value type shows the raw value as text and hides the icon.
			h.icon.setVisibility(View.GONE);
			h.result.setVisibility(View.VISIBLE);
			h.result.setText(item.getValue());
		}
	}

	@Override
	public int getItemCount()
	{
		return mEntries.size();
	}
}
