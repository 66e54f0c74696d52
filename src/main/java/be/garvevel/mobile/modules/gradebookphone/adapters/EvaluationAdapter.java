/*
 * Feeds one RecyclerView list: a tappable header row at the top, then evaluation rows and
 * archived-pupil rows grouped under sticky course headers. Callers fill mEntries and set
 * mListener. The row type comes from the position and the class of each entry, and the sticky
 * header id is hashed from a title string built for each entry. Taps are forwarded to the
 * Listener. Entry 0 is always drawn as the header row, whatever object sits there.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

  /**
   * These view-type codes are returned by getItemViewType and switched on in onCreateViewHolder.
   * Only position 0 is given the header code.
   */
  private static final int TYPE_ENTRY = 1;
  private static final int TYPE_ARCHIVE = 2;

  private static final int TYPE_HEADER = 0;

  /**
   * Must be set before any row is tapped, because the click handlers call it with no null check.
   */
  public Listener mListener;
  public List<Course> mCourses = new ArrayList<Course>();
  /**
   * Index 0 is shown as the header row. Every later item must be an Evaluation or an Archive,
   * since any other object is typed as an archive row and then cast to Archive when bound.
   */
  public List<Object> mEntries = new ArrayList<>();

  @Override
  public long getHeaderId(int position) {
    // Entries with equal header strings get equal ids, so neighbouring evaluations of one course
    // share a header. Items of any other type have no string and get -1.
    String s = getHeaderString(mEntries.get(position));
    return s != null && !s.isEmpty() ? (long) Math.abs(s.hashCode()) : -1L;
  }

  /**
   * Archives wrap their course name in the localized archived-section title, so a course's
   * archived rows fall under a different header than its evaluations.
   */
  public final String getHeaderString(Object obj) {
    if (obj instanceof Evaluation) {
      return ((Evaluation) obj).getCourseName();
    } else if (obj instanceof Archive) {
      return Application.getInstance().getString(R.string.GRADEBOOK_ARCHIVED_GRADE_SECTION_TITLE,
          ((Archive) obj).getCourseName());
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return mEntries.size();
  }

  @Override
  public int getItemViewType(int position) {
    boolean isFirst = position == 0;

    if (isFirst) {
      return TYPE_HEADER;
    }

    Object data = mEntries.get(position);

    return data instanceof Evaluation ? TYPE_ENTRY : TYPE_ARCHIVE;
  }

  @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    StickyHeaderHolder header = (StickyHeaderHolder) holder;
    // This recomputes the same string that getHeaderId hashed, so the text matches the group its
    // id chose.
    header.title.setText(getHeaderString(mEntries.get(position)));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
    Object data = mEntries.get(position);

    // Dispatch uses the holder class. The holder was created from this position's view type, so
    // the data cast below matches it.
    if (rawHolder instanceof EvaluationHolder) {
      final Evaluation evaluation = (Evaluation) data;

      EvaluationHolder holder = (EvaluationHolder) rawHolder;

      holder.title.setText(evaluation.getTitle());
      holder.date.setText(evaluation.getDateAsString());
      holder.max.setText("/" + StringUtils.formatFloatOneDecimal(evaluation.getMax()));
      holder.check.setVisibility(evaluation.isCount() ? View.VISIBLE : View.INVISIBLE);
      holder.eye.setVisibility(evaluation.isPublic() ? View.VISIBLE : View.INVISIBLE);
      // The icon is set on every bind because holders are recycled. A release time later than now
      // shows a clock, for example a release set for tomorrow. A past or absent release time shows
      // the eye.
      if (evaluation.getPublicDateTimeAsDate() != null){
        if (evaluation.getPublicDateTimeAsDate().after(new Date())) {
          holder.eye.setImageDrawable(
              ContextCompat.getDrawable(Application.getInstance(), R.drawable.clock));
        } else {
          holder.eye.setImageDrawable(
              ContextCompat.getDrawable(Application.getInstance(), R.drawable.eye));
        }
      }else {
        holder.eye.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(), R.drawable.eye));
      }

      // A fresh listener replaces the one left by the item this recycled holder showed before, so
      // the tap reports the current item.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mListener.onEvaluationClicked(evaluation);
        }
      });
    } else if (rawHolder instanceof ArchivePupilHolder) {
      final Archive archive = (Archive) data;

      ArchivePupilHolder holder = (ArchivePupilHolder) rawHolder;
      AvatarHelper.setAvatarUrlPng(holder.avatar, archive.getAvatarUrl());

      holder.title.setText(archive.getFullName());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mListener.onArchiveClicked(archive);
        }
      });
    } else if (rawHolder instanceof HeaderHolder) {
      HeaderHolder holder = (HeaderHolder) rawHolder;
      // The header row binds no data, and only its tap is forwarded.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mListener.onPeriodClicked();
        }
      });
    }
  }

  @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    View vStickyHeader = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.listitem_item_header_grey, parent, false);
    return new StickyHeaderHolder(vStickyHeader);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each layout is inflated unattached (false) so RecyclerView can add the row to the parent
    // itself.
    if (viewType == TYPE_HEADER) {
      return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(
          R.layout.listitem_gradebook_phone_evaluation_period_header, parent, false));
    } else if (viewType == TYPE_ENTRY) {
      return new EvaluationHolder(LayoutInflater.from(parent.getContext()).inflate(
          R.layout.listitem_gradebook_phone_evaluation_period, parent, false));
    } else if (viewType == TYPE_ARCHIVE) {
      return new ArchivePupilHolder(LayoutInflater.from(parent.getContext()).inflate(
          R.layout.listitem_avatar_title, parent, false));
    }
    return null;
  }

  public static class EvaluationHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.gradebook_evaluation_title) public TextView title;
    @BindView(R.id.gradebook_evaluation_date) public TextView date;
    @BindView(R.id.gradebook_evaluation_max) public TextView max;
    @BindView(R.id.gradebook_evaluation_check) public ImageView check;
    @BindView(R.id.gradebook_evaluation_eye) public ImageView eye;

    public EvaluationHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class ArchivePupilHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.avatar) public CircleImageView avatar;

    public ArchivePupilHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class HeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.linear_period) public LinearLayout period;

    public HeaderHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public static class StickyHeaderHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.title) public TextView title;

    public StickyHeaderHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
  /**
   * Receives row taps. Rows pass the Evaluation or Archive object they are bound to, and the
   * header calls with no argument.
   */
  public interface Listener {
    void onArchiveClicked(Archive archive);
    void onEvaluationClicked(Evaluation evaluation);
    void onPeriodClicked();
  }
}
