/*
 * Feeds a sticky-header grid of grade cells. The constructor splits the grades into consecutive
 * runs by source class and builds one header row per run, with one average column per evaluation.
 * When the pupils span more than one class, it first adds a group-average header that has no
 * cells. getNumHeaders, getHeaderView and getCountForHeader read the maps filled there. getView
 * draws each cell from its Grade, its Evaluation (found through evaluationMap) and its Pupil. The
 * header views are built once and reused, so notifyDataSetChanged asks AverageHelper to refresh
 * the averages kept in its static maps rather than rebuilding the headers.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.gradebook.Average;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.modules.gradebook.helpers.AverageHelper;
import be.garvevel.mobile.modules.gradebook.helpers.ViewHelper;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradebookGradeAdapter extends ArrayAdapter<Grade> implements StickyGridHeadersBaseAdapter {
    /**
     * During construction this is the index of the header being filled; at the end it is replaced
     * by the number of headers.
     */
    public Integer numHeaders = 0;
    /**
     * Number of grade cells under each header index. The group-average header is stored with 0, so
     * it shows its averages row with no cells under it.
     */
    public Map<Integer, Integer> countForHead = new HashMap<>();
    public Map<Integer, View> headers = new HashMap<>();
    /**
     * Averages per source class id, with key -1 holding the averages over all grades for the group
     * header.
     */
    public Map<Long, List<Average>> averages = new HashMap<>();
    public LayoutInflater inflater;
    public List<Evaluation> evaluations;
    public List<Pupil> pupils;
    public Map<Long, String> courses;
    public List<Grade> grades = new ArrayList<>();
    public ImageDownloader imageDownloader;
    /**
     * Evaluations keyed by ref id, so getView finds a grade's evaluation with one lookup.
     */
    public Map<Long, Evaluation> evaluationMap = new HashMap<>();


    public GradebookGradeAdapter(Context context, int resource, List<Evaluation> evaluations, Period currentPeriod, List<Grade> grades, Map<Long, String> courses, List<Pupil> pupils) {
        super(context, resource, grades);
        imageDownloader = Application.getInstance().appComponent.imageDownloader();
        // The static AverageHelper maps are replaced with empty ones, dropping entries left by an
        // earlier adapter; notifyDataSetChanged walks the Average keys of tempTextViews.
        AverageHelper.tempTextViews = new HashMap<>();
        AverageHelper.tempImageViews = new HashMap<>();
        this.evaluations = evaluations;
        this.grades = grades;
        this.courses = courses;
        this.pupils = pupils;

        for(Evaluation e : evaluations)
            evaluationMap.put(e.getRefId(), e);


        inflater = LayoutInflater.from(context);

        // Distinct source classes of the pupils; a group header is only added when there are at
        // least two.
        List<Long> sviterator = new ArrayList<>();
        for (Pupil p : pupils)
        {
            if(!sviterator.contains(p.getSourceClass()))
            {
                sviterator.add(p.getSourceClass());
            }
        }

        // The group header takes index 0 with a count of 0, so class headers start at index 1;
        // with a single class, the first class header is at index 0 instead.
        if(grades.size() > 0 && sviterator.size() > 1)
        {
            averages.put(-1L, generateForGrades(evaluations, grades));
            View view = inflater.inflate(R.layout.listitem_gradebook_averages, null, false);
            LinearLayout ll = (LinearLayout)view.findViewById(R.id.gradebook_averages_row);

            for(Average a : averages.get(-1L))
            {
                View vx = inflater.inflate(R.layout.listitem_gradebook_averages_column, null, false);
                TextView gradebook_average = vx.findViewById(R.id.gradebook_average);
                ImageView gradebook_average_rating = vx.findViewById(R.id.gradebook_average_rating);
                if(a != null)
                    a.setViews(gradebook_average, gradebook_average_rating);


                ll.addView(vx);
            }
            headers.put(numHeaders, view);
            countForHead.put(numHeaders, 0);
            numHeaders++;
        }

        // Grades are walked in list order, and a new header opens at each change of source class,
        // so grades need to be grouped by class. A class that appears again after another one
        // opens a further header and replaces its entry in averages. For example, with classes 5,
        // 5, 7 and a group header, class 5 takes index 1 with count 2 and class 7 takes index 2
        // with count 1.
        Long lastClass = -1l;
        for (Grade g : grades)
        {
            // Null grades are skipped and add nothing to any header count.
            if(g == null)
                continue;
            long classId = g.getSourceClassID();
            if(classId != lastClass)
            {
                // The first class reuses the current index (0, or 1 after the group header); each
                // later change of class moves to the next index.
                if(lastClass >= 0)
                {
                    numHeaders++;
                }

                averages.put(classId, generateForGrades(evaluations, grades, classId));
                View view = inflater.inflate(R.layout.listitem_gradebook_averages, null, false);
                LinearLayout ll = view.findViewById(R.id.gradebook_averages_row);

                for(Average a : averages.get(classId))
                {
                    View vx = inflater.inflate(R.layout.listitem_gradebook_averages_column, null, false);
                    TextView gradebook_average = vx.findViewById(R.id.gradebook_average);
                    ImageView gradebook_average_rating = vx.findViewById(R.id.gradebook_average_rating);
                    if(a != null)
                        a.setViews(gradebook_average, gradebook_average_rating);


                    ll.addView(vx);
                }
                headers.put(numHeaders, view);

                lastClass = classId;

            }
            // The first grade under a header finds no count yet and starts from 0.
            Integer curCount = countForHead.get(numHeaders);
            if (curCount == null)
            {
                curCount = 0;
            }
            curCount++;
            countForHead.put(numHeaders, curCount);

        }

        // every header that received a count is one header
        numHeaders = countForHead.keySet().size();

    }

    // one average per evaluation over all given grades
    private static List<Average> generateForGrades(List<Evaluation> evaluations, List<Grade> grades)
    {
        // Columns follow the order of evaluations. An evaluation with no matching grade still
        // yields an Average with no grades, so each header row has exactly one column per
        // evaluation.
        List<Average> result = new ArrayList<>();
        for (Evaluation evaluation : evaluations)
        {
            Average average = new Average();
            average.setMax(evaluation.getMax());
            average.setEvaluation(evaluation);
            for (Grade grade : grades)
            {
                if (evaluation.getRefId().equals(grade.getRefID()))
                {
                    average.addGrade(grade);
                }
            }
            result.add(average);
        }
        return result;
    }

    // one average per evaluation over the grades of one class
    private static List<Average> generateForGrades(List<Evaluation> evaluations, List<Grade> grades, Long classId)
    {
        // Same as the overload above, but grades are also filtered on the source class id; classId
        // is compared with equals, so it must not be null.
        List<Average> result = new ArrayList<>();
        for (Evaluation evaluation : evaluations)
        {
            Average average = new Average();
            average.setMax(evaluation.getMax());
            average.setEvaluation(evaluation);
            for (Grade grade : grades)
            {
                if (evaluation.getRefId().equals(grade.getRefID()) && classId.equals(grade.getSourceClassID()))
                {
                    average.addGrade(grade);
                }
            }
            result.add(average);
        }
        return result;
    }


    @Override public void clear() {
        // Besides the adapter items, this also empties the evaluations list given to the
        // constructor, while evaluationMap and pupils are kept. With inflater set to null, getView
        // inflates from the context again.
        super.clear();
        inflater = null;
        numHeaders = 0;
        countForHead.clear();
        headers.clear();
        averages.clear();
        evaluations.clear();
        grades.clear();
    }

    /** The average cells of the headers are redrawn with the grades, so they follow a grade entered in the grid. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (Average average : AverageHelper.tempTextViews.keySet())
            AverageHelper.refresh(average);
    }

    @Override
    public int getNumHeaders()
    {
        return numHeaders;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup)
    {
        // Returns the prebuilt header and ignores convertView, so a header index always shows the
        // same view object; an index without a header returns null.
        return headers.get(i);
    }

    @Override
    public int getCountForHeader(int i)
    {
        // Indices 0 to getNumHeaders()-1 all have an entry after construction; any other index
        // unboxes null and throws.
        return countForHead.get(i);
    }

    @Override
    public long getItemId(int position)
    {
        // Item ids are positions, so an id changes when items before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Grade g = getItem(position);
        // The evaluation is found by the grade's ref id; evaluation type 2 selects the descriptive
        // display (rating text or icon) instead of a numeric score.
        Evaluation ev = evaluationMap.get(g.getRefID());
        boolean descriptiveType = ev.getEvalType() == 2L;


        // Cells are recycled: a new view stores its ViewHolder as its tag, and a reused view reads
        // the holder back.
        ViewHolder holder;
        if (convertView == null) {
            if (inflater == null)
                inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listitem_gradebook_grade, null, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The background is reset on every bind because a recycled view may still carry the grey
        // of a previous cell.
        convertView.setBackgroundResource(R.drawable.grade_cell_white_inactive);


        if (g.isSelected()) {
            holder.border.setBackgroundResource(R.drawable.grade_cell_active);
            holder.border.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.border.setVisibility(View.GONE);
        }

        // This is checked after selection, so an error border replaces the selection border.
        if (g.isError()) {
            holder.border.setBackgroundResource(R.drawable.grade_cell_error);
            holder.border.setVisibility(View.VISIBLE);
        }

        Pupil p = Pupil.getPupil(g.getPupilID(),pupils);

        // A grey cell marks a pupil who is not a member of this evaluation.
        if(!ev.containsMember(p))
        {
            convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_ef));
        }

        if (descriptiveType) {
            String iconUrl = g.getIconUrl();
            // Without an icon URL the rating is shown as text, red when the grade is low;
            // otherwise the icon is downloaded into the image view and the text is hidden.
            if (iconUrl == null) {
                holder.grade.setVisibility(View.VISIBLE);
                holder.gradeIcon.setVisibility(View.GONE);
                holder.grade.setText(g.getRating());

                if (g.isLow())
                    holder.grade.setTextColor(0xFFFF0000); // rood
                else
                    holder.grade.setTextColor(0xFF000000); // zwart
            } else {
                    holder.grade.setVisibility(View.GONE);
                    holder.gradeIcon.setVisibility(View.VISIBLE);

                    imageDownloader.downloadURLIntoImageView(iconUrl, holder.gradeIcon);

            }
        } else {
            holder.grade.setVisibility(View.VISIBLE);
                    holder.gradeIcon.setVisibility(View.GONE);
            // The text is cleared first so that a recycled cell shows nothing when the grade has
            // no score.
            holder.grade.setText("");
            if(g.getGrade() != null) {
                // A score under half the maximum, such as 4 of 10, is shown in red; the score is
                // printed with one decimal.
                if ((g.getGrade()/g.getMax()) < 0.5)
                    holder.grade.setTextColor(0xFFFF0000); // rood
                else
                    holder.grade.setTextColor(0xFF000000); // zwart

                holder.grade.setText(StringUtils.formatFloatOneDecimal(g.getGrade()));
            }
        }

        // INVISIBLE, unlike GONE, keeps the marker's space in the layout whether or not the grade
        // is locked.
        holder.lock.setVisibility(g.isLocked() ? View.VISIBLE : View.INVISIBLE);

        // The items marker shows when the grade has items or non-empty info text.
        holder.items.setVisibility(g.getItems().size() > 0 || (g.getInfo() != null && g.getInfo().length() > 0) ? View.VISIBLE : View.INVISIBLE);

        ViewHelper.setPresencesAmPmView(g.getPresence(), holder.presenceAm, holder.presencePm);


        return convertView;
    }

    /**
     * Holds the cell's child views. The constructor sets the holder as the tag of the view, which
     * getView relies on when it reuses a view.
     */
    public static class ViewHolder {
        public TextView grade;
        public ImageView gradeIcon;
        public View lock;
        public View items;
        public View presenceAm;
        public View presencePm;
        public View border;

        public ViewHolder(View v) {
            grade = v.findViewById(R.id.gradebook_grade);
            gradeIcon = v.findViewById(R.id.gradebook_grade_icon);
            lock = v.findViewById(R.id.gradebook_grade_lock);
            items = v.findViewById(R.id.gradebook_grade_items);
            presenceAm = v.findViewById(R.id.gradebook_grade_presence_am);
            presencePm = v.findViewById(R.id.gradebook_grade_presence_pm);
            border = v.findViewById(R.id.gradebook_grade_selected);

            v.setTag(this);

        }

    }
}
