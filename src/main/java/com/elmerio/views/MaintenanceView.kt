/*
 * Adds one button with the open_website text and routes its click through DispatchClickListener,
 * together with this view and the button.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.clicks.DispatchClickListener
import com.elmerio.App
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioButtonView

/** Shown while the store is under maintenance; its button opens the store's website. */
class MaintenanceView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Runs at construction; the cast throws ClassCastException unless the application object is an
     * App.
     */
    val appData = (context.applicationContext as App).graph.appData

    init {
        val button = ElmerioButtonView(context).apply { setText(R.string.open_website) }
        addView(button)
        button.setOnClickListener(DispatchClickListener(12, this, button))
    }
}
