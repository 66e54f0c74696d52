/*
 * Feeds a sticky-header grid of pupil rows, with one header per consecutive run of pupils from the
 * same source class, using the same header indexing as GradebookGradeAdapter. When the pupils span
 * two or more classes, a first header labelled with the group average holds no rows. The
 * constructor fills headers and countForHead, which getNumHeaders, getHeaderView and
 * getCountForHeader then read. getView shows each pupil's name, class number and avatar. When
 * mArchives holds an archive for the pupil, getView also shows an info marker and passes that
 * archive to the Listener on click.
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

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Archive;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.utils.AvatarHelper;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradebookPupilAdapter extends ArrayAdapter<Pupil> implements StickyGridHeadersBaseAdapter {

    /**
     * Receives the archive of a pupil whose row is tapped; it is only called when that archive
     * exists.
     */
    public interface Listener {

        void showArchive(Archive archive);
    }

    public Integer numHeaders = 0;
    public Map<Integer, Integer> countForHead = new HashMap<>();
    public Map<Integer, View> headers = new HashMap<>();
    public final Listener mListener;
    public LayoutInflater inflater;
    /**
     * Not set by the constructor; getView looks up each pupil's archive in it.
     */
    public List<Archive> mArchives;
    public String mGroupName;

    public GradebookPupilAdapter(
            Context context,
            int resource,
            List<Pupil> pupils,
            String mGroupName,
            Listener listener) {

        super(context, resource, pupils);

        mListener = listener;
        this.mGroupName = mGroupName;

        inflater = LayoutInflater.from(getContext());

        List<Long> sviterator = new ArrayList<>();
        for (Pupil p : pupils)
        {
            if(!sviterator.contains(p.getSourceClass()))
            {
                sviterator.add(p.getSourceClass());
            }
        }

        // The group header takes index 0 with no rows. Its label is the group name, a colon and
        // the group-average string, or only that string when mGroupName is null.
        if(getCount() > 0 && sviterator.size() > 1) {
            // header with the group average
            View view = inflater.inflate(R.layout.listitem_gradebook_clazz, null, false);
            LinearLayout llayout = (LinearLayout) view.findViewById(R.id.gradebook_clazz);
            TextView vx = (TextView) inflater.inflate(R.layout.listitem_gradebook_clazz_column, null, false);
            if(this.mGroupName == null)
                vx.setText(getContext().getString(R.string.group_average));
            else
                vx.setText(this.mGroupName + ": " + getContext().getString(R.string.group_average));
            llayout.addView(vx);

            headers.put(numHeaders, view);
            countForHead.put(numHeaders, 0);
            numHeaders++;
        }

        // Same run detection as in the grade adapter. With classes 3, 3, 4 and a group header,
        // class 3 takes index 1 with 2 rows and class 4 takes index 2 with 1 row. Pupils need to
        // be grouped by class, since a class met again opens another header.
        long lastClassId = -1;
        for (int index = 0; index < getCount(); index++) {
            Pupil pupil = getItem(index);
            Long id = pupil.getSourceClass();
            if (!id.equals(lastClassId)) {
                if (lastClassId >= 0) {
                    numHeaders++;
                }
                lastClassId = id;
                View view = inflater.inflate(R.layout.listitem_gradebook_clazz, null, false);
                LinearLayout llayout = (LinearLayout) view.findViewById(R.id.gradebook_clazz);
                TextView vx = (TextView) inflater.inflate(R.layout.listitem_gradebook_clazz_column, null, false);
                vx.setText("");

                // The label stays empty when the pupil has no class name.
                String clazz = pupil.getClassname();
                if(clazz != null)
                    vx.setText(clazz + ": " + getContext().getString(R.string.class_average));
                llayout.addView(vx);

                headers.put(numHeaders, view);

            }
            Integer curCount = countForHead.get(numHeaders);
            if (curCount == null) {
                curCount = 0;
            }
            curCount++;
            countForHead.put(numHeaders, curCount);
        }

        // Every header index received an entry in countForHead, so its size is the number of
        // headers.
        numHeaders = countForHead.keySet().size();
    }


    @Override
    public int getNumHeaders() {
        return numHeaders;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        // Returns the prebuilt view and ignores convertView; an unknown index gives null.
        return headers.get(i);
    }

    @Override
    public int getCountForHeader(int i)
    {
        // Unboxing throws for an index without an entry.
        return countForHead.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            if (inflater == null)
                inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listitem_gradebook_pupil, null, false);
            holder = new ViewHolder();
            holder.pupilName = (TextView) convertView.findViewById(R.id.gradebook_pupil_name);
            holder.pupilNr = (TextView) convertView.findViewById(R.id.gradebook_pupil_nr);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.imageInfo = (ImageView) convertView.findViewById(R.id.image_info);

            // Set only when the view is inflated; binding never changes the background, so reused
            // views keep it.
            convertView.setBackgroundResource(R.drawable.grade_cell_white_inactive);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Pupil pupil = getItem(position);
        holder.pupilName.setText(pupil.getFullName());
        Long nr = pupil.getClassNr();
        // A class number such as 12 is shown as "12."; a null or negative number shows nothing.
        if (nr != null && nr >= 0)
            holder.pupilNr.setText("" + nr + ".");
        else
            holder.pupilNr.setText("");

        AvatarHelper.setAvatarUrlPng(holder.avatar, pupil.getAvatarUrl());
        final Archive archive = pupil.getArchive(mArchives);

        holder.imageInfo.setVisibility(archive == null ? View.GONE : View.VISIBLE);

        // A new listener is set on each bind, so a reused view always acts on the archive of its
        // current pupil; taps on pupils without an archive do nothing.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mListener != null && archive != null)
                    mListener.showArchive(archive);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        public TextView pupilName;
        public TextView pupilNr;
        public ImageView avatar;
        public ImageView imageInfo;
    }

}
