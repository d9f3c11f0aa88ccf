package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.elmerio.models.ProductDetails

/** The product's quantity choice: its weight label, when it is sold by weight. */
class QuantityView(context: Context, attrs: AttributeSet? = null) : Spinner(context, attrs) {
    fun setWeightSpinner(product: ProductDetails) {
        // A missing weightLabel leaves the spinner with no items; otherwise it holds exactly one.
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listOfNotNull(product.weightLabel))
    }
}
