/*
 * Shows a list of course Items in a RecyclerView, using one row layout for every item.
 * onCreateViewHolder inflates that layout into a Holder, and onBindViewHolder fills its title,
 * extra, description and icon views according to the item's type and collection flag. A row click
 * either marks the row as selected and notifies mListener, or, for a single document, downloads
 * and opens the file. The caller must set mListener and currentActivity before rows can be
 * clicked. The adapter is also the DownloadUtils callback, so download and open failures come back
 * to it and are shown as dialogs.
 */
package be.garvevel.mobile.modules.courses.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.utils.IconHelper;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CourseItemAdapter extends RecyclerView.Adapter implements DownloadUtils.Callback {


   public interface Listener {
      void onCourseClick(Item item);
   }

   public List<Item> mEntries = new ArrayList<>();

   public Listener mListener;

   /**
    * -1 means no row is selected: positions start at 0, so no row shows as selected until a
    * non-collection item is clicked.
    */
   public int mSelectedPosition = -1;

   public ImageDownloader imageDownloader;
   /**
    * Serves as the context for file downloads and for failure dialogs; both failure callbacks show
    * nothing while it is null.
    */
   public Activity currentActivity;

   @Inject
   public CourseItemAdapter() {
      imageDownloader = Application.getInstance().appComponent.imageDownloader();
   }

   @Override
   public int getItemCount() {
      return mEntries.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final Holder viewHolder = (Holder) holder;
      final Item item = mEntries.get(position);
      // A click on a non-collection item stores its position and redraws every row, so only that
      // row is highlighted. mListener is called on every click, so a click made while mListener is
      // still null throws a NullPointerException.
      viewHolder.itemView.setOnClickListener(v -> {
         if (!item.isCollection()) {
            mSelectedPosition = position;
            notifyDataSetChanged();
         }
         mListener.onCourseClick(item);
      });
      // Rows are recycled, so the selected state must be set again on every bind, or a reused row
      // would keep an old highlight.
      viewHolder.itemView.setSelected(mSelectedPosition == position);

      // A recycled row may have had extra hidden by an earlier bind; it is made visible first, and
      // any branch that needs it hidden hides it again.
      viewHolder.extra.setVisibility(View.VISIBLE);
      switch (item.getType()) {
         case news:
            if (item.isCollection()) {
               viewHolder.title.setText(item.getTitle());
               viewHolder.extra.setVisibility(View.GONE);
               showIcon(viewHolder.icon, item);
            } else {
               viewHolder.title.setText(item.getLabel());
               viewHolder.extra.setText(item.getDate());
               viewHolder.extra.setVisibility(View.VISIBLE);
               showIcon(viewHolder.icon, item);
            }
            break;
         case documents:
            if (item.isCollection()) {
               viewHolder.title.setText(item.getTitle());
               setTextOrGone(viewHolder.extra, item.getSubtitle());
               showIcon(viewHolder.icon, item);
            } else {
               viewHolder.title.setText(item.getTitle());
               viewHolder.extra.setVisibility(View.GONE);
               if (item.getIconUrl() != null) {
                  imageDownloader.downloadURLIntoImageView(item.getIconUrl(), viewHolder.icon);
               } else {
                  // transparent_24dp counts as "no icon" here, so such documents get the generic
                  // document drawable instead of a blank image.
                  if (item.getIconId() != R.drawable.transparent_24dp) {
                     viewHolder.icon.setImageResource(item.getIconId());
                  } else {
                     viewHolder.icon.setImageResource(R.drawable.document);
                  }
               }
               // This replaces the listener set above. Clicking a single document therefore starts
               // a download and does not change the selection or call mListener. Results come back
               // through onDownloadFailed and onFileOpenFailed.
               viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(currentActivity, item.getUrl(), item.getFilename(), CourseItemAdapter.this);
                  }
               });
            }
            break;
         case weblinks:
            viewHolder.title.setText(item.getTitle());
            setTextOrGone(viewHolder.extra, item.getSubtitle());
            showIcon(viewHolder.icon, item);

            break;
         case course:
            viewHolder.title.setText(item.getTitle());
            setTextOrGone(viewHolder.extra, item.getSubtitle());
            setTextOrGone(viewHolder.description, item.getDescription());
            showIcon(viewHolder.icon, item);
            break;
         case tasks:
            viewHolder.title.setText(item.getTitle());
            if (item.isDeadline()) {
               setTextOrGone(viewHolder.extra, item.getDeadlineDate());
            } else {
               viewHolder.extra.setVisibility(View.GONE);
            }
            showIcon(viewHolder.icon, item);
            break;
         case uploadzone:
            viewHolder.title.setText(item.getTitle());
            viewHolder.extra.setText(item.getSubtitle());
            viewHolder.extra.setVisibility(View.VISIBLE);
            if (item.getIconUrl() != null) {
               imageDownloader.downloadURLIntoImageView(item.getIconUrl(), viewHolder.icon);
            } else {
               // When the item has no icon name, the transparent drawable stays. Known folder
               // names map to fixed drawables; for example, "folder_uz" maps to folder_uz. Any
               // other name is passed to IconHelper as a mime icon name.
               int drawable = R.drawable.transparent_24dp;
               if (item.getIcon() != null) {
                  switch (item.getIcon()) {
                     case "folder":
                        drawable = R.drawable.folder_yellow;
                        break;
                     case "folder_uz":
                        drawable = R.drawable.folder_uz;
                        break;
                     case "folder_uz_invisible":
                        drawable = R.drawable.folder_uz_invisible;
                        break;
                     case "folder_ephorus":
                        drawable = R.drawable.uz_folder_blue;
                        break;
                     case "folder_ephorus_invisible":
                        drawable = R.drawable.uz_folder_blue_not_active;
                        break;
                     default:
                        drawable = IconHelper.getMimeIconDrawableResourceId(item.getIcon());
                        break;
                  }
                  viewHolder.icon.setImageResource(drawable);
               } else {
                  viewHolder.icon.setImageResource(drawable);
               }
            }
            break;
         // Unlike setTextOrGone, this branch keeps extra visible even when the subtitle is null or
         // empty.
         default:
            viewHolder.title.setText(item.getTitle());
            viewHolder.extra.setText(item.getSubtitle());
            viewHolder.extra.setVisibility(View.VISIBLE);
            showIcon(viewHolder.icon, item);
            break;
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.listitem_course_item, group, false));
   }

   @Override
   public void onDownloadFailed() {
      if (currentActivity != null) {
         DialogHelper.showDownloadFailedDialog(currentActivity);
      }
   }

   @Override
   public void onFileOpenFailed() {
      if (currentActivity != null) {
         DialogHelper.showOpenFileFailedDialog(currentActivity);
      }
   }

   /**
    * Holds the row's views, which ButterKnife binds by id in the constructor. onBindViewHolder
    * writes to them on every bind.
    */
   public static class Holder extends RecyclerView.ViewHolder {

      @BindView(R.id.course_item_icon)
      public ImageView icon;

      @BindView(R.id.course_item_extra)
      public TextView extra;

      @BindView(R.id.course_item_title)
      public TextView title;

      @BindView(R.id.course_item_description)
      public TextView description;

      public Holder(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * Hides the view when the text is null or empty, so an empty subtitle "" leaves no blank line.
    * Otherwise it shows the view and sets the text, which undoes a GONE left by a recycled row.
    */
   public final void setTextOrGone(TextView textView, String text) {
      if (text == null || text.isEmpty()) {
         textView.setVisibility(View.GONE);
      } else {
         textView.setVisibility(View.VISIBLE);
         textView.setText(text);
      }

   }

   /**
    * A remote icon URL takes precedence and is loaded by imageDownloader. Without a URL, the
    * item's drawable resource id is set directly.
    */
   public final void showIcon(ImageView imageView, Item data) {
      if (data.getIconUrl() != null) {
         imageDownloader.downloadURLIntoImageView(data.getIconUrl(), imageView);
      } else {
         imageView.setImageResource(data.getIconId());
      }
   }
}
