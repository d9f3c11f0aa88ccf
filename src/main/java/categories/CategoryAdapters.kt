/*
 * Declares three ClickAdapter lists, each given its items and a getter for each item's title. Two
 * list CategorySettings and one lists CustomCategory, and each has its own optional click handler
 * of the matching item type. Each passes a different fixed number to ClickAdapter.
 */
package categories

import adapters.ClickAdapter
import com.elmerio.models.CustomCategoriesModel.CategorySettings
import com.elmerio.models.CustomCategoriesModel.CustomCategory

class CategoryAdapter(items: List<CategorySettings>) : ClickAdapter<CategorySettings>(items, 26, { it.title }) {
    var categoryClick: ((CategorySettings) -> Unit)? = null
}

class CategorySettingsAdapter(items: List<CategorySettings>) : ClickAdapter<CategorySettings>(items, 27, { it.title }) {
    var categoryClick: ((CategorySettings) -> Unit)? = null
}

class CustomCategoryAdapter(items: List<CustomCategory>) : ClickAdapter<CustomCategory>(items, 28, { it.title }) {
    var categoryClick: ((CustomCategory) -> Unit)? = null
}
