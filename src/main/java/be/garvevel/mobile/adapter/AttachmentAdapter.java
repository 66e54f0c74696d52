/*
 * Lists message attachments, each as an icon and its name. While a row is bound, a downloadable
 * attachment with no MIME type gets one worked out from its name or URL and written back onto the
 * item. The icon is then chosen from the item's icon map.
 */
package be.garvevel.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.model.messages.Attachment;
import be.garvevel.mobile.utils.IconHelper;

import java.net.URLConnection;
import java.util.List;

public class AttachmentAdapter extends ArrayAdapter<Attachment> {

  public static final String logTag = AttachmentAdapter.class.getName();

  public AttachmentAdapter(Context context, int resource, List<Attachment> items) {
    super(context, resource, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    // Rows are inflated once and then recycled. The holder stored as the tag avoids repeated
    // findViewById calls.
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_attachment, null);

      holder = new ViewHolder();
      holder.icon = (ImageView) convertView.findViewById(R.id.attachment_item_icon);
      holder.label = (TextView) convertView.findViewById(R.id.attachment_item_label);

      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    Attachment item = getItem(position);

    // The MIME type is worked out only for downloadable items that lack one. Because it is written
    // back, later binds of the same item skip this step. For example, the name "report.pdf" gives
    // the extension "pdf", which is then looked up in MimeTypeMap.
    if (item.isDownloadable() && item.getMimeType() == null) {
      MimeTypeMap mime = MimeTypeMap.getSingleton();
      String ext = MimeTypeMap.getFileExtensionFromUrl(item.getName());
      if (ext != null) {
        item.setMimeType(mime.getMimeTypeFromExtension(ext));
        Log.e(logTag, "MimeTypeMap.getMimeTypeFromExtension( " + ext + " ) : " + item.getMimeType());
      }
      // If there was no extension or the map had no match, the type is guessed from the URL. The
      // result may still be null.
      if (item.getMimeType() == null) {
        item.setMimeType(URLConnection.guessContentTypeFromName(item.getUrl()));
        Log.e(logTag, "URLConnection.guessContentTypeFromName( " + item.getUrl() + " ) : " + item.getMimeType());
      }
    }

    // The icon comes from the item's icon map, not from the MIME type set above.
    holder.icon.setImageResource(IconHelper.getMimeIconDrawableResourceId(item.getIconMap()));
    holder.label.setText(item.getName());

    return convertView;
  }

  public static class ViewHolder {
    public ImageView icon;
    public TextView label;
  }
}
