package be.garvevel.mobile.modules.usercard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import be.garvevel.mobile.R

/**
 * View containing the [title] and [content] of a profile info section.
 */
class ProfileInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val txtTitle: TextView
    private val txtContent: TextView

    /**
     * The layout is inflated with this view as parent, so its children attach directly here and
     * findViewById can locate them immediately after.
     */
    init {
        inflate(context, R.layout.view_profile_information, this)
        // Title and content are stacked vertically, whatever the inflated layout declares.
        orientation = VERTICAL
        txtTitle = findViewById(R.id.txtTitle)
        txtContent = findViewById(R.id.txtContent)
    }

    /**
     * Set [title] for this profile info section
     */
    fun setTitle(title: String) {
        txtTitle.text = title
    }

    /**
     * Set [content] for this profile info section
     */
    fun setContent(content: String) {
        txtContent.text = content
    }

}
