/*
 * A lazily created singleton that owns one WebView. Init must run once the activity and its
 * FrameLayout exist, and before showWebView or closeWebView, since both use the view Init creates.
 */
package demo.view;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import demo.MainActivity;

/**
 * A WebView over the game, inside the FrameLayout that holds the engine's view.
 */
public class ViewMgr {

    private static String TAG = "ViewMgr";
    private static ViewMgr _inst = null;

    private WebView _webView;

    public static ViewMgr getInst() {
        if (_inst == null) {
            _inst = new ViewMgr();
        }
        return _inst;
    }

    /**
     * Runs before the activity's views exist, so it touches none.
     */
    public void preInit() {
        Log.i(TAG, "preInit");
    }

    /**
     * The WebView is added above the engine's view, hidden until showWebView.
     */
    public void Init(FrameLayout frameLayout) {
        // Uses MainActivity.Inst, so the activity must already be set.
        _webView = new WebView(MainActivity.Inst);
        _webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the WebView, not in a browser.
        _webView.setWebViewClient(new WebViewClient());
        // GONE hides the view and takes it out of layout, so it neither draws nor takes touches
        // while closed.
        _webView.setVisibility(View.GONE);
        // Added last, it draws above the children already in the frame and fills the frame.
        frameLayout.addView(_webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads url when one is given, then shows the WebView.
     */
    public void showWebView(String url) {
        Log.i(TAG, "showWebView: " + url);
        // A null or empty url shows again whatever page was last loaded.
        if (url != null && !url.isEmpty()) {
            _webView.loadUrl(url);
        }
        _webView.setVisibility(View.VISIBLE);
    }

    public void closeWebView() {
        Log.i(TAG, "closeWebView");
        _webView.setVisibility(View.GONE);
    }
}
