/*
 * Category settings form a tree through items. A CustomCategory pairs a title with its settings
 * and an opened flag.
 */
package com.elmerio.models

class CustomCategoriesModel {
    class CategorySettings(val title: String? = null, val collapsible: Boolean? = null, val items: ArrayList<CategorySettings>? = null, val id: Int = 0)
    class CustomCategory(val title: String? = null, val settings: CategorySettings? = null, var isOpened: Boolean = false)
}
