/*
 * Builds its view in code: a vertical layout with the link text and an availability button. Both
 * are wired to DispatchClickListener instances that carry values read from the sheet's arguments.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.clicks.DispatchClickListener
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioButtonView
import com.elmerio.views.widgets.ElmerioTextView

/** A digital product's link (argument "link") and where it can be used ("availability", for [availabilityClick]). */
class DigitalProductDetailsSheetFragment : DialogFragment() {
    /**
     * Set by the opener; as a plain field it is null in any instance the fragment manager
     * recreates.
     */
    var availabilityClick: ((ArrayList<String?>) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val link = ElmerioTextView(context).apply { text = requireArguments().getString("link") }
        // The text is read after being set, so the listener holds the argument's value, or an
        // empty string when it is absent.
        link.setOnClickListener(DispatchClickListener(10, link, link.text.toString()))
        addView(link)
        addView(ElmerioButtonView(context).apply {
            setText(R.string.availability)
            // The availability list is read once, when the listener is created.
            setOnClickListener(DispatchClickListener(8, this@DigitalProductDetailsSheetFragment, requireArguments().getStringArrayList("availability")))
        })
    }
}
