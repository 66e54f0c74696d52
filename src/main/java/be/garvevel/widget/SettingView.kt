/*
 * Builds a settings row that inflates a layout with a title, info text, switch and icon into
 * itself, and exposes setters for each part. The three-argument constructor applies the XML
 * attributes for the initial title, info and switch visibility. After that, callers drive the row
 * through the setters, the isChecked property and the checked-change listener. Child views are
 * found lazily, so each lookup happens on first use, after inflation has added them.
 */
package be.garvevel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.toSvgUrl
import be.garvevel.mobile.Application
import be.garvevel.mobile.R

class SettingView : RelativeLayout {

    private val tvTitle by lazy {
        findViewById<TextView>(R.id.tv_setting_title)
    }

    private val tvInfo by lazy {
        findViewById<TextView>(R.id.tv_setting_info)
    }

    private val settingSwitch by lazy {
        findViewById<Switch>(R.id.switch_setting)
    }

    private val ivIcon by lazy {
        findViewById<ImageView>(R.id.image_setting_icon)
    }

    /**
     * Inflation must come before the attribute block, because setTitle, setInfo and the switch
     * access resolve their lazy child views on first use. Without attributes, the row keeps the
     * layout's defaults.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.view_setting, this)
        attrs?.let { theAttrs ->
            context.theme.obtainStyledAttributes(theAttrs, R.styleable.SettingView, 0, 0).apply {
                try {
                    setTitle(getString(R.styleable.SettingView_settingTitle))
                    setInfo(getString(R.styleable.SettingView_settingInfo))
                    settingSwitch.visibility = if (getBoolean(R.styleable.SettingView_settingShowSwitch, false)) View.VISIBLE else View.GONE
                } finally {
                    // Calling recycle in finally releases the TypedArray even if a setter throws.
                    recycle()
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var isChecked: Boolean
        get() {
            return settingSwitch.isChecked
        }
        set(checked) {
            settingSwitch.isChecked = checked
        }

    fun setInfo(info: String?) {
        tvInfo.text = info
        // Both null and empty hide the text, because null?.isEmpty() yields null, and null !=
        // false is true.
        tvInfo.visibility = if (info?.isEmpty() != false) GONE else View.VISIBLE
    }

    fun setOnCheckedChangeListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
        settingSwitch.setOnCheckedChangeListener(checkedChangeListener)
    }

    fun setSvgIcon(basePath: String, svgName: String) {
        // Builds the icon URL from basePath and svgName, hands it to the app component's image
        // downloader for ivIcon, and then shows the icon view.
        Application.getInstance().appComponent.imageDownloader().downloadURLIntoImageView(basePath.toSvgUrl(svgName), ivIcon)
        ivIcon.makeVisible()
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
        tvTitle.visibility = if (title?.isEmpty() != false) GONE else View.VISIBLE
    }

    fun showSwitch(show: Boolean) {
        settingSwitch.visibility = if (show) View.VISIBLE else GONE
    }
}
