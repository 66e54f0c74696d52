/*
 * Keeps a list of new attachments in step with child views of a LinearLayout, rather than feeding
 * an AdapterView. Adding an attachment appends both the entry and a freshly inflated row. Pressing
 * a row's delete button removes the matching entry and the child at the same index. The layout is
 * made visible on add and hidden once the list is empty.
 */
package be.garvevel.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.messages.NewAttachment;
import be.garvevel.mobile.utils.IconHelper;

import java.util.ArrayList;
import java.util.List;

public class AttachmentNewMsgAdapter extends ArrayAdapter<NewAttachment> {

  public LinearLayout layout;
  /**
   * Entry i is shown by child i of layout. Removal depends on this, so layout must hold only views
   * added here.
   */
  public List<NewAttachment> entries = new ArrayList<>();

  public AttachmentNewMsgAdapter(Context context, int resource, LinearLayout layout) {
    // The superclass gets an empty list that add never fills, so entries is the real store.
    super(context, resource, new ArrayList<>());
    this.layout = layout;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new row is always inflated and convertView is ignored, so each child gets its own delete
    // listener.
    convertView =
        LayoutInflater.from(getContext()).inflate(R.layout.listitem_attachment_new_msg, null);

    ViewHolder holder = new ViewHolder(convertView);

    NewAttachment attachment = entries.get(position);
    holder.delete.setOnClickListener(new AttachmentClickListener(attachment));
    holder.icon.setImageDrawable(IconHelper.getIconByFileName(getContext(), attachment.getName()));
    holder.label.setText(attachment.getName());

    return convertView;
  }

  @Override
  public void add(NewAttachment object) {
    entries.add(object);
    // Index size - 1 is the entry just appended. The placeholder View passed as convertView is
    // discarded by getView.
    layout.addView(getView(entries.size() - 1, new View(getContext()), layout));
    layout.invalidate();
    layout.setVisibility(View.VISIBLE);
  }

  public static class ViewHolder {
    public ImageView icon;
    public TextView label;
    public View delete;

    public ViewHolder(View convertView) {
      icon = convertView.findViewById(R.id.attachment_item_icon);
      label = convertView.findViewById(R.id.attachment_item_label);
      delete = convertView.findViewById(R.id.attachment_item_delete);

      // The holder sets itself as the row's tag when it is built.
      convertView.setTag(this);
    }
  }

  public class AttachmentClickListener implements View.OnClickListener {

    public NewAttachment newAttachment;

    public AttachmentClickListener(NewAttachment newAttachment) {
      this.newAttachment = newAttachment;
    }

    @Override
    public void onClick(View v) {
      for (int i = 0; i < entries.size(); i++) {
        // Matching uses equals on the stored attachment. Removing index i from both the list and
        // the layout keeps them aligned.
        if (entries.get(i) != null && entries.get(i).equals(newAttachment)) {
          entries.remove(i);
          layout.removeViewAt(i);
          layout.invalidate();
          // Once the last attachment is removed, the strip is hidden.
          if (entries.size() == 0) {
            layout.setVisibility(View.GONE);
          }
        }
      }
    }
  }
}
