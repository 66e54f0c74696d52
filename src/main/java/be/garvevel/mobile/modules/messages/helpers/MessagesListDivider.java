/*
 * Draws a divider line under each visible row of a message list, on top of the row content. Each
 * line starts 80dp in from the list's left padding, ends 30 pixels before its right padding, and
 * is as tall as the divider drawable.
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

public class MessagesListDivider extends RecyclerView.ItemDecoration {

    public Drawable mDivider;

    public MessagesListDivider(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.smsc_line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView p, RecyclerView.State s) {
        int left = p.getPaddingLeft();
        int right = p.getWidth() - p.getPaddingRight();
        final int childCount = p.getChildCount();
        // Converts 80dp to pixels for the current screen. For example, this gives 160px at density
        // 2.0.
        float iconAndMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,80, p.getResources().getDisplayMetrics());
        for(int i = 0; i < childCount; i++) {
            View child = p.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line's top is the row's bottom plus its bottom margin, so it sits just below the
            // row.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            // The 30 taken off the right edge is in raw pixels, not dp, so the gap does not scale
            // with screen density.
            mDivider.setBounds((int)iconAndMargin + left, top, right-30, bottom);
            mDivider.draw(c);
        }
    }
}
