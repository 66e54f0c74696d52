// Stand-in for StickyGridHeadersTwoWayGridView (the TwoWayGridView variant of stickygridheaders;
// the served stickygridheaders jar lacks it): a TwoWayGridView whose adapter gets a full-width header
// row before each section, and whose vertical scroll can be mirrored onto other grids.
package com.tonicartos.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.jess.ui.TwoWayGridView;

import java.util.HashMap;

public class StickyGridHeadersTwoWayGridView extends TwoWayGridView {

    /** The grids that scroll along with this one (keys); filled by addVerticalSynced. */
    public HashMap<StickyGridHeadersTwoWayGridView, Boolean> verticalSyncedGrids = new HashMap<>();

    /** The adapter the grid shows: the app's adapter with header and filler cells put in. */
    public AdapterWrapper mAdapter;

    /**
     * Only stored here: nothing in this stub pins a header at the top. The library keeps the
     * current section's header in view while this is true.
     */
    private boolean areHeadersSticky = true;
    private boolean syncing;

    public StickyGridHeadersTwoWayGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersTwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersTwoWayGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        StickyGridHeadersBaseAdapter base;
        if (adapter == null) {
            mAdapter = null;
            super.setAdapter(null);
            return;
        } else if (adapter instanceof StickyGridHeadersBaseAdapter) {
            base = (StickyGridHeadersBaseAdapter) adapter;
        } else if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            base = new StickyGridHeadersSimpleAdapterWrapper((StickyGridHeadersSimpleAdapter) adapter);
        } else {
            base = new StickyGridHeadersListAdapterWrapper(adapter);
        }
        mAdapter = new AdapterWrapper(this, base, adapter);
        super.setAdapter(mAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setAreHeadersSticky(boolean sticky) {
        areHeadersSticky = sticky;
    }

    public boolean areHeadersSticky() {
        return areHeadersSticky;
    }

    /** The app's adapter that was passed to setAdapter. */
    public ListAdapter getWrappedAdapter() {
        return mAdapter == null ? null : mAdapter.wrapped;
    }

    /** The position in the app's adapter for a grid position; negative for header and filler cells. */
    public int translatePosition(int position) {
        return mAdapter == null ? AdapterWrapper.POSITION_FILLER : mAdapter.translatePosition(position).mPosition;
    }

    /** The app adapter's item at a position of the app's adapter; null for a negative position. */
    public Object getItemAtDelegatePosition(int position) {
        return position < 0 || mAdapter == null ? null : mAdapter.delegate.getItem(position);
    }

    public void addVerticalSynced(StickyGridHeadersTwoWayGridView grid) {
        if (verticalSyncedGrids == null) {
            verticalSyncedGrids = new HashMap<>();
        }
        verticalSyncedGrids.put(grid, Boolean.TRUE);
    }

    @Override
    protected void onContentScrolled(int delta) {
        if (syncing || delta == 0 || verticalSyncedGrids == null) {
            return;
        }
        syncing = true;
        try {
            for (StickyGridHeadersTwoWayGridView grid : verticalSyncedGrids.keySet()) {
                if (grid != this && !grid.syncing) {
                    grid.syncing = true;
                    try {
                        grid.scrollTo(getRealScrollY());
                    } finally {
                        grid.syncing = false;
                    }
                }
            }
        } finally {
            syncing = false;
        }
    }

    /** Lays the sections out in rows: a header cell and fillers across the row, then the items, then fillers up to the row's end. */
    public static class AdapterWrapper extends BaseAdapter {
        public static final int POSITION_FILLER = -1;
        public static final int POSITION_HEADER = -2;
        public static final int POSITION_HEADER_FILLER = -3;

        public static class Position {
            public final int mPosition;
            public final int mHeader;

            Position(int position, int header) {
                mPosition = position;
                mHeader = header;
            }
        }

        final StickyGridHeadersTwoWayGridView grid;
        final StickyGridHeadersBaseAdapter delegate;
        final ListAdapter wrapped;

        AdapterWrapper(StickyGridHeadersTwoWayGridView grid, StickyGridHeadersBaseAdapter delegate, ListAdapter wrapped) {
            this.grid = grid;
            this.delegate = delegate;
            this.wrapped = wrapped;
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int columns() {
            return grid.getNumColumns();
        }

        private int filled(int count) {
            int columns = columns();
            return count % columns == 0 ? count : count + columns - count % columns;
        }

        @Override
        public int getCount() {
            int headers = delegate.getNumHeaders();
            if (headers == 0) {
                return delegate.getCount();
            }
            int count = 0;
            for (int h = 0; h < headers; h++) {
                count += columns() + filled(delegate.getCountForHeader(h));
            }
            return count;
        }

        public Position translatePosition(int position) {
            int headers = delegate.getNumHeaders();
            if (headers == 0) {
                return position >= 0 && position < delegate.getCount() ? new Position(position, 0) : new Position(POSITION_FILLER, 0);
            }
            if (position < 0) {
                return new Position(POSITION_FILLER, 0);
            }
            int columns = columns();
            int items = 0;
            int remaining = position;
            for (int h = 0; h < headers; h++) {
                if (remaining < columns) {
                    return new Position(remaining == 0 ? POSITION_HEADER : POSITION_HEADER_FILLER, h);
                }
                remaining -= columns;
                int count = delegate.getCountForHeader(h);
                if (remaining < count) {
                    return new Position(items + remaining, h);
                }
                if (remaining < filled(count)) {
                    return new Position(POSITION_FILLER, h);
                }
                remaining -= filled(count);
                items += count;
            }
            return new Position(POSITION_FILLER, headers);
        }

        @Override
        public Object getItem(int position) {
            Position p = translatePosition(position);
            return p.mPosition < 0 ? null : delegate.getItem(p.mPosition);
        }

        @Override
        public long getItemId(int position) {
            Position p = translatePosition(position);
            return p.mPosition < 0 ? p.mPosition : delegate.getItemId(p.mPosition);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            Position p = translatePosition(position);
            return p.mPosition >= 0 && delegate.isEnabled(p.mPosition);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            Position p = translatePosition(position);
            if (p.mPosition == POSITION_HEADER) {
                return delegate.getViewTypeCount();
            }
            if (p.mPosition < 0) {
                return delegate.getViewTypeCount() + 1;
            }
            return delegate.getItemViewType(p.mPosition);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Position p = translatePosition(position);
            if (p.mPosition == POSITION_HEADER) {
                // The header view fills only the row's first cell, one column wide, and blank
                // fillers follow it. The library draws the header across the whole row.
                return delegate.getHeaderView(p.mHeader, convertView, parent);
            }
            if (p.mPosition < 0) {
                return convertView != null ? convertView : new View(parent.getContext());
            }
            return delegate.getView(p.mPosition, convertView, parent);
        }
    }
}
