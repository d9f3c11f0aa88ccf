package com.elmerio.features.store.orderDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.click.ClickHandler
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextView

/** An order; its invoice link ("invoice_link") opens the invoice. */
class OrderDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ElmerioTextView(inflater.context).apply {
        setText(R.string.invoice)
        setOnClickListener(ClickHandler(17, this@OrderDetailsFragment, arguments?.getString("invoice_link")))
    }
}
