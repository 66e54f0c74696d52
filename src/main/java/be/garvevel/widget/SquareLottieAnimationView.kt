package be.garvevel.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class SquareLottieAnimationView : LottieAnimationView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    // Uses the width spec for both dimensions to keep the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec forces the measured height to follow the
        // width, so the height spec is ignored entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
