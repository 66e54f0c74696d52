// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/** A RecyclerView adapter over a list of items; each item names its layout and view holder class. */
public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder> {

    /** Told when the user taps an item. */
    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    /** The view holder of an item; made by reflection from the item's view holder class. */
    public abstract static class DataSourceViewHolder<DATA, BIND> extends RecyclerView.ViewHolder {
        protected OnItemClickListener<DATA> listener;
        protected DATA data;

        public DataSourceViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> dispatchOnItemClick());
        }

        public abstract void bindData(DATA data);

        public void bindData(DATA data, BIND bind) {
            bindData(data);
        }

        public void setSelectedState(boolean selected) {
            itemView.setSelected(selected);
        }

        protected void dispatchOnItemClick() {
            if (listener != null && data != null) listener.onItemClick(data);
        }
    }

    private List<? extends AbstractItem> data = new ArrayList<>();
    private OnItemClickListener<AbstractItem> listener;
    private AbstractItem selection;

    public void setData(List<? extends AbstractItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<? extends AbstractItem> listener) {
        //noinspection unchecked
        this.listener = (OnItemClickListener<AbstractItem>) listener;
    }

    public void setSelection(AbstractItem item) {
        this.selection = item;
        notifyDataSetChanged();
    }

    public void invalidateItem(AbstractItem item) {
        int index = data.indexOf(item);
        if (index >= 0) notifyItemChanged(index);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public DataSourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        AbstractItem item = data.get(position);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        try {
            Constructor<? extends DataSourceViewHolder> constructor = item.getViewHolderClass().getConstructor(View.class);
            return constructor.newInstance(view);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + item.getViewHolderClass(), e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull DataSourceViewHolder holder, int position) {
        AbstractItem item = data.get(position);
        holder.data = item;
        holder.listener = listener;
        holder.bindData(item);
        holder.setSelectedState(item == selection);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
