/*
 * Feeds a RecyclerView with one evaluation's grade list. Row 0 shows the evaluation header and
 * every later row shows one pupil's grade, presence and class average, while the
 * StickyRecyclerHeadersAdapter methods group rows under a sticky class-name header. Callers fill
 * the public fields mEntries, mEvaluation, mAverages and mListener before binding, because the
 * bind methods read them without null checks. onCreateViewHolder picks HeaderHolder or Holder from
 * getItemViewType, and onBindViewHolder fills whichever it gets. Pupil and evaluation taps go out
 * through the Listener, and rating icons load through the ImageDownloader taken from the
 * application component.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.gradebook.Average;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.modules.gradebook.helpers.ViewHelper;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluationGradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

	/**
	 * These are the view types returned by getItemViewType; only position 0 is TYPE_HEADER.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_ITEM = 1;
	/**
	 * getItemCount is this list's size and position 0 is the header, so index 0 sits under the
	 * header row and is not drawn as a pupil row.
	 */
	public List<PupilGradePresence> mEntries = new ArrayList<>();
	public Evaluation mEvaluation;
	public Listener mListener;
	/**
	 * Class averages are keyed by a pupil's getSourceClass(). The number of keys also decides
	 * whether the header shows a group average.
	 */
	public HashMap<Long, Average> mAverages;
	public ImageDownloader imageDownloader;

	public EvaluationGradeAdapter() {
		// The downloader is resolved once per adapter from the application component, so
		// Application.getInstance() must already be set up.
		imageDownloader = Application.getInstance().appComponent.imageDownloader();
	}

	@Override
	public long getHeaderId(int position) {
		// Rows whose pupils share a class name get the same id, so the sticky-header library
		// groups them; for example, two pupils in class "3A" both return the absolute value of
		// "3A".hashCode().
		PupilGradePresence item = mEntries.get(position);

		String classname = null;
		if (item.getPupil() != null)
			classname = item.getPupil().getClassname();
		if (classname == null || classname.isEmpty())
			return -1;
		else {
			// Header ids are kept non-negative; -1 means "no header"
			int hashCode = classname.hashCode();
			return hashCode >= 0 ? hashCode : -hashCode;
		}
	}

	@Override
	public int getItemCount() {
		return mEntries.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_item_header_grey, parent, false);

		return new StickyHeaderHolder(view);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		final StickyHeaderHolder headerHolder = (StickyHeaderHolder) holder;

		// Reads the same class name that getHeaderId hashed, so the header title matches the
		// grouping.
		final PupilGradePresence item = mEntries.get(position);
		String classname = null;
		if (item.getPupil() != null)
			classname = item.getPupil().getClassname();

		headerHolder.title.setText(classname);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		// The viewType value comes from getItemViewType, so only the two constants are expected
		// here.
		if (viewType == TYPE_HEADER) {
			final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_gradebook_phone_evaluation_grade_header, viewGroup, false);

			return new HeaderHolder(view);
		} else if (viewType == TYPE_ITEM) {
			final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_gradebook_phone_evaluation_grade, viewGroup, false);

			return new Holder(view);
		}

		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the first adapter position is the evaluation header; every other position is a
		// pupil row.
		boolean isPositionHeader = position == 0;

		return isPositionHeader ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The entry is fetched for every position, including 0, where only the header branch runs
		// and the entry is not used.
		final PupilGradePresence entry = mEntries.get(position);
		if (holder instanceof Holder) {
			Holder view = (Holder) holder;

			// Holders are recycled, so the class-average icon and text are reset before this row
			// decides whether to show them.
			view.imgClassAverage.setImageResource(0);
			view.imgClassAverage.setVisibility(View.GONE);

			view.txtClassAverage.setText(null);

			// Only the first pupil of each class shows the class average. It is looked up in
			// mAverages by the pupil's source class, so that class needs an entry there.
			if (entry.isFirstUserInClass()) {
				Average average = mAverages.get(entry.getPupil().getSourceClass());

				if (average.getAverage() != null) {
					view.classAverage.setVisibility(View.VISIBLE);
					view.txtClassAverage.setText(null);
					view.imgClassAverage.setImageDrawable(null);
					// Rating evaluations map the numeric average to a Rating. The rating's 48-size
					// icon is downloaded when it has one; otherwise its symbol is shown as text.
					if (mEvaluation.isRatingType()) {
						String averageSymbol = null;
						String averageImgDownload = null;
						final Rating rating = mEvaluation.getRatingAverage(average.getAverage());
						if (rating != null) {
							averageSymbol = rating.getSymbol();
							averageImgDownload = rating.getIconUrl(48);
						}
						if (averageImgDownload == null) {
							view.txtClassAverage.setText(": " + averageSymbol);
						} else {
							view.imgClassAverage.setVisibility(View.VISIBLE);
							imageDownloader.downloadURLIntoImageView(averageImgDownload, view.imgClassAverage);
						}
					} else {
						// Numeric evaluations show ": ", then the formatted average, the
						// evaluation's max string and the percentage in brackets.
						view.txtClassAverage.setText(new StringBuilder(": ").append(average.getAverageFormatted()).append(mEvaluation.getMaxString()).append(" (").append(average.getPercentageFormatted()).append("%)").toString());
					}
				} else {
					view.classAverage.setVisibility(View.GONE);
				}
			} else {
				view.classAverage.setVisibility(View.GONE);
			}

			view.pupilName.setText(entry.getPupil().getFullName());
			AvatarHelper.setAvatarUrlPng(view.avatar, entry.getPupil().getAvatarUrl());

			// Both grade texts are made visible first and the branches below hide whichever does
			// not apply, because a recycled row may still have them hidden.
			view.gradeFull.setVisibility(View.VISIBLE);

			view.gradePercentage.setVisibility(View.VISIBLE);

			view.gradeIcon.setVisibility(View.GONE);
			if (entry.getGrade() == null) {
				view.gradeFull.setText("");
				view.gradePercentage.setText("");
			} else if (mEvaluation.isRatingType()) {
				// The grade's rating is resolved against the evaluation's scale symbols. Without
				// an icon, the rating text is shown in red when isRatingLow holds and in black
				// otherwise.
				Rating rating = entry.getGrade().getRatingObject(mEvaluation.getScaleSymbols());
				String imgDownload = null;
				if (rating != null)
					imgDownload = rating.getIconUrl(48);

				view.gradePercentage.setVisibility(View.GONE);
				if (imgDownload == null) {
					view.gradeFull.setText(entry.getGrade().getRating());

					if (entry.getGrade().isRatingLow(mEvaluation.getScaleSymbols()))
						view.gradeFull.setTextColor(Color.RED);
					else
						view.gradeFull.setTextColor(Color.BLACK);
				} else {
					view.gradeFull.setVisibility(View.GONE);

					view.gradeIcon.setVisibility(View.VISIBLE);
					imageDownloader.downloadURLIntoImageView(imgDownload, view.gradeIcon);
				}
			} else {
				// A numeric grade reads as grade/max with one decimal each. A ratio below 0.5
				// colours both texts red: 4/10 gives 0.4 and turns red, while 5/10 gives exactly
				// 0.5 and stays black.
				if (entry.getGrade().getGrade() != null) {
					view.gradeFull.setText(StringUtils.formatFloatOneDecimal(entry.getGrade().getGrade()) + "/" + StringUtils.formatFloatOneDecimal(mEvaluation.getMax()));
					if (entry.getGrade().getGrade() / mEvaluation.getMax() < 0.5) {
						view.gradeFull.setTextColor(Color.RED);
						view.gradePercentage.setTextColor(Color.RED);
					} else {
						view.gradeFull.setTextColor(Color.BLACK);
						view.gradePercentage.setTextColor(Color.BLACK);
					}
				} else {
					view.gradeFull.setText("");
				}
				// The percentage text is set from the grade even when its numeric value is null.
				view.gradePercentage.setText(entry.getGrade().getGradePercentage(mEvaluation.getMax()));
			}

			// INVISIBLE rather than GONE keeps the row layout the same width when there is no
			// extra grade info.
			view.gradeItems.setVisibility((entry.getGrade() != null && entry.getGrade().hasInfo()) ? View.VISIBLE : View.INVISIBLE);

			ViewHelper.setPresencesAmPmView(entry.getPresence(), view.presenceAm, view.presencePm);

			// Pupils outside the evaluation's group get a grey background, and tapping them only
			// calls onPupilNotInGroup. The flag is captured final for the listener.
			final boolean isMemberOfLesgroup = mEvaluation.containsMember(entry.getPupil());
			if (isMemberOfLesgroup) {
				view.pupil.setBackgroundResource(R.drawable.bg_item);
			} else {
				view.pupil.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.grey_ef));
			}
			// A new listener is set on each bind, replacing the one left by the previous row bound
			// to this recycled holder.
			view.pupil.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Position in the entries without the leading header row
					final int pos = holder.getAdapterPosition() - 1;
					if (isMemberOfLesgroup) {
						mListener.onClickPupil(entry, pos);
					} else {
						mListener.onPupilNotInGroup();
					}
				}
			});
		} else if (holder instanceof HeaderHolder) {
			HeaderHolder headerHolder = (HeaderHolder) holder;
			headerHolder.title.setText(mEvaluation.getTitle());
			headerHolder.date.setText(mEvaluation.getDateAsString());

			// The group-average icon starts hidden and is shown only in the rating branch that has
			// an icon.
			headerHolder.imgGroupAverage.setVisibility(View.GONE);

			// A group average over all listed grades is shown only when mAverages holds more than
			// one class. With one class or none, the header shows just the max string.
			if (mAverages.keySet().size() > 1) {
				Average evalueationAverage = new Average();
				evalueationAverage.setMax(mEvaluation.getMax());
				evalueationAverage.setEvaluation(mEvaluation);

				// Entries without a grade are skipped, so they don't count toward the group
				// average.
				for (PupilGradePresence presence : mEntries) {
					if (presence.getGrade() == null)
						continue;

					evalueationAverage.addGrade(presence.getGrade());
				}

				if (evalueationAverage.getAverage() != null) {
					String groupAverage = Application.getInstance().getString(R.string.group_average) + ": ";
					if (mEvaluation.isRatingType()) {
						String groupSymbol = null;
						String groupImage = null;
						final Rating rating = mEvaluation.getRatingAverage(evalueationAverage.getAverage());
						if (rating != null) {
							groupSymbol = rating.getSymbol();
							groupImage = rating.getIconUrl(48);
						}

						// Rating evaluations show the max string and the label, followed either by
						// the rating icon beside them or by the rating symbol appended as text.
						if (groupImage != null) {
							headerHolder.max.setText(mEvaluation.getMaxString() + " " + groupAverage);
							headerHolder.imgGroupAverage.setVisibility(View.VISIBLE);
							imageDownloader.downloadURLIntoImageView(groupImage, headerHolder.imgGroupAverage);
						} else {
							headerHolder.max.setText(mEvaluation.getMaxString() + " " + groupAverage + groupSymbol);
						}
					} else {
						// Numeric evaluations put the label first, then the average, the max
						// string and the percentage, in the same format as the per-class line.
						headerHolder.max.setText(new StringBuilder(groupAverage).append(evalueationAverage.getAverageFormatted()).append(mEvaluation.getMaxString()).append(" (").append(evalueationAverage.getPercentageFormatted()).append("%)").toString());
					}
				} else
					headerHolder.max.setText(mEvaluation.getMaxString());
			} else
				headerHolder.max.setText(mEvaluation.getMaxString());

			// Cumulative takes precedence: an evaluation that is both cumulative and has a
			// non-blank formula shows cumul_col. The label is hidden only when neither holds, and
			// a formula made only of spaces counts as none.
			boolean isCumul = mEvaluation.isCumulate();
			boolean hasFormula = mEvaluation.getFormula() != null && mEvaluation.getFormula().trim().length() > 0;
			if (!isCumul && !hasFormula)
				headerHolder.cumulFormula.setVisibility(View.GONE);
			else {
				headerHolder.cumulFormula.setVisibility(View.VISIBLE);
				if (isCumul)
					headerHolder.cumulFormula.setText(R.string.cumul_col);
				else if (hasFormula)
					headerHolder.cumulFormula.setText(R.string.formula);
			}

			// INVISIBLE keeps the icons' space in the header, so the layout doesn't shift from one
			// evaluation to the next.
			headerHolder.check.setVisibility(mEvaluation.isCount() ? View.VISIBLE : View.INVISIBLE);
			headerHolder.eye.setVisibility(mEvaluation.isPublic() ? View.VISIBLE : View.INVISIBLE);

			headerHolder.eye.setImageDrawable(mEvaluation.getPublicDateTimeImage());

			// Tapping the header area forwards to Listener.onClickEvaluation.
			headerHolder.evaluationProject.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onClickEvaluation();
				}
			});

		}
	}

	/**
	 * Holds the title of the grey class-name header that the sticky-header decoration draws above
	 * each group.
	 */
	public static class StickyHeaderHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.title)
		public TextView title;

		public StickyHeaderHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Holds the views of one pupil row. ButterKnife.bind fills the annotated fields from the row
	 * layout through the matching _ViewBinding class.
	 */
	public static class Holder extends RecyclerView.ViewHolder {

		@BindView(R.id.gradebook_grade_presence_am)
		public View presenceAm;

		@BindView(R.id.gradebook_grade_presence_pm)
		public View presencePm;

		@BindView(R.id.avatar)
		public CircleImageView avatar;

		@BindView(R.id.gradebook_pupil_name)
		public TextView pupilName;

		@BindView(R.id.gradebook_grade_full)
		public TextView gradeFull;

		@BindView(R.id.gradebook_grade_percentage)
		public TextView gradePercentage;

		@BindView(R.id.gradebook_grade_icon)
		public ImageView gradeIcon;

		@BindView(R.id.gradebook_grade_items)
		public ImageView gradeItems;

		@BindView(R.id.linear_pupil)
		public View pupil;

		@BindView(R.id.class_average)
		public View classAverage;

		@BindView(R.id.txt_class_average)
		public TextView txtClassAverage;

		@BindView(R.id.img_class_average)
		public ImageView imgClassAverage;

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Holds the views of the evaluation header row at position 0, filled by ButterKnife.bind
	 * through its _ViewBinding class.
	 */
	public static class HeaderHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.evaluation_project)
		public View evaluationProject;

		@BindView(R.id.gradebook_evaluation_check)
		public ImageView check;
		@BindView(R.id.gradebook_evaluation_eye)
		public ImageView eye;
		@BindView(R.id.gradebook_evaluation_max)
		public TextView max;
		@BindView(R.id.img_group_average) public ImageView imgGroupAverage;

		@BindView(R.id.evaluation_title)
		public TextView title;
		@BindView(R.id.gradebook_evaluation_date)
		public TextView date;
		@BindView(R.id.label_cumul_formula)
		public TextView cumulFormula;

		public HeaderHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Receives taps from the adapter. onClickPupil gets the entry and its position less the header
	 * row, onPupilNotInGroup fires for pupils outside the evaluation's group, and
	 * onClickEvaluation fires for the header.
	 */
	public interface Listener {
		void onClickPupil(PupilGradePresence presence, int position);

		void onPupilNotInGroup();

		void onClickEvaluation();
	}
}
