/*
 * Fills a RecyclerView list for one project and one pupil. Row 0 is a header showing the project's
 * title, date, maximum, in-count and public markers, the pupil's name, class and avatar, and the
 * morning and afternoon presence codes. Every later row shows one ProjectGrade's category and its
 * grade. getItemViewType picks the header or grade layout, onCreateViewHolder inflates it, and
 * onBindViewHolder fills it from mEntries and mProject. Taps go to the Listener: grade rows pass
 * mData and the tapped entry, and the header parts pass mProject.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.helpers.ViewHelper;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectCategoryGradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Project mProject;
  /**
   * The list handed to the listener with each grade tap; the adapter itself only passes it on.
   */
  public List<ProjectGrade> mData;
  /**
   * The backing list for the rows, whose size is the item count. Index 0 belongs to the header
   * row, so the first entry is never shown as a grade.
   */
  public List<ProjectGrade> mEntries = new ArrayList<>();
  public Listener mListener;
  /**
   * Ratings of the template's scale keyed by rating id, used when the project's eval type is
   * ratings.
   */
  public Map<Integer, Rating> mRatingMap;
  public Pupil mPupil;

  /**
   * Each callback is called from a click listener set up in onBindViewHolder.
   */
  public interface Listener {
    void onClickProjectGrade(List<ProjectGrade> grades, ProjectGrade grade);

    void onClickProjectInfo(Project project);

    void onClickProjectPresencesWatch(Project project);
  }

  /**
   * The listener receives the row, header and presences taps.
   */
  public ProjectCategoryGradeAdapter(Project project, Template template, Pupil pupil, Listener listener) {
    mProject = project;
    mListener = listener;
    mPupil = pupil;

    // The map is built only once, here. A null template, scale or rating list leaves it empty, and
    // when ratings share an id only the last one is kept.
    mRatingMap = new HashMap<>();
    if (template != null && template.getScale() != null && template.getScale().getRatings() != null) {
      for (Rating r : template.getScale().getRatings()) {
        mRatingMap.put(r.getId(), r);
      }
    }

  }

  public static class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.category_title)
    public TextView categoryTitle;
    @BindView(R.id.grade_info)
    public View gradeInfo;
    @BindView(R.id.grade_title)
    public TextView gradeTitle;
    @BindView(R.id.grade_icon)
    public ImageView gradeIcon;

    public Holder(View v) {
      super(v);
      ButterKnife.bind(this,v);
    }
  }

  /**
   * Used for category rows that have no grade of their own. GONE also removes the space the two
   * views took.
   */
  public final void hideTitleAndIcon(Holder holder) {
    holder.gradeTitle.setVisibility(View.GONE);
    holder.gradeIcon.setVisibility(View.GONE);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // These view types match getItemViewType: 0 is the header and 1 is a grade row. This adapter
    // produces no other value, so it never reaches the null branch.
    if (viewType == 0) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook_phone_project_category_grade_header, parent, false);
      return new HeaderHolder(v);
    } else if (viewType == 1) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook_phone_project_category_grade, parent, false);
      return new Holder(v);
    } else {
      return null;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
    // The entry is read even for the header at position 0, where it goes unused, so mEntries must
    // hold an item at that index.
    final ProjectGrade entry = mEntries.get(position);

    if (_holder instanceof Holder) {
      Holder holder = (Holder) _holder;
      // Holders are recycled, so the info marker is reset to GONE on every bind. It is turned on
      // below only when this entry has info text or options.
      holder.gradeInfo.setVisibility(View.GONE);
      holder.categoryTitle.setText(entry.getCategory().getText());
      holder.categoryTitle.setTextSize(entry.getCategory().getTextSize());
      holder.categoryTitle.setTextColor(entry.getCategory().getTextColor(Application.getInstance()));
      // Only ordinary categories, neither course nor title, show the divider. INVISIBLE keeps its
      // space so the rows stay aligned.
      if (!entry.getCategory().isCourse() && !entry.getCategory().isTitle()) {
        holder.divider.setVisibility(View.VISIBLE);
      } else {
        holder.divider.setVisibility(View.INVISIBLE);
      }
      // Course, title and parent categories hide the title and icon, so only leaf categories reach
      // the grade rendering.
      if (entry.getCategory().isCourse()) {
        hideTitleAndIcon(holder);
      } else if (entry.getCategory().isTitle()) {
        hideTitleAndIcon(holder);
      } else if (entry.getCategory().isHasChildren()) {
        hideTitleAndIcon(holder);
      } else {
        // && binds tighter than ||, so the marker shows for non-empty info, or for non-empty
        // options even when info is null. getOptions must not return null here.
        if (entry.getInfo() != null && !entry.getInfo().isEmpty() ||
            !entry.getOptions().isEmpty()) {
          holder.gradeInfo.setVisibility(View.VISIBLE);
        }
        // A switch on a null String throws NullPointerException, so getEvalType must not return
        // null. Eval types other than grades and ratings leave the title and icon as they were.
        switch (mProject.getEvalType()) {
          case "grades":
            ViewHelper.setProjectGradeAsDigitView(mProject, entry, holder.gradeIcon, holder.gradeTitle);
            break;
          case "ratings":
            ViewHelper.setProjectGradeAsRatingView(entry, mRatingMap, holder.gradeIcon, holder.gradeTitle);
            break;
        }
      }
      // The listener is set again on every bind, so the final entry captured here is the one the
      // row currently shows.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mListener.onClickProjectGrade(mData, entry);
        }
      });
    } else if (_holder instanceof HeaderHolder) {
      HeaderHolder holder = (HeaderHolder) _holder;
      holder.title.setText(mProject.getTitle());
      // The project's formatted date is rewritten with a pattern for the app's current locale.
      holder.date.setText(DateFormatters.getDateAsFormattedString(
          mProject.getFormattedDate(),
          DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(Application.getInstance().appComponent.appContext()))
      ));
      holder.max.setText(mProject.getMaxString());
      // INVISIBLE rather than GONE keeps the markers' space reserved in the header.
      holder.check.setVisibility(mProject.isInCount() ? View.VISIBLE : View.INVISIBLE);
      holder.eye.setVisibility(mProject.isPublic() ? View.VISIBLE : View.INVISIBLE);
      holder.eye.setImageDrawable(mProject.getPublicDateTimeImage());
      holder.evaluationProject.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mListener.onClickProjectInfo(mProject);
        }
      });
      holder.pupilName.setText(mPupil.getFullname());
      holder.templateName.setText(mPupil.getClassName());
      AvatarHelper.setAvatarUrlPng(holder.avatar, mPupil.getAvatarUrl());

      // Each half-day code is shown only when every link down to the code is non-null and the code
      // allows display in the grid. Otherwise that cell's text and colours are left unchanged.
      if (mProject.getPresence() != null && mProject.getPresence().getPresence() != null) {
        GradePresence pres = mProject.getPresence().getPresence();
        if (pres.getAm() != null && pres.getAm().getCode() != null && pres.getAm().getCode().showInSkoreGrid()) {
          holder.presenceAm.setText(pres.getAm().getCode().getCode());
          holder.presenceAm.setTextColor(ContextCompat.getColor(Application.getInstance(), pres.getAm().getCode().getTextColor()));
          holder.presenceAm.setBackgroundColor(ContextCompat.getColor(Application.getInstance(), pres.getAm().getCode().getSkoreBackgroundColor()));
        }
        if (pres.getPm() != null && pres.getPm().getCode() != null && pres.getPm().getCode().showInSkoreGrid()) {
          holder.presencePm.setText(pres.getPm().getCode().getCode());
          holder.presencePm.setTextColor(ContextCompat.getColor(Application.getInstance(), pres.getPm().getCode().getTextColor()));
          holder.presencePm.setBackgroundColor(ContextCompat.getColor(Application.getInstance(), pres.getPm().getCode().getSkoreBackgroundColor()));
        }
      }

      holder.watchPresences.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mListener.onClickProjectPresencesWatch(mProject);
        }
      });
    }
  }

  public static class HeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.evaluation_project)
    public View evaluationProject;
    @BindView(R.id.gradebook_evaluation_check)
    public ImageView check;
    @BindView(R.id.gradebook_evaluation_eye)
    public ImageView eye;
    @BindView(R.id.gradebook_evaluation_max)
    public TextView max;
    @BindView(R.id.evaluation_title)
    public TextView title;
    @BindView(R.id.gradebook_evaluation_date)
    public TextView date;

    @BindView(R.id.avatar)
    public CircleImageView avatar;
    @BindView(R.id.txt_template_name)
    public TextView templateName;
    @BindView(R.id.txt_pupil_name)
    public TextView pupilName;

    @BindView(R.id.gradebook_presence_am)
    public TextView presenceAm;
    @BindView(R.id.gradebook_presence_pm)
    public TextView presencePm;
    @BindView(R.id.watch_presences)
    public View watchPresences;

    public HeaderHolder(View v) {
      super(v);
      ButterKnife.bind(this, v);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Only position 0 is the header and every other position is a grade row. An empty mEntries
    // therefore shows nothing, not even the header.
    boolean showProjectHeaderView = position == 0;
    if(showProjectHeaderView){
      return 0;
    }else{
      return 1;
    }
  }

  @Override
  public int getItemCount() {
    return mEntries.size();
  }
}
