// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FontItem;

/** Shows the name of a font. */
public class FontViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FontItem, Object> {
    protected final TextView label;
    protected final ImageView image;

    public FontViewHolder(@NonNull View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.label);
        image = itemView.findViewById(R.id.image);
    }

    @Override
    public void bindData(FontItem data) {
        if (label != null) label.setText(data.getName());
        if (image != null) {
            Bitmap bitmap = data.getThumbnailBitmap();
            if (bitmap != null) image.setImageBitmap(bitmap);
        }

    }
}
