package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TableLayout
import android.widget.TextView
import com.elmerio.models.ProductDetails
import com.elmerio.models.Tag

/** A table of the product's weight label and SKU, a row for each it has; a row click reports its text as a tag. */
class WeightAndSizeTableView(context: Context, attrs: AttributeSet? = null) : TableLayout(context, attrs) {
    var onRowClick: ((Tag) -> Any?)? = null

    fun setData(product: ProductDetails) {
        // Clears the old rows so repeated calls do not stack them.
        removeAllViews()
        // An empty sku gets no row, but an empty weightLabel still does.
        listOfNotNull(product.weightLabel, product.sku?.ifEmpty { null }).forEach { addView(TextView(context).apply { text = it; setOnClickListener { _ -> onRowClick?.invoke(Tag(it)) } }) }
    }
}
