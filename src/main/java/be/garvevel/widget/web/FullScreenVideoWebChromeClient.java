/*
 * Shows a page's fullscreen view in place of the normal content and puts the content back
 * afterwards. A shown view is stretched to fill parent, and content is hidden meanwhile.
 * customView holds that view between the two callbacks, so each hide is expected to follow a show.
 */
package be.garvevel.widget.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

public class FullScreenVideoWebChromeClient extends WebChromeClient {

    public ViewGroup parent;
    public ViewGroup content;
    public LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    public View customView;

    public FullScreenVideoWebChromeClient(ViewGroup parent, ViewGroup content) {
        this.parent = parent;
        this.content = content;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        customView = view;
        customView.setLayoutParams(layoutParams);
        parent.addView(customView);
        // GONE rather than INVISIBLE, so content takes no layout space while the fullscreen view
        // fills parent.
        content.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        content.setVisibility(View.VISIBLE);
        parent.removeView(customView);
        // Cleared so the view is no longer held once it has left parent.
        customView = null;
    }
}
