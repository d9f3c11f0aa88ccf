package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

class ElmerioButtonView(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs)

class ElmerioEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
