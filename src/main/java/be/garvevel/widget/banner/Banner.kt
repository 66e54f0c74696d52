/*
 * A tappable banner view that expands to show its body text and a "more info" button, and
 * collapses again. It inflates its layout into itself and looks up its child views in init, which
 * both constructors call. The color setter picks a background and a matching text and arrow tint
 * from a fixed set of names. The button opens url one of two ways, depending on the prefix.
 */
package be.garvevel.widget.banner

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.mobile.utils.BrowserUtils

class Banner : FrameLayout {

    /**
     * Read only when the banner is tapped open and when the button is clicked. Changing it does
     * not show or hide the button on a banner that is already open.
     */
    var url: String? = null
    var contentText: String? = null
        set(value) {
            field = value
            contentTextView.text = value
        }
    var titleText: String? = null
        set(value) {
            field = value
            titleTextView.text = value
        }
    /**
     * Any name outside the listed ones, including null, falls to the else branch's default pair.
     * "red" and "black" share one text color.
     */
    var color: String? = null
        set(value) {
            field = value
            val colorString = when (value) {
                "green" -> {
                    "#ABEF89"
                }
                "purple" -> {
                    "#D7BAF3"
                }
                "pink" -> {
                    "#FDA3D8"
                }
                "blue" -> {
                    "#9DD2F8"
                }
                "red" -> {
                    "#FF4A46"
                }
                "black" -> {
                    "#3C3C3C"
                }
                else -> {
                    "#FEE996"
                }
            }
            content.setBackgroundColor(Color.parseColor(colorString))

            val textColor = when (value) {
                "green" -> {
                    "#1A8508"
                }
                "purple" -> {
                    "#4F227A"
                }
                "pink" -> {
                    "#A30060"
                }
                "blue" -> {
                    "#1D479B"
                }
                "red" -> {
                    "#FFFFFF"
                }
                "black" -> {
                    "#FFFFFF"
                }
                else -> {
                    "#806601"
                }
            }
            val textColorString = Color.parseColor(textColor)
            contentTextView.setTextColor(textColorString)
            titleTextView.setTextColor(textColorString)
            moreInfoButton.setTextColor(textColorString)

            // The arrow takes the same tint as the text, so it matches the text on every
            // background.
            ImageViewCompat.setImageTintList(arrow, ColorStateList.valueOf(textColorString))
        }

    /**
     * Assigned in init. Any setter above that touches these before init has run would throw
     * UninitializedPropertyAccessException, but the declared initial values do not call the
     * setters.
     */
    lateinit var contentTextView: TextView
    lateinit var titleTextView: TextView
    lateinit var moreInfoButton: Button
    lateinit var arrow: ImageView
    lateinit var content: RelativeLayout

    /**
     * Only the AttributeSet constructors exist, so the view is built from XML rather than in code.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {
        inflate(context, R.layout.material_banner, this)
        contentTextView = findViewById(R.id.contentTextView)
        titleTextView = findViewById(R.id.titleTextView)
        moreInfoButton = findViewById(R.id.moreInfoButton)
        arrow = findViewById(R.id.arrow)
        content = findViewById(R.id.content)

        // The body text's visibility is the only open or closed state. Opening shows the text,
        // turns the arrow 180 degrees, and shows the button only for a non-empty url. Closing
        // hides both and resets the arrow.
        setOnClickListener {
            if (contentTextView.visibility == VISIBLE) {
                contentTextView.makeGone()
                moreInfoButton.makeGone()
                arrow.rotation = 0f
            } else {
                contentTextView.makeVisible()
                if (url.isNullOrEmpty().not()) {
                    moreInfoButton.makeVisible()
                }
                arrow.rotation = 180f
            }
        }

        moreInfoButton.setOnClickListener {
            val currentUrl = url

            // A null url does nothing.
            if (currentUrl != null) {
                if (currentUrl.startsWith("http")) {
                    BrowserUtils.open(context, currentUrl, false)
                } else {
                    AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(context, currentUrl, false)
                }
            }
        }
    }

    companion object
}
