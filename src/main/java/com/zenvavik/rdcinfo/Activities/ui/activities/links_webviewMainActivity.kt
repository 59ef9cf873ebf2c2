package com.zenvavik.rdcinfo.Activities.ui.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zenvavik.rdcinfo.R

/**
 * Shows the page given as the "linkurl" extra, as it is, inside the app: the WebViewClient keeps
 * every further link in this WebView rather than an external browser.
 */
class links_webviewMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_links_webview_main)
        val webView = findViewById<WebView>(R.id.webview)
        // JavaScript stays on for every page this WebView loads, including pages reached through
        // in-app links.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        // The !! throws if the activity is started without a "linkurl" extra.
        webView.loadUrl(intent.getStringExtra("linkurl")!!)
    }
}
