/*
 * Builds a participant row from a layout resource and exposes setters for its avatar, title and
 * subtitle. A null title or subtitle clears that text.
 */
package be.garvevel.mobile.modules.parentcontact.session

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import be.garvevel.mobile.R
import be.garvevel.mobile.utils.AvatarHelper

/**
 * Lint flags views without the standard attribute constructors. This view offers only a Context
 * constructor, so it can be created in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ParticipantView(context: Context) : FrameLayout(context, null, 0) {

    private val imgIcon: ImageView
    private val txtTitle: TextView
    private val txtSubTitle: TextView

    init {
        // The layout is attached to this FrameLayout, so inflating has to happen before the
        // findViewById lookups below.
        View.inflate(context, R.layout.view_parent_contact_participant, this)
        imgIcon = findViewById(R.id.imgAvatar)
        txtTitle = findViewById(R.id.txtTitle)
        txtSubTitle = findViewById(R.id.txtSubTitle)
    }

    fun setRoundedAvatar(avatarUrl: String) {
        AvatarHelper.setAvatarUrlPngRounded(imgIcon, avatarUrl)
    }

    fun setSubTitle(value: String?) {
        txtSubTitle.text = value
    }

    fun setTitle(value: String?) {
        txtTitle.text = value
    }
}
