/*
 * A dialog that hosts a WebView showing the "payment_url" page. Its WebViewClient reports page
 * start and finish to a loading dispatcher. It intercepts any navigation whose URL contains
 * success, failure or error, dismissing the dialog and running the matching callback.
 * Pull-to-refresh reloads the current page.
 */
package com.elmerio.features.store.paymentSheetFragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import app.ui.dispatch.ActionDispatcher
import databinding.PaymentSheetBinding

/** The payment page ("payment_url"), refreshing while a page loads; it closes on the page's success, failure or error address. */
class PaymentSheetFragment : DialogFragment() {
    /**
     * The three callbacks default to no-ops, so an opener that sets none still gets a dialog that
     * closes.
     */
    var onSuccessClosed: () -> Unit = {}
    var onErrorClosed: () -> Unit = {}
    var onFailureClosed: () -> Unit = {}
    var binding: ViewBinding? = null
    private val loading = ActionDispatcher(this, 17)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PaymentSheetBinding.inflate(inflater, container, false).also { this.binding = it }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = loading(true)
            override fun onPageFinished(view: WebView, url: String) = loading(false)

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Checked in list order and the first match wins: a URL containing both "error"
                // and "success" runs onSuccessClosed.
                val close = listOf("success" to onSuccessClosed, "failure" to onFailureClosed, "error" to onErrorClosed)
                    .firstOrNull { url.contains(it.first) } ?: return false
                // The dialog is dismissed before the callback runs.
                dismiss()
                close.second()
                return true
            }
        }
        // The page loads once per view creation.
        binding.webView.loadUrl(requireArguments().getString("payment_url")!!)
        binding.swipeRefresh.setOnRefreshListener {
            binding.webView.reload()
            // The refresh spinner stops at once rather than when the reload finishes; page
            // progress goes through the loading dispatcher instead.
            binding.swipeRefresh.isRefreshing = false
        }
        return binding.root
    }
}
