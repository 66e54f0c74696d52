/*
 * Horizontal tab strip that inflates its own layout and fills its list from an
 * ImgLyTabContentHolder's page titles. Clicking a tab switches that holder to the matching page.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet

import be.garvevel.mobile.R

import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.activity.ImgLyContext
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.utils.DataSourceArrayList

open class ImgLyTabBar: ImgLyUIRelativeContainer {

    val listView: HorizontalListView


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Styled inflation needs an ImgLyContext, so any other context is rejected with
        // IllegalArgumentException.
        if (context is ImgLyContext) {
            context.let {
                it.createStyledInflater(defStyleAttr).inflate(R.layout.imgly_widget_actionbar_tabs, this)
            }
        } else {
            throw IllegalArgumentException("Context needs to be an ImgLyContext")
        }

        listView = findViewById(R.id.tabList)
    }

    var tabContentHolder: ImgLyTabContentHolder? = null
        set(value) {
            field = value

            val contentHolder = value
            if (contentHolder != null) {
                // Each assignment builds a fresh adapter. Assigning null leaves the previous
                // adapter in place.
                val adapter = DataSourceListAdapter()
                adapter.data = DataSourceArrayList(contentHolder.pageTitles)
                adapter.onItemClickListener = object: DataSourceListAdapter.OnItemClickListener<DataSourceInterface>{
                    override fun onItemClick(dataSourceInterface: DataSourceInterface) {
                        // indexOf returns the first equal title, so two equal titles both open the
                        // earlier page.
                        contentHolder.page = adapter.dataList.content.indexOf(dataSourceInterface)
                    }
                }
                // The first title starts selected; with no titles the selection is null.
                adapter.selection = contentHolder.pageTitles.getOrNull(0)
                listView.adapter = adapter
            }

        }

}
