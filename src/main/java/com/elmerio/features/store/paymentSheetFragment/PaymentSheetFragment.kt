package com.elmerio.features.store.paymentSheetFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import databinding.PaymentSheetBinding

/** The payment page ("payment_url"); it closes on the page's success, failure or error address. */
class PaymentSheetFragment : DialogFragment() {
    var onSuccessClosed: () -> Unit = {}
    var onErrorClosed: () -> Unit = {}
    var onFailureClosed: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PaymentSheetBinding.inflate(inflater, container, false)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                val close = listOf("success" to onSuccessClosed, "failure" to onFailureClosed, "error" to onErrorClosed)
                    .firstOrNull { url.contains(it.first) } ?: return false
                dismiss()
                close.second()
                return true
            }
        }
        binding.webView.loadUrl(requireArguments().getString("payment_url")!!)
        binding.swipeRefresh.setOnRefreshListener {
            binding.webView.reload()
            binding.swipeRefresh.isRefreshing = false
        }
        return binding.root
    }
}
