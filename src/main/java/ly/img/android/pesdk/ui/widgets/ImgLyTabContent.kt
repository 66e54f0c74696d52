/*
 * Container that reads its tab title from XML attributes and wraps it in TitleDataSource, a
 * selectable list item. That item can be shown in a tab list and passed through a Parcel.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet

import be.garvevel.mobile.R

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.panels.item.AbstractItem

open class ImgLyTabContent: ImgLyUIRelativeContainer {

    val titleData: ImgLyTabContent.TitleDataSource
    val title: String

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attributes are resolved against the theme, with defStyleAttr as the default style. The
        // TypedArray must be recycled after reading.
        val array: TypedArray = context.theme.obtainStyledAttributes(
                attrs,
                be.garvevel.mobile.R.styleable.ImgLyTabContent,
                defStyleAttr,
                0
        )
        // first attribute of the styleable is the tab title
        title = array.getString(0) ?: "[Unknown]"
        array.recycle()

        titleData = TitleDataSource(title)
    }

    class TitleDataSource(data: String) : AbstractItem(data){
        override fun getLayout() = R.layout.imgly_widget_actionbar_tab

        override fun isSelectable() = true

        /**
         * Equality and hash code both use only the name, so two items with the same title count as
         * the same tab.
         */
        override fun equals(other: Any?): Boolean {
            return name == (other as? TitleDataSource)?.name
        }
        override fun hashCode(): Int {
            return name?.hashCode() ?: 0
        }

        /**
         * Only the name is written. createFromParcel reads it back and turns a missing string into
         * an empty one.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<TitleDataSource> {
            override fun createFromParcel(parcel: Parcel): TitleDataSource = TitleDataSource(parcel.readString() ?: "")
            override fun newArray(size: Int): Array<TitleDataSource?> = arrayOfNulls<TitleDataSource>(size)
        }
    }
}
