package ly.img.android.pesdk.ui.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Describes one list item for DataSourceListAdapter: its layout per type, its view holder class,
 * selection and dirty state.
 */
public interface DataSourceInterface extends Parcelable
{
    @LayoutRes
    int getLayout(String type);

    /**
     * Control if a DataSourceItem is allowed to be selected
     *
     * @return true if an item is selectable
     */
    boolean isSelectable();

    /**
     * Set through setDirtyFlag to mark an item whose bound view needs refreshing.
     */
    boolean isDirty();

    void setDirtyFlag(boolean dirty);

    @NonNull
    Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass();

    void onBind(View holder);
}
