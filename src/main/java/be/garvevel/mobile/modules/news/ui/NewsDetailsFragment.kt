/*
 * Shows the details of one news item. newInstance puts the item in the shared NewsDataHelper
 * singleton, not in fragment arguments, and onCreate reads it back. onViewCreated then fills the
 * label, placement, category, icon and HTML body. The web view body loads its HTML against a base
 * URL built from the session's account domain, and a FullScreenVideoWebChromeClient tied to two
 * layout views handles it.
 */
package be.garvevel.mobile.modules.news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.Application
import be.garvevel.mobile.databinding.FragmentNewsDetailsBinding
import be.garvevel.mobile.modules.BaseFragment
import be.garvevel.mobile.modules.news.helpers.NewsDataHelper
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.widget.web.FullScreenVideoWebChromeClient
import java.util.Locale

class NewsDetailsFragment : BaseFragment() {

    private var _binding: FragmentNewsDetailsBinding? = null
    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var news: News? = null

    companion object {
        @JvmStatic
        fun newInstance(news: News?): NewsDetailsFragment {
            // The fragment shows whatever item sits in the helper when its onCreate runs, so a
            // later newInstance call before then replaces this one.
            NewsDataHelper.INSTANCE.news = news
            return NewsDetailsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendDataToGoogleAnalytics("News newsitem detail")

        news = NewsDataHelper.INSTANCE.news
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewsDetailsBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no item was stored, every view keeps its layout default.
        news?.let { news ->
            binding.newsDetailsLabel.text = news.label
            // A null placement leaves the text null instead of an empty uppercased string.
            binding.newsDetailsPlacement.text = news.placement?.uppercase(Locale.getDefault())
            binding.newsDetailsCategory.text = news.name
            news.icon?.let {
                binding.newsDetailsIcon.loadSvg(it, news.iconResourceId)
            }
            binding.newsDetailsBody.webChromeClient = FullScreenVideoWebChromeClient(
                binding.contentView,
                binding.webViewContainer
            )
            // Relative links and images in the message resolve against the account's own domain
            // over HTTPS.
            val baseUrl =
                "https://" + Application.getInstance().appComponent.sessionManager().getSession().account.domain
            binding.newsDetailsBody
                .loadDataWithBaseURL(baseUrl, news.message, "text/html", "UTF-8", null)
        }
    }
}
