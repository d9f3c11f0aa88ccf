package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Shows which step of a rating the user is on. */
class StepView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    enum class Step { Store, Shipping, Products }

    var currentStep = Step.Store
        set(value) {
            field = value
            // ordinal is zero-based, so Shipping shows "2/3"; the 3 must match the number of Step
            // values.
            text = "${value.ordinal + 1}/3"
        }
}
