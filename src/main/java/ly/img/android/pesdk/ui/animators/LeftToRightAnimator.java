/*
 * The pre-animate hooks set each item's starting offset, opacity and depth, the animate hooks run
 * staggered slides back in or away, and the finish hooks reset depth to zero. Durations and delays
 * are scaled by position so that every item in a batch ends after the full add or remove duration.
 */
package ly.img.android.pesdk.ui.animators;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides list items in from the left and out to the left, fading them at the same time.
 */
public class LeftToRightAnimator  extends BaseItemAnimator
{

    @Override
    public boolean animateMove(final RecyclerView.ViewHolder holder, final int fromX, final int fromY, final int toX, final int toY)
    {
        return super.animateMove(holder, fromX, fromY, toX, toY);
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder)
    {
        // Starts a fifth of the root view's width to the left, invisible, and behind its
        // neighbours.
        holder.itemView.setTranslationX(-0.2f * holder.itemView.getRootView().getWidth());
        holder.itemView.setAlpha(0);
        ViewCompat.setTranslationZ(holder.itemView, -1F);
    }

    @Override
    public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder)
    {
        holder.itemView.setTranslationX(0);
        holder.itemView.setAlpha(1);
        ViewCompat.setTranslationZ(holder.itemView, -1F);
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder, int position, int itemCount)
    {
        long removeDuration = getRemoveDuration();
        // Later positions run longer and start sooner; with a 300 ms remove duration and 3 items,
        // position 0 runs 100 ms after a 200 ms delay, while position 2 runs 300 ms with no delay.
        long currentRemoveDuration = Math.round((position + 1F) / itemCount * removeDuration);

        // Lower positions get a higher depth, so earlier items are drawn over later ones while
        // sliding.
        ViewCompat.setTranslationZ(holder.itemView, -1F - (float)position);
        ViewCompat.animate(holder.itemView)
                .translationX(-0.2f * holder.itemView.getRootView().getWidth())
                .alpha(0)
                .setDuration(currentRemoveDuration)
                .setInterpolator(interpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(removeDuration - currentRemoveDuration)
                .start();
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder, int position, int itemCount)
    {
        long addDuration = getAddDuration();
        // Mirrors removal: with a 300 ms add duration and 3 items, position 0 runs 300 ms at once
        // and position 2 runs 100 ms after a 200 ms delay.
        long currentAddDuration = Math.round(((float) itemCount - position) / itemCount * addDuration);

        ViewCompat.setTranslationZ(holder.itemView, -1F - (float)position);
        ViewCompat.animate(holder.itemView).translationX(0).alpha(1).setDuration(currentAddDuration)
                .setInterpolator(interpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay((addDuration - currentAddDuration))
                .start();
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder holder)
    {
        ViewCompat.setTranslationZ(holder.itemView, 0F);
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder holder)
    {
        ViewCompat.setTranslationZ(holder.itemView, 0F);
    }
}
