/*
 * Renders one grid cell per project grade. The cell's look comes from the grade's category and
 * from the evaluation type of the grade's project. The constructor indexes projects and
 * rating-scale entries by id through setProjects and setTemplate, so getView resolves each grade
 * with map lookups. Course and parent rows show a selection handle through showParent, and title
 * rows become plain background cells. Leaf rows hand off to ViewHelper to draw a numeric grade or
 * a rating. Each setter clears its map first, so calling it again replaces the data rather than
 * merging.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectGradeSelectedStatus;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.helpers.ViewHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ProjectGradeAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<ProjectGrade> entries;
    /**
     * Rating id to rating, taken from the template's scale. The whole map is passed to ViewHelper
     * when a rating cell is drawn.
     */
    public Map<Integer, Rating> mRatingMap;
    /**
     * Project id to project, used to find the project behind each grade.
     */
    public Map<Integer, Project> mProjectMap;

    public Context mContext;

    public ProjectGradeAdapter(Context context
            , List<ProjectGrade> objects
            , Template template
            , List<Project> projects) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        entries = objects;

        mRatingMap = new HashMap<>();
        mProjectMap = new HashMap<>();
        // The maps must exist before these calls, because both setters clear them first.
        setTemplate(template);
        setProjects(projects);
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_gradebook_project_grade, viewGroup, false);
            holder.title = view.findViewById(R.id.title);
            holder.dummy = view.findViewById(R.id.title_dummy);
            holder.divider = view.findViewById(R.id.divider);
            holder.icon = view.findViewById(R.id.img_icon);
            holder.imgInfoRed = view.findViewById(R.id.img_info_red);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ProjectGrade entry = entries.get(position);

        Category category = entry.getCategory();

        // A grade whose project id is not in the map gets a blank Project, so isDummy and
        // getEvalType still have an object to run on.
        Project project = mProjectMap.get(entry.getProjectId());
        if (project == null) {
            project = new Project();
        }

        boolean isDummy = project.isDummy();

        // The dummy text view is filled for every category before branching, with size and colour
        // taken from the category.
        holder.dummy.setText(category.getText());
        holder.dummy.setTextSize(category.getTextSize());
        holder.dummy.setTextColor(category.getTextColor(mContext));

        // Course and title rows hide the divider. Every other row shows it.
        if (category.isCourse() || category.isTitle()) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Reset first because a recycled row may still show the marker. Only leaf rows turn it
        // back on.
        holder.imgInfoRed.setVisibility(View.GONE);

        // Branch order matters: a category that is a course or a title never reaches the
        // hasChildren test.
        if (category.isCourse()) {
            showParent(view, holder, entry, isDummy);
        } else if (category.isTitle()) {
            view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gradebook_cell_background));
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
        } else if (category.isHasChildren()) {
            showParent(view, holder, entry, isDummy);
        } else {

            // Selected leaf cells get the blue-bordered background, and all others get the
            // normal-state one.
            if (ProjectGradeSelectedStatus.SELECTED == entry.getSelectedStatus()) {
                view.setBackgroundResource(R.drawable.bg_white_border_blue);
            } else {
                view.setBackgroundResource(R.drawable.bg_item_normal_state);
            }

            // The red info marker appears when the grade has non-empty info text or at least one
            // option.
            if ((
                    entry.getInfo() != null && !entry.getInfo().isEmpty())
                            || !entry.getOptions().isEmpty()) {
                holder.imgInfoRed.setVisibility(View.VISIBLE);
            }

            String evalType = project.getEvalType();
            // Throws NullPointerException when the project has no evaluation type. Any type other
            // than the three cases below leaves title and icon untouched.
            Objects.requireNonNull(evalType);
            switch (evalType) {
                case "grades":
                    ViewHelper.setProjectGradeAsDigitView(project, entry, holder.icon, holder.title);
                    break;
                case "dummy":
                    holder.title.setVisibility(View.GONE);
                    holder.icon.setVisibility(View.GONE);
                    view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gradebook_cell_empty_background));
                    break;
                case "ratings":
                    Application.getInstance();
                    ViewHelper.setProjectGradeAsRatingView(entry, mRatingMap, holder.icon, holder.title);
                    break;
            }

        }
        return view;
    }

    /**
     * Clears first, so projects missing from the new list disappear from the map. When two
     * projects share an id, the later one wins.
     */
    public void setProjects(List<Project> projects) {
        mProjectMap.clear();
        for (Project entry : projects) {
            mProjectMap.put(entry.getId(), entry);
        }
    }

    /**
     * A null template, scale or rating list leaves the map empty.
     */
    public void setTemplate(Template template) {
        mRatingMap.clear();
        if (template != null
                && template.getScale() != null
                && template.getScale().getRatings() != null) {
            for (Rating entry : template.getScale().getRatings()) {
                mRatingMap.put(entry.getId(), entry);
            }
        }
    }

    /**
     * Gives parent and course rows the cell background and the circular selection handle, using
     * the active variant when the grade is selected. For dummy projects the handle is hidden.
     */
    public final void showParent(View convertView, ViewHolder holder, ProjectGrade entry, boolean isDummy) {
        convertView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gradebook_cell_background));

        holder.title.setVisibility(View.GONE);
        holder.icon.setVisibility(isDummy ? View.GONE : View.VISIBLE);
        holder.icon.setImageResource(R.drawable.icon);
        if (ProjectGradeSelectedStatus.SELECTED == entry.getSelectedStatus()) {
            holder.icon.setImageResource(R.drawable.circle_row_selector_handle_active_24x24);
        } else {
            holder.icon.setImageResource(R.drawable.circle_row_selector_handle_24x24);
        }
    }


    public class ViewHolder {
        public TextView title;
        public TextView dummy;
        public View divider;
        public ImageView icon;
        public ImageView imgInfoRed;
    }
}
