/*
 * A frame layout holding one ElmerioEditText, reached as Binding.etSearch, plus an optional
 * product-click callback that callers set.
 */
package com.elmerio.features.hostStoreFragment.searchComponents

import android.content.Context
import android.widget.FrameLayout
import com.elmerio.models.Product
import com.elmerio.views.widgets.ElmerioEditText

/** A category's search field. */
class CustomSearchCategoryView(context: Context) : FrameLayout(context) {
    val binding = Binding(ElmerioEditText(context).also(::addView))
    var onProductClicked: ((Product) -> Unit)? = null

    class Binding(val etSearch: ElmerioEditText)
}
