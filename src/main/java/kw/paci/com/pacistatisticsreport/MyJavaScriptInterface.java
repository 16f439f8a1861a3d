/*
 * Wraps a WebView to send results back to page JavaScript. javascriptCallback posts to the
 * WebView's thread and loads a javascript: URL such as "javascript:onDone('ok')" for callback
 * "onDone" and result "'ok'". The result is inserted as raw script.
 */
package kw.paci.com.pacistatisticsreport;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class MyJavaScriptInterface
{
    Context mContext;

    private WebView webView;

    public MyJavaScriptInterface(WebView webView)
    {
        this.webView = webView;
    }

    @JavascriptInterface
    public void getWebLanguage(String toast)
    {

    }

    void javascriptCallback(final String callback,final String result)
    {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + callback + "(" + result + ")", null);
            }
        });
    }

}
