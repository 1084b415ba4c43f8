// Stand-in for the screen's Web_Viewer extension: a WebView; a download fires OnDownloadStart.
package com.google.appinventor.components.runtime;

import android.webkit.WebView;

public class Web_Viewer extends AndroidViewComponent {
    private final WebView webView;

    public Web_Viewer(Form form) {
        super(form, new WebView(form));
        webView = (WebView) view;
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, length) ->
                EventDispatcher.dispatchEvent(this, "OnDownloadStart", url, userAgent, contentDisposition, mimetype));
    }

    public void GoToUrl(String url) {
        webView.loadUrl(url);
    }
}
