package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class ElmerioTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
