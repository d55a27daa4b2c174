package com.yy.mobile.fansclub.common

import android.app.AlertDialog
import android.app.FragmentManager
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.mobile.R

/**
 * A title bar (back control, title, explanation icon) above the WebView that shows a fans-club page.
 */
class FansClubDialogWebView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Kotlin runs this block and the property initializers below in text order. The layout is
     * inflated here first; after them, the findViewById lookups would find no views.
     */
    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.fansclub_dialog_web_view, this)
    }

    /**
     * This is the only view looked up as nullable, so callers must use ?. on it.
     */
    val mImageBack: TextView? = findViewById(R.id.fansclub_back)
    private val titleView: TextView = findViewById(R.id.fansclub_title)
    private val explanationIcon: TextView = findViewById(R.id.fansclub_explanation)
    private val webView: WebView = findViewById(R.id.fansclub_webview)

    fun hideExplanationIcon() {
        explanationIcon.visibility = GONE
    }

    /** Shows the icon; a tap on it shows [explanation] under [title]. */
    fun setExplanationIconShow(title: String, explanation: String) {
        explanationIcon.visibility = VISIBLE
        // Each call replaces the previous listener, so only the latest title and explanation are
        // shown.
        explanationIcon.setOnClickListener {
            // A new dialog is built on every tap, using this view's context.
            AlertDialog.Builder(context).setTitle(title).setMessage(explanation).show()
        }
    }

    fun needImageBackIcon() {
        mImageBack?.visibility = VISIBLE
    }

    /** Shows [title] and loads [url] into this view's own WebView. */
    fun loadWebUrl(url: String, title: String, fragmentManager: FragmentManager, flag: Boolean) {
        titleView.text = title
        webView.loadUrl(url)
    }
}
