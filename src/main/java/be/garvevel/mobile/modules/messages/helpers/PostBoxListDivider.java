/*
 * Draws a divider under each visible post box row, with a left start that follows the row's
 * nesting level to match the indent that PostBoxAdapter applies. The level is read back through
 * the adapter's getItemViewType for the row's position.
 */
package be.garvevel.mobile.modules.messages.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

public class PostBoxListDivider extends RecyclerView.ItemDecoration {

    public Drawable mDivider;

    public PostBoxListDivider(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.smsc_line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView p, RecyclerView.State s) {
        super.onDraw(c, p, s);

        final int left = p.getPaddingLeft();
        final int right = p.getWidth() - p.getPaddingRight();

        final int childCount = p.getChildCount();
        for(int i = 0; i < childCount; i++) {
            final View child = p.getChildAt(i);
            final int position = p.getChildAdapterPosition(child);
            // Rows with no adapter position, such as rows that are being removed, are skipped
            // because getItemViewType needs a valid index.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            float level = p.getAdapter().getItemViewType(position);
            // The start offset in dp is level * 15 + 59. Level 0 starts at 59dp and level 2 at
            // 89dp, which is 178px at density 2.0. The 15dp step is the same as the adapter's
            // padding per level.
            float iconAndMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                            level * 15 + 59, p.getResources().getDisplayMetrics());

            // As in MessagesListDivider, the right end stops 30 raw pixels before the right
            // padding.
            mDivider.setBounds((int)iconAndMargin + left, top, right-30, bottom);
            mDivider.draw(c);
        }
    }
}
