/*
 * Flips a dashboard icon around its X axis whenever a RecyclerView change gives a holder a
 * different image resource. The pre- and post-layout snapshots are ImageViewInfo objects, read
 * from the "resId,position" string kept in the image view's tag, the selection indicator's
 * visibility and the badge text. When the resources differ, animateChange plays two rotation
 * halves in sequence and swaps the image and badge between them. It tracks the running set per
 * holder in animatorMap, so a newer change on the same holder can take over its play time and
 * cancel it. Equal resources end the change at once.
 */
package be.garvevel.mobile.modules.dashboard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.extensions.loadSvg

class DashBoardItemAnimator : DefaultItemAnimator() {

    /**
     * Keeps both halves next to their set so an overlapping change can read which half is running
     * and how far it got before cancelling it.
     */
    inner class AnimatorInfo(
        var overallAnim: Animator,
        var oldTextRotator: ObjectAnimator,
        var newTextRotator: ObjectAnimator
    )

    /**
     * Keyed by the new holder. An entry is added when a flip starts and removed when its first
     * half ends or when a newer change on that holder replaces it.
     */
    var animatorMap = HashMap<RecyclerView.ViewHolder, AnimatorInfo>()

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        /**
         * These casts depend on recordPreLayoutInformation and recordPostLayoutInformation below
         * always returning ImageViewInfo.
         */
        val oldTextInfo = preInfo as ImageViewInfo
        val newTextInfo: ImageViewInfo = postInfo as ImageViewInfo
        if ((oldTextInfo.imageResId != newTextInfo.imageResId)) {
            val holder = newHolder as DashboardItemViewHolder

            // The first half turns the image edge-on (0 to 90 degrees) and the second brings it
            // back from -90. The new image therefore appears to come round from the other side.
            val oldTextRotator: ObjectAnimator = ObjectAnimator.ofFloat(
                holder.imageView, View.ROTATION_X, 0f, 90f
            )
            val newTextRotator: ObjectAnimator = ObjectAnimator.ofFloat(
                holder.imageView, View.ROTATION_X, -90f, 0f
            )
            oldTextRotator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {

                    // The tag keeps the old resource while the old image is still showing, so a
                    // snapshot taken during this half still compares against it.
                    holder.imageView.tag = "${oldTextInfo.imageResId},${oldTextInfo.position}"
                    holder.textView.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animator) {
                    val dashboardItem = holder.dashboardItem
                    if (dashboardItem != null) {
                        // Uses the same call as the adapter's bind when the holder has an item,
                        // and falls back to the bare resource when it has none.
                        holder.imageView.loadSvg(dashboardItem.iconName, newTextInfo.imageResId)
                    } else {
                        holder.imageView.setImageResource(newTextInfo.imageResId)
                    }

                    // From here the tag matches the shown image, which the next setFrom compares
                    // against.
                    holder.imageView.tag = "${newTextInfo.imageResId},${newTextInfo.position}"

                   // The badge reappears only for text other than "" and "0". For example, "7"
                   // gets 10sp and "99+" gets 8sp. Otherwise it stays GONE from the start of the
                   // flip.
                   if( !newTextInfo.badgeCount.equals("") && !newTextInfo.badgeCount.equals("0")){
                        if(newTextInfo.badgeCount.equals("99+")) {
                            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                        }else{
                            holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                        }

                       holder.textView.text = newTextInfo.badgeCount
                       holder.textView.visibility = View.VISIBLE
                   }

                    // The holder is reported finished at the midpoint, before the second half
                    // plays.
                    dispatchAnimationFinished(newHolder)
                    animatorMap.remove(newHolder)
                }
            })

            val overallAnim = AnimatorSet()
            overallAnim.playSequentially(oldTextRotator, newTextRotator)

            // If there's an animation for this viewholder running, save its values
            // and cancel it. We'll start a new one based on current values/state
            // below
            val oldAnimatorInfo = animatorMap[newHolder]
            // Resumes from the replaced flip. If its first half was 120 ms in, the new first half
            // starts at 120 ms. If it had reached the second half, the new first half jumps to its
            // end and the second half takes over the old second half's play time.
            if (oldAnimatorInfo != null) {
                val overlappedAnim = oldAnimatorInfo.overallAnim
                val oldRotatorRunning = oldAnimatorInfo.oldTextRotator.isRunning
                if (oldRotatorRunning) {
                    oldTextRotator.currentPlayTime = oldAnimatorInfo.oldTextRotator.currentPlayTime
                } else if (!oldRotatorRunning) {
                    oldTextRotator.currentPlayTime = oldAnimatorInfo.oldTextRotator.duration
                    newTextRotator.currentPlayTime = oldAnimatorInfo.newTextRotator.currentPlayTime
                }
                overlappedAnim.cancel()
                animatorMap.remove(newHolder)
            }
            // Stored before start so a change arriving during this flip finds it.
            animatorMap[newHolder] = AnimatorInfo(overallAnim, oldTextRotator, newTextRotator)

            overallAnim.start()
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        } else {
            // Same image, so do not animate
            if(oldTextInfo.position > 0){
                if(oldTextInfo.visibility == View.VISIBLE) {
                    val dashboardItemViewHolder = newHolder as DashboardItemViewHolder
                    dashboardItemViewHolder.selectionIndicator.visibility = View.INVISIBLE
                }
            }
            // Both holders are reported finished right away. Returning false tells RecyclerView
            // there is nothing pending to run for this change.
            dispatchChangeFinished(oldHolder, true)
            dispatchChangeFinished(newHolder, false)
        }
        return false
    }

    inner class ImageViewInfo : ItemHolderInfo() {
        var imageResId = 0
        var position = 0
        var visibility = View.INVISIBLE
        var badgeCount : CharSequence = "0"

        override fun setFrom(holder: RecyclerView.ViewHolder): ItemHolderInfo {
            if (holder is DashboardItemViewHolder) {
                // Requires the tag to be a "resId,position" string as written by the adapter and
                // by the listener above. For example, "123,3" gives imageResId 123 and position 3.
                val data = (holder.imageView.tag as String).split(',')
                imageResId = data[0].toInt()
                position = data[1].toInt()
                visibility = holder.selectionIndicator.visibility
                badgeCount = holder.textView.text
             }
            // The superclass records the holder's bounds alongside these fields.
            return super.setFrom(holder)
        }
    }

    /**
     * Both snapshots are built the same way so animateChange compares like with like.
     */
    override fun  recordPreLayoutInformation(
        state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int, payloads : MutableList<Any>
    ): ItemHolderInfo {
        val texInfo = ImageViewInfo()
        texInfo.setFrom(viewHolder)
        return texInfo
    }


    override fun  recordPostLayoutInformation(
        state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder,
    ): ItemHolderInfo {
        val textInfo = ImageViewInfo()
        textInfo.setFrom(viewHolder)
        return textInfo
    }

    /**
     * Returning true lets RecyclerView use one holder for both the old and new state, so the flip
     * runs on that view in place.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true;
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ): Boolean {
        return true;
    }

    override fun getSupportsChangeAnimations(): Boolean {
        return true
    }

}
