/*
 * Shows the "url" argument in a WebView that is built in code as the binding root, with JavaScript
 * enabled.
 */
package com.elmerio.features.store.webPage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseFragment
import com.elmerio.bases.BaseViewModel

/** An in-app web page: a WebView loading argument "url" and the pages it links to. */
class WebPageFragment : BaseFragment<ViewBinding, BaseViewModel>() {
    private val model: BaseViewModel by viewModels()

    override fun getViewModel() = model
    /**
     * No layout file is used; the binding just returns the WebView as its root.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = WebView(inflater.context).let { ViewBinding { it } }

    override fun initViews() = (binding!!.root as WebView).run {
        settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webViewClient = WebViewClient()
        loadUrl(requireArguments().getString("url")!!)
    }
}
