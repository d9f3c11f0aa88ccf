package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The app's text view. */
open class ElmerioTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
